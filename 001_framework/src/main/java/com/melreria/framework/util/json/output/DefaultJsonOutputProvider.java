/*
 * Serializes lists, pages, single beans, tree or array data, messages and field errors into JSON
 * with the json-lib library, and writes the result to a caller-supplied Writer. Each write method
 * builds a small map of result keys, converts it with the instance's JsonConfig, logs it at debug
 * level and writes it out. A failure while writing is logged as a warning and is not passed back
 * to the caller. The methods neither flush nor close the writer, so the caller keeps ownership of
 * it. The getInstance overloads return one shared instance for default settings and a new instance
 * for custom excludes or date patterns.
 */
package com.melreria.framework.util.json.output;

import com.melreria.framework.query.generic.IGenericPage;
import com.melreria.framework.util.json.bean.errors.FieldErrorBean;
import com.melreria.framework.util.json.convert.DateJsonValueProcessor;

import java.io.Writer;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IJSONOutputProvider默认参考实现
 */
public class DefaultJsonOutputProvider implements IJsonOutputProvider {
	/** Log */
	protected static Log log = LogFactory.getLog(DefaultJsonOutputProvider.class);

	/** 日期与时间格式 */
	public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static final String JSON_KEY_DATAS = "list";
	public static final String JSON_KEY_TOTALCOUNT = "totalSize";
	public static final String JSON_KEY_PAGE = "page";
	public static final String JSON_KEY_TOTALPAGE = "totalPage";
	public static final String JSON_KEY_SUCCESS = "success";
	public static final String JSON_KEY_DATABEAN = "data";
	public static final String JSON_KEY_MESSAGE = "message";
	public static final String JSON_KEY_FIELDERRORS = "errors";

	/**
	 * Holder-class idiom: the shared instance is created when getInstance() first loads this
	 * class, and the JVM's class initialization makes that creation thread-safe.
	 */
	private static class DefaultInstanceHolder {
		private static DefaultJsonOutputProvider instance = new DefaultJsonOutputProvider();
	}
	
	/**
	 * Used by every write method except writeFieldError and writeString, which do not read it.
	 */
	private JsonConfig jsonConfig = null;

	public JsonConfig getJsonConfig() {
		return this.jsonConfig;
	}

	/**
	 * Calling this on the instance returned by getInstance() changes the output of every caller
	 * that shares that instance.
	 */
	public void setJsonConfig(JsonConfig jsonConfig) {
		this.jsonConfig = jsonConfig;
	}

	/**
	 * private constructor, prevent new instance.
	 * 
	 */
	private DefaultJsonOutputProvider() {
		//创建默认的JsonConfig
		this.setJsonConfig(createJsonConfig());
	}

	/**
	 * private constructor, prevent new instance.
	 * 
	 * @param excludes JSON序列化排除的属性
	 */
	private DefaultJsonOutputProvider(String[] excludes) {
		//创建默认的JsonConfig
		this.setJsonConfig(createJsonConfig(excludes));
	}

	/**
	 * private constructor, prevent new instance.
	 * 
	 * @param datePattern 转日期字符串时的日期格式
	 */
	private DefaultJsonOutputProvider(String datePattern) {
		//创建默认的JsonConfig
		this.setJsonConfig(createJsonConfig(datePattern));
	}

	/**
	 * private constructor, prevent new instance.
	 * 
	 * @param excludes JSON序列化排除的属性
	 * @param datePattern 转日期字符串时的日期格式
	 */
	private DefaultJsonOutputProvider(String[] excludes, String datePattern) {
		//创建默认的JsonConfig
		this.setJsonConfig(createJsonConfig(excludes, datePattern));
	}

	public static DefaultJsonOutputProvider getInstance() {
		return DefaultInstanceHolder.instance;
	}

	/**
	 * A null array falls back to the shared instance, but any non-null array, even an empty one,
	 * builds a new instance with its own JsonConfig on each call.
	 */
	public static DefaultJsonOutputProvider getInstance(String[] excludes) {
		if (excludes == null) {
			return getInstance();
		}

		return new DefaultJsonOutputProvider(excludes);
	}

	/**
	 * A blank pattern or one equal to DEFAULT_DATE_PATTERN gives the same result as the default,
	 * so the shared instance is returned instead of building a new one.
	 */
	public static DefaultJsonOutputProvider getInstance(String datePattern) {
		if (StringUtils.isBlank(datePattern) || StringUtils.equals(DEFAULT_DATE_PATTERN, datePattern)) {
			return getInstance();
		}

		return new DefaultJsonOutputProvider(datePattern);
	}

	public static DefaultJsonOutputProvider getInstance(String[] excludes, String datePattern) {
		// The shared instance is returned only when both arguments match the defaults. For
		// example, excludes {"password"} with a blank pattern still builds a new instance.
		if (excludes == null && (StringUtils.isBlank(datePattern) || StringUtils.equals(DEFAULT_DATE_PATTERN, datePattern))) {
			return getInstance();
		}

		return new DefaultJsonOutputProvider(excludes, datePattern);
	}

