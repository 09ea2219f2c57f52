/*
 * The base command environment: it holds an ordered list of command factories (the default system
 * set, then the Pelmerio set) and a property map consulted after the context's own. Both init
 * hooks run from the constructor, so a subclass override runs before the subclass's own field
 * initializers. Property lookup falls back to the platform when a value is empty or missing, and
 * stdout wraps System.out.
 */
package com.pelmerio.command;

import com.pelmerio.command.def.PelmerioCommandFactory;
import com.pelmerio.command.sys.DefaultCommandFactory;
import com.pelmerio.commons.Platform;
import com.pelmerio.commons.tasks.TaskProgress;
import com.pelmerio.commons.util.StringUtil;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Define the command environment.
 * It describes the available command factories and properties.
 */
public class Environment {

	private List<CommandFactory> commandFactories;
	private Map<String, String> properties;

	
	public Environment() {
		commandFactories = new ArrayList<CommandFactory>();
		properties = new HashMap<String, String>();
		initDefaultFactories(commandFactories);
		initDefaultProperties(properties);
	}
	
	protected void initDefaultFactories(List<CommandFactory> factories) {
		factories.add(DefaultCommandFactory.instance);
		factories.add(PelmerioCommandFactory.instance);
	}

	protected void initDefaultProperties(Map<String, String> properties) {
	}

	public List<CommandFactory> getCommandFactories() {
		return commandFactories;
	}
	
	public Map<String, String> getProperties() {
		return properties;
	}
	
	/**
	 * Both null and empty values fall through, so an empty entry here never hides the platform
	 * property.
	 */
	public String findProperty(String name) {
		String s = properties.get(name);
		if(StringUtil.isNotEmpty(s)) {
			return s;
		}
		return Platform.getProperty(name);
	}

	/**
	 * A PrintWriter over an OutputStream does not flush automatically, which is why Context
	 * flushes after each command and on close.
	 */
	public PrintWriter createStdout() {
		return new PrintWriter(System.out);
	}
	
	public TaskProgress createTaskProgress() {
		return new TaskProgress.ConsoleProgress();
	}
	
}
