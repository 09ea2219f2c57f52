// Replaces the maker's commons class: string helpers.
package com.pelmerio.commons.util;

public class StringUtil {

	/**
	 * Null counts as empty
	 */
	public static boolean isEmpty(String s) {
		return s==null || s.length()==0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean equals(String s1, String s2) {
		return s1==null ? s2==null : s1.equals(s2);
	}

	/**
	 * Replaces {0}, {1}... by the parameters
	 */
	public static String format(String message, Object... params) {
		for(int i=0; i<params.length; i++) {
			message = message.replace("{"+i+"}", String.valueOf(params[i]));
		}
		return message;
	}

	public static String repeat(String s, int count) {
		return s.repeat(count);
	}
}
