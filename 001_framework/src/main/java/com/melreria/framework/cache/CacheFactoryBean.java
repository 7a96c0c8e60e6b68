/*
 * Cache factory that hands region creation to a provider, which can be injected.
 */
package com.melreria.framework.cache;

public class CacheFactoryBean implements CacheFactory {

	private CacheProvider provider;

	public Cache buildCache(String regionName) throws CacheException {
		// If no provider has been injected, the first build creates the in-memory synchronized-map
		// provider and keeps it for later calls.
		if (this.provider == null)
			this.provider = new SynchronizedMapCacheProvider();
		return provider.buildCache(regionName);
	}

	public CacheProvider getProvider() {
		return provider;
	}

	public void setProvider(CacheProvider provider) {
		this.provider = provider;
	}
}
