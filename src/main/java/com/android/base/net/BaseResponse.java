package com.android.base.net;

/**
 * The server's reply envelope: code 0 is success, result carries the data.
 */
public class BaseResponse<T> {
  public int code;
  public String message;
  public T result;

  public boolean isSuccess() {
    return code == 0;
  }
}
