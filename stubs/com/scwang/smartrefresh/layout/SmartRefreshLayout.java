// Stand-in for the old SmartRefreshLayout, written for this app: the old names handing the pulling
// on to the current refresh-layout-kernel.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The old layout came with a header and a footer of its own; these are plain texts.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setRefreshHeader(new RefreshHeaderWrapper(notice("正在刷新...")));
        setRefreshFooter(new RefreshFooterWrapper(notice("正在加载...")));
    }

    private TextView notice(String text) {
        TextView notice = new TextView(getContext());
        notice.setText(text);
        notice.setGravity(Gravity.CENTER);
        notice.setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        return notice;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }
}
