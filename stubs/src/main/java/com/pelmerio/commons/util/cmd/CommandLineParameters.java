// Replaces the maker's commons class: the words and options of a command line.
package com.pelmerio.commons.util.cmd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Words are split on blanks, and a double-quoted word keeps its spaces. A word "-x" is the option
 * x: the next word is its value when x is one of the options with a value, else it is a flag.
 */
public class CommandLineParameters {

	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	private List<String> params = new ArrayList<String>();
	private Map<String,String> options = new HashMap<String,String>();

	public CommandLineParameters(String line) {
		this(line, null);
	}

	public CommandLineParameters(String line, String[] optionsWithValue) {
		List<String> withValue = Arrays.asList(optionsWithValue!=null ? optionsWithValue : new String[0]);
		Matcher m = WORD.matcher(line);
		while(m.find()) {
			String word = m.group(2);
			if(word!=null && word.length()>1 && word.startsWith("-")) {
				String name = word.substring(1);
				String value = null;
				if(withValue.contains(name) && m.find()) {
					value = m.group(1)!=null ? m.group(1) : m.group(2);
				}
				options.put(name, value);
			} else {
				params.add(word!=null ? word : m.group(1));
			}
		}
	}

	/**
	 * The n-th word that is not an option, or null
	 */
	public String getParam(int index) {
		return index<params.size() ? params.get(index) : null;
	}

	public String getParam(int index, String defaultValue) {
		String s = getParam(index);
		return s!=null ? s : defaultValue;
	}

	/**
	 * The options given on the line; a flag is there with no value
	 */
	public Map<String,String> getOptions() {
		return options;
	}

	public String getOption(String name) throws CommandException {
		return options.get(name);
	}

	/**
	 * The option's value as an int, 0 when it is absent
	 */
	public int getOptionInt(String name) throws CommandException {
		String value = getOption(name);
		if(value==null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch(NumberFormatException ex) {
			throw new CommandException(ex,"The option {0} is not a number: {1}",name,value);
		}
	}
}
