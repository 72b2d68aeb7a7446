/*
 * Reports the outcome of an HTTP controller's request as a message string, through either success
 * or fail.
 */
package com.dorteno.maipuxiaoyuan.http;

public interface Callback {
	public void success(String msg);

	public void fail(String msg);
}
