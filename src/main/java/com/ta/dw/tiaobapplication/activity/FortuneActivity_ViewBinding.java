/*
 * Connects FortuneActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's field, and routes clicks on the pros layout and the fab to doViewClick.
 * unbind reverses this once. The two clickable views are also kept here, because unbind must
 * detach their listeners after the activity's fields have been nulled.
 */
package com.ta.dw.tiaobapplication.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.ta.dw.tiaobapplication.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FortuneActivity_ViewBinding implements Unbinder {
  private FortuneActivity target;

  private View prosLayoutView;

  private View fabView;

  public FortuneActivity_ViewBinding(FortuneActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FortuneActivity_ViewBinding(final FortuneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    // The view is fetched once and then cast, because the same instance both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.pros_layout, "field 'prosLayout' and method 'doViewClick'");
    target.prosLayout = Utils.castView(view, R.id.pros_layout, "field 'prosLayout'", LinearLayout.class);
    prosLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'doViewClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewClick(p0);
      }
    });
    target.loadingError = Utils.findRequiredViewAsType(source, R.id.loading_error, "field 'loadingError'", TextView.class);
  }

  @Override
  public void unbind() {
    FortuneActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.avi = null;
    target.prosLayout = null;
    target.fab = null;
    target.loadingError = null;

    prosLayoutView.setOnClickListener(null);
    prosLayoutView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
