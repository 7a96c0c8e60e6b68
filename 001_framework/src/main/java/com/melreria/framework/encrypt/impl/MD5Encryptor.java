/*
 * One-way MD5 digest, so both decode methods hand back their input untouched. The String form
 * returns a digest string, while streams and byte arrays return the raw digest bytes wrapped in a
 * ByteArrayInputStream.
 */
package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.EncryptException;
import com.melreria.framework.util.encrypt.md5.Md5;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MD5 加密解密处理类，MD5方式不需要解密，因此本方法的解密处理为空。
 *
 */
public class MD5Encryptor implements Encryptor {

	Log log = LogFactory.getLog(getClass());
	
	public String encode(String source) {
		Md5 md5 = new Md5(source);
		try {
			// getDigest is called for its effect on md5 before getStringDigest reads it; an
			// IOException here is only logged, not rethrown as on the stream paths.
			md5.getDigest();
		} catch (IOException e) {
			log.error("MD5 encode fail:", e);
		}
		return md5.getStringDigest();
	}

	public String decode(String source) {
		return source;
	}

	public Object encode(Object source) {
		if (source instanceof String) {
			return encode((String)source);
		} else if (source instanceof InputStream) {
			Md5 md5 = new Md5((InputStream)source);
			try {
				// The input stream is consumed by the digest and yields a new stream over the
				// digest bytes only.
				return new ByteArrayInputStream(md5.getDigest());
			} catch (IOException e) {
				log.error("MD5 encode fail:", e);
				throw new EncryptException("MD5 encode fail:", e);
			}
		} else if (source instanceof byte[]) {
			Md5 md5 = new Md5(new ByteArrayInputStream((byte[])source));
			try {
				return new ByteArrayInputStream(md5.getDigest());
			} catch (IOException e) {
				log.error("MD5 encode fail:", e);
				throw new EncryptException("MD5 encode fail:", e);
			}
		}
		// Other types, including null, give null.
		return null;
	}

	public Object decode(Object source) {
		return source;
	}
}
