/*
 * Delegates byte-array Base64 encoding and decoding to Commons Codec; encode emits one unbroken
 * line, without chunking.
 */
package com.melreria.framework.util.encrypt.base64;

/**
 * 标准Base64编码解码
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return org.apache.commons.codec.binary.Base64.encodeBase64(data);
	}

	public static byte[] decode(byte[] data) {
		return org.apache.commons.codec.binary.Base64.decodeBase64(data);
	}
}
