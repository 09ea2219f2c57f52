/*
 * Keeps commands in a HashMap keyed by each command's own getName, so lookup by name is direct and
 * iteration order is not defined.
 */
package com.pelmerio.command.impl;

import com.pelmerio.command.Command;
import com.pelmerio.command.CommandFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@link CommandFactory} implementation.
 */
public class CommandFactoryImpl implements CommandFactory {

	private String name;
	private Map<String,Command> commands;
	
	public CommandFactoryImpl(String name) {
		this.name = name;
		commands = new HashMap<String, Command>();
	}
	
	public String getName() {
		return name;
	}
	
	public Map<String,Command> getCommands() {
		return commands;
	}
	
	/**
	 * A command whose name is already present replaces the earlier one.
	 */
	public void putCommand(Command command) {
		commands.put(command.getName(), command);
	}
	
	/**
	 * Returns null for an unknown name.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}
	
	public Iterator<Command> iterator() {
		return commands.values().iterator();
	}
}
