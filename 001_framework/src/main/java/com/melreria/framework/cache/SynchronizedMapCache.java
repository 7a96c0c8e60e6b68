/*
 * In-memory cache. Each region is a synchronized hash map held in one static map that all
 * instances share, so two instances built with the same region name see the same entries.
 * Constructing an instance creates the region only if it is absent, so existing entries survive
 * repeated builds.
 */
package com.melreria.framework.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SynchronizedMapCache implements Cache {
	private static final String REGION_SEPARATOR = ".";

	/**
	 * 容器<br>
	 * 格式为key为name(string)，value为对应命名缓存空间的Map
	 */
	private static Map container = Collections.synchronizedMap(new HashMap());

	private String regionName;

	public SynchronizedMapCache(String regionName) {
		this.regionName = regionName;
		// 检查与放入须在同一同步块内，否则并发创建同名缓存时后放入的会替换先放入的
		synchronized (container) {
			Map region = (Map) container.get(regionName);

			if (region == null) {
				container.put(regionName, Collections.synchronizedMap(new HashMap()));
			}
		}
	}

	public Object get(Object key) throws CacheException {
		// Every key is stored with a "." prefix, so key 5 becomes ".5". Get, put and remove apply
		// the same prefix, so they always agree. These calls need the region to exist: after
		// destroy for this name, the region lookup returns null.
		return ((Map) container.get(regionName)).get(REGION_SEPARATOR + key);
	}

	public void put(Object key, Object value) throws CacheException {
		((Map) container.get(regionName)).put(REGION_SEPARATOR + key, value);
	}

	public void remove(Object key) throws CacheException {
		((Map) container.get(regionName)).remove(REGION_SEPARATOR + key);
	}

	public void clear() throws CacheException {
		((Map) container.get(regionName)).clear();
	}

	public void destroy() throws CacheException {
		// Drops the whole region from the shared map, for every instance with this name;
		// constructing a new instance recreates it empty.
		container.remove(regionName);
	}
}
