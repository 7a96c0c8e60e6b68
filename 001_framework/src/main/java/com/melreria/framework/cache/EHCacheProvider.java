/*
 * Provider that returns a new EHCache, built from the region name, on every call.
 */
package com.melreria.framework.cache;

public class EHCacheProvider implements CacheProvider {
	public Cache buildCache(String regionName) throws CacheException {
		return new EHCache(regionName);
	}
}
