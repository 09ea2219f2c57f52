// Stand-in for the hosting platform's property service: the JVM's system properties.
package com.pelmerio.commons.platform;

import java.util.Set;

public class PropertyService {

	/**
	 * Adds the names of the platform properties to the set
	 */
	public void enumerate(Set<String> keys) {
		keys.addAll(System.getProperties().stringPropertyNames());
	}
}
