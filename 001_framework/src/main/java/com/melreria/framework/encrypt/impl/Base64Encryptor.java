/*
 * Base64 transform whose string forms go through the platform default charset in both directions.
 * Streams are wrapped rather than read, and byte arrays are converted directly.
 */
package com.melreria.framework.encrypt.impl;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.util.encrypt.base64.Base64;
import com.melreria.framework.util.encrypt.base64.Base64InputStream;
import com.melreria.framework.util.encrypt.base64.Base64OutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * BASE64 加密解密处理类 
 *
 */
public class Base64Encryptor implements Encryptor {

	@Override
	public String encode(String source) {
		// Round trip example: encode("ab") and then decode of the result give "ab" back, as long
		// as the default charset holds both characters.
		return new String(Base64.encode(source.getBytes()));
	}

	public String decode(String source) {
		return new String(Base64.decode(source.getBytes()));
	}

	public Object encode(Object source) {
		if (source instanceof String) {
			return encode((String)source);
		} else if (source instanceof InputStream) {
			// Encoding a stream only wraps it, so the caller reads the encoded data lazily and
			// owns closing the returned stream.
			Base64InputStream base64In = new Base64InputStream((InputStream)source);
            return new BufferedInputStream(base64In);
		} else if (source instanceof byte[]) {
			return Base64.encode((byte[])source);
		}
		// Types other than String, stream and byte[] are returned unchanged, and null is returned
		// as null.
		return source;
	}

	public Object decode(Object source) {
		if (source instanceof String) {
			return decode((String)source);
		} else if (source instanceof OutputStream) {
			Base64OutputStream base64Out = new Base64OutputStream((OutputStream)source);
            return new BufferedOutputStream(base64Out);
		} else if (source instanceof byte[]) {
			return Base64.decode((byte[])source);
		}
		return source;
	}
}
