/*
 * Result mapper whose success output is the success message together with an optional attached
 * data object, both passed to the provider's writeSuccessMsg. Failure output comes from the base
 * class.
 */
package com.melreria.framework.util.json.excutor.mapper;

import java.io.IOException;

/**
 * 用于输出执行成功消息及相关数据的实现.
 */
public class MessageJsonResultMapper extends AbstractJsonResultMapper {
    
    /**
     * 同时在成功信息中附带的数据列表对象.
     */
    private Object dataBean;
    
    /**
     * 获取：同时在成功信息中附带的数据列表对象.
     * 
     * @return 返回dataBean属性值
     */
    public Object getDataList() {
        // Returns the same field that setDataBean assigns.
        return dataBean;
    }
    
    /**
     * 设置：同时在成功信息中附带的数据列表对象.
     * 
     * @param dataBean
     *            同时在成功信息中附带的数据列表对象
     */
    public void setDataBean(Object dataBean) {
        this.dataBean = dataBean;
    }
    
    /**
     * 初始化一个新的 MessageJsonResultMapper .
     */
    public MessageJsonResultMapper() {
        super();
    }
    
    /**
     * 初始化一个新的 MessageJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     */
    public MessageJsonResultMapper(String[] excludes) {
        super(excludes);
    }
    
    /**
     * 初始化一个新的 MessageJsonResultMapper.
     * 
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public MessageJsonResultMapper(String datePattern) {
        super(datePattern);
    }
    
    /**
     * 初始化一个新的 MessageJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public MessageJsonResultMapper(String[] excludes, String datePattern) {
        super(excludes, datePattern);
    }
    
    @Override
    public void outputForSuccess(String message) throws IOException {
        // dataBean is null when no attached data was set, and it is passed on as is.
        jsonOutput.writeSuccessMsg(writer, message, dataBean);
    }
    
}
