/*
 * Reads a whole URL into memory in 8 KB chunks and decodes the bytes as UTF-8. The stream is
 * closed in finally, even when reading fails.
 */
package com.melreria.framework.util.web.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Http工具类
 */
public class Http {

	public static final String ENCODING = "UTF-8";

	/**
	 * 读取URL的文本(UTF-8)
	 */
	public static String URLtoString(URL url) throws IOException {
		InputStream is = url.openStream();
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
			return new String(os.toByteArray(), ENCODING);
		} finally {
			is.close();
		}
	}
}
