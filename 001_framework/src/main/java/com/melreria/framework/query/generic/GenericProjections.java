/*
 * Holds sort settings as three parallel arrays matched by index: orderProperty names the fields,
 * descFlag gives each field's direction and property gives each field's alias. The single-value
 * setters wrap one value in a one-element array and replace any earlier array. Getters return the
 * stored arrays themselves, so a caller's edits change this object.
 */
package com.melreria.framework.query.generic;

/**
 * GenericProjections,查询结果映射及排序设置。
 */
public class GenericProjections {

    /**
     * property,排序字段的别名,与orderProperty一一对应.
     */
    private String[] property;

    /**
     * orderProperty,排序字段.
     */
    private String[] orderProperty;

    /**
     * descFlag,排序字段是否降序,与orderProperty一一对应.
     */
    private boolean[] descFlag;

    /** getProperty，获取排序字段的别名。
     * @return
     */
    public String[] getProperty() {
        return property;
    }

    /** setProperty，设置排序字段的别名。
     * @param property
     */
    public void setProperty(String[] property) {
        this.property = property;
    }

    /** getOrderProperty，获取排序字段。
     * @return
     */
    public String[] getOrderProperty() {
        return orderProperty;
    }

    /** setOrderProperty，设置多个排序字段。
     * @param orderProperty
     */
    public void setOrderProperty(String[] orderProperty) {
        this.orderProperty = orderProperty;
    }

    /** setOrderProperty，设置单个排序字段。
     * @param orderProperty
     */
    public void setOrderProperty(String orderProperty) {
        // Replacing the list with one field does not shorten descFlag or property, so set those to
        // one element as well to keep the indexes matched.
        this.orderProperty = new String[] { orderProperty };
    }

    /** getDescFlag，获取排序字段是否降序。
     * @return
     */
    public boolean[] getDescFlag() {
        return descFlag;
    }

    /** setDescFlag，设置多个排序字段是否降序。
     * @param descFlag
     */
    public void setDescFlag(boolean[] descFlag) {
        this.descFlag = descFlag;
    }

    /** setDescFlag，设置单个排序字段是否降序。
     * @param descFlag
     */
    public void setDescFlag(boolean descFlag) {
        this.descFlag = new boolean[] { descFlag };
    }
}
