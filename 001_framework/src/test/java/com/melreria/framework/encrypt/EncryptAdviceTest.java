/*
 * Tests EncryptAdvice, which rewrites annotated String fields of a bean in place: encode replaces
 * each value according to its EncryptType, decode restores the reversible ones on every bean of a
 * list, and a class-level disable flag or an unknown type changes the outcome.
 */
package com.melreria.framework.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melreria.framework.encrypt.database.EncryptAdvice;
import com.melreria.framework.encrypt.database.EncryptType;
import com.melreria.framework.util.encrypt.EncryptException;

import java.util.Arrays;

import org.junit.Test;

public class EncryptAdviceTest {

	/**
	 * Covers every type in use, plus one annotation with no type and one field with no annotation,
	 * which must stay as it is.
	 */
	public static class Account {
		@EncryptType(type = EncryptType.DES)
		private String password = "秘密1";
		@EncryptType(type = EncryptType.BASE64)
		private String card = "6222 0000";
		@EncryptType(type = EncryptType.RSA)
		private String phone = "13800000000";
		@EncryptType
		private String address = "北京 路";
		@EncryptType(type = EncryptType.MD5)
		private String hash = "abc";
		private String plain = "plain";

		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
		public String getCard() { return card; }
		public void setCard(String card) { this.card = card; }
		public String getPhone() { return phone; }
		public void setPhone(String phone) { this.phone = phone; }
		public String getAddress() { return address; }
		public void setAddress(String address) { this.address = address; }
		public String getHash() { return hash; }
		public void setHash(String hash) { this.hash = hash; }
		public String getPlain() { return plain; }
		public void setPlain(String plain) { this.plain = plain; }
	}

	/**
	 * The class-level flag turns encoding off even for the annotated fields inherited from
	 * Account.
	 */
	@EncryptType(enctypt = "false")
	public static class Skipped extends Account {
	}

	public static class Unknown {
		@EncryptType(type = "AES")
		private String value = "v";

		public String getValue() { return value; }
		public void setValue(String value) { this.value = value; }
	}

	@Test
	public void encodeThenDecodeBeansAndLists() throws Throwable {
		EncryptAdvice advice = new EncryptAdvice();
		// plain is never encoded and serves as the reference for the original values.
		Account a = new Account(), b = new Account(), plain = new Account();
		advice.encode(a);
		advice.encode(b);
		assertFalse(plain.getPassword().equals(a.getPassword()));
		assertFalse(plain.getCard().equals(a.getCard()));
		assertFalse(plain.getPhone().equals(a.getPhone()));
		assertFalse(plain.getAddress().equals(a.getAddress()));
		// MD5 is one-way: the field holds the lowercase hex digest of abc and keeps that digest
		// after decode.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", a.getHash());
		assertEquals("plain", a.getPlain());

		// Two beans passed as a list check that decode handles each element, not just the first.
		advice.decode(Arrays.asList(a, b));
		for (Account x : Arrays.asList(a, b)) {
			assertEquals(plain.getPassword(), x.getPassword());
			assertEquals(plain.getCard(), x.getCard());
			assertEquals(plain.getPhone(), x.getPhone());
			assertEquals(plain.getAddress(), x.getAddress());
			assertEquals("900150983cd24fb0d6963f7d28e17f72", x.getHash());
		}
	}

	@Test
	public void disabledClassAndUnknownType() throws Throwable {
		Skipped s = new Skipped();
		new EncryptAdvice().encode(s);
		assertEquals("秘密1", s.getPassword());
		try {
			// An EncryptType naming AES, which the advice does not handle, makes encode throw
			// EncryptException.
			new EncryptAdvice().encode(new Unknown());
			throw new AssertionError("expected EncryptException");
		} catch (EncryptException e) {
			assertEquals("v", new Unknown().getValue());
		}
	}
}
