package com.melreria.framework.dao;

import java.util.List;

public interface BaseDao<T, KEYTYPE> {
  public abstract T getById(String id);

  public abstract Integer deleteByIds(KEYTYPE[] ids);

  public abstract Integer deleteById(KEYTYPE id);

  public abstract Integer save(T paramObject);

  public abstract Integer update(T paramObject);

  public abstract List<T> findPageBy(T paramObject, int paramInt1, int paramInt2,
      String paramString1, String paramString2);

  public abstract Integer getCountBy(T paramObject);

  public abstract List<T> findByParam(T paramObject);
}
