/*
 * Per-session command state layered over an Environment: its own command factories, properties,
 * attributes and default options are looked up first, and the environment is the fallback. The
 * execute overloads turn a file, reader, array, iterable or iterator into a stream of lines and
 * pass each one to the protected single-command execute. That method trims the line, skips blank
 * and '#' lines, substitutes properties, splits the verb from the parameters and runs the matching
 * command. Output goes through a lazily created stdout writer, and close releases the Closeable
 * attributes and flushes that writer.
 */
package com.pelmerio.command;

import com.pelmerio.commons.Platform;
import com.pelmerio.commons.iterators.ArrayIterator;
import com.pelmerio.commons.platform.PropertyService;
import com.pelmerio.commons.tasks.TaskProgress;
import com.pelmerio.commons.util.ParameterProcessor;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.io.StreamUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Context implements Closeable {

	/**
	 * Replaceable through setEnvironment; the new environment affects later fallback lookups, task
	 * progress, and stdout only if the writer has not been created yet.
	 */
	private Environment environment;
	/**
	 * Null until the first stdout() call; always read through stdout() rather than directly.
	 */
	private PrintWriter stdout;
	
	private List<CommandFactory> commandFactories;
	private Map<String, String> properties;
	private Map<String, Object> attributes;
	/**
	 * Read by CommandParameters.getOption when an option is missing from a command line.
	 */
	private Map<String, String> defaultOptions;
	
	public Context(Environment env) {
		this.environment = env;
		commandFactories = new ArrayList<CommandFactory>();
		properties = new HashMap<String, String>();
		attributes = new HashMap<String, Object>();
		defaultOptions = new HashMap<String, String>();
	}
	
	public Environment getEnvironment() {
		return environment;
	}
	
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}
	
	public TaskProgress createTaskProgress() {
		return environment.createTaskProgress();
	}

	/**
	 * Each Closeable attribute is closed, but none is removed from the map, and stdout is only
	 * flushed, not closed.
	 */
	@Override
	public void close() throws IOException {
		// Close the attached objects
		for(Object o: attributes.values()) {
			if(o instanceof Closeable) {
				StreamUtil.close((Closeable)o);
			}
		}
		if(stdout!=null) {
			stdout.flush();
		}
	}
	
	/**
	 * Synchronized so that two first calls cannot each create their own writer.
	 */
	public synchronized PrintWriter stdout() {
		if(stdout==null) {
			stdout = createStdout();
		}
		return stdout; 
	}
	
	protected PrintWriter createStdout() {
		return environment.createStdout();
	}
	
	// Define commands
	public List<CommandFactory> getCommandFactories() {
		return commandFactories;
	}
	
	/**
	 * Only a null context value falls through, so an empty string stored here hides the
	 * environment's value; Environment itself skips empty values instead.
	 */
	public String findProperty(String name) {
		String s = properties.get(name);
		if(s!=null) {
			return s;
		}
		return environment.findProperty(name);
	}
	
	/**
	 * The union of platform, environment and context keys; a key defined in several places appears
	 * once because it goes into a set.
	 */
	public Set<String> getPropertyKeys() {
		Set<String> keys = new HashSet<String>();
		PropertyService ps = (PropertyService)Platform.getService(PropertyService.class);
		ps.enumerate(keys);
		keys.addAll(getEnvironment().getProperties().keySet());
		keys.addAll(getProperties().keySet());
		return keys;
	}
	
	public Map<String, String> getProperties() {
		return properties;
	}
	
	/**
	 * A null value removes the entry, which lets the environment's value show through findProperty
	 * again.
	 */
	public void setProperties(String name, String value) {
		if(value!=null) {
			properties.put(name, value);
		} else {
			properties.remove(name);
		}
	}

	public Object findAttribute(String name) {
		return attributes.get(name);
	}
	
	public Map<String, Object> getAttributes() {
		return attributes;
	}
	
	/**
	 * Removing an attribute here does not close it; only close() closes attributes still present.
	 */
	public void setAttribute(String name, Object value) {
		if(value!=null) {
			attributes.put(name, value);
		} else {
			attributes.remove(name);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// Options
	//////////////////////////////////////////////////////////////////////////////
	
	public String getDefaultOption(String name) {
		return defaultOptions.get(name);
	}

	public Map<String, String> getDefaultOptions() {
		return defaultOptions;
	}

	public void setDefaultOptions(String name, String value) {
		if(value!=null) {
			defaultOptions.put(name, value);
		} else {
			defaultOptions.remove(name);
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	// Commands
	//////////////////////////////////////////////////////////////////////////////
	
	public Command findCommand(String commandName) throws CommandException {
		// Context factories are searched before the environment's, so a context command shadows an
		// environment command with the same name.
		Command c = findCommand(commandFactories, commandName);
		if(c==null) {
			c = findCommand(environment.getCommandFactories(), commandName);
		}
		return c;
	}
	
	protected Command findCommand(List<CommandFactory> factories, String commandName) throws CommandException {
		// Factories are tried in list order and the first non-null result wins.
		for(int i=0; i<factories.size(); i++) {
			CommandFactory f = factories.get(i);
			Command c = f.getCommand(commandName);
			if(c!=null) {
				return c;
			}
		}
		return null;
	}

	//////////////////////////////////////////////////////////////////////////////
	// Command Execution
	//////////////////////////////////////////////////////////////////////////////

	public void execute(File file, boolean printCommand) throws CommandException {
		// A missing path or a directory is silently ignored and nothing is executed.
		if(file.exists() && file.isFile()) {
			try {
				FileReader r = new FileReader(file);
				try {
					execute(r,printCommand);
				} finally {
					StreamUtil.close(r);
				}
			} catch(IOException ex) {
				throw new CommandException(ex,"Error while executing file {0}",file.getPath());
			}
		}
	}
	
	public void execute(Reader r, boolean printCommand) throws CommandException {
        try {
			// An existing BufferedReader is reused rather than wrapped a second time.
			final BufferedReader br = r instanceof BufferedReader ? (BufferedReader)r : new BufferedReader(r);
			// The iterator reads one line ahead: the initializer fetches the first line so that
			// hasNext only tests for null. IOExceptions are wrapped in RuntimeException because
			// Iterator methods cannot throw checked exceptions.
			Iterator<String> it = new Iterator<String>() {
				String line;
				{
					try {
						line = br.readLine();
					} catch (IOException e) {
						line = null;
						throw new RuntimeException(e);
					}
				}
				public boolean hasNext() {
					if(line!=null) {
						return true;
					}
					return false;
				}
				public String next() {
					String ret = line;
					try {
						line = br.readLine();
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
					return ret;
				}
				public void remove() {
				}
			};
			execute(it,printCommand);
		} catch (RuntimeException ex) {
			// Any RuntimeException raised while the lines run is converted here, not only read
			// failures, and its cause is used when it has one, so a wrapped IOException surfaces
			// directly.
			throw new CommandException(ex.getCause()!=null ? ex.getCause() : ex);
		}
	}

	public void execute(String[] commands, boolean printCommand) throws CommandException {
		execute(new ArrayIterator<String>(commands),printCommand);
	}

	public void execute(Iterable<String> commands, boolean printCommand) throws CommandException {
		execute(commands.iterator(), printCommand);
	}

	public void execute(Iterator<String> commands, boolean printCommand) throws CommandException {
		for(; commands.hasNext();) {
			String command = commands.next();
			execute(command, printCommand);
		}

	}

	public void execute(String command, boolean printCommand) throws CommandException {
		// Single commands use the shared stdout writer and no input reader.
		execute(command, stdout(), null, printCommand);
	}
	
	/**
	 * Execute the passed command
	 */
	protected void execute(String command, final PrintWriter pw, Reader r, boolean printCommand) throws CommandException {
		if(command==null) {
			return;
		}
		command = command.trim();
		// The '#' test is applied before substitution, so a line whose properties expand to text
		// starting with '#' still runs.
		if(StringUtil.isEmpty(command) || command.startsWith("#")) {
			return;
		}
		// Process the command to see if we need to inject parameters
		final Context ctx = this;
		ParameterProcessor p = new ParameterProcessor(new ParameterProcessor.ParameterProvider() {
			public String getParameter(String name) {
				return ctx.findProperty(name);
			}
		});
		// Properties are resolved through findProperty, so context values take precedence over
		// environment and platform values; a line that substitutes to nothing is skipped.
		String pCommand = p.process(command).trim();
		if(!StringUtil.isEmpty(pCommand)) {
			if(printCommand) {
				// The echoed line is the original text, before property substitution.
				stdout().println(">"+command);
			}
			String verb = pCommand;
			String params = "";
			// The split happens at the first space. For example, "echo  hello world" gives the
			// verb "echo" and the parameters "hello world", because substring(pos) keeps the
			// leading spaces and trim removes them.
			int pos = pCommand.indexOf(' ');
			if(pos>=0) {
				params = pCommand.substring(pos).trim();
				verb = pCommand.substring(0, pos);
			}
			Command c = findCommand(verb);
			if(c==null) {
				throw new CommandException(null,"Unknown command {0}",verb);
			}
			try {
				c.execute(this, pw, r, params);
			} finally {
				// Flushed even when the command throws, so partial output is not left buffered.
				pw.flush(); 
			}
		}
	}

}
