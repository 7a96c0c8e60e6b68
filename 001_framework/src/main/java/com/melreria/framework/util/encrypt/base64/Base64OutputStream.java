package com.melreria.framework.util.encrypt.base64;

import java.io.OutputStream;

/**
 * 将写入的Base64文本解码后写到被包装的流
 */
public class Base64OutputStream extends org.apache.commons.codec.binary.Base64OutputStream {

	/**
	 * The false flag switches the Commons Codec stream from encoding to decoding what is written.
	 */
	public Base64OutputStream(OutputStream out) {
		super(out, false);
	}
}
