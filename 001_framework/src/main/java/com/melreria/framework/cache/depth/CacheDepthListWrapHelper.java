/*
 * Stores a list in a cache as separate entries, one per element, plus a wrapper holding the
 * elements' keys in order, and rebuilds the list from that wrapper. Any failure, including a
 * reflection error while reading the key property, is rethrown as CacheDepthException.
 */
package com.melreria.framework.cache.depth;

import com.melreria.framework.cache.Cache;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.FastArrayList;

public class CacheDepthListWrapHelper {
	public static void wrap(Cache cache, Object listKey, List listValue, String keyField) throws CacheDepthException {
		try {
			CacheDepthListWrapper wrapper = new CacheDepthListWrapper();
			Object key;
			Iterator iter = listValue.iterator();
			while (iter.hasNext()) {
				Object item = iter.next();
				key = generateKey(listKey, keyField, item);

				wrapper.getKeyList().add(key);
				cache.put(key, item);
			}
			// The wrapper is stored after all elements, under the wrapper class name followed by
			// the list key, which is the same key that unwrap builds.
			cache.put(wrapper.getClass().getName() + listKey, wrapper);
		} catch (Exception e) {
			throw new CacheDepthException(e);
		}
	}

	public static List unwrap(Cache cache, Object key) throws CacheDepthException {
		try {
			CacheDepthListWrapper wrapper = (CacheDepthListWrapper) cache.get(CacheDepthListWrapper.class.getName()
					+ key);

			if (wrapper == null) {
				// Null means no wrapper is stored for this key; a stored empty list comes back as
				// an empty list.
				return null;
			}

			List keyList = wrapper.getKeyList();
			List listValue = new FastArrayList();
			Object o;

			Iterator iter = keyList.iterator();
			while (iter.hasNext()) {
				o = cache.get(iter.next());
				// Elements removed from the cache since wrapping are skipped, so the result can be
				// shorter than the key list.
				if (o != null) {
					listValue.add(o);
				}
			}

			return listValue;
		} catch (Exception e) {
			throw new CacheDepthException(e);
		}
	}

	private static Object generateKey(Object listKey, String keyField, Object item) throws NoSuchMethodException,
			InvocationTargetException, IllegalAccessException {
		// Items with equal key property values get the same key. The later item overwrites the
		// earlier one in the cache, while the key list holds the key twice.
		return listKey + "." + item.getClass().getName() + PropertyUtils.getProperty(item, keyField);
	}
}
