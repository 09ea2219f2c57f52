// Replaces the maker's commons class: stream helpers.
package com.pelmerio.commons.util.io;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

	/**
	 * Closes, ignoring null and IOException
	 */
	public static void close(Closeable c) {
		if(c!=null) {
			try {
				c.close();
			} catch(IOException ex) {
			}
		}
	}
}
