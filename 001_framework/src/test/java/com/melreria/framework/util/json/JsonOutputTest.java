/*
 * Checks the JSON that DefaultJsonOutputProvider writes for pages, lists, single beans, field
 * errors, success messages, tree nodes and raw strings, along with its date-pattern and exclusion
 * options and the JsonUtils helpers. Each output is written to a StringWriter and parsed back with
 * json-lib.
 */
package com.melreria.framework.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melreria.framework.query.generic.IGenericPage;
import com.melreria.framework.util.json.output.DefaultJsonOutputProvider;
import com.melreria.framework.util.tree.TreeNodeBean;

import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class JsonOutputTest {

	public static class User {
		private String name;
		/**
		 * Months are zero-based, so this is 2 January 2020 at 03:04:05.
		 */
		private Date birthday = new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTime();

		public User(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public Date getBirthday() {
			return birthday;
		}
	}

	private static JSONObject parse(StringWriter w) {
		return JSONObject.fromObject(w.toString());
	}

	@Test
	public void pageWithTotalAndPageNumber() {
		final Map<String, Object> values = new HashMap<String, Object>();
		values.put("getTotalCount", 12);
		values.put("getPageNo", 2);
		values.put("getLastPageNo", 3);
		values.put("getThisPageElements", Arrays.asList(new User("a"), new User("b")));
		// The proxy answers each IGenericPage call with the map entry named after the method, so
		// only the four listed getters return values.
		IGenericPage<?> page = (IGenericPage<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IGenericPage.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return values.get(m.getName());
					}
				});
		StringWriter w = new StringWriter();
		DefaultJsonOutputProvider.getInstance().writePage(w, page);
		JSONObject o = parse(w);
		// The page is written with its total count as totalSize, its page number as page, its last
		// page number as totalPage, and its elements as list.
		assertEquals(12, o.getInt("totalSize"));
		assertEquals(2, o.getInt("page"));
		assertEquals(3, o.getInt("totalPage"));
		assertEquals("b", o.getJSONArray("list").getJSONObject(1).getString("name"));
		// Without a pattern, dates are written as yyyy-MM-dd HH:mm:ss.
		assertEquals("2020-01-02 03:04:05", o.getJSONArray("list").getJSONObject(0).getString("birthday"));
	}

	@Test
	public void datePatternExcludesAndList() {
		StringWriter w = new StringWriter();
		DefaultJsonOutputProvider.getInstance("yyyy/MM/dd").writeRecordBean(w, new User("a"));
		assertEquals("2020/01/02", parse(w).getJSONObject("data").getString("birthday"));

		w = new StringWriter();
		// Excluded properties are left out of each list element, and totalSize counts the list.
		DefaultJsonOutputProvider.getInstance(new String[] { "birthday" }).writeList(w, Arrays.asList(new User("a")));
		JSONObject o = parse(w);
		assertEquals(1, o.getInt("totalSize"));
		assertFalse(o.getJSONArray("list").getJSONObject(0).has("birthday"));

		w = new StringWriter();
		// Passing true wraps the single bean in an array under data.
		DefaultJsonOutputProvider.getInstance().writeRecordBean(w, new User("a"), true);
		assertEquals("a", parse(w).getJSONArray("data").getJSONObject(0).getString("name"));
	}

	@Test
	public void messagesFieldErrorsAndStrings() {
		StringWriter w = new StringWriter();
		DefaultJsonOutputProvider.getInstance().writeFieldError(w, "name", "required");
		JSONObject o = parse(w);
		assertFalse(o.getBoolean("success"));
		// A field error sets success to false and reports the field as id and the text as msg in
		// the errors array.
		assertEquals("name", o.getJSONArray("errors").getJSONObject(0).getString("id"));
		assertEquals("required", o.getJSONArray("errors").getJSONObject(0).getString("msg"));

		w = new StringWriter();
		DefaultJsonOutputProvider.getInstance().writeSuccessMsg(w, "saved", new User("a"));
		o = parse(w);
		assertTrue(o.getBoolean("success"));
		assertEquals("saved", o.getString("message"));
		assertEquals("a", o.getJSONObject("data").getString("name"));

		TreeNodeBean node = new TreeNodeBean();
		node.setId("n1");
		node.setChildren(Arrays.asList(new TreeNodeBean()));
		w = new StringWriter();
		DefaultJsonOutputProvider.getInstance().writeTreeNodes(w, Arrays.asList(node));
		// Tree nodes are written as a bare array with their children nested.
		assertEquals("n1", JSONArray.fromObject(w.toString()).getJSONObject(0).getString("id"));
		assertEquals(1, JSONArray.fromObject(w.toString()).getJSONObject(0).getJSONArray("children").size());

		w = new StringWriter();
		DefaultJsonOutputProvider.getInstance().writeString(w, "{\"x\":1}");
		// writeString copies the text unchanged.
		assertEquals("{\"x\":1}", w.toString());
	}

	@Test
	public void jsonUtils() throws Exception {
		StringWriter w = new StringWriter();
		JsonUtils.write(new User("a"), w, new String[] { "name" }, "yyyyMMdd");
		// name is excluded, and the date uses the given pattern.
		assertEquals("{\"birthday\":\"20200102\"}", w.toString());
		assertEquals("[1,\"x\"]", JsonUtils.getArrayJson(Arrays.asList(1, "x")));
		// null gives an empty array or object rather than null text.
		assertEquals("[]", JsonUtils.getArrayJson(null));
		assertEquals("{}", JsonUtils.getObjectJson(null));
	}
}
