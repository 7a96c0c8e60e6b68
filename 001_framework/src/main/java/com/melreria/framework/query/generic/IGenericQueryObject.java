/*
 * Contract for a generic query description that pairs a result entity class, a GenericProjections
 * mapping and a root GenericQueryParam condition, each with a getter and a setter.
 * GenericQueryObjectBase implements it as a plain field holder.
 */
package com.melreria.framework.query.generic;

public interface IGenericQueryObject {

    /** getEntityClass，获取查询的返回结果集合对象。
     * @return
     */
    public abstract Class<?> getEntityClass();

    /** setEntityClass，设置查询的返回结果集合对象。
     * @param entityClass
     */
    public abstract void setEntityClass(Class<?> entityClass);

    /** getProjections，返回结果映射对象。
     * @return
     */
    public abstract GenericProjections getProjections();

    /** setProjections，设置查询返回结果集的映射对象。
     * @param projections
     */
    public abstract void setProjections(GenericProjections projections);

    /** getQueryParam，获取查询参数。
     * @return
     */
    public abstract GenericQueryParam getQueryParam();

    /** setQueryParam，设置查询参数。
     * @param queryParam
     */
    public abstract void setQueryParam(GenericQueryParam queryParam);

}
