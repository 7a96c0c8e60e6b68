/*
 * Strategy that creates the cache for one named region.
 */
package com.melreria.framework.cache;

public interface CacheProvider {
	public abstract Cache buildCache(String regionName) throws CacheException;
}
