package com.selronex.emd.utils.http.bean;

/**
 * 接口返回的统一外层: {"code":200,"msg":"…","data":…}
 * code 200 表示成功, 403 表示未登录或 token 失效 (BaseObserver 会转去登录页)。
 */
public class BaseEntity<T> {

    public static final int SUCCESS = 200;
    public static final int TOKEN_FAIL = 403;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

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

    /**
     * Same field as setMsg; ApiUtil uses both names.
     */
    public void setMessage(String message) {
        this.msg = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
