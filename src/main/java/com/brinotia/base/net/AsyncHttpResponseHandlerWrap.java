/*
 * Callback contract that receives HTTP results with headers already wrapped as HeaderWrap objects.
 */
package com.brinotia.base.net;

/**
 * 脱敏的封装类
 *
 */
public interface AsyncHttpResponseHandlerWrap {

	public void onSuccess(int statusCode, HeaderWrap[] headers, byte[] response);

	public void onFailure(int statusCode, HeaderWrap[] headers, byte[] errorResponse, Throwable e);
}
