package com.melreria.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CacheTest {

	public static class Item {
		private String code;

		public Item(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	@BeforeClass
	public static void loadContext() {
		new ClassPathXmlApplicationContext("applicationContext-framework.xml");
	}

	@Test
	public void regionsAndLists() {
		CacheDepthUtil.put("k", "default value");
		CacheDepthUtil.put("users", "k", "named value");
		assertEquals("default value", CacheDepthUtil.get("k"));
		assertEquals("named value", CacheDepthUtil.get("users", "k"));

		Item a = new Item("a"), b = new Item("b");
		CacheDepthUtil.putList("items", Arrays.asList(b, a), "code");
		List list = CacheDepthUtil.getList("items");
		assertEquals(Arrays.asList(b, a), list);
		assertEquals(a, CacheDepthUtil.get("items", Item.class, "a"));
		assertNull(CacheDepthUtil.getList("users", "items"));
		assertNull(CacheDepthUtil.getList("unknown"));
	}

	@Test
	public void ehcacheProviderKeepsRegionsInEhcache() {
		CacheFactoryBean factory = new CacheFactoryBean();
		factory.setProvider(new EHCacheProvider());
		Cache cache = factory.buildCache("ehRegion");
		assertTrue(cache instanceof EHCache);
		cache.put("k", "v");
		cache.put("k2", "v2");
		assertEquals("v", factory.buildCache("ehRegion").get("k"));
		assertEquals("v", net.sf.ehcache.CacheManager.getInstance().getCache("ehRegion").get("k").getObjectValue());
		cache.remove("k");
		assertNull(cache.get("k"));
		cache.clear();
		assertNull(cache.get("k2"));
		cache.destroy();
		assertNull(net.sf.ehcache.CacheManager.getInstance().getCache("ehRegion"));
	}
}
