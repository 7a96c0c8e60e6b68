/*
 * Carries the outcome of one execution between the executable and the executor. It holds a success
 * flag that starts true, the success and failure messages, an optional table of messages per
 * exception type, the result mapper that writes the JSON response, and an optional log that
 * replaces the executor's own. The executable updates these fields while it runs, and the executor
 * reads them afterwards to choose and emit the response. The put methods create the exception
 * table lazily, so it may stay null when only a plain failure message is used.
 */
package com.melreria.framework.util.json.excutor;

import com.melreria.framework.util.excutor.AbstractExcutorDataBean;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * 基础的基于Json数据格式的IExcutable对象逻辑执行器中待执行或间执行产生的数据保存Bean.
 */
public class BaseJsonExcutorDataBean extends AbstractExcutorDataBean {
    
    /**
     * 执行过程是否成功结束.
     */
    private boolean success = true;
    
    /**
     * 执行成功后的描述消息.
     */
    private String successMsg;
    
    /**
     * 执行失败后的描述消息.
     */
    private String failureMsg;
    
    /**
     * 异常情况下，异常类型与错误消息之间的映射.
     */
    private Map<Class<? extends Exception>, String> exceptionMsgMap;
    
    /**
     * Json结果映射器.
     */
    private IJsonResultMapper resultMapper;
    
    /**
     * 自定义日志记录器.
     */
    private Log customLog;
    
    /**
     * 执行过程是否成功结束.
     * 
     * @return 返回success属性值
     */
    public boolean isSuccess() {
        return success;
    }
    
    /**
     * 设置执行过程是否成功结束.
     * 
     * @param success
     *            成功or失败
     */
    public void setSuccess(boolean success) {
        // DefaultJsonExcutor reads this flag only when the executable returns without throwing, to
        // choose between success and failure output. Because it defaults to true, an executable
        // that never sets it is reported as successful.
        this.success = success;
    }
    
    /**
     * 执行成功后的描述消息.
     * 
     * @return 返回successMsg属性值
     */
    public String getSuccessMsg() {
        return successMsg;
    }
    
    /**
     * 设置执行成功后的描述消息.
     * 
     * @param successMsg
     *            成功消息
     */
    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }
    
    /**
     * 执行失败后的描述消息.
     * 
     * @return 返回failureMsg属性值
     */
    public String getFailureMsg() {
        return failureMsg;
    }
    
    /**
     * 设置执行失败后的描述消息.
     * 
     * @param message
     *            执行失败后的描述消息
     */
    public void setFailureMsg(String message) {
        this.failureMsg = message;
    }
    
    /**
     * 异常情况下，异常类型与错误消息之间的映射.
     * 
     * @return 返回exceptionMsgMap属性值
     */
    public Map<Class<? extends Exception>, String> getExceptionMsgMap() {
        return exceptionMsgMap;
    }
    
    /**
     * 设置异常情况下，异常类型与错误消息之间的映射.
     * 
     * @param exceptionMsgMap
     *            异常情况下，异常类型与错误消息之间的映射
     */
    public void setExceptionMsgMap(
            Map<Class<? extends Exception>, String> exceptionMsgMap) {
        // The map is kept by reference, so later putExceptionMsg or putAllExceptionMsgs calls
        // write into the caller's own map. A null argument lets the next put create a fresh
        // HashMap.
        this.exceptionMsgMap = exceptionMsgMap;
    }
    
    /**
     * Json结果映射器.
     * 
     * @return 返回resultMapper属性值
     */
    public IJsonResultMapper getResultMapper() {
        return resultMapper;
    }
    
    /**
     * 设置Json结果映射器.
     * 
     * @param resultMapper
     *            Json结果映射器
     */
    public void setResultMapper(IJsonResultMapper resultMapper) {
        this.resultMapper = resultMapper;
    }
    /**
     * 自定义日志记录器.
     * 
     * @return 返回customLog属性值
     */
    public Log getCustomLog(){
    	return customLog;
    }
    
    /**
     * 设置自定义日志记录器.
     * 
     * @param customLog
     *            自定义日志记录器
     */
    public void setCustomLog(Log customLog){
    	// When this is left null, DefaultJsonExcutor logs through its own class logger instead.
    	this.customLog=customLog;
    }
    
    /**
     * 获取异常类型的错误消息.
     * 
     * @param ec
     *            异常类型
     * @return 返回异常类型的错误消息，如获取不到异常类型的错误消息，则会返回执行失败后的描述消息
     */
    public String getExcptionMsg(Class<? extends Exception> ec) {
        String msg = null;
        // Lookup is by exact class key, so a subtype does not inherit its supertype's entry. For
        // example, with IOException mapped and FileNotFoundException thrown, the result falls back
        // to failureMsg.
        if (exceptionMsgMap != null) {
            msg = exceptionMsgMap.get(ec);
        }
        // The fallback failureMsg may itself be null, and then null is returned.
        if (msg == null) {
            msg = failureMsg;
        }
        return msg;
    }
    
    /**
     * 设置异常类型的错误消息.
     * 
     * @param ec
     *            异常类型
     * @param value
     *            异常类型的错误消息
     * @return 返回以前Map中与ec相关联的值（如果没有，则返回null）
     */
    public String putExceptionMsg(Class<? extends Exception> ec, String value) {
        // Creates the table on first use, so callers need not call setExceptionMsgMap beforehand.
        if (exceptionMsgMap == null) {
            exceptionMsgMap = new HashMap<Class<? extends Exception>, String>();
        }
        return exceptionMsgMap.put(ec, value);
    }
    
    /**
     * 设置异常类型的错误消息.
     * 
     * @param ecs
     *            异常类型的错误消息
     */
    public void putAllExceptionMsgs(Map<Class<? extends Exception>, String> ecs) {
        if (exceptionMsgMap == null) {
            exceptionMsgMap = new HashMap<Class<? extends Exception>, String>();
        }
        // Entries in ecs replace any existing message for the same exception type; ecs itself must
        // not be null.
        exceptionMsgMap.putAll(ecs);
    }
    
}
