/*
 * Serializable record of the cache keys under which a wrapped list's elements are stored, kept in
 * list order, plus a list key field.
 */
package com.melreria.framework.cache.depth;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections.FastArrayList;

public class CacheDepthListWrapper implements Serializable {
	private String listKey;

	/**
	 * Starts as an empty list, so the helper can add keys straight away.
	 */
	private List keyList = new FastArrayList();

	public List getKeyList() {
		return keyList;
	}

	public void setKeyList(List keyList) {
		this.keyList = keyList;
	}

	public String getListKey() {
		return listKey;
	}

	public void setListKey(String listKey) {
		this.listKey = listKey;
	}
}
