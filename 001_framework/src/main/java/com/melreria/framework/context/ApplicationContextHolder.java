/*
 * Holds the Spring context in a static field once Spring calls setApplicationContext on this bean,
 * so static getBean can look beans up by name.
 */
package com.melreria.framework.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 保存Spring上下文，供非Spring管理的类获取Bean
 */
public class ApplicationContextHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * 根据名称获取Bean
	 * 
	 * @param name
	 *            Bean名称
	 * @return
	 */
	public static Object getBean(String name) {
		// Works only after Spring has injected the context into the field.
		return applicationContext.getBean(name);
	}
}
