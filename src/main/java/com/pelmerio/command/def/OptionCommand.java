/*
 * Edits the context's default options, which CommandParameters.getOption falls back to for any
 * command. After the "clear", "set" or "reset" subcommand runs, or after no subcommand or an
 * unknown one, every option is printed as "-key value".
 */
package com.pelmerio.command.def;

import com.pelmerio.command.CommandParameters;
import com.pelmerio.command.Context;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.Map;

/**
 * Manage the default command options.
 */
public class OptionCommand extends DefCommand {

	public OptionCommand() {
		super("option", "Sets option parameters",
				"option\n"+
				"  Lists the current default options\n"+
				"option clear\n"+
				"  Clears all the default options\n"+
				"option set <param> [<value>]\n"+
				"  Sets the value of a default option\n"+
				"option reset <param>\n"+
				"  Resets the value of a default option");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		// Parsed as CommandParameters bound to this context; only positional parameters are read
		// here.
		CommandParameters p = new CommandParameters(context,params);
		String verb = p.getParam(0);
		
		// Verbs are compared exactly, and anything unrecognized falls through to the listing.
		if(StringUtil.equals(verb,"clear")) {
			clearOptions(p,context,pw);
		}
		else if(StringUtil.equals(verb,"set")) {
			setOption(p,context,pw);
		}
		else if(StringUtil.equals(verb,"reset")) {
			resetOption(p,context,pw);
		}
		
		Map<String,String> list = context.getDefaultOptions();
		// The options are listed in HashMap iteration order, not sorted.
		for(Map.Entry<String,String> e: list.entrySet()) {
			pw.println("-"+e.getKey()+" "+e.getValue());
		}
	}
	
	private void clearOptions(CommandParameters p, Context context, PrintWriter pw) throws CommandException {
		context.getDefaultOptions().clear();
	}
	
	private void setOption(CommandParameters p, Context context, PrintWriter pw) throws CommandException {
		// Positions are 0 for the verb, 1 for the key and 2 for the value; for example, "option
		// set depth 3" maps "depth" to "3".
		String key = p.getParam(1);
		if(StringUtil.isNotEmpty(key)) {
			String val = p.getParam(2);
			// Writes the map directly rather than through setDefaultOptions, so the null check
			// that would remove the key does not apply here.
			context.getDefaultOptions().put(key,val);
		}
	}

	private void resetOption(CommandParameters p, Context context, PrintWriter pw) throws CommandException {
		String key = p.getParam(1);
		// A missing key is ignored, as in setOption.
		if(StringUtil.isNotEmpty(key)) {
			context.getDefaultOptions().remove(key);
		}
	}
}
