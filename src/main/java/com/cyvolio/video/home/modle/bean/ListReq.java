/*
 * Carries the two paging parameters of a list request, startKey and num, each named for the
 * request by its RequiredParam annotation; the constructor sets both.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.cyvolio.video.common.modle.BaseBean;

public class ListReq extends BaseBean {

    //分页查询指针
    @RequiredParam("startKey")
    private String startKey;

    /**
     * num is kept as given; the class does no range check, so zero or negative values stay
     * unchanged.
     */
    @RequiredParam("num")
    private int num;

    public ListReq(String startKey, int num) {
        this.startKey = startKey;
        this.num = num;
    }

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "ListReq{" +
                "startKey='" + startKey + '\'' +
                ", num=" + num +
                '}';
    }
}
