/*
 * Encodes and decodes form-style percent text over UTF-8 with URLEncoder and URLDecoder, so a
 * space becomes '+' rather than %20. The checked UnsupportedEncodingException is rethrown as the
 * unchecked EncryptException.
 */
package com.melreria.framework.util.encrypt.utf8;

import com.melreria.framework.util.encrypt.EncryptException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8字节的%XX编码解码
 */
public class UTF8 {

	public static final String ENCODING = "UTF-8";

	public static String encode(String source) {
		try {
			return URLEncoder.encode(source, ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new EncryptException(e);
		}
	}

	public static String decode(String source) {
		try {
			return URLDecoder.decode(source, ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new EncryptException(e);
		}
	}
}
