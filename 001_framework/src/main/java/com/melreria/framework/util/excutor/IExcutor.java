/*
 * Runs an IExcutable task on a data bean, leaving threading to implementers.
 */
package com.melreria.framework.util.excutor;

/**
 * 多线程任务执行器
 */
public interface IExcutor<T extends AbstractExcutorDataBean> {

    public void runExcutor(T dataBean, IExcutable<T> excutable);
}
