/*
 * A plain mutable holder for QueryObject. It keeps the result entity class, the projections and
 * the query parameter in three fields and returns them as stored. There is no validation and no
 * default, so any part that was never set reads as null.
 */
package com.melreria.framework.query;

/**
 * QueryObjectBase，QueryObject基础类。
 */
public class QueryObjectBase implements QueryObject {
	/**
	 * entityClass，查询返回对象的类
	 */
	private Class entityClass;

	/**
	 * projections，查询投影
	 */
	private Projections projections;

	/**
	 * queryParam，查询参数
	 */
	private QueryParam queryParam;

	public QueryObjectBase() {
		super();
	}

	public Class getEntityClass() {
		return entityClass;
	}

	public Projections getProjections() {
		return projections;
	}

	public QueryParam getQueryParam() {
		return queryParam;
	}

	public void setEntityClass(Class entityClass) {
		this.entityClass = entityClass;
	}

	public void setProjections(Projections project) {
		this.projections = project;
	}

	public void setQueryParam(QueryParam qParam) {
		this.queryParam = qParam;
	}
}
