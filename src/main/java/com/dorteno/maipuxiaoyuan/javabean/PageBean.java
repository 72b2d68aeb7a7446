/*
 * Plain holder for three paging numbers: the current page number, a total page size and a total
 * item count. Setters store values as given with no range checks, and each field is 0 until set.
 */
package com.dorteno.maipuxiaoyuan.javabean;

public class PageBean {
    /**
     * pageNumber : 1
     * totalPageSize : 10
     * totalNumber : 92
     */

    private int pageNumber;
    private int totalPageSize;
    private int totalNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public void setTotalPageSize(int totalPageSize) {
        this.totalPageSize = totalPageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

}
