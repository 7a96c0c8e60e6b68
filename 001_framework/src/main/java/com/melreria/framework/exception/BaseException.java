package com.melreria.framework.exception;

/**
 * Unchecked base for the layer exceptions. propertiesKey starts true, so any constructor without
 * the flag leaves it true, even when no error code is given.
 */
public class BaseException extends RuntimeException {

	/**
	 * 异常码code
	 */
	private String errorCode;

	/**
	 * 是不是propertiesKey,如果是propertiesKey为true
	 */
	private boolean propertiesKey = true;

	/**
	 * 构造函数
	 * 
	 * @param message
	 *            异常信息
	 */
	public BaseException(String message) {
		// The error code stays null with this form.
		super(message);
	}
	
	/**
	 * A null literal as the second argument does not compile, because it matches both this
	 * constructor and the Throwable overload.
	 */
	public BaseException(String errorCode, String message) {
		this(errorCode, message, true);
	}
	
	public BaseException(String errorCode, String message, Throwable cause) {
        this(errorCode, message, cause, true);
    }

	/**
	 * @param errorCode
	 *            exceptionCode
	 * @param message
	 *            message
	 * @param isPropertiesKey
	 *            是不是使用属性异常码
	 */
	public BaseException(String errorCode, String message, boolean isPropertiesKey) {
		super(message);
		setErrorCode(errorCode);
		setPropertiesKey(isPropertiesKey);
	}
	
	/**
     * @param errorCode
     *            exceptionCode
     * @param message
     *            message
     * @param isPropertiesKey
     *            是不是使用属性异常码
     */
    public BaseException(String errorCode, String message, Throwable cause, boolean isPropertiesKey) {
        super(message, cause);
        setErrorCode(errorCode);
        setPropertiesKey(isPropertiesKey);
    }

	/**
	 * 构造函数
	 * 
	 * @param message
	 *            异常信息
	 * @param cause
	 *            cause
	 */
	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}

	/** getErrorCode，获取错误代码。
	 * @return
	 */
	public String getErrorCode() {
	    return errorCode;
	}

	/** setErrorCode，设置错误代码。
	 * @param errorCode
	 */
	public void setErrorCode(String errorCode) {
	    this.errorCode = errorCode;
	}

	/** isPropertiesKey，获取是不是properties 消息。
	 * @return
	 */
	public boolean isPropertiesKey() {
	    return propertiesKey;
	}

	/** setPropertiesKey，设置是不是properties 消息。
	 * @param propertiesKey
	 */
	public void setPropertiesKey(boolean propertiesKey) {
	    this.propertiesKey = propertiesKey;
	}

}
