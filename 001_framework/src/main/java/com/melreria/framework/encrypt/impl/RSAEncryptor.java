package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.EncryptException;
import com.melreria.framework.util.encrypt.base64.Base642;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * RSA 加密解密处理类 
 *
 */
public class RSAEncryptor implements Encryptor {

	public static final String ENCODING = "UTF-8";

	/**
	 * 本JVM使用的RSA密钥对，类加载时生成
	 */
	private static KeyPair keyPair = generateKeyPair();

	private static KeyPair generateKeyPair() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new EncryptException(e);
		}
	}

	public String encode(String source) {
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
			return Base642.encode(cipher.doFinal(source.getBytes(ENCODING)));
		} catch (Exception e) {
			throw new EncryptException(e);
		}
	}

	public String decode(String source) {
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
			return new String(cipher.doFinal(Base642.decode(source)), ENCODING);
		} catch (Exception e) {
			throw new EncryptException(e);
		}
	}

	public Object encode(Object source) {
		if (source instanceof String) {
			return encode((String)source);
		}
		return source;
	}

	public Object decode(Object source) {
		if (source instanceof String) {
			return decode((String)source);
		}
		return source;
	}
}
