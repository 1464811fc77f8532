// Stand-in for SmartRefreshLayout v1's OnRefreshLoadMoreListener (the library is not served).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
