/*
 * Connects a MonthFragment to its inflated layout. The constructor looks up each view by id,
 * assigns the six text fields, and attaches listeners to the all view and the five cards; these
 * listeners forward to the fragment's onViewLongClick and onTouch. The views that got listeners
 * are kept so unbind can remove the listeners and drop every reference, after which the binding
 * cannot be used again.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ta.dw.tiaobapplication.R;

public class MonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private MonthFragment target;

  private View allView;

  private View cardAllView;

  private View cardLoveView;

  private View cardMoneyView;

  private View cardWorkView;

  private View cardHealthView;

  public MonthFragment_ViewBinding(final MonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails here at bind time rather than
    // later.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
    // The all view is both a field and the long-click source, so it is looked up once, cast for
    // the field, and kept in allView for unbind.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewLongClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_all, "method 'onTouch'");
    cardAllView = view;
    // The touched view is passed on with the event, so the single onTouch method can tell the five
    // cards apart by id.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_love, "method 'onTouch'");
    cardLoveView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_money, "method 'onTouch'");
    cardMoneyView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_work, "method 'onTouch'");
    cardWorkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_health, "method 'onTouch'");
    cardHealthView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    MonthFragment target = this.target;
    // Clearing target first means any repeated unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.love = null;
    target.money = null;
    target.work = null;
    target.health = null;
    target.all = null;

    // Removing the listeners stops touch and long-click events from calling into a fragment whose
    // fields are now null.
    allView.setOnLongClickListener(null);
    allView = null;
    cardAllView.setOnTouchListener(null);
    cardAllView = null;
    cardLoveView.setOnTouchListener(null);
    cardLoveView = null;
    cardMoneyView.setOnTouchListener(null);
    cardMoneyView = null;
    cardWorkView.setOnTouchListener(null);
    cardWorkView = null;
    cardHealthView.setOnTouchListener(null);
    cardHealthView = null;
  }
}
