/*
 * Unchecked exception for cache operations. The constructor that takes only a cause reuses the
 * cause's message as its own message.
 */
package com.melreria.framework.cache;

import com.melreria.framework.exception.BaseRuntimeException;

public class CacheException extends BaseRuntimeException {
	public CacheException(String message) {
		super(message);
	}

	public CacheException(Exception cause) {
		super(cause.getMessage(), cause);
	}

	public CacheException(String message, Exception cause) {
		super(message, cause);
	}
}
