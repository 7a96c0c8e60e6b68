/*
 * Read-only pair of a field id and its message, set once in the constructor with no setters.
 */
package com.melreria.framework.util.json.bean.errors;

/**
 * 字段错误信息
 */
public class FieldErrorBean {

	private String id;

	private String msg;

	public FieldErrorBean(String id, String msg) {
		this.id = id;
		this.msg = msg;
	}

	public String getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}
}
