/*
 * Looks up the feedback screen's views in a source view and stores them in the activity's
 * package-private fields, routes clicks on back and submit to onViewClicked, and clears all of it
 * on unbind. The one-argument constructor searches the activity's whole window.
 */
package com.ta.dw.tiaobapplication.activity;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.ta.dw.tiaobapplication.R;

public class BackUpActivity_ViewBinding implements Unbinder {
  private BackUpActivity target;

  private View backView;

  private View submitView;

  public BackUpActivity_ViewBinding(BackUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackUpActivity_ViewBinding(final BackUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, if the id is missing or the view
    // has another type, so a layout change fails at bind time rather than later.
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Both buttons share one handler that switches on the clicked view's id; the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Argument order sets the array index that BackUpActivity relies on to pair each field with
    // its card; because every lookup is required, none is null and each array holds four entries.
    target.cards = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.device_no_card, "field 'cards'", MaterialCardView.class), 
        Utils.findRequiredViewAsType(source, R.id.name_card, "field 'cards'", MaterialCardView.class), 
        Utils.findRequiredViewAsType(source, R.id.tel_card, "field 'cards'", MaterialCardView.class), 
        Utils.findRequiredViewAsType(source, R.id.feed_back_card, "field 'cards'", MaterialCardView.class));
    target.edits = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.device_no, "field 'edits'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.name, "field 'edits'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.tel, "field 'edits'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.feed_back, "field 'edits'", EditText.class));
  }

  @Override
  public void unbind() {
    // Keeps target in a local before clearing the field, so the activity's view fields can still
    // be nulled below.
    BackUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested = null;
    target.cards = null;
    target.edits = null;

    // Removes the click listeners so the views no longer reference the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
