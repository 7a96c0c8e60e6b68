/*
 * Makes IDs by removing the four hyphens from a random UUID's text.
 */
package com.melreria.framework.util;

import java.util.UUID;

/**
 * 主键生成器
 */
public class GeneratorKey {

	/**
	 * 生成唯一的32位十六进制ID
	 */
	public static String genaraId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
