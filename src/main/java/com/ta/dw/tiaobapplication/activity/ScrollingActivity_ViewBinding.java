/*
 * Wires ScrollingActivity to its layout: it fills the four view fields by id and routes clicks on
 * the top, huangli and cons buttons to doClick. The clickable views are kept so that unbind can
 * detach their listeners. unbind may run only once, and afterwards the activity's view fields are
 * null.
 */
package com.ta.dw.tiaobapplication.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ta.dw.tiaobapplication.R;

public class ScrollingActivity_ViewBinding implements Unbinder {
  private ScrollingActivity target;

  private View topView;
  private View huangliView;
  private View consView;

  public ScrollingActivity_ViewBinding(ScrollingActivity target) {
    // With no root given, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ScrollingActivity_ViewBinding(final ScrollingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.menu_red, "field 'fabMenu'", FloatingActionMenu.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.top, "method 'doClick'");
    topView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap cannot
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huangli, "method 'doClick'");
    huangliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons, "method 'doClick'");
    consView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScrollingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recycler = null;
    target.fabMenu = null;
    target.appBar = null;

    // Removing the listeners means these views no longer reach the activity through them.
    topView.setOnClickListener(null);
    topView = null;
    huangliView.setOnClickListener(null);
    huangliView = null;
    consView.setOnClickListener(null);
    consView = null;
  }
}
