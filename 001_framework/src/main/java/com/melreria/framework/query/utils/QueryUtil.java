/*
 * Builds the order by clause of a query string from the order properties and descending flags held
 * in a QueryObject's Projections, and can put an alias before each property. getOrderStringByAlias
 * falls back to getOrderString when the aliases do not pair one to one with the order properties.
 * getDefaultOrderProj creates a Projections that holds one order property and its direction.
 */
package com.melreria.framework.query.utils;

import com.melreria.framework.query.Projections;
import com.melreria.framework.query.QueryObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryUtil {
	protected static final Log logger = LogFactory.getLog(QueryUtil.class);

	public static boolean validQueryObject(QueryObject queryObject){
		if(queryObject == null || queryObject.getEntityClass() == null){
			// Logs which of the two checks failed before returning false.
			if(queryObject == null){
				logger.error("queryObject is null");
			}else{
				logger.error("queryObject.getEntityClass() == null");
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Order部分命令的构造
	 * @param queryObject
	 * @return
	 */
	public static String getOrderString(QueryObject queryObject){
		if(queryObject == null){
			return "";
		}
		
		Projections projections = queryObject.getProjections();
		
		// With no Projections or no order properties, the caller gets an empty string, so
		// appending it to a query adds no ordering.
		if(projections == null || projections.getOrderProperty() == null){
			return "";
		}
		
		StringBuffer orderBuf = new StringBuffer(" order by ");
		
		String[] orderProperty = projections.getOrderProperty();
		
		boolean[] descFlag = projections.getDescFlag();
		
		boolean descFlagState = false;
		
		// Flags are used only when there is exactly one per order property; otherwise every
		// property sorts ascending.
		if(descFlag == null || descFlag.length != orderProperty.length){
			descFlagState = false;
		}else{
			descFlagState = true;
		}
		
		int max = orderProperty.length;
		for(int i=0; i<max; i++){
			// A comma goes before each entry after the first. For example, orderProperty
			// {"name","age"} with descFlag {true,false} gives " order by name  desc ,age  asc ".
			if(i > 0 && i<max){
				orderBuf.append(",");
			}
			if(descFlagState){
				if(descFlag[i]){
					orderBuf.append(orderProperty[i]).append(" ").append(" desc ");
				}else{
					orderBuf.append(orderProperty[i]).append(" ").append(" asc ");
				}
			}else{
				orderBuf.append(orderProperty[i]).append(" ").append(" asc ");
			}
		}
		return orderBuf.toString();
	}
	
	/**
	 * 获取拼接了别名的排序字符串
	 * @param queryObject
	 * @return
	 */
	public static String getOrderStringByAlias(QueryObject queryObject){
		if(queryObject == null){
			return "";
		}
		
		Projections projections = queryObject.getProjections();
		
		if(projections == null || projections.getOrderProperty() == null){
			return "";
		}
		
		StringBuffer orderBuf = new StringBuffer(" order by ");
		String[] orderProperty = projections.getOrderProperty();
		
		String[] property = projections.getProperty();
		
		boolean[] descFlag = projections.getDescFlag();
		
		boolean descFlagState = false;
		if(descFlag == null || descFlag.length != orderProperty.length){
			descFlagState = false;
		}else{
			descFlagState = true;
		}
		
		boolean aliasFlag = false;
		// 是否需要别名
		if(property == null || property.length != orderProperty.length){
			aliasFlag = false;
		}else{
			aliasFlag = true;
		}
		// 没有与排序字段一一对应的别名时，按不带别名的排序字段排序
		if(!aliasFlag){
			return getOrderString(queryObject);
		}
		
		int max = orderProperty.length;
		// For example, property {"u","d"} and orderProperty {"name","id"} with no usable flags
		// give " order by u.name  asc ,d.id  asc ".
		for(int i=0; i<max; i++){
			if(i > 0 && i<max){
				orderBuf.append(",");
			}
			if(descFlagState){
				if(descFlag[i]){
					orderBuf.append(property[i]).append(".")
							.append(orderProperty[i]).append(" ").append(" desc ");
				}else{
					orderBuf.append(property[i]).append(".")
							.append(orderProperty[i]).append(" ").append(" asc ");
				}
			}else{
				orderBuf.append(property[i]).append(".")
						.append(orderProperty[i]).append(" ").append(" asc ");
			}
		}
		return orderBuf.toString();
	}
	
	/**
	 * 获取默认排序
	 * @param defaultOrderProperty
	 * @param orderDir
	 * @return
	 */
	public static Projections getDefaultOrderProj(String defaultOrderProperty, String orderDir){
		Projections projections = new Projections();
		projections.setOrderProperty(defaultOrderProperty);
		// Only "DESC", in any letter case, marks descending; null or any other value sorts
		// ascending.
		projections.setDescFlag("DESC".equalsIgnoreCase(orderDir));
		return projections;
	}
}
