/*
 * Prints the parameter text, which Context has already trimmed and property-substituted, on its
 * own line.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.util.cmd.CommandException;

import java.io.PrintWriter;
import java.io.Reader;

public class EchoCommand extends DefCommand {

	public EchoCommand() {
		super("echo", "Prints a string to the output stream",
				"echo <text>\n"+
				"  Prints the text passed to the command, as is");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		pw.println(params);
	}

}
