/*
 * Connects a CollectActivity to its layout: the constructor fills the activity's view fields and
 * arrays from a root view and sends clicks and touches on the close, collect and back views to the
 * activity's handlers. unbind reverses this, clearing those fields and listeners. Every id is
 * looked up with a required finder, so the layout must contain each one. unbind may run once; a
 * second call throws.
 */
package com.ta.dw.tiaobapplication.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.card.MaterialCardView;
import com.ta.dw.tiaobapplication.R;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private CollectActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View closeView;

  private View collectView;

  private View backView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked' and method 'onTouch'");
    closeView = view;
    // The debouncing listener lets one of several very quick taps through, so onViewClicked is not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's answer decides the event: returning true consumes the touch before the view's
    // own click handling sees it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'onViewClicked' and method 'onTouch'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The back view takes clicks only and has no touch handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Arrays keep the listed order, so cards[0] is the card view and cards[1] the note card;
    // texts[0] is content and texts[1] update_time.
    target.cards = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.card, "field 'cards'", MaterialCardView.class), 
        Utils.findRequiredViewAsType(source, R.id.note_card, "field 'cards'", MaterialCardView.class));
    target.texts = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.content, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.update_time, "field 'texts'", TextView.class));
    // close and collect are looked up again here as buttons, so fabs[0] is close and fabs[1] is
    // collect.
    target.fabs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.close, "field 'fabs'", FloatingActionButton.class), 
        Utils.findRequiredViewAsType(source, R.id.collect, "field 'fabs'", FloatingActionButton.class));
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested = null;
    target.fabMenu = null;
    target.noteText = null;
    target.cards = null;
    target.texts = null;
    target.fabs = null;

    // The anonymous listeners hold the activity, so they are removed to keep the views from
    // reaching it.
    closeView.setOnClickListener(null);
    closeView.setOnTouchListener(null);
    closeView = null;
    collectView.setOnClickListener(null);
    collectView.setOnTouchListener(null);
    collectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
