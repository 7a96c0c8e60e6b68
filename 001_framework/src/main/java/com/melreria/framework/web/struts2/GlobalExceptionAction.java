/*
 * Struts 2 action that handles exceptions raised by other actions, using the exception,
 * exceptionStack and requestMode values given to it through its setters before execute runs. It
 * logs the failure first. When the request mode matches ajaxModeName, it writes a JSON error with
 * HTTP 500 straight to the response. Otherwise it stores the message as a request attribute and
 * returns the error result.
 */
package com.melreria.framework.web.struts2;

import com.melreria.framework.util.json.output.DefaultJsonOutputProvider;
import com.melreria.framework.util.json.output.IJsonOutputProvider;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

/**
 * 全局Exception处理Action类，当整个系统的Action抛出异常时，进入此类。
 */
public final class GlobalExceptionAction extends ActionSupport {

	private static final long serialVersionUID = 199538316043370875L;

	protected final Log logger = LogFactory.getLog(getClass());

	// 请求模式与此名称相同时，以JSON形式输出错误信息
	private String ajaxModeName = "ajax";

	public void setAjaxModeName(String ajaxModeName) {

		this.ajaxModeName = ajaxModeName;
	}

	/**
	 * 全局异常捕抓
	 */
	@Override
	public String execute() {

		if ( logger.isDebugEnabled() ) {
			logger.debug("Entering 'global exception execute' method");
		}

		// Logs the stored stack text as the message together with the exception, which may be
		// null.
		logger.error(this.getExceptionStack(), this.getException());

		// Stays null on the ajax path, which tells Struts to render no result because the JSON has
		// already been written directly.
		String result = null;

		String msg = "";
		if (exception != null) {
			// getMessage may itself return null, so msg can be null on either branch.
			msg = exception.getMessage();
		}

		// The comparison ignores case, so a mode of "AJAX" also matches the default "ajax". The
		// default empty requestMode matches only if ajaxModeName is set to empty.
		if ( StringUtils.equalsIgnoreCase(ajaxModeName, getRequestMode()) ) {
			HttpServletResponse resp = getResponse();
			// Sends both a custom status header and the real 500 status line.
			resp.addHeader("status", "500");
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

			try {

				IJsonOutputProvider jsonOutput = DefaultJsonOutputProvider.getInstance();
				Writer writer = this.getResponse().getWriter();
				jsonOutput.writeErrorMsg(writer, msg);

			} catch (IOException e) {
				if (logger.isWarnEnabled()) {
					logger.warn("Getting writer from response occurs error.", e);
				}
			}
		} else {

			// Exposes the message to the error view under the errorMessage attribute.
			getRequest().setAttribute("errorMessage", msg);
			result = "error";
		}

		if ( logger.isDebugEnabled() ) {
			logger.debug("Exiting 'global exception execute' method");
		}

		return result;
	}

	// ============ get or set operation ============

	// ---------- Simplify Struts2 Programming ----------
	public HttpServletRequest getRequest(){
		return ServletActionContext.getRequest();
	}
	public HttpServletResponse getResponse(){
		return ServletActionContext.getResponse();
	}
	public ServletContext getServletContext(){
		return ServletActionContext.getServletContext();
	}
	// ---------- Simplify Struts2 Programming ----------

	// ------------------------------------------------------------

	private String requestMode = "";

	public String getRequestMode() {
		return requestMode;
	}
	public void setRequestMode(String requestMode) {
		this.requestMode = requestMode;
	}

	// ------------------------------------------------------------

	private String exceptionStack = "";

	public String getExceptionStack(){
		return exceptionStack;
	}

	public void setExceptionStack(String exceptionStack){
		this.exceptionStack = exceptionStack;
	}

	//------------------------------------------------------------

	private Exception exception = null;

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
