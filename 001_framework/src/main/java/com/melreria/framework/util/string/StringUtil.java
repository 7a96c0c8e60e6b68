/*
 * Reads a classpath resource into a UTF-8 string through Http.URLtoString, and throws
 * FileNotFoundException naming the resource when the loader cannot find it.
 */
package com.melreria.framework.util.string;

import com.melreria.framework.util.web.http.Http;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 读取classpath资源的文本(UTF-8)
	 */
	public static String read(ClassLoader classLoader, String name) throws IOException {
		URL url = classLoader.getResource(name);
		if (url == null) {
			throw new FileNotFoundException(name);
		}
		return Http.URLtoString(url);
	}
}
