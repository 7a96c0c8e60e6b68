package com.melreria.framework.query;

/**
 * QueryObject，提供hibernate将查询对象抽离出来,降低耦合性
 */
public interface QueryObject {
	/**
	 * 获取查询结果映射实体对象的类
	 * 
	 * @return 查询返回对象的类
	 */
	Class getEntityClass();

	/**
	 * 设置查询结果映射的实体对象的类
	 * 
	 * @param entityClass
	 *            查询返回对象的类
	 * @return 无返回值
	 */
	void setEntityClass(Class entityClass);

	/**
	 * 获取结果投影
	 * 
	 * @return 返回投影
	 */
	Projections getProjections();

	/**
	 * 设置结果投影
	 * 
	 * @param projections
	 *            投影
	 * @return 无返回值
	 */
	void setProjections(Projections projections);

	/**
	 * 获取查询参数
	 * 
	 * @return 查询参数
	 */
	QueryParam getQueryParam();

	/**
	 * 设置查询参数
	 * 
	 * @param queryParam
	 *            查询参数
	 * @return 无返回值
	 */
	void setQueryParam(QueryParam queryParam);
}
