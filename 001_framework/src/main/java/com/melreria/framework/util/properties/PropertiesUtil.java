/*
 * Loads .properties files from the root of the thread context class loader. Missing files, read
 * errors and close errors are logged and not thrown, so callers get a Properties holding whatever
 * was read.
 */
package com.melreria.framework.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 属性文件工具类
 */
public class PropertiesUtil {

	private static Log logger = LogFactory.getLog(PropertiesUtil.class);

	/**
	 * 从classpath根目录下读取属性文件
	 * 
	 * @param name
	 *            属性文件相对于classpath根目录的路径，可带或不带开头的'/'
	 * @return 读取的属性，文件不存在时为空
	 */
	public static Properties loadFromClassPathResource(String name) {
		Properties p = new Properties();
		loadFromClassPathResource(p, name);
		return p;
	}

	/**
	 * 从classpath根目录下读取属性文件到p中
	 * 
	 * @param p
	 *            属性
	 * @param name
	 *            属性文件相对于classpath根目录的路径，可带或不带开头的'/'
	 */
	public static void loadFromClassPathResource(Properties p, String name) {
		// ClassLoader resource names take no leading slash, so "/conf/app.properties" becomes
		// "conf/app.properties".
		String path = name.startsWith("/") ? name.substring(1) : name;
		InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
		if (is == null) {
			logger.error("找不到属性文件：" + name);
			return;
		}
		try {
			p.load(is);
		} catch (IOException e) {
			logger.error("读取属性文件" + name + "错误!", e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				logger.error("关闭属性文件" + name + "错误!", e);
			}
		}
	}
}
