package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.Platform;
import com.pelmerio.commons.platform.PropertyService;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.text.JavaTextUtil;

import java.io.PrintWriter;
import java.io.Reader;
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
		// Keys come from the platform, environment and context. The set drops the duplicates added
		// by the second enumerate.
		Set<String> keys = context.getPropertyKeys();
		
		PropertyService ps = (PropertyService)Platform.getService(PropertyService.class);
		ps.enumerate(keys);
		
		String[] k = (String[])keys.toArray(new String[keys.size()]);
		new QuickSort.StringArray(k,true).sort();
		
		for(int i=0; i<k.length; i++) {
			pw.print(k[i]);
			pw.print('=');
			// Values are read from Platform.getProperty only, so keys defined solely in the
			// context or environment show the platform's value for that name.
			pw.println(JavaTextUtil.toJavaString(Platform.getProperty(k[i])));
		}
	}
}
