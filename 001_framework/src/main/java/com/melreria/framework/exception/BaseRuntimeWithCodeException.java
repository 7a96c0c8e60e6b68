/*
 * Adds a string error code to the message and optional cause of BaseRuntimeException; the code is
 * set only by the constructors and is read back through getErrorCode.
 */
package com.melreria.framework.exception;

public class BaseRuntimeWithCodeException extends BaseRuntimeException {
    
    private String errorCode;

    /**
     * @param msg
     * @param errorCode
     */
    public BaseRuntimeWithCodeException(String msg, String errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    /**
     * @param msg
     * @param errorCode
     * @param ex
     */
    public BaseRuntimeWithCodeException(String msg, String errorCode, Throwable ex) {
        super(msg, ex);
        this.errorCode = errorCode;
    }

    /** getErrorCode，获取错误代码。
     * @return
     */
    public String getErrorCode() {
        return errorCode;
    }


}
