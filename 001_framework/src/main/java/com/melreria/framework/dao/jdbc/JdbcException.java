/*
 * Unchecked exception that wraps failures from the connection locators.
 */
package com.melreria.framework.dao.jdbc;

public class JdbcException extends RuntimeException {
	public JdbcException() {
	}

	public JdbcException(String str) {
		super(str);
	}

	public JdbcException(Throwable t) {
		super(t);
	}

	public JdbcException(String str, Throwable t) {
		super(str, t);
	}
}
