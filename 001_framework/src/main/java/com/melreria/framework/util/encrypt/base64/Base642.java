/*
 * Text form of the byte helper: encoded bytes become an ASCII string, and decode turns the string
 * back into ASCII bytes first.
 */
package com.melreria.framework.util.encrypt.base64;

import java.nio.charset.Charset;

/**
 * 字符串形式的Base64编码解码
 */
public class Base642 {

	private static final Charset ASCII = Charset.forName("US-ASCII");

	public static String encode(byte[] data) {
		return new String(Base64.encode(data), ASCII);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text.getBytes(ASCII));
	}
}
