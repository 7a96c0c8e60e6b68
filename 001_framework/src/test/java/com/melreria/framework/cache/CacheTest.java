/*
 * Checks CacheDepthUtil under two Spring configurations: values in the default and a named region,
 * lists whose elements are found by a property, and, with Ehcache, where entries actually land.
 */
package com.melreria.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import net.sf.ehcache.CacheManager;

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

	@Test
	public void regionsAndLists() {
		new ClassPathXmlApplicationContext("applicationContext-framework.xml");
		CacheDepthUtil.put("k", "default value");
		CacheDepthUtil.put("users", "k", "named value");
		assertEquals("default value", CacheDepthUtil.get("k"));
		assertEquals("named value", CacheDepthUtil.get("users", "k"));

		Item a = new Item("a"), b = new Item("b");
		// The last argument names the property used as each element's lookup key, so the element
		// whose code is a can be fetched by that value below.
		CacheDepthUtil.putList("items", Arrays.asList(b, a), "code");
		List list = CacheDepthUtil.getList("items");
		assertEquals(Arrays.asList(b, a), list);
		assertEquals(a, CacheDepthUtil.get("items", Item.class, "a"));
		// A list stored without a region is not found under the users region, and an unknown list
		// name yields null.
		assertNull(CacheDepthUtil.getList("users", "items"));
		assertNull(CacheDepthUtil.getList("unknown"));
	}

	@Test
	public void ehcacheProviderKeepsRegionsInEhcache() {
		new ClassPathXmlApplicationContext("applicationContext-ehcache.xml");
		CacheDepthUtil.put("greeting", "hi");
		CacheDepthUtil.put("users", "k", "named value");
		Item a = new Item("a");
		CacheDepthUtil.putList("staff", Arrays.asList(a), "code");
		assertEquals("hi", CacheDepthUtil.get("greeting"));
		assertEquals("named value", CacheDepthUtil.get("users", "k"));
		assertEquals(Arrays.asList(a), CacheDepthUtil.getList("staff"));
		assertEquals(a, CacheDepthUtil.get("staff", Item.class, "a"));

		// Ehcache's singleton manager shows that a value put without a region sits in the cache
		// named default_region, and that a named region is an Ehcache cache of that name.
		CacheManager manager = CacheManager.getInstance();
		assertEquals("hi", manager.getCache("default_region").get("greeting").getObjectValue());
		assertEquals("named value", manager.getCache("users").get("k").getObjectValue());
	}
}
