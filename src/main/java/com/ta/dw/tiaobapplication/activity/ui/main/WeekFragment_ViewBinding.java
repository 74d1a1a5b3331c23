/*
 * Wires a WeekFragment to its inflated view: the constructor looks up five text views and five
 * card views by id, and routes touches on every card to the fragment's onTouch method. Calling
 * unbind reverses this by clearing the fragment's fields and the card listeners, and it may run
 * only once per binding.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ta.dw.tiaobapplication.R;

public class WeekFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can detect a repeated call; it is set to null on the first call.
     */
    private WeekFragment target;

    /**
     * Card views are kept here, not on the fragment, so unbind can detach their touch listeners
     * later.
     */
    private View cardAllView;
    private View cardLoveView;
    private View cardMoneyView;
    private View cardWorkView;
    private View cardHealthView;

    public WeekFragment_ViewBinding(final WeekFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or is not a TextView; the
        // quoted string names the member in that error message.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
        target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
        // All five cards share one handler on the fragment, which tells them apart by v.getId();
        // its boolean return is passed straight back as the listener's result.
        cardAllView = Utils.findRequiredView(source, R.id.card_all, "method 'onTouch'");
        cardAllView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return target.onTouch(v, event);
          }
        });
        cardLoveView = Utils.findRequiredView(source, R.id.card_love, "method 'onTouch'");
        cardLoveView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return target.onTouch(v, event);
          }
        });
        cardMoneyView = Utils.findRequiredView(source, R.id.card_money, "method 'onTouch'");
        cardMoneyView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return target.onTouch(v, event);
          }
        });
        cardWorkView = Utils.findRequiredView(source, R.id.card_work, "method 'onTouch'");
        cardWorkView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return target.onTouch(v, event);
          }
        });
        cardHealthView = Utils.findRequiredView(source, R.id.card_health, "method 'onTouch'");
        cardHealthView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return target.onTouch(v, event);
          }
        });
    }

    @Override
    public void unbind() {
        WeekFragment target = this.target;
        // A second unbind fails here because the first one cleared target before doing anything
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.love = null;
        target.money = null;
        target.work = null;
        target.health = null;

        // Listeners are removed before the references are dropped, so no card keeps a route back
        // to the fragment.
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
