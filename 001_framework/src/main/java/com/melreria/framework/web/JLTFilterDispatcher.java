/*
 * Struts 2 filter that builds its Dispatcher with a config list extended by every
 * struts/struts-*.xml file found on the class path, including inside jars. createDispatcher copies
 * all filter init parameters and then overwrites the config entry, so a config init parameter is
 * replaced whenever the class-path scan succeeds.
 */
package com.melreria.framework.web;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.dispatcher.FilterDispatcher;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class JLTFilterDispatcher extends FilterDispatcher {

	@Override
	protected Dispatcher createDispatcher(FilterConfig filterConfig) {

		Map<String, String> params = new HashMap<String, String>();
		for (Enumeration<String> e = getFilterConfig().getInitParameterNames(); e.hasMoreElements();) {
			String name = e.nextElement();
			String value = getFilterConfig().getInitParameter(name);
			params.put(name, value);
		}

		getStrutsConfig( params );

		return new Dispatcher(getFilterConfig().getServletContext(), params);
	}

	private void getStrutsConfig(Map<String, String> params) {

		// The three standard files always come first. Each match is appended after them by file
		// name only, relative to a struts/ folder, in the order the resolver returns them.
		String strutsPath = "struts-default.xml,struts-plugin.xml,struts.xml";

		// 然后,加载其它struts-*.xml文件,如果这些文件存在的话
		try {

			PathMatchingResourcePatternResolver patternResolver = new PathMatchingResourcePatternResolver();

			// 读取classpath下的jar包
			Resource[] jarResources = patternResolver.getResources("classpath*:struts/struts-*.xml");

			for (Resource jarResource : jarResources) {

				strutsPath += ",struts/" + jarResource.getFilename();
			}

			params.put("config", strutsPath);

		} catch (IOException e) {

			// If the scan fails, config is never put, so params keeps any config init parameter
			// exactly as given.
			e.printStackTrace();
		}
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

		super.init( filterConfig );
	}
}
