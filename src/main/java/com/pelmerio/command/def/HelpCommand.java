/*
 * With no argument, or an argument containing '*' or '?', lists commands as a filtered name
 * pattern: first from the context's factories, then from the environment's. Commands are grouped
 * under their factory name and sorted by name. Any other argument is looked up with findCommand,
 * which applies the same context-first order, and its description and help are printed.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Command;
import com.pelmerio.command.CommandFactory;
import com.pelmerio.command.Context;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.StringPattern;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.cmd.CommandLineParameters;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HelpCommand extends DefCommand {

	public HelpCommand() {
		super("help", "Prints help on the available commands",
				"help [filter]\n"+
				"  Prints the list of available commands, eventually using a filter\n"+
				"help <command>\n"+
				"  Prints help on a specific command");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		CommandLineParameters p = new CommandLineParameters(params);
		String cmd = p.getParam(0);
		if((StringUtil.isEmpty(cmd)) || (cmd.indexOf('*')>=0) || (cmd.indexOf('?')>=0)) {
			// Just list the commands
			printHelp(context.getCommandFactories(), pw, cmd);
			// This is a separate printHelp call, so no blank line is printed between the last
			// context group and the first environment group.
			printHelp(context.getEnvironment().getCommandFactories(), pw, cmd);
		} else {
			// Get help on a specific command
			Command c = context.findCommand(cmd);
			if(c==null) {
				pw.println(StringUtil.format("Command {0} is unknown",cmd));
			} else {
				pw.println(c.getDescription());
				pw.println(c.getHelp());
			}
		}
		
	}
	
	private void printHelp(List<CommandFactory> factories, PrintWriter pw, String filter) throws CommandException {
		if(factories!=null) {
			// Set after the first printed group so that later groups are separated by a blank
			// line, with none before the first.
			boolean nl = false;
			for(CommandFactory f: factories) {
				List<Command> list = new ArrayList<Command>();
				for(Iterator<Command> it=f.iterator(); it.hasNext();) {
					Command c = it.next();
					// A null filter keeps every command; otherwise a StringPattern.match result of
					// 0 is treated as a match.
					if(filter==null || StringPattern.match(filter, c.getName())==0) {
						list.add(c);
					}
				}
				// Sorts the list in place by String.compareTo, so names are ordered
				// case-sensitively, with uppercase before lowercase.
				new QuickSort.JavaList(list) {
					@Override
					public int compare(Object o1, Object o2) {
						Command c1 = (Command)o1;
						Command c2 = (Command)o2;
						return c1.getName().compareTo(c2.getName());
					}
				}.sort();

				// A factory with no matching command prints nothing, not even its name.
				if(!list.isEmpty()) {
					if(nl) pw.println("");
					pw.println(f.getName());
					for(Command c: list) {
						String name = c.getName();
						String desc = c.getDescription();
						pw.println("  "+name+": "+desc);
					}
					nl = true;
				}
			}
		}		
	}

}
