/*
 * Mutable holder for IGenericQueryObject that bundles the three parts of a generic query: the
 * result entity class, the GenericProjections mapping and the root GenericQueryParam condition.
 * Setters store the reference and getters return it unchanged, with no checks, so each part reads
 * as null until it is set.
 */
package com.melreria.framework.query.generic;

/**
 * GenericQueryObjectBase,查询基本对象。
 */
public class GenericQueryObjectBase implements IGenericQueryObject {
    /**
     * entityClass,查询返回对象的类。
     */
    private Class<?> entityClass;

    /**
     * projections,查询结果映射。
     */
    private GenericProjections projections;

    /**
     * queryParam,查询参数。
     */
    private GenericQueryParam queryParam;

    /** getEntityClass，获取查询的返回结果集合对象。
     * @return
     */
    public Class<?> getEntityClass() {
        return entityClass;
    }

    /** setEntityClass，设置查询的返回结果集合对象。
     * @param entityClass
     */
    public void setEntityClass(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    /** getProjections，返回结果映射对象。
     * @return
     */
    public GenericProjections getProjections() {
        return projections;
    }

    /** setProjections，设置查询返回结果集的映射对象。
     * @param projections
     */
    public void setProjections(GenericProjections projections) {
        this.projections = projections;
    }

    /** getQueryParam，获取查询参数。
     * @return
     */
    public GenericQueryParam getQueryParam() {
        return queryParam;
    }

    /** setQueryParam，设置查询参数。
     * @param queryParam
     */
    public void setQueryParam(GenericQueryParam queryParam) {
        // The root may be a BASIC leaf or an ADVANCED tree built with andParameter, orParameter
        // and notParameter.
        this.queryParam = queryParam;
    }

}
