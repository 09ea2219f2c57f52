// Stand-in for the platform that hosts the commands: its properties are the JVM's system properties.
package com.pelmerio.commons;

import com.pelmerio.commons.platform.ManagedBeansService;
import com.pelmerio.commons.platform.PropertyService;

public class Platform {

	public static String getProperty(String name) {
		return System.getProperty(name);
	}

	/**
	 * The service of the given class, or null when the platform has none
	 */
	public static Object getService(Class<?> type) {
		if(type==PropertyService.class) {
			return new PropertyService();
		}
		if(type==ManagedBeansService.class) {
			return new ManagedBeansService();
		}
		return null;
	}
}
