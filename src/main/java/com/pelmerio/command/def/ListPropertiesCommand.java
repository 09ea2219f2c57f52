/*
 * Prints every key known to the platform PropertyService as "key=value", sorted by key, taking
 * each value from Platform.getProperty. Context and environment properties are not consulted, so
 * values overridden there are not shown.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.Platform;
import com.pelmerio.commons.platform.PropertyService;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.text.JavaTextUtil;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

/**
 * List the platform properties.
 */
public class ListPropertiesCommand extends DefCommand {

	public ListPropertiesCommand() {
		super("list-properties", "List the platform properties",
				"list-properties\n"+
				"  List all the available properties");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		// Keys and values come from the platform alone.
		Set<String> keys = new HashSet<String>();
		
		PropertyService ps = (PropertyService)Platform.getService(PropertyService.class);
		ps.enumerate(keys);
		
		String[] k = keys.toArray(new String[keys.size()]);
		new QuickSort.StringArray(k,true).sort();
		
		for(int i=0; i<k.length; i++) {
			pw.print(k[i]);
			pw.print('=');
			// The value is passed through JavaTextUtil.toJavaString before printing, after the key
			// and '=' on the same line.
			pw.println(JavaTextUtil.toJavaString(Platform.getProperty(k[i])));
		}
	}
}
