/*
 * Generates a random 56-bit DES key and prints it as Base64 text. DESEncryptProcessor expects that
 * format in the apportal.key classpath file.
 */
package com.melreria.framework.util.encrypt.des;

import com.melreria.framework.util.encrypt.base64.Base64;

import java.security.Key;

import javax.crypto.KeyGenerator;

public class DESKeyManager {

	public static final String KEY_FILE = "apportal.key";

	// 生成DES密钥，返回Base64编码的字符串
	public static String generateKey() throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance("DES");
		keyGen.init(56);
		Key key = keyGen.generateKey();

		return new String(Base64.encode(key.getEncoded()));
	}

	public static void main(String[] args) {
		try {
			System.out.println(DESKeyManager.generateKey());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
