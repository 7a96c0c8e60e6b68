/*
 * Reduces a query's result collection to simpler values: findSingleObject takes its first element,
 * getIntFromCollection turns that element into an int, and listToArray copies the elements into a
 * String array.
 */
package com.melreria.framework.query.utils;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CollectionTool {
	protected static final Log logger = LogFactory.getLog(CollectionTool.class.getName());

	/**
	 * Returns 0 when the collection is null or empty, or when its first element is null; otherwise
	 * that element must be a Number.
	 */
	public static int getIntFromCollection(Collection c){
		Object o = findSingleObject(c);
		return (o == null) ? 0 : ((Number) o).intValue();
	}
	
	public static Object findSingleObject(Collection c) {
		if (c == null)
			return null;
		
		Iterator results = c.iterator();
		if (results == null)
			return null;
		
		Object result = null;
		if (results.hasNext()) {
			result = results.next();
		}
		
		// A second element is only logged, and the first element is still returned.
		if (results.hasNext()) {
			logger.error("Uh oh - found more than one object when single object requested: ");
			if (logger.isDebugEnabled()) {
				Iterator results1 = c.iterator();
				while (results1.hasNext()) {
					Object result1 = results1.next();
					logger.debug(result1);
				}
			}
		}
		return result;
	}
	
	/**
	 * 将集合数据转化为String数组
	 * @param source 源数据
	 * @return
	 */
	public static String[] listToArray(Collection source){
		// Null or empty input yields null, not an empty array; each element must be a String, or
		// the cast throws ClassCastException.
		if(source == null || source.size() == 0){
			return null;
		}
		
		Object[] sourceArray = source.toArray();
		String[] result = new String[sourceArray.length];
		
		for(int i=0; i<result.length; i++){
			result[i] = (String)sourceArray[i];
		}
		
		return result;
	}
}
