/*
 * Cache exception thrown by the list wrap and unwrap helpers. The constructor that takes only a
 * cause copies the cause's message.
 */
package com.melreria.framework.cache.depth;

import com.melreria.framework.cache.CacheException;

public class CacheDepthException extends CacheException {
	public CacheDepthException(String message) {
		super(message);
	}

	public CacheDepthException(Exception cause) {
		super(cause.getMessage(), cause);
	}

	public CacheDepthException(String message, Exception cause) {
		super(message, cause);
	}
}
