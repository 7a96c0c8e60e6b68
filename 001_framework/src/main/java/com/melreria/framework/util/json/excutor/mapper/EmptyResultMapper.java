package com.melreria.framework.util.json.excutor.mapper;

import java.io.IOException;

/**
 * 不对结果进行任何输出处理看实现.
 */
public class EmptyResultMapper extends AbstractJsonResultMapper {

	/* 执行成功情况下，不进行任何输出 */
	public void outputForSuccess(String message) throws IOException {
		// do nothing
	}

}
