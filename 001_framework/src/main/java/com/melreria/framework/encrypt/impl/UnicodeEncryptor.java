/*
 * Delegates String conversion to Unicode and returns any other object, null included, unchanged.
 */
package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.unicode.Unicode;

/**
 * UNICODE 加密解密处理类
 *
 */
public class UnicodeEncryptor implements Encryptor {

	public String encode(String source) {
		return Unicode.encode(source);
	}

	public String decode(String source) {
		return Unicode.decode(source);
	}

	public Object encode(Object source) {
		if (source instanceof String) {
			return encode((String)source);
		}
		// A byte[] field handed over by EncryptAdvice comes back as the same array, so that field
		// keeps its value.
		return source;
	}

	public Object decode(Object source) {
		if (source instanceof String) {
			return decode((String)source);
		}
		return source;
	}
}
