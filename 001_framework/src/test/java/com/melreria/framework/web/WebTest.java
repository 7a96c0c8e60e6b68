/*
 * Starts an embedded Jetty server on the loopback address and checks the framework's web pieces
 * over real HTTP. start builds two contexts: the root one with the Struts dispatcher, the encoding
 * filters, ProbeServlet and a static file servlet, and a /war context with only the dispatcher.
 * open and body are the shared client side, and stop shuts the server down after all tests.
 */
package com.melreria.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melreria.framework.util.web.param.QueryString;
import com.melreria.framework.util.xml.XmlReader;
import com.melreria.framework.web.filter.ResponseEncodeFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumSet;
import java.util.Scanner;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebTest {

	private static Server server;
	private static String base;

	/** 测试用Servlet：按路径输出请求处理结果 */
	public static class ProbeServlet extends HttpServlet {
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// Any other path leaves text null, so nothing is written and only the filters shape
			// the response.
			String path = req.getPathInfo(), text = null;
			if ("/query".equals(path)) {
				// Set before QueryString reads the request, so any decoding done through the
				// request uses UTF-8.
				req.setCharacterEncoding("UTF-8");
				QueryString qs = new QueryString(req);
				text = qs.getValue("name") + "|" + qs.getValue("flag") + "|" + qs.getValue("absent");
			} else if ("/xml".equals(path)) {
				text = XmlReader.readFromWebRoot(getServletContext(), "/sample.xml");
			} else if ("/error".equals(path)) {
				// The test expects this page when a failing action runs without ajax mode, with
				// errorMessage holding the exception text.
				text = "error page: " + req.getAttribute("errorMessage");
			}
			if (text != null) {
				resp.setCharacterEncoding("UTF-8");
				resp.getWriter().write(text);
			}
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		// The resource base is the folder holding sample.xml on the test classpath, so
		// DefaultServlet and readFromWebRoot both find the file there.
		context.setResourceBase(new File(WebTest.class.getResource("/sample.xml").toURI()).getParent());
		context.addFilter(JLTFilterDispatcher.class, "*.action", EnumSet.of(DispatcherType.REQUEST));
		// Only /probe/gbk gets GBK; the /probe/plain filter has no init parameter, and the test
		// expects UTF-8 from it.
		FilterHolder gbk = context.addFilter(ResponseEncodeFilter.class, "/probe/gbk/*", EnumSet.of(DispatcherType.REQUEST));
		gbk.setInitParameter("encoding", "GBK");
		context.addFilter(ResponseEncodeFilter.class, "/probe/plain/*", EnumSet.of(DispatcherType.REQUEST));
		context.addServlet(ProbeServlet.class, "/probe/*");
		context.addServlet(DefaultServlet.class, "/");
		// 取不到真实路径(getRealPath为null)的应用，如未解压的war
		ServletContextHandler war = new ServletContextHandler();
		war.setContextPath("/war");
		war.addFilter(JLTFilterDispatcher.class, "*.action", EnumSet.of(DispatcherType.REQUEST));
		server.setHandler(new ContextHandlerCollection(war, context));
		server.start();
		// The connector was given no port, so it binds a free one, and getLocalPort can read it
		// only after start.
		base = "http://127.0.0.1:" + connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpURLConnection open(String path) throws IOException {
		return (HttpURLConnection) new URL(base + path).openConnection();
	}

	private static String body(HttpURLConnection c) throws IOException {
		// HttpURLConnection throws from getInputStream on error statuses, so the 500 JSON body
		// must come from the error stream.
		InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
		// The \A delimiter matches only at the start of the input, so one token holds the whole
		// body, and an empty body gives "".
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	@Test
	public void dispatcherLoadsStrutsXmlAndStrutsStarXml() throws IOException {
		assertEquals("hello from struts.xml", body(open("/hello.action")));
		// The /extra namespace comes from struts-extra.xml, showing that the dispatcher loads
		// struts-*.xml files besides struts.xml.
		assertEquals("hello from struts-extra.xml", body(open("/extra/hello.action")));
		assertEquals("hello from struts.xml", body(open("/war/hello.action")));
	}

	@Test
	public void globalExceptionAction() throws IOException {
		// With requestMode=ajax, the failure comes back as status 500 with a JSON body holding
		// success false and the exception message.
		HttpURLConnection c = open("/fail.action?requestMode=ajax");
		assertEquals(500, c.getResponseCode());
		JSONObject json = JSONObject.fromObject(body(c));
		assertFalse(json.getBoolean("success"));
		assertEquals("boom", json.getString("message"));
		c = open("/fail.action");
		assertEquals(200, c.getResponseCode());
		assertEquals("error page: boom", body(c));
	}

	@Test
	public void responseEncodeFilter() throws IOException {
		assertTrue(open("/probe/gbk/x").getContentType().toLowerCase().contains("text/html;charset=gbk"));
		assertTrue(open("/probe/plain/x").getContentType().toLowerCase().contains("text/html;charset=utf-8"));
	}

	@Test
	public void queryString() throws IOException {
		// name decodes to "中文 a&b=1", flag given without a value yields an empty string, and
		// absent yields null, all joined by "|".
		assertEquals("中文 a&b=1||null", body(open("/probe/query?name=%E4%B8%AD%E6%96%87+a%26b%3D1&flag&x=1")));
	}

	@Test
	public void xmlReaderFromClassPathWebRootAndUrl() throws IOException {
		String text = XmlReader.readFromClassPath(getClass().getClassLoader(), "sample.xml");
		assertTrue(text.contains("<sample>文本 text</sample>"));
		assertEquals(text, body(open("/probe/xml")));
		assertEquals(text, XmlReader.readFromURL(new URL(base + "/sample.xml")));
	}
}
