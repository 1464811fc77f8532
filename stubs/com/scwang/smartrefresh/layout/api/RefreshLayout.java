// Stand-in for SmartRefreshLayout v1's RefreshLayout interface (the library is not served): the type
// the listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
