package com.dranobex.api.utils;

/**
 * The failure codes that the parsers answer with a fixed message.
 */
public enum HttpCode {
    TOKEN_EXPIRED(401, "登录已过期，请重新登录"),
    TIMEOUT(408, "网络请求超时，请稍后再试"),
    SERVER_ERROR(500, "服务器出错了，请稍后再试");

    private final int code;
    private final String message;

    HttpCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
