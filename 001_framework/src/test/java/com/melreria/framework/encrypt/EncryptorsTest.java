/*
 * Exercises the reversible Encryptor implementations and the encoding utilities in the same area.
 * It covers string round trips, stream and byte-array forms, DES output checked against a plain
 * JCE cipher, RSA decryption after reloading the class, and main methods whose console output is
 * captured.
 */
package com.melreria.framework.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melreria.framework.encrypt.impl.Base64Encryptor;
import com.melreria.framework.encrypt.impl.DESEncryptor;
import com.melreria.framework.encrypt.impl.MD5Encryptor;
import com.melreria.framework.encrypt.impl.RSAEncryptor;
import com.melreria.framework.encrypt.impl.UTF8Encryptor;
import com.melreria.framework.encrypt.impl.UnicodeEncryptor;
import com.melreria.framework.util.encrypt.base64.Base64;
import com.melreria.framework.util.encrypt.des.DESKeyManager;
import com.melreria.framework.util.encrypt.des.EncryptProcessor;
import com.melreria.framework.util.encrypt.md5.Md5;
import com.melreria.framework.util.encrypt.unicode.Unicode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;

public class EncryptorsTest {

	/**
	 * Mixes CJK, an accented Latin letter, spaces and digits, so every encoder must handle
	 * multi-byte characters.
	 */
	private static final String TEXT = "密码 Pässword 123";

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			out.write(b);
		}
		return out.toByteArray();
	}

	private static byte[] writeThrough(OutputStream decoder, ByteArrayOutputStream target, byte[] data) throws IOException {
		decoder.write(data);
		// Closing before the target is read lets any output the decoder holds until close reach
		// the target.
		decoder.close();
		return target.toByteArray();
	}

	@Test
	public void reversibleEncryptorsRoundTrip() throws Exception {
		Encryptor[] encryptors = { new Base64Encryptor(), new DESEncryptor(), new RSAEncryptor(), new UTF8Encryptor(),
				new UnicodeEncryptor() };
		for (Encryptor e : encryptors) {
			String encoded = e.encode(TEXT);
			assertFalse(e.getClass().getName(), TEXT.equals(encoded));
			assertEquals(e.getClass().getName(), TEXT, e.decode(encoded));
			assertEquals(TEXT, e.decode(e.encode((Object) TEXT)));
		}
		assertEquals("\\u0061\\u5bc6", Unicode.encode("a密"));
		assertEquals("x\\uzz密", Unicode.decode("x\\uzz\\u5bc6"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new MD5Encryptor().encode("abc"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new Md5("abc").getStringDigest());

		// DES密钥取自classpath下的apportal.key
		Cipher des = Cipher.getInstance("DES");
		// The key resource holds Base64 text, which is decoded here to the raw DES key bytes.
		byte[] desKey = Base64.decode(readAll(getClass().getResourceAsStream("/" + DESKeyManager.KEY_FILE)));
		des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey)));
		// Decrypting DESEncryptor's Base64-decoded output with a standard DES cipher shows the
		// encryptor uses plain DES with this key.
		assertEquals(TEXT, new String(des.doFinal(Base64.decode(new DESEncryptor().encode(TEXT).getBytes()))));

		// 重启后(新的类加载器重新加载RSAEncryptor)仍能解密此前RSA加密的数据
		ClassLoader restarted = new URLClassLoader(new URL[] { RSAEncryptor.class.getProtectionDomain().getCodeSource().getLocation(),
				org.apache.commons.codec.binary.Base64.class.getProtectionDomain().getCodeSource().getLocation() }, null);
		Object rsa = restarted.loadClass(RSAEncryptor.class.getName()).newInstance();
		// Reflection is needed because the reloaded class is not the same type as the RSAEncryptor
		// imported here.
		assertEquals(TEXT, rsa.getClass().getMethod("decode", String.class).invoke(rsa, new RSAEncryptor().encode(TEXT)));
	}

	@Test
	public void streamAndByteForms() throws IOException {
		byte[] data = TEXT.getBytes("UTF-8");
		Base64Encryptor base64 = new Base64Encryptor();
		byte[] encoded = readAll((InputStream) base64.encode(new ByteArrayInputStream(data)));
		// The two are compared after trim, so trailing whitespace in the stream output does not
		// count.
		assertEquals(new String(Base64.encode(data)), new String(encoded).trim());
		ByteArrayOutputStream target = new ByteArrayOutputStream();
		assertArrayEquals(data, writeThrough((OutputStream) base64.decode(target), target, encoded));
		assertArrayEquals(data, (byte[]) base64.decode(base64.encode(data)));

		DESEncryptor des = new DESEncryptor();
		byte[] cipherBytes = readAll((InputStream) des.encode(new ByteArrayInputStream(data)));
		// ISO-8859-1 maps each byte to exactly one char, so this checks that the raw cipher bytes
		// do not contain the plain digits.
		assertFalse(new String(cipherBytes, "ISO-8859-1").contains("123"));
		target = new ByteArrayOutputStream();
		assertArrayEquals(data, writeThrough((OutputStream) des.decode(target), target, cipherBytes));
		byte[] desText = readAll((InputStream) des.encode((Object) data));
		assertArrayEquals(data, readAll((InputStream) des.decode((Object) desText)));
	}

	private static String runMain(Class<?> main) throws Exception {
		PrintStream oldOut = System.out, oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.err is pointed at System.out only after System.out is replaced, so both streams
		// go into the buffer; finally restores the originals even if main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setErr(System.out);
		try {
			main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void desCommandLineTools() throws Exception {
		// The key that DESKeyManager prints must decode from Base64 to 8 bytes, the DES key
		// length.
		assertEquals(8, Base64.decode(runMain(DESKeyManager.class).trim().getBytes()).length);
		String[] lines = runMain(EncryptProcessor.class).split("\\r?\\n");
		assertEquals("processor.encrypt(rawText.getBytes())+++++++harmony", lines[1]);
	}

	@Test
	public void sunKeyEncryptor() throws Exception {
		Key key = com.melreria.framework.util.encrypt.sun.Encryptor.generateKey();
		String encrypted = com.melreria.framework.util.encrypt.sun.Encryptor.encrypt(key, TEXT);
		assertFalse(TEXT.equals(encrypted));
		assertEquals(TEXT, com.melreria.framework.util.encrypt.sun.Encryptor.decrypt(key, encrypted));
		String digest = com.melreria.framework.util.encrypt.sun.Encryptor.digest(TEXT);
		// The one-argument digest must equal the SHA digest, and a different input must give a
		// different digest.
		assertEquals(digest, com.melreria.framework.util.encrypt.sun.Encryptor.digest("SHA", TEXT));
		assertFalse(digest.equals(com.melreria.framework.util.encrypt.sun.Encryptor.digest("other")));
		// The main method of the sun Encryptor must print nothing to either stream.
		assertEquals("", runMain(com.melreria.framework.util.encrypt.sun.Encryptor.class));
	}
}
