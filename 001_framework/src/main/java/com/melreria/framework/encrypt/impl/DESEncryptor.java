/*
 * DES transform built on DESEncryptProcessor, with a fresh processor created per call. Strings
 * pass through their default-charset bytes. Streams are wrapped in cipher streams, and byte arrays
 * come back as a ByteArrayInputStream rather than an array.
 */
package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.des.DESEncryptProcessor;
import com.melreria.framework.util.encrypt.des.EncryptProcessor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DES 加密解密处理类 
 *
 */
public class DESEncryptor implements Encryptor {

	Log log = LogFactory.getLog(getClass());
	
	public String encode(String source) {
		EncryptProcessor enc = new DESEncryptProcessor();
		return enc.encrypt(source.getBytes());
	}

	public String decode(String source) {
		EncryptProcessor enc = new DESEncryptProcessor();
		return enc.decrypt(source.getBytes());
	}

	public Object encode(Object source) {
		if (source instanceof String) {
			return encode((String)source);
		} else if (source instanceof InputStream) {
			InputStream is = (InputStream)source;
			DESEncryptProcessor enc = new DESEncryptProcessor();
			// The wrapped stream encrypts as it is read; nothing is consumed until the caller
			// reads from it.
			CipherInputStream cis = new CipherInputStream(is, enc.getCipher(Cipher.ENCRYPT_MODE));
            return cis;
		} else if (source instanceof byte[]) {
			EncryptProcessor enc = new DESEncryptProcessor();
			String encStr = enc.encrypt((byte[])source);
			// A byte[] input yields an InputStream over the encrypted string's default-charset
			// bytes, so callers expecting byte[] back must read that stream.
			return new ByteArrayInputStream(encStr.getBytes());
		}
		// Unlike Base64Encryptor, unsupported types and null yield null here, not the original
		// value.
		return null;
	}

	public Object decode(Object source) {
		if (source instanceof String) {
			return decode((String)source);
		} else if (source instanceof OutputStream) {
			OutputStream os = (OutputStream)source;
			EncryptProcessor enc = new DESEncryptProcessor();
			// Decryption of streams works on the write side: bytes written to the returned stream
			// go through the cipher into the given OutputStream.
			CipherOutputStream cout = new CipherOutputStream(os, enc.getCipher());
            return cout;
		} else if (source instanceof byte[]) {
			EncryptProcessor enc = new DESEncryptProcessor();
			String encStr = enc.decrypt((byte[])source);
			return new ByteArrayInputStream(encStr.getBytes());
		}
		return null;
	}
}
