// Replaces the maker's commons class: Java text helpers.
package com.pelmerio.commons.util.text;

public class JavaTextUtil {

	/**
	 * The text escaped as inside a Java string literal, without the quotes
	 */
	public static String toJavaString(String s) {
		StringBuilder b = new StringBuilder();
		for(char c: s.toCharArray()) {
			switch(c) {
				case '\\': b.append("\\\\"); break;
				case '"': b.append("\\\""); break;
				case '\n': b.append("\\n"); break;
				case '\r': b.append("\\r"); break;
				case '\t': b.append("\\t"); break;
				default:
					if(Character.isISOControl(c)) {
						b.append(String.format("\\u%04x", (int)c));
					} else {
						b.append(c);
					}
			}
		}
		return b.toString();
	}
}
