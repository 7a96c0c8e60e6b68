/*
 * Formats dates as yyyy-MM-dd, creating a new SimpleDateFormat on each call so concurrent callers
 * never share one formatter.
 */
package com.melreria.framework.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具类
 */
public class DateFormatUtils {

	public static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * 日期转为yyyy-MM-dd格式的字符串
	 */
	public static String dateToStr(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}
}
