/*
 * Encrypts and decrypts text with one DES key shared by every call. encrypt ciphers the raw bytes
 * and Base64-encodes them, and decrypt Base64-decodes, then deciphers. getCipher builds a new
 * Cipher on that same key. The key is read once, when the class initializes.
 */
package com.melreria.framework.util.encrypt.des;

import com.melreria.framework.util.encrypt.EncryptException;
import com.melreria.framework.util.encrypt.base64.Base64;

import java.io.InputStream;
import java.security.Key;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESEncryptProcessor extends EncryptProcessor {

	/**
	 * Built during class initialization. If getKey throws, the class fails to initialize with an
	 * ExceptionInInitializerError, and then no method here can be used.
	 */
	private static Key desKey = DESEncryptProcessor.getKey();
	private final static String key = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
	
	@Override
	public String encrypt(byte[] rawText) throws EncryptException
	{
		try {
			Cipher cipher = Cipher.getInstance("DES"); 
			cipher.init(Cipher.ENCRYPT_MODE, desKey); 
			byte en[] = cipher.doFinal(rawText); 
			return new String(Base64.encode(en));
		} catch ( Exception e) {
			throw new EncryptException(e);
		}
	}

	// 获得密钥：classpath根目录下有密钥文件(DESKeyManager.KEY_FILE，内容为DESKeyManager生成的Base64密钥)时用文件中的密钥，否则用内置密钥
	private static Key getKey() {
		DESKeySpec keySpec = null;
		try {
			String keyText = key;
			InputStream in = DESEncryptProcessor.class.getResourceAsStream("/" + DESKeyManager.KEY_FILE);
			if (in != null) {
				// The \\A delimiter makes the whole file one token, and trim drops any newline
				// after the key text. An empty file makes next() throw, which getKey rethrows as a
				// RuntimeException.
				keyText = new Scanner(in, "US-ASCII").useDelimiter("\\A").next().trim();
				in.close();
			}
			keySpec = new DESKeySpec(Base64.decode(keyText.getBytes()));
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
			return kf.generateSecret(keySpec);
		} 
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	@Override
	public String decrypt(byte[] encryptedData) throws EncryptException
	{
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			byte[] rawData = cipher.doFinal(Base64.decode(encryptedData));
			return new String(rawData);
		} 
		catch (Exception e) {
			throw new EncryptException(e);
		}
	}

	@Override
	public Cipher getCipher()
	{
		return getCipher(Cipher.DECRYPT_MODE);
	}

	/**
	 * 获得指定模式(Cipher.ENCRYPT_MODE或Cipher.DECRYPT_MODE)的Cipher
	 */
	public Cipher getCipher(int mode)
	{
		try {
			// Cipher instances carry state between init and doFinal, so each call builds its own
			// instead of sharing one across callers.
			Cipher cipher = Cipher.getInstance("DES"); 
			cipher.init(mode, desKey);
			return cipher;
		} 
		catch (Exception e) {
			
			throw new EncryptException(e);
		}
	}

}
