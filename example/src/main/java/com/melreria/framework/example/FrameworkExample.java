/*
 * Runs a demo from start to finish. It starts the Spring context from
 * applicationContext-framework.xml, caches two users in the "users" region with "id" as the key
 * property, and reads u2 back. It then prints that user as JSON three times: as read, after
 * EncryptAdvice encodes its annotated fields and after it decodes them. Output goes to standard
 * out through a UTF-8 writer.
 */
package com.melreria.framework.example;

import com.melreria.framework.cache.CacheDepthUtil;
import com.melreria.framework.encrypt.database.EncryptAdvice;
import com.melreria.framework.encrypt.database.EncryptType;
import com.melreria.framework.util.json.output.DefaultJsonOutputProvider;
import com.melreria.framework.util.json.output.IJsonOutputProvider;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 框架示例：缓存一组用户并按主键取回一个，加密再解密其字段，以JSON输出到标准输出
 */
public class FrameworkExample {

	/** 示例用户，password以DES、card以BASE64加密 */
	public static class User {
		private String id;
		@EncryptType(type = EncryptType.DES)
		private String password;
		@EncryptType(type = EncryptType.BASE64)
		private String card;

		public User(String id, String password, String card) {
			this.id = id;
			this.password = password;
			this.card = card;
		}

		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
		public String getCard() { return card; }
		public void setCard(String card) { this.card = card; }
	}

	public static void main(String[] args) throws Throwable {
		// Built before any cache call.
		new ClassPathXmlApplicationContext("applicationContext-framework.xml");
		CacheDepthUtil.putList("users", Arrays.asList(new User("u1", "secret1", "6222-0001"),
				new User("u2", "secret2", "6222-0002")), "id");
		// Looks up u2 in the same region, passing the type to read back.
		User user = (User) CacheDepthUtil.get("users", User.class, "u2");

		Writer out = new OutputStreamWriter(System.out, "UTF-8");
		IJsonOutputProvider json = DefaultJsonOutputProvider.getInstance();
		json.writeSuccessMsg(out, "cached user u2", user);
		EncryptAdvice advice = new EncryptAdvice();
		// encode and decode are called for their effect on user, and user is printed right after
		// each one.
		advice.encode(user);
		// Newlines keep the three JSON messages on separate lines.
		out.write("\n");
		json.writeSuccessMsg(out, "encoded", user);
		advice.decode(user);
		out.write("\n");
		json.writeSuccessMsg(out, "decoded", user);
		out.write("\n");
		// The writer buffers its output and is never closed, so without this flush nothing may
		// reach standard out.
		out.flush();
	}
}
