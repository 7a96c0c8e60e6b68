/*
 * Generic data access contract for entity type T and its key type. It covers lookup by string id,
 * deletes that return Integer results, save and update, and paged or filtered queries that take a
 * T as the criteria.
 */
package com.melreria.framework.dao;

import java.util.List;

public interface BaseDao<T, KEYTYPE> {
  public abstract T getById(String id);

  public abstract Integer deleteByIds(KEYTYPE[] ids);

  public abstract Integer deleteById(KEYTYPE id);

  public abstract Integer save(T entity);

  public abstract Integer update(T entity);

  public abstract List<T> findPageBy(T entity, int pageNo, int pageSize,
      String orderBy, String orderType);

  public abstract Integer getCountBy(T entity);

  public abstract List<T> findByParam(T entity);
}
