/*
 * Hashes the UTF-8 bytes of text with a MessageDigest algorithm, SHA by default, and returns the
 * digest as Base64 text. An unknown algorithm or any other failure comes out as the unchecked
 * EncryptException.
 */
package com.melreria.framework.util.security;

import com.melreria.framework.util.encrypt.EncryptException;
import com.melreria.framework.util.encrypt.base64.Base642;

import java.security.MessageDigest;

/**
 * 摘要工具类，结果为Base64文本
 */
public class Digester {

	public static final String DEFAULT_ALGORITHM = "SHA";

	public static final String ENCODING = "UTF-8";

	public static String digest(String text) {
		return digest(DEFAULT_ALGORITHM, text);
	}

	public static String digest(String algorithm, String text) {
		try {
			MessageDigest digester = MessageDigest.getInstance(algorithm);
			return Base642.encode(digester.digest(text.getBytes(ENCODING)));
		} catch (Exception e) {
			throw new EncryptException(e);
		}
	}
}
