/*
 * One list item for MultiTypeAdapter: the ItemDelegate class that shows it, used as the key into
 * DelegateRegistry, plus the data passed to that delegate's bind.
 */
package com.cyvolio.video.common.adapter;

import com.cyvolio.video.common.modle.BaseBean;

/**
 * <p> 封装的数据模型
 */
public class MutilAdapterBean<T> extends BaseBean {

    private Class<? extends ItemDelegate> type;
    private T data;

    public MutilAdapterBean(Class<? extends ItemDelegate> type, T data) {
        this.type = type;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Class getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(Class type) {
        this.type = type;
    }
}
