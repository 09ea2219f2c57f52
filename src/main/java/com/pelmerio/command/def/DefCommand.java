/*
 * Base class for the built-in commands; it only forwards name, description and help.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Command;

abstract public class DefCommand extends Command {

	public DefCommand(String name, String description, String help) {
		super(name, description, help);
	}

}
