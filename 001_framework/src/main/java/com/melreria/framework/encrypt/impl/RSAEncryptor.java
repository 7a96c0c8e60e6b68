/*
 * RSA transform whose key pair is loaded once per class load from a properties file, or generated
 * and saved there if the file is missing, so the same keys survive restarts. encode encrypts UTF-8
 * bytes with the public key and returns Base642 text. decode reverses this with the private key.
 * Only Strings are transformed; other objects pass through.
 */
package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.EncryptException;
import com.melreria.framework.util.encrypt.base64.Base642;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;

import javax.crypto.Cipher;

/**
 * RSA 加密解密处理类 
 *
 */
public class RSAEncryptor implements Encryptor {

	public static final String ENCODING = "UTF-8";

	/**
	 * 保存RSA密钥对的文件，可由系统属性rsa.keyFile指定，默认为用户目录下的.melreria-rsa.key
	 */
	public static final String KEY_FILE = System.getProperty("rsa.keyFile",
			new File(System.getProperty("user.home"), ".melreria-rsa.key").getPath());

	/**
	 * 使用的RSA密钥对，类加载时从KEY_FILE读取；文件不存在时生成并保存，重启后沿用
	 */
	private static KeyPair keyPair = generateKeyPair();

	/**
	 * Runs during class initialization and relies on KEY_FILE being set first, which its earlier
	 * declaration ensures. Any failure becomes an EncryptException, which surfaces as
	 * ExceptionInInitializerError and leaves the class unusable.
	 */
	private static KeyPair generateKeyPair() {
		try {
			File file = new File(KEY_FILE);
			Properties p = new Properties();
			if (file.exists()) {
				InputStream in = new FileInputStream(file);
				p.load(in);
				in.close();
				KeyFactory factory = KeyFactory.getInstance("RSA");
				// The stored keys use the X.509 and PKCS#8 encodings that getEncoded produces for
				// RSA public and private keys.
				return new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Base642.decode(p.getProperty("public")))),
						factory.generatePrivate(new PKCS8EncodedKeySpec(Base642.decode(p.getProperty("private")))));
			}
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			// With a 2048-bit key and a single doFinal, one encode call can take at most 245 bytes
			// of UTF-8 input under PKCS#1 padding, the default for plain "RSA" in the standard JDK
			// provider.
			generator.initialize(2048);
			KeyPair pair = generator.generateKeyPair();
			p.setProperty("public", Base642.encode(pair.getPublic().getEncoded()));
			p.setProperty("private", Base642.encode(pair.getPrivate().getEncoded()));
			// 私钥文件只允许本用户读写
			file.createNewFile();
			// Order matters: read access is first removed for everyone and then granted to the
			// owner alone, before any key is written.
			file.setReadable(false, false);
			file.setReadable(true, true);
			OutputStream out = new FileOutputStream(file);
			p.store(out, null);
			out.close();
			return pair;
		} catch (Exception e) {
			throw new EncryptException(e);
		}
	}

	public String encode(String source) {
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
			// Example: "abc" becomes three UTF-8 bytes, and then a 256-byte ciphertext for a
			// 2048-bit key, which is Base642-encoded.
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
		// Non-String values, including null, are returned unchanged in both directions.
		return source;
	}

	public Object decode(Object source) {
		if (source instanceof String) {
			return decode((String)source);
		}
		return source;
	}
}
