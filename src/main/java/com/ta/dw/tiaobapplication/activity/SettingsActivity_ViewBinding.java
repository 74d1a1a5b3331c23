/*
 * Attaches SettingsActivity's handlers to its views: a debounced click on back calls doCLick, and
 * touches on the backup and about cards go to onTouch, whose result is passed back to the view.
 * unbind detaches all three listeners and may be called only once.
 */
package com.ta.dw.tiaobapplication.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ta.dw.tiaobapplication.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View backView;
  private View backupCardView;
  private View aboutCardView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Views are looked up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, and the message names the method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "method 'doCLick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backup_card, "method 'onTouch'");
    backupCardView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning the activity's boolean lets it decide whether the touch is consumed.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_card, "method 'onTouch'");
    aboutCardView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    backupCardView.setOnTouchListener(null);
    backupCardView = null;
    aboutCardView.setOnTouchListener(null);
    aboutCardView = null;
  }
}
