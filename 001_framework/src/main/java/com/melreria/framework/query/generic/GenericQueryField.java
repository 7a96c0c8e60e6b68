/*
 * Serializable holder for one named query value, with a java.sql.Types code and an optional field
 * name. Every constructor passes the value through setValue, so string values are normalized the
 * same way whichever constructor is used.
 */
package com.melreria.framework.query.generic;

import java.io.Serializable;
import java.sql.Types;

/**
 * 定义查询字, 用于Tuple*类型查询.
 */
public class GenericQueryField implements Serializable {

	private static final long serialVersionUID = 2349270896956828301L;

	private String name = null;
	private Object value = null;
	/**
	 * Stays Types.VARCHAR when the constructor used takes no type argument.
	 */
	private int fieldType = Types.VARCHAR;
	private String fieldName = null;

	public GenericQueryField(String name, Object value) {
		this.name = name;
		this.setValue(value);
	}

	public GenericQueryField(String name, Object value, int type) {
		this.name = name;
		this.setValue(value);
		this.fieldType = type;
	}

	public GenericQueryField(String name, Object value, int type, String fieldName) {
		this.name = name;
		this.setValue(value);
		this.fieldType = type;
		this.fieldName = fieldName;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 字符串值会去掉首尾空白, 空字符串按null处理.
	 */
	public void setValue(Object value) {
		this.value = value;

		// Only String values are changed. For example "  ab " is stored as "ab", and "   " becomes
		// null. Values of any other type are kept exactly as given.
		if (this.value instanceof String) {
			if (this.value != null) {
				this.value = ((String) this.value).trim();
				if ("".equals(this.value)) {
					this.value = null;
				}
			}
		}
	}

	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
