/*
 * Base for the result mappers: it holds the output writer and a JSON output provider chosen by the
 * constructor. It supplies the failure output and leaves the success output to subclasses. Each
 * constructor asks DefaultJsonOutputProvider for an instance matching the given excludes and/or
 * date pattern. The writer should be set before any output is written, since outputForFailure
 * passes the field to the provider as it stands.
 */
package com.melreria.framework.util.json.excutor.mapper;

import com.melreria.framework.util.json.excutor.IJsonResultMapper;
import com.melreria.framework.util.json.output.DefaultJsonOutputProvider;
import com.melreria.framework.util.json.output.IJsonOutputProvider;

import java.io.IOException;
import java.io.Writer;

/**
 * 抽象的Json结果映射器.
 */
public abstract class AbstractJsonResultMapper implements IJsonResultMapper {
    
    /**
     * 输出字符流相关操作对象.
     */
    protected Writer writer;
    
    /**
     * IJsonOutputProvider实现接口，用于将对象转换成Json风格的格式内容.
     */
    protected IJsonOutputProvider jsonOutput;
    
    /**
     * 输出字符流相关操作对象.
     * 
     * @param writer
     *            输出字符流相关操作对象
     */
    public void setWriter(Writer writer) {
        // No constructor sets the writer, so it stays null until this setter runs.
        this.writer = writer;
    }
    
    /**
     * 初始化一个新的 AbstractJsonResultMapper .
     */
    public AbstractJsonResultMapper() {
        // This provider is used when neither excludes nor a date pattern is given.
        jsonOutput = DefaultJsonOutputProvider.getInstance();
    }
    
    /**
     * 初始化一个新的 AbstractJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     */
    public AbstractJsonResultMapper(String[] excludes) {
        // A bare null argument is ambiguous between this constructor and the String one and does
        // not compile; a typed null or a cast selects one.
        jsonOutput = DefaultJsonOutputProvider.getInstance(excludes);
    }
    
    /**
     * 初始化一个新的 AbstractJsonResultMapper.
     * 
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public AbstractJsonResultMapper(String datePattern) {
        jsonOutput = DefaultJsonOutputProvider.getInstance(datePattern);
    }
    
    /**
     * 初始化一个新的 AbstractJsonResultMapper.
     * 
     * @param excludes
     *            在映射转换为Json格式字符串过程中可忽略的对象中的属性名(符合java命名规范)列表
     * @param datePattern
     *            映射转换为Json格式字符串过程中日期内容的格式化风格
     */
    public AbstractJsonResultMapper(String[] excludes, String datePattern) {
        jsonOutput = DefaultJsonOutputProvider.getInstance(excludes,
                datePattern);
    }
    
    /**
     * 执行成功情况下，将结果对象映射为Json格式内容，并输出到相应的输出流对象. <br />
     * 说明：子类需要实现此方法。
     * 
     * @param message
     *            执行成功结果消息内容。可在此处设为null，而通过在具体的实现中定义其他的成功结果内容。目的是为了进一步拓展该接口实现的灵活处理性。
     * @throws IOException
     *             异常抛出
     */
    public abstract void outputForSuccess(String message) throws IOException;
    
    /**
     * 执行失败情况下，将（异常）结果对象映射为Json格式内容，并输出到相应的输出流对象.
     * 
     * @param message
     *            执行失败结果消息内容，即要在客户端进行向用户展示的执行结果消息内容
     * @throws IOException
     *             异常抛出
     */
    public void outputForFailure(String message) throws IOException {
        // Writes the message in the provider's error format; a null message is passed on
        // unchanged.
        jsonOutput.writeErrorMsg(writer, message);
    }
    
}
