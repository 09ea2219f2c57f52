// Replaces the maker's commons class: ${name} references in a text.
package com.pelmerio.commons.util;

public class ParameterProcessor {

	public interface ParameterProvider {
		public String getParameter(String name);
	}

	private ParameterProvider provider;

	public ParameterProcessor(ParameterProvider provider) {
		this.provider = provider;
	}

	/**
	 * Replaces each ${name} by the provider's value, an unknown name by nothing. A "${" that is
	 * not closed stays as is.
	 */
	public String process(String text) {
		StringBuilder b = new StringBuilder();
		int pos = 0;
		for(int start=text.indexOf("${"); start>=0; start=text.indexOf("${", pos)) {
			int end = text.indexOf('}', start);
			if(end<0) {
				break;
			}
			b.append(text, pos, start);
			String value = provider.getParameter(text.substring(start+2, end));
			if(value!=null) {
				b.append(value);
			}
			pos = end+1;
		}
		return b.append(text.substring(pos)).toString();
	}
}
