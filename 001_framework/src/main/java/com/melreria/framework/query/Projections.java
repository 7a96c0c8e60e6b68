package com.melreria.framework.query;

import com.melreria.framework.query.generic.GenericProjections;

/**
 * Projections，查询结果投影(沿用GenericProjections)
 */
public class Projections extends GenericProjections {
}
