/*
 * Delegates String conversion to UTF8 and returns any other object, null included, unchanged.
 */
package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.utf8.UTF8;

/**
 * UTF8 加密解密处理类 
 * 
 */
public class UTF8Encryptor implements Encryptor {

	public String encode(String source) {
		return UTF8.encode(source);
	}

	public String decode(String source) {
		return UTF8.decode(source);
	}

	public Object encode(Object source) {
		if (source instanceof String) {
			return encode((String)source);
		}
		// EncryptAdvice passes only String or byte[] values, so a byte[] field is left as it is.
		return source;
	}

	public Object decode(Object source) {
		if (source instanceof String) {
			return decode((String)source);
		}
		return source;
	}
}
