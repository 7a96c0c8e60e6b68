/*
 * Service-layer exception for attachment handling that carries a message only, with no cause.
 */
package com.melreria.framework.attachment;

import com.melreria.framework.exception.BaseServiceException;

/**
 * 附件处理异常
 */
public class AttachmentException extends BaseServiceException {

	public AttachmentException(String message) {
		super(message);
	}
}
