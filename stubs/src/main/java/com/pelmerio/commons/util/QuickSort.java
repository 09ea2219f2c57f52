// Replaces the maker's commons class: in place sorts of arrays and lists, handed to java.util.
package com.pelmerio.commons.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class QuickSort {

	public static class StringArray {

		private String[] array;
		private boolean ignoreCase;

		public StringArray(String[] array) {
			this(array, false);
		}

		public StringArray(String[] array, boolean ignoreCase) {
			this.array = array;
			this.ignoreCase = ignoreCase;
		}

		public void sort() {
			Arrays.sort(array, ignoreCase ? String.CASE_INSENSITIVE_ORDER : Comparator.<String>naturalOrder());
		}
	}

	/**
	 * Sorts a list in the order of compare, the natural order unless it is overridden
	 */
	@SuppressWarnings({"rawtypes","unchecked"})
	public static class JavaList {

		private List list;

		public JavaList(List list) {
			this.list = list;
		}

		public int compare(Object o1, Object o2) {
			return ((Comparable)o1).compareTo(o2);
		}

		public void sort() {
			list.sort(this::compare);
		}
	}
}
