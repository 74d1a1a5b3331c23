// Stand-in for the old SmartRefreshLayout API, written for this app: the old name of the current
// kernel's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
