// Replaces the maker's commons types: the progress of a task, reported on the console. No member is used.
package com.pelmerio.commons.tasks;

public interface TaskProgress {

	public static class ConsoleProgress implements TaskProgress {
	}
}
