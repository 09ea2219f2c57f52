package com.pelmerio.command;

import com.pelmerio.commons.util.cmd.CommandException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the command shell: each line of the standard input is executed as a command.
 */
public class Shell {

	public static void main(String[] args) throws IOException {
		Context context = new Context(new Environment());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line=in.readLine(); line!=null; line=in.readLine()) {
			try {
				context.execute(line, false);
			} catch(CommandException ex) {
				context.stdout().println(ex.getMessage());
				context.stdout().flush();
			}
		}
		context.close();
	}
}
