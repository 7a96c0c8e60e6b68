package com.melreria.framework.resource.properties.service;

/**
 * Looks up property values by key in a default or named properties file.
 */
public interface IResourceReader {
	/**
	 * 根据属性名读取默认属性文件内的属性值
	 * @param key
	 * @return
	 */
	public String getValue(String key);
	
	/**
	 * 根据属性名读取指定属性文件内的属性值
	 * @param fileName 资源属性文件相对于classes目录的路径
	 * @param key 属性名
	 * @return
	 */
	public String getValue(String fileName, String key);
}
