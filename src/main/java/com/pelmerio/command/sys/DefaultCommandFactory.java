/*
 * Provides a shared, prebuilt command set: the static instance is created when the class is
 * initialised, and its constructor registers nine built-in commands.
 */
package com.pelmerio.command.sys;

import com.pelmerio.command.def.CallCommand;
import com.pelmerio.command.def.ClasspathCommand;
import com.pelmerio.command.def.EchoCommand;
import com.pelmerio.command.def.HelpCommand;
import com.pelmerio.command.def.OptionCommand;
import com.pelmerio.command.def.SetCommand;
import com.pelmerio.command.impl.CommandFactoryImpl;

/**
 * Default {@link CommandFactory} with already set commands.
 */
public class DefaultCommandFactory extends CommandFactoryImpl {
	
	public static DefaultCommandFactory instance = new DefaultCommandFactory();
	
	/**
	 * Each putCommand keys by the command's own name, so a repeated name would replace an earlier
	 * entry; being protected, subclasses can call this and then add more.
	 */
	protected DefaultCommandFactory() {
		super("Default command set");
		putCommand(new SetCommand());
		putCommand(new EchoCommand());
		putCommand(new OptionCommand());
		putCommand(new CallCommand());
		putCommand(new HelpCommand());
		putCommand(new ClasspathCommand());
		putCommand(new ListSystemPropertiesCommand());
		putCommand(new ListEnvVarCommand());
		putCommand(new ListJndiCommand());
	}

}
