/*
 * Builds the cache for a region name; BEAN_ID is the bean name that CacheDepthUtil looks up.
 */
package com.melreria.framework.cache;

public interface CacheFactory {
	public static final String BEAN_ID = "cacheFactory";

	public abstract Cache buildCache(String regionName) throws CacheException;

}
