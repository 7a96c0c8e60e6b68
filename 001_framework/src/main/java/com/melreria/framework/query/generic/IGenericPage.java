/*
 * Declares read-only access to one page of a paged result: the page's elements, its page number
 * and size, the total count, the numbers of its first and last elements, and the numbers of the
 * next, previous and last pages. It also has boolean checks for being the first or last page and
 * for having a next or previous page. Every member is a query, so an instance describes one fixed
 * slice of results.
 */
package com.melreria.framework.query.generic;

import java.util.List;

/**
 * T is the element type of the list returned by getThisPageElements.
 */
public abstract interface IGenericPage<T> {

    /** isFirstPage，判断是不是当前页是不是首页。
     * @return
     */
    public abstract boolean isFirstPage();

    /** isLastPage，判断当前页是不是最后一页。
     * @return
     */
    public abstract boolean isLastPage();

    /** hasNextPage，判断当前页是不是还有下一页。
     * @return
     */
    public abstract boolean hasNextPage();

    /** hasPreviousPage，判断当前页面是不是有上一页。
     * @return
     */
    public abstract boolean hasPreviousPage();

    /** getLastPageNo，获取最后一页的页面码。
     * @return
     */
    public abstract int getLastPageNo();

    /** getThisPageElements，获取当前页物件。
     * @return
     */
    public abstract List<T> getThisPageElements();

    /** getTotalCount，获取当前页面对象的总个数。
     * @return
     */
    public abstract int getTotalCount();

    /** getThisPageFirstElementNumber，返回当前页第一个页面对象号。
     * @return
     */
    public abstract int getThisPageFirstElementNumber();

    /** getThisPageLastElementNumber，返回当前页最后一个页面对象号。
     * @return
     */
    public abstract int getThisPageLastElementNumber();

    /** getNextPageNo，返回下一页的页面码。
     * @return
     */
    public abstract int getNextPageNo();

    /** getPreviousPageNo，获取上一页的页面码。
     * @return
     */
    public abstract int getPreviousPageNo();

    /** getPageSize，获取当前页面容量。
     * @return
     */
    public abstract int getPageSize();

    /** getPageNo，获取当前页面的页面码。
     * @return
     */
    public abstract int getPageNo();
}
