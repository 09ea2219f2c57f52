// Stand-in for the hosting platform's managed beans service: it serves the JVM's platform MBeans.
package com.pelmerio.commons.platform;

import com.pelmerio.commons.json.JsonObject;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.JMException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class ManagedBeansService {

	private MBeanServer server = ManagementFactory.getPlatformMBeanServer();

	/**
	 * The names (ObjectName "name" key) of the beans whose ObjectName "type" key is the type. The
	 * flag is not used by this stand-in.
	 */
	public String[] enumerate(String type, boolean flag) {
		List<String> names = new ArrayList<String>();
		for(ObjectName on: server.queryNames(null, null)) {
			if(type.equals(on.getKeyProperty("type")) && on.getKeyProperty("name")!=null) {
				names.add(on.getKeyProperty("name"));
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * The readable attributes of the bean with their values, or null when there is no such bean
	 */
	public JsonObject getDefinition(String type, String name) {
		for(ObjectName on: server.queryNames(null, null)) {
			if(type.equals(on.getKeyProperty("type")) && name.equals(on.getKeyProperty("name"))) {
				JsonObject def = new JsonObject();
				try {
					for(MBeanAttributeInfo a: server.getMBeanInfo(on).getAttributes()) {
						try {
							def.put(a.getName(), server.getAttribute(on, a.getName()));
						} catch(Exception ex) {
							// An attribute that can't be read, or written as JSON, is left out
						}
					}
				} catch(JMException ex) {
					// The bean's attributes can't be listed: its definition stays empty
				}
				return def;
			}
		}
		return null;
	}
}
