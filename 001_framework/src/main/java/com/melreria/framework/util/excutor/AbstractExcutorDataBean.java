package com.melreria.framework.util.excutor;

/**
 * Excutor任务参数基类
 */
public abstract class AbstractExcutorDataBean {
}
