/*
 * Task callback that does its work on the data bean it is handed.
 */
package com.melreria.framework.util.excutor;

/**
 * 实现多线程任务
 */
public interface IExcutable<T extends AbstractExcutorDataBean> {
    public void excute(T dataBean);
}
