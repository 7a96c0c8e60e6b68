package com.melreria.framework.exception;

/**
 * 检查型异常基类
 */
public class BaseCheckedException extends Exception {

	/**
	 * @param message
	 *            错误信息
	 */
	public BaseCheckedException(String message) {
		super(message);
	}

	/**
	 * @param message
	 *            错误信息
	 * @param cause
	 *            cause
	 */
	public BaseCheckedException(String message, Throwable cause) {
		super(message, cause);
	}
}
