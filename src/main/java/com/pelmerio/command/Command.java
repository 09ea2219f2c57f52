package com.pelmerio.command;

import com.pelmerio.commons.util.cmd.CommandException;

import java.io.PrintWriter;
import java.io.Reader;

/**
 * Base class of every command: a name, a one line description and a help text.
 */
abstract public class Command {

	private String name;
	private String description;
	private String help;

	public Command(String name, String description, String help) {
		this.name = name;
		this.description = description;
		this.help = help;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getHelp() {
		return help;
	}

	/**
	 * Execute the command with the parameters that follow its name on the line
	 */
	abstract public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException;

	protected void throwSyntaxException(String command) throws CommandException {
		throw new CommandException(null,"Syntax error in command {0}, see help {0}",command);
	}
}
