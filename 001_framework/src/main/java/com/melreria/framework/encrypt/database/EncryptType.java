/*
 * Runtime annotation read by EncryptAdvice on classes and fields: type picks one of the algorithm
 * constants, defaulting to UTF8, and enctypt "false" on a class skips it.
 */
package com.melreria.framework.encrypt.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加密类型注解 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EncryptType {

	public final static String DES = "DES";
	public final static String RSA = "RSA";
	public final static String MD5 = "MD5";
	public final static String BASE64 = "BASE64";
	public final static String UTF8 = "UTF8";
	public final static String UNICODE = "UNICODE";
	
	public String type() default UTF8;
	public String enctypt() default "true";
}
