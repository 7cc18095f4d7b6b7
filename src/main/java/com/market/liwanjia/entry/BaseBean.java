/*
 * Parent of most reply types here, so every subclass exposes code and msg beside its own result;
 * code reads 0 when the reply omits it.
 */
package com.market.liwanjia.entry;

/**
 * 接口返回的公共部分：code 200 为成功，msg 为说明
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
