// Replaces the maker's commons class: an iterator over an array.
package com.pelmerio.commons.iterators;

import java.util.Iterator;

public class ArrayIterator<T> implements Iterator<T> {

	private T[] array;
	private int index;

	public ArrayIterator(T[] array) {
		this.array = array;
	}

	public boolean hasNext() {
		return index<array.length;
	}

	public T next() {
		return array[index++];
	}
}
