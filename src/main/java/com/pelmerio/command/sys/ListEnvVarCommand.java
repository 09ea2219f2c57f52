/*
 * Prints the process environment from System.getenv as sorted key=value lines, passing each value
 * through JavaTextUtil.toJavaString; the params, reader and context are not used.
 */
package com.pelmerio.command.sys;

import com.pelmerio.command.Context;
import com.pelmerio.command.def.DefCommand;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.text.JavaTextUtil;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.Map;

/**
 * "list-envvar" command.
 * 
 * <p>
 * The command prints the list of the java environment variables using <code>System.getEnv()</code>.
 * </p>
 */
public class ListEnvVarCommand extends DefCommand {
	
	public ListEnvVarCommand() {
		super("list-envvar",
			"List the system environment variables (System.getEnv())",
			"list-envvar\n" +
			"  List all the available environment variables"
		);
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		Map<String,String> props = System.getenv();
		String[] keys = props.keySet().toArray(new String[props.size()]);
		new QuickSort.StringArray(keys, true).sort();
		for (int i=0; i<keys.length; i++) {
			// A failure on one entry is swallowed so the rest still print; the key and '=' may
			// already be written by then, leaving a line without its value or line break.
			try {
				pw.print(keys[i]);
				pw.print('=');
				String value = JavaTextUtil.toJavaString(props.get(keys[i]));
				pw.println(value);
			} catch (Exception ex) {}
		}
	}
}
