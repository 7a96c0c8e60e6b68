/*
 * Unchecked error for the encoding and digest helpers; the cause-only constructor reuses the
 * cause's message as its own.
 */
package com.melreria.framework.util.encrypt;

import com.melreria.framework.exception.BaseRuntimeException;

/**
 * 加密解密异常
 */
public class EncryptException extends BaseRuntimeException {
	public EncryptException(String message) {
		super(message);
	}

	public EncryptException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public EncryptException(String message, Throwable cause) {
		super(message, cause);
	}
}
