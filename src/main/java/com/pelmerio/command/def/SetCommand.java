/*
 * Lists or edits the context's properties: with no parameters it prints every key from
 * getPropertyKeys in sorted order with its findProperty value, and with "name=value" it stores or
 * removes one entry in the getProperties map.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.Set;

/**
 * "set" command.
 */
public class SetCommand extends DefCommand {
	
	public SetCommand() {
		super("set",
			"Sets the value of a variable",
			"set\n" +
			"  List all the available properties\n" +
			"set <var>=<value>\n" +
			"  Sets the valueof a variable. An empty value clears the variable"
		);
	}
	
	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		if (!StringUtil.isNotEmpty(params)) {
			Set<String> keys = context.getPropertyKeys();
			String[] k = keys.toArray(new String[keys.size()]);
			new QuickSort.StringArray(k).sort();
			for (int i=0; i<k.length; i++) {
				pw.print(k[i]);
				pw.print('=');
				pw.println(context.findProperty(k[i]));
			}
			return;
		}
		// Only the first '=' splits, so "a=b=c" sets a to "b=c"; an '=' at position 0 (such as
		// "=x") or no '=' at all reaches throwSyntaxException.
		int pos = params.indexOf('=');
		if (pos>0) {
			String name = params.substring(0, pos).trim();
			if (StringUtil.isNotEmpty(name)) {
				// "a=" has nothing after the '=', so the value is empty and a is removed rather
				// than stored.
				String value = (pos+1<params.length()) ? params.substring(pos+1).trim() : "";
				if (StringUtil.isNotEmpty(value)) {
					context.getProperties().put(name, value);
				} else {
					context.getProperties().remove(name);
				}
				return;
			}
		}
		throwSyntaxException("set");
	}
}
