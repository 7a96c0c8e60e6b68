/*
 * Computes an MD5 digest of a string or of an input stream once, caches it, and can render it as
 * 32 lowercase hex characters.
 */
package com.melreria.framework.util.encrypt.md5;

import com.melreria.framework.util.encrypt.EncryptException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算字符串或输入流的MD5摘要
 */
public class Md5 {

	private InputStream in;

	private byte[] digest;

	/**
	 * Uses String.getBytes(), so the digest depends on the platform default charset.
	 */
	public Md5(String source) {
		this(new ByteArrayInputStream(source.getBytes()));
	}

	public Md5(InputStream in) {
		this.in = in;
	}

	/**
	 * 读取全部内容并计算摘要
	 */
	public byte[] getDigest() throws IOException {
		// Later calls return the cached digest, because the stream has already been read to its
		// end.
		if (digest == null) {
			MessageDigest md;
			try {
				md = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				throw new IOException(e.getMessage());
			}
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				md.update(buffer, 0, count);
			}
			digest = md.digest();
		}
		return digest;
	}

	/**
	 * 摘要的32位小写十六进制文本，尚未计算时先计算摘要
	 */
	public String getStringDigest() {
		StringBuffer sb = new StringBuffer();
		try {
			for (byte b : getDigest()) {
				// The high nibble and then the low nibble of each byte become two hex digits, e.g.
				// byte -102 (0x9a) gives 9 then a.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
		} catch (IOException e) {
			throw new EncryptException(e);
		}
		return sb.toString();
	}
}
