/*
 * Struts actions that the web tests call: two write fixed text straight to the response, and one
 * throws to exercise the global exception handling.
 */
package com.melreria.framework.web;

import java.io.IOException;

import org.apache.struts2.ServletActionContext;

public class TestAction {

	/** 请求模式，出错时由chain复制到GlobalExceptionAction */
	private String requestMode;

	public String getRequestMode() {
		return requestMode;
	}

	public void setRequestMode(String requestMode) {
		this.requestMode = requestMode;
	}

	private String write(String text) throws IOException {
		ServletActionContext.getResponse().getWriter().write(text);
		// A null result code tells Struts that no result view follows, since the body is already
		// written.
		return null;
	}

	public String hello() throws IOException {
		return write("hello from struts.xml");
	}

	public String extra() throws IOException {
		return write("hello from struts-extra.xml");
	}

	public String fail() {
		throw new IllegalStateException("boom");
	}
}
