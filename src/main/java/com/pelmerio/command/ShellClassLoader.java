package com.pelmerio.command;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * System class loader of the shell (-Djava.system.class.loader), so that the classpath command
 * can add entries to it.
 */
public class ShellClassLoader extends URLClassLoader {

	public ShellClassLoader(ClassLoader parent) {
		super(new URL[0], parent);
	}
}
