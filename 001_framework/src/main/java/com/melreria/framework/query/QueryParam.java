package com.melreria.framework.query;

import com.melreria.framework.query.generic.GenericQueryParam;

/**
 * QueryParam，查询参数(沿用GenericQueryParam)
 */
public class QueryParam extends GenericQueryParam {
}
