package com.melreria.framework.exception;

/**
 * Exception for the business-logic layer. Every constructor forwards to BaseException, so it is
 * unchecked and shares its error-code and properties-key rules.
 */
public class BaseServiceException extends BaseException {

	/**
	 * 业务逻辑异常构造函数
	 * 
	 * @param message
	 *            错误信息
	 */
	public BaseServiceException(String message) {
		super(message);
	}

	/**
	 * @param exceptionCode
	 *            业务逻辑异常码code
	 * @param message
	 *            message
	 */
	public BaseServiceException(String exceptionCode, String message) {
		// With a code, the message is always treated as a properties key.
		super(exceptionCode, message, true);
	}

	/**
	 * @param exceptionCode
	 *            业务逻辑异常码code
	 * @param message
	 *            如果是属性异常，则message为属性名，如果不是则为消息内容
	 * @param isPropertiesKey
	 *            是不是使用属性异常码
	 */
	public BaseServiceException(String exceptionCode, String message, boolean isPropertiesKey) {
		super(exceptionCode, message, isPropertiesKey);
	}

	/**
	 * 业务逻辑异常构造函数
	 * 
	 * @param message
	 *            错误信息
	 * @param cause
	 *            cause
	 */
	public BaseServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
