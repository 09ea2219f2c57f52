/*
 * Runs a command file in the calling context through Context.execute(File, false), so its lines
 * are not echoed and it shares properties, options and attributes with the caller.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.cmd.CommandLineParameters;

import java.io.File;
import java.io.PrintWriter;
import java.io.Reader;

public class CallCommand extends DefCommand {

	public CallCommand() {
		super("call", "Loads and executes a command file",
				"call < file>\n"+
				"  Executes the file passed a parameter");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		CommandLineParameters p = new CommandLineParameters(params);
		String file = p.getParam(0);
		// An empty argument does nothing; a missing file is ignored by Context.execute.
		if(StringUtil.isNotEmpty(file)) {
			context.execute(new File(file),false);
		}
	}

}
