/*
 * Runs an executable against a data bean and turns the outcome into a JSON response through the
 * bean's result mapper. runExcutor calls the executable and then processNormal, which picks
 * success or failure output from the bean's flag. Any exception on that path goes to
 * processException, which logs it and writes failure output with a message looked up by the
 * exception's class. Both handlers log through getLogger, which prefers the bean's custom log, and
 * they only log when the bean has no mapper. IOExceptions from the mapper are logged as warnings
 * and do not propagate.
 */
package com.melreria.framework.util.json.excutor;

import com.melreria.framework.util.excutor.IExcutable;
import com.melreria.framework.util.excutor.IExcutor;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 默认的基于Json数据格式的IExcutable对象逻辑执行器，用于执行及处理IExcutable实现逻辑.
 */
public class DefaultJsonExcutor implements
        IExcutor<BaseJsonExcutorDataBean> {
    
    /**
     * 日志记录对象.
     */
    protected Log logger = LogFactory.getLog(getClass());
    
    /**
     * 执行Excutable操作
     * 
     * @param edb
     *            Excutable对象逻辑执行中待执行及又执行产生的数据保存Bean对象 <br />
     *            说明：edb参数为空时会自动初始化一个新的数据保存Bean
     * @param excutable
     *            实际执行的逻辑处理对象
     */
    public void runExcutor(BaseJsonExcutorDataBean edb,
            IExcutable<BaseJsonExcutorDataBean> excutable) {
        // With the default initExcutorDataBean, the new bean has no result mapper, so the run only
        // produces log output. Subclasses can override that method to supply a prepared bean.
        if (edb == null) {
            edb = initExcutorDataBean();
        }
        try {
            // processNormal sits inside the same try, so a runtime exception thrown by the mapper
            // during normal output is also routed to processException.
            excutable.excute(edb);
            processNormal(edb);
        } catch (Exception e) {
            processException(e, edb);
        }
    }
    
    /**
     * 初始化基础的基于Json数据格式的IExcutable对象逻辑执行器中待执行或间执行产生的数据保存Bean.
     * 
     * @return 基础的基于Json数据格式的IExcutable对象逻辑执行器中待执行或间执行产生的数据保存Bean
     */
    protected BaseJsonExcutorDataBean initExcutorDataBean() {
        return new BaseJsonExcutorDataBean();
    }
    
    /**
     * 针对非异常情况下的Excutable执行结果处理.
     * 
     * @param edb
     *            基础的基于Json数据格式的IExcutable对象逻辑执行器中待执行或间执行产生的数据保存Bean
     */
    protected void processNormal(BaseJsonExcutorDataBean edb) {
    	Log log = getLogger(edb);
        IJsonResultMapper jrMapper = edb.getResultMapper();
        if (jrMapper != null) {
            String msg = "";
            // The flag set by the executable, not the absence of an exception, decides which
            // output is written; the message passed on may be null if none was set.
            boolean success = edb.isSuccess();
            if (success) {
                msg = edb.getSuccessMsg();
                try {
                    jrMapper.outputForSuccess(msg);
                } catch (IOException e) {
                    log.warn("输出执行成功结果时发生错误！", e);
                }
            } else {
                msg = edb.getFailureMsg();
                try {
                    jrMapper.outputForFailure(msg);
                } catch (IOException e) {
                    log.warn("输出执行失败结果时发生错误！", e);
                }
            }
        } else {
            log.info("由于没有设置Json结果映射器对象，故不会进行结果映射为Json格式内容并输出的处理！");
        }
    }
    
    /**
     * 针对异常情况下的Excutable执行结果处理.
     * 
     * @param e
     *            具体的异常对象
     * @param edb
     *            基础的基于Json数据格式的IExcutable对象逻辑执行器中待执行或间执行产生的数据保存Bean
     */
    protected void processException(Exception e, BaseJsonExcutorDataBean edb) {
        Log log = getLogger(edb);
        // The exception is logged at error level before any output, so it is recorded even when no
        // mapper is set.
        log.error(e.getMessage(), e);
        IJsonResultMapper jrMapper = edb.getResultMapper();
        if (jrMapper != null) {
            // Looks up the runtime class of the thrown exception, falling back to the bean's
            // failure message.
            String msg = edb.getExcptionMsg(e.getClass());
            try {
                jrMapper.outputForFailure(msg);
            } catch (IOException e1) {
                log.warn("输出执行异常结果时发生错误！", e1);
            }
        } else {
            log.info("由于没有设置Json结果映射器对象，故不会进行异常结果映射为Json格式内容并输出的处理！");
        }
    }
    /**
     * 获取日志记录器
     * @param edb
     *            数据保存Bean
     * @return 自定义日志记录器，未设置时返回默认的日志记录对象
     */
    protected Log getLogger(BaseJsonExcutorDataBean edb){
    	Log customLog = edb.getCustomLog();
		// The log is resolved on each call, so a custom log set on the bean during execution is
		// used by the handlers that run afterwards.
		if(customLog==null){
			customLog = logger;
		}
		return customLog;
    }
    
}
