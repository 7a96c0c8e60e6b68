package com.melreria.framework.util.encrypt.base64;

import java.io.InputStream;

/**
 * 读取时得到被包装流内容的Base64编码
 */
public class Base64InputStream extends org.apache.commons.codec.binary.Base64InputStream {

	/**
	 * The true flag makes the Commons Codec stream encode, not decode, what it reads.
	 */
	public Base64InputStream(InputStream in) {
		super(in, true);
	}
}
