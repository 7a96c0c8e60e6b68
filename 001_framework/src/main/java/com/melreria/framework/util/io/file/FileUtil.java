/*
 * Deletes one file or empty directory by path, logs a warning when File.delete returns false
 * instead of throwing, and passes that result back.
 */
package com.melreria.framework.util.io.file;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 文件工具类
 */
public class FileUtil {

	private static Log logger = LogFactory.getLog(FileUtil.class);

	/**
	 * 删除文件
	 */
	public static boolean delete(String path) {
		boolean deleted = new File(path).delete();
		if (!deleted) {
			logger.warn("删除文件 " + path + " 失败!");
		}
		return deleted;
	}
}
