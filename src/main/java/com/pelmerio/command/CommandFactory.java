package com.pelmerio.command;

import java.util.Iterator;

/**
 * Define a set of commands that are related
 */
public interface CommandFactory extends Iterable<Command> {
    /**
     * Get the name of the factory
     */
    public String getName();

    /**
     * Return the command with the given name, or null
     */
    public Command getCommand(String name);

    /**
     * Iterator on all the commands
     */
    public Iterator<Command> iterator();

}
