/*
 * Provider that builds an in-memory synchronized-map cache for each requested region.
 */
package com.melreria.framework.cache;

public class SynchronizedMapCacheProvider implements CacheProvider {
	public Cache buildCache(String regionName) throws CacheException {
		return new SynchronizedMapCache(regionName);
	}
}
