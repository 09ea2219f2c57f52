/*
 * Singleton factory registering the profiler, list-properties and list-beans commands under the
 * name "Pelmerio command set"; Environment adds it after the default system factory.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.impl.CommandFactoryImpl;

/**
 * Command factory for the Pelmerio specific commands.
 */
public class PelmerioCommandFactory extends CommandFactoryImpl {

	/**
	 * Created when the class loads and shared by every Environment; it is public and not final.
	 */
	public static PelmerioCommandFactory instance = new PelmerioCommandFactory();

	protected PelmerioCommandFactory() {
		super("Pelmerio command set");
		
		putCommand(new ProfilerCommand());
		putCommand(new ListPropertiesCommand());
		putCommand(new ListBeansCommand());
	}
	
}
