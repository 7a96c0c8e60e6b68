/*
 * Rewrites an object's annotated fields in place, each through an Encryptor chosen by that field's
 * EncryptType: encode on the way in, decode on the way out. decode also accepts a List and handles
 * each element. Both directions share the same scan through getDeclaredFields and BeanUtils, which
 * needs a readable and writable bean property named after each annotated field. A fresh Encryptor
 * is built for every field, so no state is kept between calls.
 */
package com.melreria.framework.encrypt.database;

import com.melreria.framework.encrypt.Encryptor;
import com.melreria.framework.encrypt.impl.Base64Encryptor;
import com.melreria.framework.encrypt.impl.DESEncryptor;
import com.melreria.framework.encrypt.impl.MD5Encryptor;
import com.melreria.framework.encrypt.impl.RSAEncryptor;
import com.melreria.framework.encrypt.impl.UTF8Encryptor;
import com.melreria.framework.encrypt.impl.UnicodeEncryptor;
import com.melreria.framework.util.encrypt.EncryptException;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 加密处理通知 
 *
 */
public class EncryptAdvice {

	private Log log = LogFactory.getLog(EncryptAdvice.class);
	
	public EncryptAdvice() {
		
	}
	
	/**
	 * Only fields declared on the runtime class itself are scanned, so annotated fields inherited
	 * from a superclass are left as they are.
	 */
	public void encode(Object source) throws Throwable {
		
		// 不进行操作
		if (source == null) {
			return;
		}
		Class c = source.getClass();
		// 不进行操作
		EncryptType encrypt = (EncryptType)c.getAnnotation(EncryptType.class);
		// A class-level EncryptType whose enctypt is exactly "false" opts the whole object out;
		// any other value, or no class annotation, lets the field scan run.
		if (encrypt != null && "false".equals(encrypt.enctypt())) {
			return;
		}
		// 获取属性
		Field[] fields = c.getDeclaredFields();
		// 扫描对象上的属性
		for(Field field : fields) {
			
			EncryptType encryptType = field.getAnnotation(EncryptType.class);
			if (encryptType == null) {
				continue;
			}
			// 获取属性值
			Object v = BeanUtils.getProperty(source, field.getName());
			// A null property value fails both instanceof tests, so null fields are skipped and
			// never reach an Encryptor.
			if (!(v instanceof String) && !(v instanceof byte[])) {
				continue;
			}
			// 获取加密类型
			String type = encryptType.type();
			// 根据加密类型，获取加密方法
			Encryptor encryptor = getEncryptorByType(type);
			Object dest = encryptor.encode(BeanUtils.getProperty(source, field.getName()));
			// If a later field names an unsupported type, the exception leaves the fields already
			// written here changed.
			BeanUtils.setProperty(source, field.getName(), dest);
		}
		
		if (log.isDebugEnabled()) {
			log.debug("已完成对" + c.getName() + "的加密！");
		}
	}
	
	public void decode(Object rtn) throws Throwable {
		
		if (rtn == null) {
			return;
		}
		// 解析数据
		if (rtn instanceof List) {
			// Only a List is unwrapped; other collections and arrays are passed to decodeValue as
			// one object, whose own fields are scanned.
			List list = (List)rtn;
			for(Object o : list) {
				// 单个解析
				decodeValue(o);
				
				if (log.isDebugEnabled()) {
					log.debug("已完成对" + (o == null ? null : o.getClass().getName()) + "的解密！");
				}
			}
			return;
		}
		// 单个解析
		decodeValue(rtn);
		
		if (log.isDebugEnabled()) {
			log.debug("已完成对" + rtn.getClass().getName() + "的解密！");
		}
	}

	private void decodeValue(Object source) throws Throwable {
		
		// 不进行操作
		if (source == null) {
			return;
		}
		Class c = source.getClass();
		// 不进行操作
		EncryptType encrypt = (EncryptType)c.getAnnotation(EncryptType.class);
		if (encrypt != null && "false".equals(encrypt.enctypt())) {
			return;
		}
		// 获取属性
		Field[] fields = c.getDeclaredFields();
		// 扫描对象上的属性
		for(Field field : fields) {
			
			EncryptType encryptType = field.getAnnotation(EncryptType.class);
			if (encryptType == null) {
				continue;
			}
			// 获取属性值
			Object v = BeanUtils.getProperty(source, field.getName());
			if (!(v instanceof String) && !(v instanceof byte[])) {
				continue;
			}
			// 获取加密类型
			String type = encryptType.type();
			// 根据加密类型，获取加密方法
			Encryptor encryptor = getEncryptorByType(type);
			Object dest = encryptor.decode(BeanUtils.getProperty(source, field.getName()));
			BeanUtils.setProperty(source, field.getName(), dest);
		}
	}
	
	/*
	 * 获取加密解密类 
	 */
	private Encryptor getEncryptorByType(String type) {
		Encryptor encryptor = null;
		if(EncryptType.BASE64.equals(type)){
			encryptor = new Base64Encryptor();
		} else if (EncryptType.DES.equals(type)) {
			encryptor = new DESEncryptor();
		}else if (EncryptType.RSA.equals(type)) {
			encryptor = new RSAEncryptor();
		}else if (EncryptType.MD5.equals(type)) {
			encryptor = new MD5Encryptor();
		}else if (EncryptType.UNICODE.equals(type)) {
			encryptor = new UnicodeEncryptor();
		}else if (EncryptType.UTF8.equals(type)) {
			encryptor = new UTF8Encryptor();
		} else {
			throw new EncryptException("不支持此加密方法："+type+",系统支持的加密方法有DES、RSA、MD5、MD5、UTF8、UNICODE");
		}
		return encryptor;
	}
}
