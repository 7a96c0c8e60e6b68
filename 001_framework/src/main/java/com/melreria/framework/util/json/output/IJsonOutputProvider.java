package com.melreria.framework.util.json.output;

import com.melreria.framework.query.generic.IGenericPage;

import java.io.Writer;
import java.util.List;

/**
 * 转换各种对象为JSON格式字符串
 */
public interface IJsonOutputProvider {
	/**
	 * 转换列表数据为JSON
	 * 
	 * @param writer
	 * @param list
	 * @param totalCount 总行数
	 */
	void writeList(Writer writer, List<?> list, int totalCount);
	
	/**
	 * 转换列表数据为JSON
	 * 
	 * @param writer
	 * @param list
	 */
	void writeList(Writer writer, List<?> list);
	
	/**
	 * 转换分页数据为JSON
	 * 
	 * @param writer
	 * @param page
	 */
	void writePage(Writer writer, IGenericPage<?> page);
	
	/**
	 * 转换单个对象为JSON
	 * 
	 * @param writer
	 * @param datas
	 */
	void writeRecordBean(Writer writer, Object datas);

	/**
	 * 转换单个对象为JSON
	 * 
	 * @param writer
	 * @param datas
	 * @param asArray 是否以数组方式输出
	 */
	void writeRecordBean(Writer writer, Object datas, boolean asArray);
	
	/**
	 * 转换树结构数据为JSON
	 * 
	 * @param writer
	 * @param datas
	 */
	void writeTreeNodes(Writer writer, List<?> datas);
	
	/**
	 * 转换任意数组对象数据为JSON
	 * 
	 * @param writer
	 * @param datas
	 */
	void writeArray(Writer writer, List<?> datas);
	
	/**
	 * 转换RESTful ajax的消息回应为JSON
	 * 
	 * @param writer
	 * @param msg 需要被调用页面显示的消息
	 * @param isSuccess 是否操作成功
	 */
	void writeMsg(Writer writer, String msg, boolean isSuccess);
	
	/**
	 * 转换RESTful ajax的消息回应为JSON
	 * 
	 * @param writer
	 * @param msg 需要被调用页面显示的消息
	 * @param databean 需要输出的数据对象
	 * @param isSuccess 是否操作成功
	 */
	void writeMsg(Writer writer, String msg, Object databean, boolean isSuccess);
	
	/**
	 * 转换RESTful ajax的成功消息回应为JSON
	 * 
	 * @param writer
	 * @param msg 操作成功时，需要首调用页面显示的消息
	 */
	void writeSuccessMsg(Writer writer, String msg);
	
	/**
	 * 转换RESTful ajax的成功消息回应为JSON
	 * 
	 * @param writer
	 * @param msg 操作成功时，需要首调用页面显示的消息
	 * @param databean 需要输出的数据对象
	 */
	void writeSuccessMsg(Writer writer, String msg, Object databean);
	
	/**
	 * 转换RESTful ajax的失败消息回应为JSON
	 * 
	 * @param writer
	 * @param msg 操作失败时，需要首调用页面显示的消息
	 */
	void writeErrorMsg(Writer writer, String msg);
	
	/**
	 * 转换RESTful ajax的字段错误回应为JSON
	 * 
	 * @param writer
	 * @param id 字段id
	 * @param msg 操作失败时，需要首调用页面显示的消息
	 */
	void writeFieldError(Writer writer, String id, String msg);
	
	/**
	 * 输出String数据(已经格式化成JSON字符串)给客户端
	 * 
	 * @param writer
	 * @param datas 待输出数据已经是JSON格式的字符串
	 */
	void writeString(Writer writer, String datas);
}
