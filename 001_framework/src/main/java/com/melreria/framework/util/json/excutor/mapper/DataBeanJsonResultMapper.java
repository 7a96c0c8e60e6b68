/*
 * Result mapper whose success output serializes a data bean, either a single object or a
 * collection, through the provider, ignoring the success message. The bean and the asArray flag
 * must be set before the executor calls the mapper. Failure output is inherited from the base
 * class.
 */
package com.melreria.framework.util.json.excutor.mapper;

import java.io.IOException;

/**
 * 通过给定包含数据的单个/集合对象的Bean.
 */
public class DataBeanJsonResultMapper extends AbstractJsonResultMapper {
    
    /**
     * 包含数据的单个/集合对象的Bean.
     */
    private Object dataBean;
    
    /**
     * 获取：包含数据的单个/集合对象的Bean.
     * 
     * @return 返回dataBean属性值
     */
    public Object getDataBean() {
        return dataBean;
    }
    
    /**
     * 设置：包含数据的单个/集合对象的Bean.
     * 
     * @param dataBean
     *            包含数据的单个/集合对象的Bean
     */
    public void setDataBean(Object dataBean) {
        // The bean is read only at output time, so it must be set before the executor reaches
        // outputForSuccess, and a later call replaces what will be written.
        this.dataBean = dataBean;
    }
    
    
    /**
     * 直接在Json内容中将内容为一个json数组
     */
    private boolean asArray;
    
    /**
     * 获取：直接在Json内容中将内容为一个json数组.
     * 
     * @return 返回asArray属性值
     */
    public boolean isAsArray() {
        return asArray;
    }
    
    /**
     * 设置：直接在Json内容中将内容为一个json数组.
     * 
     * @param asArray
     *            直接在Json内容中将内容为一个json数组
     */
    public void setAsArray(boolean asArray) {
        // Defaults to false; the value is forwarded to the provider's writeRecordBean, which
        // decides how the flag shapes the output.
        this.asArray = asArray;
    }
    
    /**
     * 初始化一个新的 DataBeanJsonResultMapper .
     */
    public DataBeanJsonResultMapper() {
        super();
    }
    
    /**
     * 初始化一个新的 DataBeanJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     */
    public DataBeanJsonResultMapper(String[] excludes) {
        super(excludes);
    }
    
    /**
     * 初始化一个新的 DataBeanJsonResultMapper.
     * 
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public DataBeanJsonResultMapper(String datePattern) {
        super(datePattern);
    }
    
    /**
     * 初始化一个新的 DataBeanJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public DataBeanJsonResultMapper(String[] excludes, String datePattern) {
        super(excludes, datePattern);
    }
    
    /* 执行成功情况下，将结果对象映射为Json格式内容，并输出到相应的输出流对象 */
    public void outputForSuccess(String message) throws IOException {
        // The message argument is not used; only dataBean and asArray decide the success output.
        jsonOutput.writeRecordBean(writer, dataBean,asArray);
    }
    
}
