/*
 * Queries the platform ManagedBeansService: with a type alone it prints that type's bean names
 * sorted one per line, and with a type and name it prints the bean definition as JSON. A missing
 * type only prints a message.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.Platform;
import com.pelmerio.commons.json.JsonObject;
import com.pelmerio.commons.platform.ManagedBeansService;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.cmd.CommandLineParameters;

import java.io.PrintWriter;
import java.io.Reader;

/**
 * List the platform managed beans.
 */
public class ListBeansCommand extends DefCommand {

	public ListBeansCommand() {
		super("list-beans", "List the platform managed beans",
				"list-beans type\n"+
				"  List all the available beans of a particular type\n"+
				"list-beans type name\n"+
				"  Dump the definition of a bean as simple JSON content\n");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		CommandLineParameters p = new CommandLineParameters(params);
		String type = p.getParam(0);
		String name = p.getParam(1);
		
		if(StringUtil.isNotEmpty(type)) {
			// No name given, so the beans of the type are listed instead of one definition being
			// shown.
			if(!StringUtil.isNotEmpty(name)) {
				String[] beans = ((ManagedBeansService)Platform.getService(ManagedBeansService.class)).enumerate(type,false);
				new QuickSort.StringArray(beans).sort();
				for(int i=0; i<beans.length; i++) {
					pw.println(beans[i]);
				}
			} else {
				JsonObject def = ((ManagedBeansService)Platform.getService(ManagedBeansService.class)).getDefinition(type,name);
				// An unknown type and name pair prints a message instead of failing.
				if(def!=null) {
					try {
						pw.println(def.toJson(false));
					} catch (Exception e) {
						// Any failure while serializing the definition is reported as a
						// CommandException.
						throw new CommandException(e);
					}
				} else {
					pw.println(StringUtil.format("There is no bean of type {0} and name {1}", type,name));
				}
			}
		} else {
			pw.println("Missing bean type parameter");
		}
	}
}
