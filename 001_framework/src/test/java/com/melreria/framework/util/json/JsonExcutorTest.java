/*
 * Runs DefaultJsonExcutor with a data bean whose result mapper writes JSON to a StringWriter, and
 * checks which success flag and message come out for success, failure, a mapped exception and an
 * unmapped one.
 */
package com.melreria.framework.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melreria.framework.util.excutor.IExcutable;
import com.melreria.framework.util.json.excutor.BaseJsonExcutorDataBean;
import com.melreria.framework.util.json.excutor.DefaultJsonExcutor;
import com.melreria.framework.util.json.excutor.mapper.MessageJsonResultMapper;

import java.io.StringWriter;

import net.sf.json.JSONObject;

import org.junit.Test;

public class JsonExcutorTest {

	/**
	 * thrown is rethrown only when it is a RuntimeException; null skips it and lets the callback
	 * set the success flag.
	 */
	private static JSONObject run(final Exception thrown, final boolean success) {
		StringWriter w = new StringWriter();
		MessageJsonResultMapper mapper = new MessageJsonResultMapper();
		mapper.setWriter(w);
		BaseJsonExcutorDataBean edb = new BaseJsonExcutorDataBean();
		edb.setResultMapper(mapper);
		edb.setSuccessMsg("done");
		edb.setFailureMsg("failed");
		edb.putExceptionMsg(IllegalStateException.class, "bad state");
		new DefaultJsonExcutor().runExcutor(edb, new IExcutable<BaseJsonExcutorDataBean>() {
			public void excute(BaseJsonExcutorDataBean dataBean) {
				if (thrown instanceof RuntimeException) {
					throw (RuntimeException) thrown;
				}
				dataBean.setSuccess(success);
			}
		});
		return JSONObject.fromObject(w.toString());
	}

	@Test
	public void successAndFailure() {
		JSONObject o = run(null, true);
		assertTrue(o.getBoolean("success"));
		assertEquals("done", o.getString("message"));
		o = run(null, false);
		assertFalse(o.getBoolean("success"));
		assertEquals("failed", o.getString("message"));
	}

	@Test
	public void exceptionMappedToMessage() {
		JSONObject o = run(new IllegalStateException("x"), true);
		// The exception stops the callback before it sets the flag, so success is false even
		// though true was passed.
		assertFalse(o.getBoolean("success"));
		assertEquals("bad state", o.getString("message"));
		// An exception with no entry in the map falls back to the failure message.
		assertEquals("failed", run(new IllegalArgumentException("y"), true).getString("message"));
	}
}
