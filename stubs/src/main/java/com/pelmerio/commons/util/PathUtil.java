// Replaces the maker's commons class: path helpers.
package com.pelmerio.commons.util;

public class PathUtil {

	/**
	 * The path and the name joined with '/', or the name alone when the path is empty
	 */
	public static String concat(String path, String name) {
		return StringUtil.isEmpty(path) ? name : path+"/"+name;
	}
}
