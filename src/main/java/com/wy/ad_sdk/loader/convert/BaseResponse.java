package com.wy.ad_sdk.loader.convert;

/** The SDK server's reply envelope. */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T result;
}
