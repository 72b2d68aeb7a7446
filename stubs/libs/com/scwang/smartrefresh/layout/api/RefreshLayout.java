/*
 * Stand-in for SmartRefreshLayout 1.0.5: layout.api.RefreshLayout. Not the library: only the type
 * the refresh/load-more callbacks receive (the app never calls it), implemented by
 * SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
