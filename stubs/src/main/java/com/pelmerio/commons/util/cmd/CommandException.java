// Replaces the maker's commons class: the error of a command.
package com.pelmerio.commons.util.cmd;

import com.pelmerio.commons.util.StringUtil;

public class CommandException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommandException(Throwable cause) {
		super(cause);
	}

	/**
	 * The message is formatted as StringUtil.format does
	 */
	public CommandException(Throwable cause, String message, Object... params) {
		super(StringUtil.format(message, params), cause);
	}
}
