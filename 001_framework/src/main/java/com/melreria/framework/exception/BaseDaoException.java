package com.melreria.framework.exception;

/**
 * Exception for the DAO layer. Its constructors forward unchanged to BaseException, so it stays
 * unchecked and shares its code rules.
 */
public class BaseDaoException extends BaseException {

	/**
	 * 构造函数
	 * 
	 * @param message
	 *            异常信息
	 */
	public BaseDaoException(String message) {
		super(message);
	}

	/**
	 * @param exceptionCode
	 *            exceptionCode
	 * @param message
	 *            message
	 */
	public BaseDaoException(String exceptionCode, String message) {
		// With a code, the message is always taken as a properties key.
		super(exceptionCode, message, true);
	}

	/**
	 * @param exceptionCode
	 *            exceptionCode
	 * @param message
	 *            如果是属性异常，则message为属性名，如果不是则为消息内容
	 * @param isPropertiesKey
	 *            是不是使用属性异常码
	 */
	public BaseDaoException(String exceptionCode, String message, boolean isPropertiesKey) {
		super(exceptionCode, message, isPropertiesKey);
	}

	/**
	 * 构造函数
	 * 
	 * @param message
	 *            异常信息
	 * @param cause
	 *            cause
	 */
	public BaseDaoException(String message, Throwable cause) {
		super(message, cause);
	}
}
