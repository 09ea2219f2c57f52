// Replaces the maker's commons class: a profiler that measures the time it is started.
package com.pelmerio.commons.util.profiler;

import java.io.PrintWriter;

public class Profiler {

	private static boolean available;
	private static boolean started;
	private static long startTime;
	private static long total;

	public static void setAvailable(boolean b) {
		available = b;
	}

	public static boolean isAvailable() {
		return available;
	}

	public static boolean isEnabled() {
		return available;
	}

	public static boolean isStarted() {
		return started;
	}

	public static synchronized void startProfiler() {
		if(!started) {
			startTime = System.nanoTime();
			started = true;
		}
	}

	public static synchronized void stopProfiler() {
		if(started) {
			total += System.nanoTime()-startTime;
			started = false;
		}
	}

	/**
	 * Forgets the time measured so far
	 */
	public static synchronized void resetProfiler() {
		total = 0;
		startTime = System.nanoTime();
	}

	/**
	 * Prints the status and the time measured, from each start to its stop, since the last reset
	 */
	public static synchronized void dump(PrintWriter pw) {
		pw.println("Profiler enabled="+available+" started="+started);
		pw.println("Profiled time="+total+" ns");
	}
}
