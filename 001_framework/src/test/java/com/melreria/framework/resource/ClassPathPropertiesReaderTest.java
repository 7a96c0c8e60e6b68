/*
 * Checks ClassPathPropertiesReader lookups in the default and in a named properties file, and that
 * a file listed for caching is stored as a Properties object in the cache_Properties region and
 * then served from there.
 */
package com.melreria.framework.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melreria.framework.cache.CacheDepthUtil;
import com.melreria.framework.resource.properties.service.impl.ClassPathPropertiesReader;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ClassPathPropertiesReaderTest {

	@Test
	public void readsAndCachesProperties() {
		new ClassPathXmlApplicationContext("applicationContext-framework.xml");
		ClassPathPropertiesReader reader = new ClassPathPropertiesReader();
		assertEquals("melreria", reader.getValue("app.name"));
		assertEquals("1.0", ClassPathPropertiesReader.getProperty("app.version"));
		assertEquals("other value", reader.getValue("other.properties", "other.key"));
		assertNull(reader.getValue("missing.properties", "other.key"));

		reader.setCacheFileNames(Arrays.asList("other.properties"));
		// Nothing is cached until the first read after the file is listed.
		assertNull(CacheDepthUtil.get("cache_Properties", "other.properties"));
		assertEquals("other value", reader.getValue("other.properties", "other.key"));
		Object cached = CacheDepthUtil.get("cache_Properties", "other.properties");
		assertTrue(cached instanceof Properties);
		((Properties) cached).setProperty("other.key", "from cache");
		// Editing the cached object changes the next read, so the reader returns values from that
		// same object rather than from the file.
		assertEquals("from cache", reader.getValue("other.properties", "other.key"));
	}
}
