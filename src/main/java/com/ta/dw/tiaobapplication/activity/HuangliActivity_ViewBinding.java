/*
 * Connects HuangliActivity to its layout. The constructor looks up each required view by id and
 * assigns eight activity fields. It routes clicks on the month-day label, shrink arrow and back
 * button to onViewClicked, and forwards touches on the description card to onTouch. Back and the
 * card have no field on the activity, so the view references held here are the only way unbind can
 * detach their listeners.
 */
package com.ta.dw.tiaobapplication.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ta.dw.tiaobapplication.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HuangliActivity_ViewBinding implements Unbinder {
  private HuangliActivity target;

  private View monthDayView;

  private View shrinkView;

  private View backView;

  private View cardDescriptionView;

  public HuangliActivity_ViewBinding(HuangliActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HuangliActivity_ViewBinding(final HuangliActivity target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    // The description string names the field and method in the error raised if the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.month_day, "field 'monthDay' and method 'onViewClicked'");
    target.monthDay = Utils.castView(view, R.id.month_day, "field 'monthDay'", TextView.class);
    monthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.nong = Utils.findRequiredViewAsType(source, R.id.nong, "field 'nong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shrink, "field 'shrink' and method 'onViewClicked'");
    target.shrink = Utils.castView(view, R.id.shrink, "field 'shrink'", ImageView.class);
    shrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_description, "method 'onTouch'");
    cardDescriptionView = view;
    // The touch listener returns onTouch's result, so onTouch decides whether the event counts as
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    HuangliActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.description = null;
    target.calendarLayout = null;
    target.monthDay = null;
    target.year = null;
    target.nong = null;
    target.shrink = null;
    target.loading = null;

    // Listeners are removed through the held views, not the activity fields. Those fields are
    // already null, and for back and the card they never existed.
    monthDayView.setOnClickListener(null);
    monthDayView = null;
    shrinkView.setOnClickListener(null);
    shrinkView = null;
    backView.setOnClickListener(null);
    backView = null;
    cardDescriptionView.setOnTouchListener(null);
    cardDescriptionView = null;
  }
}
