package com.melreria.framework.query.generic;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GenericQueryOjbectUtil,查询对象使用的工具类。
 */
public class GenericQueryOjbectUtil {

    protected static final Log logger = LogFactory.getLog(GenericQueryOjbectUtil.class);

    /** validQueryObject，检查查询对象对否合法。 
     * @param queryObject
     * @return
     */
    public static boolean validQueryObject(IGenericQueryObject queryObject) {
        // Logs which part is missing, then returns false so that the caller can skip the query.
        if (queryObject == null || queryObject.getEntityClass() == null) {
            if (queryObject == null) {
                logger.error("queryObject is null");
            } else {
                logger.error("queryObject.getEntityClass() == null");
            }

            return false;
        }

        return true;
    }

    /** getOrderString，获取查询对象的排序字符串。
     * @param queryObject
     * @return
     */
    public static String getOrderString(IGenericQueryObject queryObject) {
        if (null == queryObject) {
            return "";
        }

        GenericProjections projections = queryObject.getProjections();
        if (projections == null || projections.getOrderProperty() == null) {
            return "";
        }

        // For example, orderProperty {"name","id"} with descFlag {true,false} gives " order by
        // name  desc ,id  asc ".
        StringBuffer orderBuf = new StringBuffer(" order by ");
        String[] orderProperty = projections.getOrderProperty();
        boolean[] descFlag = projections.getDescFlag();

        // Flags are used only when there is exactly one per order property. Otherwise every column
        // sorts ascending.
        boolean descFlagState = descFlag != null && descFlag.length == orderProperty.length;

        int max = orderProperty.length;
        for (int i = 0; i < max; i++) {
            // A comma goes before every column except the first.
            if (i > 0 && i < max) {
                orderBuf.append(",");
            }

            if (descFlagState && descFlag[i]) {
                orderBuf.append(orderProperty[i]).append(" ").append(" desc ");
            } else {
                orderBuf.append(orderProperty[i]).append(" ").append(" asc ");
            }
        }

        return orderBuf.toString();
    }

    /** getOrderStringByAlias，获取带别名的排序字段，主要用于里连接HQL查询。 
     * @param queryObject
     * @return
     */
    public static String getOrderStringByAlias(IGenericQueryObject queryObject) {
        if (null == queryObject) {
            return "";
        }

        GenericProjections projections = queryObject.getProjections();
        if (projections == null || projections.getOrderProperty() == null) {
            return "";
        }

        StringBuffer orderBuf = new StringBuffer(" order by ");
        String[] orderProperty = projections.getOrderProperty();
        String[] property = projections.getProperty();
        boolean[] descFlag = projections.getDescFlag();

        boolean descFlagState = descFlag != null && descFlag.length == orderProperty.length;
        // Aliases are used only when there is one per order property, paired by index. Otherwise
        // the plain order string is returned.
        boolean aliasFlag = property != null && property.length == orderProperty.length;
        // 没有与排序字段一一对应的别名时，按不带别名的排序字段排序
        if (!aliasFlag) {
            return getOrderString(queryObject);
        }

        int max = orderProperty.length;
        for (int i = 0; i < max; i++) {
            if (i > 0 && i < max) {
                orderBuf.append(",");
            }

            if (descFlagState && descFlag[i]) {
                // For example, property {"u","r"} with orderProperty {"name","id"} gives the
                // columns u.name and r.id.
                orderBuf.append(property[i]).append(".").append(orderProperty[i]).append(" ").append(" desc ");
            } else {
                orderBuf.append(property[i]).append(".").append(orderProperty[i]).append(" ").append(" asc ");
            }
        }

        return orderBuf.toString();
    }

    /** getDefaultOrderProj，获取默认排序填写。
     * @param defaultOrderProperty 默认字段
     * @param orderDir  升序/降序转
     * @return 
     */
    public static GenericProjections getDefaultOrderProj(String defaultOrderProperty, String orderDir) {
        GenericProjections projections = new GenericProjections();
        projections.setOrderProperty(defaultOrderProperty);
        // "DESC" is matched case-insensitively. Any other value, null included, sorts ascending.
        projections.setDescFlag("DESC".equalsIgnoreCase(orderDir));

        return projections;
    }
}
