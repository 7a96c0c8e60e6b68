/*
 * Parses the raw query string of a request into a key-to-value map once, in the constructor. Each
 * part is decoded with the request's character encoding, or with the platform default decoder when
 * none is set. getValue and getQueryStringMap only read the map.
 */
package com.melreria.framework.util.web.param;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 取得请求查询字符串的集合
 */
public class QueryString {
	private HashMap queryMap = null;

	public QueryString(HttpServletRequest request) {

		queryMap = new HashMap();

		String query = request.getQueryString();

		// get query map
		if ( query == null ) {
			return;
		}

		try {

			// 先按&和=拆分再逐个解码，值中编码的&、=不会被拆开
			String encoding = request.getCharacterEncoding();
			String pairs[] = query.split("&");
			for ( int i = 0; i < pairs.length; i++ ) {

				// The -1 limit keeps a trailing empty value, so "a=" splits to ["a", ""]; with
				// "a=b=c" only "b" is stored and "c" is dropped.
				String[] keyValue = pairs[i].split("=", -1);
				for ( int j = 0; j < keyValue.length; j++ ) {
					if ( encoding != null ) {
						keyValue[j] = URLDecoder.decode( keyValue[j], encoding );
					}
					else {
						keyValue[j] = URLDecoder.decode( keyValue[j] );
					}
				}

				// A bare key such as "flag" maps to an empty string, and a repeated key keeps its
				// last value.
				if ( keyValue.length == 1 ) {
					queryMap.put( keyValue[0], "" );
				} else {
					queryMap.put( keyValue[0], keyValue[1] );
				}
			}

		} catch (UnsupportedEncodingException e) {

			// An unsupported encoding aborts the loop at that pair, leaving the map with only the
			// pairs decoded before it.
			e.printStackTrace();
		}

		return;
	}

	public String getValue(String key) {
		if ( queryMap.get( key ) == null ) {
			return null;
		}
		else {
			return queryMap.get( key ).toString();
		}
	}

	public Map getQueryStringMap() {
		return queryMap;
	}
}
