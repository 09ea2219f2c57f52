/*
 * Command-line parameters that remember the Context they were parsed for, so that an option absent
 * from the line is taken from that context's default options.
 */
package com.pelmerio.command;

import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.cmd.CommandLineParameters;

/**
 * Command parameters.
 */
public class CommandParameters extends CommandLineParameters {
	private Context context;
	
	public CommandParameters(Context context, String line) {
		this(context, line,null);
	}

	public CommandParameters(Context context, String line, String[] optParams) {
		super(line,optParams);
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}

	/**
	 * The option on the line wins; only when it yields null is the context's default option used,
	 * for example one set earlier with the "option set" command.
	 */
	@Override
	public String getOption(String name) throws CommandException {
		String opt = super.getOption(name);
		if(opt==null) {
			opt = context.getDefaultOption(name);
		}
		return opt;
	}
}
