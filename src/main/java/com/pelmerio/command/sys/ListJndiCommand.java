/*
 * Prints entries of a JNDI InitialContext under an optional path, as names with class names, as
 * bindings, and/or the context namespace. execute parses the options, opens one context and closes
 * it in finally. displayNames and displayBindings walk the tree recursively, sorting each level
 * and indenting it three spaces deeper, down to the requested depth.
 */
package com.pelmerio.command.sys;

import com.pelmerio.command.CommandParameters;
import com.pelmerio.command.Context;
import com.pelmerio.command.def.DefCommand;
import com.pelmerio.commons.util.PathUtil;
import com.pelmerio.commons.util.QuickSort;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Binding;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * "list-jndi" command.
 * 
 * <p>
 * The command prints the list of the jndi context entries using an <code>InitialContext</code>.
 * </p>
 */
public class ListJndiCommand extends DefCommand {

	public ListJndiCommand() {
		super("list-jndi",
			"List the JNDI environment context",
			"list-jndi [-ns] [-names] [-bindings] [-depth nnn] [<path>]\n"+
			"  List all the JNDI entries with an optional selection path\n"+
			"    -ns: output the namespace of the InitialContext\n"+
			"    -names: output the names (default if no option is selected)\n"+
			"    -bindings: output the bindings\n"+
			"    -depth: the # of recursive levels to display, 0 by default\n"
		);
	}
	
	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		InitialContext jndiContext = null;
		try {
			CommandParameters p = new CommandParameters(context, params, new String[]{"depth"});
			// The first positional parameter is the start path, defaulting to the empty name,
			// which lists the initial context itself.
			String path = p.getParam(0, "");
			int depth = p.getOptionInt("depth");

		    jndiContext = new InitialContext();
		    
			// names stays true only when neither -ns nor -bindings is given, which makes names the
			// default output; -names forces it alongside the others.
			boolean names = true;
		    if (p.getOptions().containsKey("ns")) {
		    	names = false;
		    	String namespace = jndiContext.getNameInNamespace();
		    	pw.println("Namespace="+namespace);
		    }
		    
		    if (p.getOptions().containsKey("bindings")) {
		    	names = false;
		    	pw.println("Bindings:");
		    	displayBindings(pw, jndiContext, path, 0, depth);
		    }
		    
		    if (names || p.getOptions().containsKey("names")) {
		    	pw.println("Names:");
		    	displayNames(pw, jndiContext, path, 0, depth);
		    }

		} catch (NamingException ex) {
			// Naming failures from opening the context or reading the namespace surface as a
			// CommandException; the finally block still closes the context.
			throw new CommandException(ex);
		} finally {
			try {
				if (jndiContext!=null) {
					jndiContext.close();
				}
			} catch (NamingException ex) {
				// Nothing left to release
			}
		}
	}
	
	/**
	 * Any failure of list, including at the top level, ends that branch silently and prints
	 * nothing for it; a NamingException from hasMore or next still propagates.
	 */
	private void displayNames(PrintWriter pw, InitialContext jndiContext, String path, int indent, int depth) throws NamingException {
        NamingEnumeration<NameClassPair> list = null;
		try {
			list = jndiContext.list(path);
		} catch (NamingException ex) {
			return;
		}
        if (list!=null && list.hasMore()) {
        	List<String> keys = new ArrayList<String>();
			while (list.hasMore()) {
				NameClassPair v = list.next();
				keys.add(v.getName()+"   ["+v.getClassName()+"]");
			}
        	// Entries are sorted as whole "name   [class]" strings, so the class name only breaks
        	// ties between equal names.
        	new QuickSort.JavaList(keys).sort();
        	for (String k: keys) {
				if (indent>0) {
					pw.print(StringUtil.repeat("   ",indent));
				}
				pw.println(k);
				if (depth>0) {
					// Recurse on the entry name, without the class name suffix
					String newPath = PathUtil.concat(path,k.substring(0,k.lastIndexOf("   [")));
					// With depth 1 at the root, the entry "jdbc   [javax.naming.Context]" prints
					// unindented, then this call lists the path joined from "" and "jdbc" with
					// indent 1 and depth 0. Its children print three spaces in and are not
					// expanded further.
					displayNames(pw,jndiContext,newPath,indent+1,depth-1);
				}
        	}
        }
	}
	
	/**
	 * Same walk as displayNames, but through listBindings, which also resolves each bound object;
	 * only the name and class name are printed.
	 */
	private void displayBindings(PrintWriter pw, InitialContext jndiContext, String path, int indent, int depth) throws NamingException {
        NamingEnumeration<Binding> list = null;
		try {
			list = jndiContext.listBindings(path);
		} catch (NamingException ex) {
			return;
		}
        if (list!=null && list.hasMore()) {
        	List<String> keys = new ArrayList<String>();
			while (list.hasMore()) {
				Binding v = list.next();
				keys.add(v.getName()+"   ["+v.getClassName()+"]");
			}
        	new QuickSort.JavaList(keys).sort();
        	for (String k: keys) {
				if (indent>0) {
					pw.print(StringUtil.repeat("   ",indent));
				}
				pw.println(k);
				if (depth>0) {
					// Recurse on the entry name, without the class name suffix
					String newPath = PathUtil.concat(path,k.substring(0,k.lastIndexOf("   [")));
					displayBindings(pw,jndiContext,newPath,indent+1,depth-1);
				}
        	}
        }
	}
}
