/*
 * Maps a subcommand word to static Profiler calls. With no word it prints the status; the other
 * words enable, disable, start, stop, reset or dump the profiler. Status lines and dumps go to
 * context.stdout(), while the invalid-subcommand message goes to the writer passed in.
 */
package com.pelmerio.command.def;

import com.pelmerio.command.Context;
import com.pelmerio.commons.util.StringUtil;
import com.pelmerio.commons.util.cmd.CommandException;
import com.pelmerio.commons.util.cmd.CommandLineParameters;
import com.pelmerio.commons.util.profiler.Profiler;

import java.io.PrintWriter;
import java.io.Reader;

public class ProfilerCommand extends DefCommand {

	public ProfilerCommand() {
		super("profiler", "Act on the profiler",
				"profiler\n"+
				"  Show the profler status\n"+
				"profiler enable\n"+
				"  Enable the profiler\n"+
				"profiler disable\n"+
				"  Disable the profiler\n"+
				"profiler start\n"+
				"  Start the profiler\n"+
				"profiler stop\n"+
				"  Stop the profiler\n"+
				"profiler reset\n"+
				"  Reset the profiler data\n"+
				"profiler dump\n"+
				"  Dump the profiler data"
		);
	}

	@Override
	public void execute(Context context, PrintWriter pw, Reader r, String params) throws CommandException {
		CommandLineParameters p = new CommandLineParameters(params);
		String cmd = p.getParam(0);
		if(StringUtil.isEmpty(cmd)) {
			// Written to the context's stdout rather than pw, as in every branch except the last.
			context.stdout().println("Profiler enabled="+Profiler.isEnabled());
			context.stdout().println("Profiler started="+Profiler.isStarted());
		} else if(StringUtil.equals(cmd,"enable")) {
			Profiler.setAvailable(true);
			context.stdout().println("Profiler enabled"+Profiler.isAvailable());
		} else if(StringUtil.equals(cmd,"disable")) {
			Profiler.setAvailable(false);
			context.stdout().println("Profiler disabled"+Profiler.isAvailable());
		} else if(StringUtil.equals(cmd,"start")) {
			// Start is refused unless the profiler has been made available with "profiler enable".
			if(Profiler.isAvailable()) {
				Profiler.startProfiler();
				context.stdout().println("Profiler started="+Profiler.isStarted());
			} else {
				context.stdout().println("The profiler is not enabled so it cannot be started");
			}
		} else if(StringUtil.equals(cmd,"stop")) {
			Profiler.stopProfiler();
			context.stdout().println("Profiler started="+Profiler.isStarted());
		} else if(StringUtil.equals(cmd,"reset")) {
			// Reset prints nothing on success.
			Profiler.resetProfiler();
		} else if(StringUtil.equals(cmd,"dump")) {
			Profiler.dump(context.stdout());
		} else {
			// Only an unrecognized word reaches here; an empty word was handled above by the
			// status branch.
			pw.println("Invalid profiler command");
		}
	}

}
