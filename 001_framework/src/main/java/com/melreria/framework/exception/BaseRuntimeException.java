package com.melreria.framework.exception;

/**
 * 运行时异常基类
 */
public class BaseRuntimeException extends RuntimeException {

	/**
	 * @param message
	 *            错误信息
	 */
	public BaseRuntimeException(String message) {
		super(message);
	}

	/**
	 * @param message
	 *            错误信息
	 * @param cause
	 *            cause
	 */
	public BaseRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
