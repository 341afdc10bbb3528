/*
 * Holds one reply from the chain platform. The parser fills code, error_msg and result, and
 * callers test isSuccess before reading result or, on failure, error_msg.
 */
package com.selronex.emd.utils.http.bean;

/**
 * 轻链平台 (WeApi) 返回的外层: {"code":0,"error_msg":"","result":…}
 * code 0 表示成功, 失败时 error_msg 给出原因。
 */
public class WeChainEntity<T> {

    public static final int SUCCESS = 0;

    /**
     * Starts at -1, not 0, so an entity whose code is never set does not report success.
     */
    private int code = -1;
    private String error_msg;
    private T result;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
