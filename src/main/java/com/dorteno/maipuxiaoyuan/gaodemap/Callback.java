/*
 * Two-way result callback that reports success or failure with a message string.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

public interface Callback {
	void success(String msg);
	void fail(String msg);
}
