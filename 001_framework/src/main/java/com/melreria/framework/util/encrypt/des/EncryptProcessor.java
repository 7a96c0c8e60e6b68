/*
 * Abstract encryption contract plus one lazily created shared instance. The first call to
 * getInstance builds a DESEncryptProcessor, and later calls return that same object. main shows a
 * round trip in which encrypt's output string is passed back to decrypt as bytes.
 */
package com.melreria.framework.util.encrypt.des;

import com.melreria.framework.util.encrypt.EncryptException;

import javax.crypto.Cipher;

public abstract class EncryptProcessor {

	public static String implClass = "com.melreria.framework.util.encrypt.des.DESEncryptProcessor";

	private static EncryptProcessor encryptProcessor;

	/**
	 * 获得加密的字符串
	 */
	public abstract String encrypt(byte[] rawText) throws EncryptException;

	/**
	 * 解密一个String
	 */
	public abstract String decrypt(byte[] encryptedData) throws EncryptException;

	/**
	 * 获得解密器
	 */
	public abstract Cipher getCipher();

	/**
	 * 获得处理器的实例
	 */
	public static EncryptProcessor getInstance() throws EncryptException {
		try {
			// Checking and assigning inside one lock on the class stops concurrent first callers
			// from creating two instances.
			synchronized (EncryptProcessor.class) {
				if (encryptProcessor == null) {
					encryptProcessor = new DESEncryptProcessor();
				}
			}

			return encryptProcessor;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new EncryptException(e.getMessage());
		}

	}

	public static void main(String args[]) {
    	EncryptProcessor processor = getInstance();
    	String rawText="harmony";
    	System.out.println(rawText+"+++++++"+processor.encrypt(rawText.getBytes()));
    	System.out.println("processor.encrypt(rawText.getBytes())+++++++"+processor.decrypt(processor.encrypt(rawText.getBytes()).getBytes()));
    }
}
