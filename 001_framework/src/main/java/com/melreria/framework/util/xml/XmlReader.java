/*
 * Reads a text resource into a String from one of three places: the class path through a given
 * class loader, the web application root through the servlet context, or any URL. Each method only
 * delegates to a helper and lets its IOException propagate to the caller.
 */
package com.melreria.framework.util.xml;

import com.melreria.framework.util.string.StringUtil;
import com.melreria.framework.util.web.http.Http;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;

public class XmlReader {

	public static String readFromClassPath(ClassLoader classLoader, String filePath) throws IOException {

		return StringUtil.read(classLoader, filePath);
	}

	public static String readFromWebRoot(ServletContext servletContext, String filePath) throws MalformedURLException, IOException {

		return Http.URLtoString(servletContext.getResource(filePath));
	}

	public static String readFromURL(URL url) throws MalformedURLException, IOException {

		return Http.URLtoString(url);
	}


}
