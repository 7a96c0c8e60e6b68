package com.melreria.framework.util.json.excutor;

import java.io.IOException;

/**
 * 接口定义：Json结果映射器.
 */
public interface IJsonResultMapper {
    
    /**
     * 执行成功情况下，将结果对象映射为Json格式内容，并输出到相应的输出流对象.
     * 
     * @param message
     *            执行成功结果消息内容。可在此处设为null，而通过在具体的实现中定义其他的成功结果内容。目的是为了进一步拓展该接口实现的灵活处理性。
     * @throws IOException
     *             异常抛出
     */
    void outputForSuccess(String message) throws IOException;
    
    /**
     * 执行失败情况下，将（异常）结果对象映射为Json格式内容，并输出到相应的输出流对象.
     * 
     * @param message
     *            执行失败结果消息内容，即要在客户端进行向用户展示的执行结果消息内容
     * @throws IOException
     *             异常抛出
     */
    void outputForFailure(String message) throws IOException;
    
}
