// Replaces the maker's commons class: a JSON object, written by the org.json package.
package com.pelmerio.commons.json;

import org.json.JSONObject;

public class JsonObject extends JSONObject {

	public String toJson(boolean indent) {
		return indent ? toString(2) : toString();
	}
}
