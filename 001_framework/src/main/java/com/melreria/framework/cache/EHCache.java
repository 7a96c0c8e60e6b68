/*
 * Keeps entries in an Ehcache region of the process-wide CacheManager singleton. The constructor
 * creates the region if it is missing. Each operation then looks the region up again by name and
 * does not hold a reference to it.
 */
package com.melreria.framework.cache;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * 基于Ehcache的缓存实现，每个命名缓存空间对应单例CacheManager中的一个Ehcache；
 * Ehcache保留了缓存名default，名为default的缓存空间存放在Ehcache的default_region中
 */
public class EHCache implements Cache {

	private String regionName;

	public EHCache(String regionName) {
		this.regionName = net.sf.ehcache.Cache.DEFAULT_CACHE_NAME.equals(regionName) ? "default_region" : regionName;
		CacheManager.getInstance().addCacheIfAbsent(this.regionName);
	}

	private Ehcache getRegion() {
		return CacheManager.getInstance().getEhcache(regionName);
	}

	public Object get(Object key) throws CacheException {
		Element element = getRegion().get(key);
		// A missing key and a key stored with a null value both give null here.
		return element == null ? null : element.getObjectValue();
	}

	public void put(Object key, Object value) throws CacheException {
		getRegion().put(new Element(key, value));
	}

	public void remove(Object key) throws CacheException {
		getRegion().remove(key);
	}

	public void clear() throws CacheException {
		getRegion().removeAll();
	}

	public void destroy() throws CacheException {
		CacheManager.getInstance().removeCache(regionName);
	}
}
