/*
 * Reads values from properties files on the class path, by default from the file named in
 * defaultFile. getProperties loads a file afresh on each call, except for file names listed in
 * cacheFileNames. Those files are kept in the CacheDepthUtil region cache_Properties and reused on
 * later calls. All state is static, so the instance setters change the default file and the cached
 * names for every instance and for the static getProperty as well.
 */
package com.melreria.framework.resource.properties.service.impl;

import com.melreria.framework.cache.CacheDepthUtil;
import com.melreria.framework.resource.properties.service.IResourceReader;
import com.melreria.framework.util.properties.PropertiesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClassPathPropertiesReader implements IResourceReader {	
	public static String defaultFile = "applicationGlobal.properties";

	private static String cacheRegionName = "cache_Properties";
	private static Collection cacheFileNames = new ArrayList();

	protected static Log logger = LogFactory.getLog(ClassPathPropertiesReader.class);

	protected static Properties getProperties(String propertyFileName){
		Object obj = null;
		Properties p;
		// 只有配置在cacheFileNames中的文件才走缓存
		if(cacheFileNames != null && cacheFileNames.contains(propertyFileName)){
			obj = CacheDepthUtil.get(cacheRegionName, propertyFileName);
			if(obj != null)
				return (Properties)obj;
			// On a cache miss the file is loaded and stored under its name, so later calls skip
			// loading.
			p = loadProperties(propertyFileName);
			CacheDepthUtil.put(cacheRegionName, propertyFileName, p);
			return p;
		}else {
			return loadProperties(propertyFileName);
		}
	}

	public static Properties loadProperties(String propertyFileName){
		// Each call returns a new Properties object, which PropertiesUtil fills from the class
		// path resource.
		Properties p = new Properties();
		PropertiesUtil.loadFromClassPathResource(p, propertyFileName);
		return p;
	}

	public String getValue(String key) {
		Properties p = getProperties(defaultFile);
		if (p!=null)
			return p.getProperty(key);
		else{
			logger.error("无法在"+defaultFile+"中读取属性"+key);
			return null;
		}
	}

	public String getValue(String fileName, String key) {
		Properties p = getProperties(fileName);
		// Returns null when the key is absent from the file.
		if (p!=null)
			return p.getProperty(key);
		else{
			logger.error("无法在"+fileName+"中读取属性"+key);
			return null;
		}
	}
	
	public static String getProperty(String key) {
		Properties p = getProperties(defaultFile);
		if (p!=null)
			return p.getProperty(key);
		else{
			logger.error("无法在"+defaultFile+"中读取属性"+key);
			return null;
		}
	}

	public String getDefaultFile() {
		return defaultFile;
	}

	public void setDefaultFile(String defaultFile) {
		// Writes the static field, so the new default applies to all readers.
		ClassPathPropertiesReader.defaultFile = defaultFile;
	}

	// 按引用(==)比较, 而非equals
	public static boolean containsInstance(Collection collection, Object element) {
		if (collection!=null) {
			for ( Iterator it=collection.iterator(); it.hasNext(); ) {
				if (it.next()==element) return true;
			}
		}
		return false;
	}

	public Collection getCacheFileNames() {
		return cacheFileNames;
	}

	public void setCacheFileNames(Collection cacheFileNames) {
		ClassPathPropertiesReader.cacheFileNames = cacheFileNames;
	}
	
}
