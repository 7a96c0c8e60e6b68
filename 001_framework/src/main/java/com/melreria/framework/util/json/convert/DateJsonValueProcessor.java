/*
 * Lets json-lib print Date values with the given pattern, both as array elements and as object
 * properties. Any other value, null included, passes through unchanged. A fresh SimpleDateFormat
 * for each value avoids sharing one across threads.
 */
package com.melreria.framework.util.json.convert;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * 将日期按指定格式转换为Json文本
 */
public class DateJsonValueProcessor implements JsonValueProcessor {

	private String datePattern;

	public DateJsonValueProcessor(String datePattern) {
		this.datePattern = datePattern;
	}

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return format(value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return format(value);
	}

	private Object format(Object value) {
		if (value instanceof Date) {
			return new SimpleDateFormat(datePattern).format((Date) value);
		}
		return value;
	}
}
