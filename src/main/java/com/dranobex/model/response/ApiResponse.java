/*
 * Wraps one API reply. The numeric code, message and raw body text are fixed in the constructor,
 * while the parsed result of type T is attached later and stays null until setResult is called.
 */
package com.dranobex.model.response;

public class ApiResponse<T> {
    private int code;
    private String msg;
    /**
     * The raw body is kept after a result is set, so both stay readable. toString prints the body
     * in full next to the result.
     */
    private String bodyStr;
    private T result;

    public ApiResponse(int code, String msg, String bodyStr) {
        this.code = code;
        this.msg = msg;
        this.bodyStr = bodyStr;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", bodyStr='" + bodyStr + '\'' +
                ", result=" + result +
                '}';
    }
}
