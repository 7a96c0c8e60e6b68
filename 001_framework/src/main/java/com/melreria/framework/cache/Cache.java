/*
 * Defines what every cache region offers: keyed lookup, storing, removing one key, emptying the
 * region and discarding it.
 */
package com.melreria.framework.cache;

/**
 * 缓存操作的接口
 * 
 */
public interface Cache {
	public Object get(Object key) throws CacheException;

	public void put(Object key, Object value) throws CacheException;

	public void remove(Object key) throws CacheException;

	public void clear() throws CacheException;

	public void destroy() throws CacheException;
}
