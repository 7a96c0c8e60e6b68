/*
 * Static helpers that turn Java objects into JSON text using json-lib. The record variants of
 * getRecordJson, getObjectJson with excludes, and write all take their settings from configJson.
 * Those settings drop the named properties, keep the library's default excludes active, tolerate
 * reference cycles and can format dates with a pattern. The one-argument getObjectJson and
 * getArrayJson use json-lib's defaults instead. Both getRecordJson variants wrap their result in
 * an object whose single "record" key holds a one-element array.
 */
package com.melreria.framework.util.json;

import com.melreria.framework.util.json.convert.DateJsonValueProcessor;

import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

/**
 * Json Json工具类.
 */
public class JsonUtils {
    
    /**
     * 获取单数据对象Json字符串.
     * 
     * @param record
     *            单行记录对象
     * @return 获取单数据对象Json字符串
     */
    public static String getRecordJson(Object record) {
        // Wraps the record in a one-element list so the output has the shape {"record":[...]}. The
        // record is converted by json-lib's default bean rules, so no excludes or date pattern
        // apply here.
        JSONObject jsonObj = new JSONObject();
        List<Object> list = new ArrayList<Object>();
        list.add(record);
        jsonObj.put("record", list);
        return jsonObj.toString();
    }
    
    /**
     * 获取一条记录的json字符串.
     * 
     * @param record
     *            单行记录对象
     * @param excludes
     *            不转化为Json对象的对象属性名称
     * @param datePattern
     *            日期转化格式
     * @return json字符串
     */
    public static String getRecordJson(Object record, String[] excludes, String datePattern)
            throws Exception {
        // Serializes the record with configJson's settings into a buffer first; the resulting
        // text, not the bean itself, becomes the sole element of the "record" array.
        StringWriter sw = new StringWriter();
        write(record, sw, excludes, datePattern);
        JSONObject jsonObj = new JSONObject();
        List<String> list = new ArrayList<String>();
        list.add(sw.toString());
        jsonObj.put("record", list);
        return jsonObj.toString();
    }
    
    /**
     * 将Dynabean和JavaBean写出为json.
     * 
     * @param bean
     *            Dynabean和JavaBean
     * @param writer
     *            字符流对象
     * @param excludes
     *            不转化为Json对象的对象属性名称
     * @param datePattern
     *            日期转化格式
     */
    public static void write(Object bean, Writer writer, String[] excludes,
            String datePattern) throws Exception {
        JsonConfig jsonConfig = configJson(excludes, datePattern);
        JSON json = JSONSerializer.toJSON(bean, jsonConfig);
        json.write(writer);
    }
    
    /**
     * Json 配置参数设置.
     * 
     * @param excludes
     *            不转化为Json对象的对象属性名称
     * @param datePattern
     *            日期转化格式
     * @return Json 配置参数设置对象
     */
    public static JsonConfig configJson(String[] excludes, String datePattern) {
        JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.setExcludes(excludes);
        // Passing false keeps json-lib's built-in excludes in force alongside the given names, so
        // properties such as the class property are still dropped.
        jsonConfig.setIgnoreDefaultExcludes(false);
        // LENIENT makes a reference back to an object already being serialized come out empty
        // instead of raising an exception, so bidirectional bean graphs can still be written.
        jsonConfig.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
        // A null pattern leaves dates to json-lib's default conversion; only a non-null pattern
        // registers the formatter for java.util.Date values.
        if (datePattern != null) {
            jsonConfig.registerJsonValueProcessor(Date.class,
                    new DateJsonValueProcessor(datePattern));
        }
        return jsonConfig;
    }
    
    /**
     * 获取某个对象的Json字符串.
     * 
     * @param bean
     *            对象
     * @param excludes
     *            不转化为Json对象的对象属性名称
     * @return 某个对象的Json字符串
     */
    public static String getObjectJson(Object bean, String[] excludes)
            throws Exception {
        // Uses the same settings as write but without date formatting, and returns the text
        // instead of streaming it.
        JsonConfig jsonConfig = configJson(excludes, null);
        JSON json = JSONSerializer.toJSON(bean, jsonConfig);
        return json.toString();
    }
    
    /**
     * 获取某个对象的Json字符串.
     * 
     * @param bean
     *            对象
     * @return 某个对象的Json字符串
     */
    public static String getObjectJson(Object bean) {
        // A null bean yields an empty object literal without reaching json-lib.
        if (bean == null) {
            return "{}";
        }
        // Uses json-lib's defaults, so no custom excludes, cycle strategy or date pattern apply
        // here.
        JSONObject obj = JSONObject.fromObject(bean);
        return obj.toString();
    }
    
    /**
     * 获取一列对象的Json字符串.
     * 
     * @param list
     *            对象列表
     * @return 一列对象的Json字符串
     */
    public static String getArrayJson(Collection list) {
        // A null collection yields an empty array literal; an empty collection produces the same
        // text through the normal path.
        if (list == null) {
            return "[]";
        }
        JSONArray array = new JSONArray();
        // JSONArray converts each element by its own rules as it is added.
        array.addAll(list);
        return array.toString();
    }
    
}