	protected static JsonConfig createJsonConfig() {
		return createJsonConfig(null, DEFAULT_DATE_PATTERN);
	}

	protected static JsonConfig createJsonConfig(String[] excludes) {
		return createJsonConfig(excludes, DEFAULT_DATE_PATTERN);
	}

	protected static JsonConfig createJsonConfig(String datePattern) {
		return createJsonConfig(null, datePattern);
	}

	protected static JsonConfig createJsonConfig(String[] excludes, String datePattern) {
		JsonConfig conf = new JsonConfig();
		// With a null array, no property excludes are set beyond json-lib's defaults.
		if (excludes != null) {
			conf.setExcludes(excludes);
			// False keeps json-lib's built-in excluded properties in effect alongside the given
			// ones.
			conf.setIgnoreDefaultExcludes(false);
		}

		// LENIENT makes a reference cycle in the bean graph serialize as an empty value instead of
		// throwing during conversion.
		conf.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		// Date and Timestamp are each registered, so both are formatted as strings with the
		// pattern and not as nested date objects.
		conf.registerJsonValueProcessor(Date.class, new DateJsonValueProcessor(datePattern));
		conf.registerJsonValueProcessor(Timestamp.class, new DateJsonValueProcessor(datePattern));

		return conf;
	}

	/**
	 * totalCount is written exactly as given and is not checked against the list, so a page of 20
	 * rows can report a total of 500. A null list is written as an empty array.
	 */
	public void writeList(Writer writer, List<?> list, int totalCount) {
		if (log.isDebugEnabled()) {
			log.debug("#####转换成JSON格式数据开始#####");
		}

		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		resultMap.put(JSON_KEY_TOTALCOUNT, totalCount);
		resultMap.put(JSON_KEY_DATAS, list != null? list : Collections.EMPTY_LIST);
		resultMap.put(JSON_KEY_SUCCESS, true);
		JsonConfig jsonConfig = this.getJsonConfig();

		JSONObject jsonObject = JSONObject.fromObject(resultMap, jsonConfig);
		if (log.isDebugEnabled()) {
			log.debug(jsonObject);
		}

		//输出到客户端
		try {
			jsonObject.write(writer);
		} catch (Exception e) {
			// The error is only logged, so the caller cannot tell that the response was cut short
			// or is missing.
			log.warn("*****转换的JSON格式数据输出时发生异常", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("@@@@@转换成JSON格式数据结束@@@@@");
		}
	}
	
	/**
	 * Uses the list size as the total, so a list of 3 items gives totalSize 3, and a null list
	 * gives 0 with an empty list.
	 */
	public void writeList(Writer writer, List<?> list) {
		int totalCount = 0;
		if (list != null) {
			totalCount = list.size();
		}
		this.writeList(writer, list, totalCount);
	}
	
	public void writePage(Writer writer, IGenericPage<?> page) {
		if (log.isDebugEnabled()) {
			log.debug("#####转换成JSON格式数据开始#####");
		}

		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		// The page must not be null, because it is dereferenced here with no check.
		resultMap.put(JSON_KEY_TOTALCOUNT, page.getTotalCount());
		
		List<?> list = page.getThisPageElements();
		resultMap.put(JSON_KEY_DATAS, list != null? list : Collections.EMPTY_LIST);
		// page holds the current page number from getPageNo, and totalPage holds getLastPageNo.
		resultMap.put(JSON_KEY_PAGE, page.getPageNo());
		resultMap.put(JSON_KEY_TOTALPAGE, page.getLastPageNo());
		resultMap.put(JSON_KEY_SUCCESS, true);
		JsonConfig jsonConfig = this.getJsonConfig();

		JSONObject jsonObject = JSONObject.fromObject(resultMap, jsonConfig);
		if (log.isDebugEnabled()) {
			log.debug(jsonObject);
		}

		//输出到客户端
		try {
			jsonObject.write(writer);
		} catch (Exception e) {
			log.warn("*****转换的JSON格式数据输出时发生异常", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("@@@@@转换成JSON格式数据结束@@@@@");
		}
	}
	
	public void writeRecordBean(Writer writer, Object bean) {
		if (log.isDebugEnabled()) {
			log.debug("#####转换成JSON格式数据开始#####");
		}

		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		// A null bean is replaced by an empty string, so the data key is always present in the
		// output.
		resultMap.put(JSON_KEY_DATABEAN, bean != null ? bean : "");
		resultMap.put(JSON_KEY_SUCCESS, true);
		JsonConfig jsonConfig = this.getJsonConfig();

		JSONObject jsonObject = JSONObject.fromObject(resultMap, jsonConfig);
		if (log.isDebugEnabled()) {
			log.debug(jsonObject);
		}

		//输出到客户端
		try {
			jsonObject.write(writer);
		} catch (Exception e) {
			log.warn("****转换的JSON格式数据输出时发生异常", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("@@@@@转换成JSON格式数据结束@@@@@");
		}
	}
	
	/**
	 * When asArray is true, the bean is wrapped in a one-element array and passed to the Object
	 * overload, so data becomes [bean]. A null bean becomes [""].
	 */
	public void writeRecordBean(Writer writer, Object bean, boolean asArray) {
		if (asArray) {
			Object[] beans = new Object[]{bean != null ? bean : ""};
			writeRecordBean(writer, beans);
		} else {
			writeRecordBean(writer, bean);
		}
	}
	
	public void writeArray(Writer writer, List<?> nodeList) {
		this.writeTreeNodes(writer, nodeList);
	}
	
	/**
	 * Writes a bare JSON array with no success or totalSize wrapper, unlike the list and page
	 * methods.
	 */
	public void writeTreeNodes(Writer writer, List<?> nodeList) {
		if (log.isDebugEnabled()) {
			log.debug("#####转换成JSON格式数据开始#####");
		}

		JsonConfig jsonConfig = this.getJsonConfig();

		JSONArray jsonArray = JSONArray.fromObject(nodeList, jsonConfig);
		if (log.isDebugEnabled()) {
			log.debug(jsonArray);
		}

		//输出到客户端
		try {
			jsonArray.write(writer);
		} catch (Exception e) {
			log.warn("*****转换的JSON格式数据输出时发生异常", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("@@@@@转换成JSON格式数据结束@@@@@");
		}
	}

	public void writeMsg(Writer writer, String msg, boolean isSuccess) {
		this.writeMsg(writer, msg, null, isSuccess);
	}

	/**
	 * success is false whenever isSuccess is false, and a null databean is written as an empty
	 * string so the data key is always present.
	 */
	public void writeMsg(Writer writer, String msg, Object databean, boolean isSuccess) {
		if (log.isDebugEnabled()) {
			log.debug("#####转换成JSON格式数据开始#####");
		}

		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		resultMap.put(JSON_KEY_SUCCESS, isSuccess);
		resultMap.put(JSON_KEY_MESSAGE, msg);
		resultMap.put(JSON_KEY_DATABEAN, databean != null ? databean : "");
		JsonConfig jsonConfig = this.getJsonConfig();

		JSONObject jsonObject = JSONObject.fromObject(resultMap, jsonConfig);
		if (log.isDebugEnabled()) {
			log.debug(jsonObject);
		}

		//输出到客户端
		try {
			jsonObject.write(writer);
		} catch (Exception e) {
			log.warn("****转换的JSON格式数据输出时发生异常", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("@@@@@转换成JSON格式数据结束@@@@@");
		}
	}
	
	public void writeSuccessMsg(Writer writer, String msg) {
		this.writeMsg(writer, msg, true);
	}
	
	public void writeSuccessMsg(Writer writer, String msg, Object databean) {
		this.writeMsg(writer, msg, databean, true);
	}
	
	public void writeErrorMsg(Writer writer, String msg) {
		this.writeMsg(writer, msg, false);
	}
	
	public void writeFieldError(Writer writer, String id, String msg) {
		if (log.isDebugEnabled()) {
			log.debug("#####转换成JSON格式数据开始#####");
		}

		// The same msg text goes both to the message key and to the single entry of the errors
		// array.
		Map<String, Object> resultMap = new HashMap<String, Object>(2);
		resultMap.put(JSON_KEY_SUCCESS, false);
		resultMap.put(JSON_KEY_MESSAGE, msg);
		// The errors array always has exactly one entry, which pairs the field id with its
		// message.
		Object[] errors = new Object[] {new FieldErrorBean(id, msg)};
		resultMap.put(JSON_KEY_FIELDERRORS, errors);


		// Converted without this instance's JsonConfig, so the configured excludes and date
		// patterns are not applied here.
		JSONObject jsonObject = JSONObject.fromObject(resultMap);
		if (log.isDebugEnabled()) {
			log.debug(jsonObject);
		}

		//输出到客户端
		try {
			jsonObject.write(writer);
		} catch (Exception e) {
			log.warn("****转换的JSON格式数据输出时发生异常", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("@@@@@转换成JSON格式数据结束@@@@@");
		}
	}
	
	/**
	 * 输出字符串数据(json串)到客户端
	 * 
	 * @param writer
	 * @param msg 待输出的字符串
	 */
	public void writeString(Writer writer, String msg) {
		// msg is written as given, with no JSON conversion, escaping or validation, so the caller
		// must pass text that is already valid JSON.
		if (log.isDebugEnabled()) {
			log.debug("#####输出数据开始#####");
		}

		try {
			writer.write(msg);
		} catch (Exception e) {
			log.warn("****数据输出时发生异常", e);
		}
		if (log.isDebugEnabled()) {
			log.debug("@@@@@输出数据结束@@@@@");
		}
	}
	
}
