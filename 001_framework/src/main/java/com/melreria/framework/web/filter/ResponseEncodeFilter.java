/*
 * Servlet filter that sets each response's content type to text/html with a configurable charset
 * before passing the request down the chain. The charset comes from the encoding init parameter
 * read in init, and the response is cast to HttpServletResponse, so the filter expects HTTP
 * requests.
 */
package com.melreria.framework.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

public class ResponseEncodeFilter implements Filter {

	// ======================================================
	// Instance Variables

	private FilterConfig config = null;
	private String targetEncoding = "utf-8";

	// ======================================================
	// Filter Methods

	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		// A missing or blank encoding init parameter leaves the utf-8 default in place.
		String targetEncoding = this.config.getInitParameter("encoding");
		if ((targetEncoding != null) && (targetEncoding.trim().length() > 0))
			this.targetEncoding = targetEncoding;
	}

	public void destroy() {
		this.config = null;
		this.targetEncoding = null;
	}

	public void doFilter(ServletRequest srequest, ServletResponse sresponse,
			FilterChain chain) throws IOException, ServletException {
		
		HttpServletResponse response = (HttpServletResponse) sresponse;
		
		// Runs before the chain so the charset is set before any later code obtains the writer;
		// that code can still override the content type.
		response.setContentType( "text/html;charset=" + this.targetEncoding );
		
		chain.doFilter(srequest, sresponse);
		
	}

}
