/*
 * Static entry points for cache reads and writes. Each call fetches the cache factory bean from
 * the application context and builds the named region again. Overloads without a region name use
 * the "default" region. The list variants store each element under its own key, along with a list
 * of those keys, and read the list back by joining the elements that are still present.
 */
package com.melreria.framework.cache;

import com.melreria.framework.cache.depth.CacheDepthListWrapHelper;
import com.melreria.framework.context.ApplicationContextHolder;

import java.util.List;

/**
 * 缓存操作的工具类
 * 
 */
public class CacheDepthUtil {
	protected static final String DEFAULT_REGION = "default";

	public static Object get(Object key) throws CacheException {
		return get(DEFAULT_REGION, key);
	}

	public static Object get(String regionName, Object key) throws CacheException {
		return getCache(regionName).get(key);
	}

	public static Object get(Object listKey, Class clazz, String objectKey) throws CacheException {
		return get(DEFAULT_REGION, listKey, clazz, objectKey);
	}

	public static Object get(String regionName, Object listKey, Class clazz, String objectKey) throws CacheException {
		// Rebuilds the per-element key that putList creates. For example, list key "users", class
		// com.x.User and key property 7 give "users.com.x.User7". This lets one element be read
		// without loading the whole list, but only when clazz is the element's runtime class.
		return getCache(regionName).get(listKey + "." + clazz.getName() + objectKey);
	}

	public static List getList(Object key) throws CacheException {
		return getList(DEFAULT_REGION, key);
	}

	public static List getList(String regionName, Object key) throws CacheException {
		return CacheDepthListWrapHelper.unwrap(getCache(regionName), key);
	}

	public static void put(Object key, Object value) throws CacheException {
		put(DEFAULT_REGION, key, value);
	}

	public static void put(String regionName, Object key, Object value) throws CacheException {
		getCache(regionName).put(key, value);
	}

	public static void putList(Object key, List value, String keyField) throws CacheException {
		putList(DEFAULT_REGION, key, value, keyField);
	}

	public static void putList(String regionName, Object key, List value, String keyField) throws CacheException {
		CacheDepthListWrapHelper.wrap(getCache(regionName), key, value, keyField);
	}

	protected static Cache getCache(String regionName) throws CacheException {
		// Nothing is kept between calls, so every operation repeats the bean lookup and the
		// factory's buildCache for the region.
		return ((CacheFactory) ApplicationContextHolder.getBean(CacheFactory.BEAN_ID)).buildCache(regionName);
	}
}
