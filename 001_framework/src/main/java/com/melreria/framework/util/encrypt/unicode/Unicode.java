package com.melreria.framework.util.encrypt.unicode;

/**
 * 字符与\\uXXXX转义之间的编码解码
 */
public class Unicode {

	public static String encode(String source) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < source.length(); i++) {
			String hex = Integer.toHexString(source.charAt(i));
			sb.append("\\u").append("0000".substring(hex.length())).append(hex);
		}
		return sb.toString();
	}

	public static String decode(String source) {
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < source.length()) {
			// Only a full six-character escape with parseable hex is decoded. Otherwise the
			// backslash is copied and scanning resumes at the next character.
			if (source.startsWith("\\u", i) && i + 6 <= source.length()) {
				try {
					sb.append((char) Integer.parseInt(source.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException e) {
					// 不是转义，按原字符处理
				}
			}
			sb.append(source.charAt(i++));
		}
		return sb.toString();
	}
}
