package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;

/**
 * RSA 加密解密处理类 
 *
 */
public class RSAEncryptor implements Encryptor {

	public String encode(String source) {
		return null;
	}

	public String decode(String source) {
		return null;
	}

	public Object encode(Object source) {
		return null;
	}

	public Object decode(Object source) {
		return null;
	}
}
