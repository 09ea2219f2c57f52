// Replaces the maker's commons class: wildcard patterns.
package com.pelmerio.commons.util;

import java.util.regex.Pattern;

public class StringPattern {

	/**
	 * 0 when the text matches the pattern, where '*' stands for any run of characters and '?' for
	 * one character; 1 otherwise
	 */
	public static int match(String pattern, String text) {
		String regex = Pattern.quote(pattern).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
		return text.matches(regex) ? 0 : 1;
	}
}
