/*
 * Adds a directory or jar to the system class loader by calling the protected
 * URLClassLoader.addURL through reflection. Each path that exists and is added is remembered, and
 * the remembered paths are printed after every call, including a call with no argument.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.cmd.CommandLineParameters;

import java.io.File;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;

/**
 * Add entries to the system classpath.
 */
public class ClasspathCommand extends DefCommand {

	/**
	 * Per-instance record of the path strings as typed, so "lib/a.jar" and "./lib/a.jar" are
	 * listed separately while an exact repeat is listed once.
	 */
	private Set<String> paths = new HashSet<String>();
	
	public ClasspathCommand() {
		super("classpath", "Add classes to the current classpath",
				"classpath\n"+
				"  List the current classpath entries\n"+
				"classpath <path>\n"+
				"  Add the path (directory or jar) to the current classpath");
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		CommandLineParameters p = new CommandLineParameters(params);
		String path = p.getParam(0);
		if(StringUtil.isNotEmpty(path)) {
			File f = new File(path);
			// A path that does not exist is skipped without a message, and the list is still
			// printed.
			if(f.exists()) {
				addFile(f);
				// Recorded only after addFile returns, since a failure throws before this line.
				paths.add(path);
			}
		}
		for(String s: paths) {
			pw.println(s);
		}
	}
		
    public void addFile(File f) throws CommandException {
        Class<?> sysclass = URLClassLoader.class;
        try {
            // On runtimes where the system class loader is not a URLClassLoader, this cast fails
            // and the catch below reports it as a CommandException.
            URLClassLoader sysloader = (URLClassLoader)ClassLoader.getSystemClassLoader();
	        URL url = f.toURI().toURL();
            // addURL is protected, so it is called through reflection
            Method method = sysclass.getDeclaredMethod("addURL", new Class[]{URL.class});
            method.setAccessible(true);
            method.invoke(sysloader, new Object[]{ url });
        } catch (Throwable t) {
            throw new CommandException(t,"Error while adding path to the classpath");
        }
    }
}
