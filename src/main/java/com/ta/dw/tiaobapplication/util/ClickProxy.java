/*
 * Wraps a click listener and forwards a click only if at least the interval (1500 ms unless given)
 * has passed since the last forwarded click. Clicks inside that interval are dropped, and a
 * wrapped ClickProxy is never called.
 */
package com.ta.dw.tiaobapplication.util;

import android.view.View;

/**
 * 防止多次快速点击的代理类
 * 使用 setOnClickListener(new ClickProxy(new View.OnClickListener(){})) 来代理OnClickListener.
 */
public class ClickProxy implements View.OnClickListener {

    //时间段，在这个时间段内认为多次点击事件无效，单位是毫秒
    private long times = 1500;
    //上次被点击的时间戳
    private long lastClick = 0;
    private View.OnClickListener originListener;

    /**
     * @param ori   原来的OnClickListener
     */
    public ClickProxy(View.OnClickListener ori) {
        originListener = ori;
    }

    /**
     * @param ori   原来的OnClickListener
     * @param timeout   自定义时间段，单位是毫秒
     */
    public ClickProxy(View.OnClickListener ori, int timeout) {
        this(ori);
        times = timeout;
    }

    @Override
    public void onClick(View v) {
        //被代理的监听器本身是ClickProxy时不做处理
        if(originListener instanceof ClickProxy) return;

        long now = System.currentTimeMillis();

        // Example with 1500 ms: a forwarded click at t=1000 is followed by a click at 2000, which
        // is dropped (1000 < 1500), and then one at 2500, which passes.
        if(now - lastClick >= times){
            originListener.onClick(v);
            // The time is read after the listener returns, so the interval counts from the end of
            // a slow handler.
            lastClick = System.currentTimeMillis();
        }
    }
}
