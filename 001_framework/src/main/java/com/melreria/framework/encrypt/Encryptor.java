/*
 * Contract for the transforms that EncryptAdvice applies to annotated fields, both string and
 * object forms.
 */
package com.melreria.framework.encrypt;

/**
 * 加密解密接口 
 *
 */
public interface Encryptor {

	public String encode(String source);
	
	public String decode(String source);
	
	public Object encode(Object source);
	
	public Object decode(Object source);
}
