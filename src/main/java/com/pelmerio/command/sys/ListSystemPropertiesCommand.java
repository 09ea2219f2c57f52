/*
 * Prints the JVM system properties from System.getProperties as sorted key=value lines, passing
 * each value through JavaTextUtil.toJavaString; the params, reader and context are not used.
 */
package com.pelmerio.command.sys;

import com.pelmerio.command.Context;
import com.pelmerio.command.def.DefCommand;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.text.JavaTextUtil;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.Properties;

/**
 * "list-sysproperties" command.
 * 
 * <p>
 * The command prints the list of the system variables using <code>System.getProperties()</code>.
 * </p>
 */
public class ListSystemPropertiesCommand extends DefCommand {
	
	public ListSystemPropertiesCommand() {
		super("list-sysproperties",
			"List the system properties (System.Properties)",
			"list-sysproperties\n" +
			"  List all the available system properties"
		);
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		Properties props = System.getProperties();
		// Keys are copied into a String array before sorting, so the loop below walks that array
		// rather than the live Properties.
		String[] keys = props.keySet().toArray(new String[props.size()]);
		new QuickSort.StringArray(keys, true).sort();
		for (int i=0; i<keys.length; i++) {
			// A failure on one entry is swallowed so the remaining properties still print, though
			// its key and '=' may already be written without a value or line break.
			try {
				pw.print(keys[i]);
				pw.print('=');
				String value = JavaTextUtil.toJavaString(props.getProperty(keys[i]));
				pw.println(value);
			} catch (Exception ex) {}
		}
	}
}
