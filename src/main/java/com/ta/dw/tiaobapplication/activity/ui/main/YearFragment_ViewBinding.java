/*
 * Connects a YearFragment to its inflated layout: the constructor assigns seven text views and the
 * scroll view to the fragment's fields. It sends long presses on the mima text to onViewLongClick
 * and touches on the five cards to onTouch. unbind clears those fields and listeners and may be
 * called only once per binding.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ta.dw.tiaobapplication.R;

public class YearFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until the first unbind, which uses it to reject a second call.
     */
    private YearFragment target;

    /**
     * Views that carry listeners are also kept here, so unbind can detach them after the
     * fragment's fields are cleared.
     */
    private View mimaTextView;
    private View cardAllView;
    private View cardLoveView;
    private View cardMoneyView;
    private View cardWorkView;
    private View cardHealthView;

    public YearFragment_ViewBinding(final YearFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has the wrong type; the
        // quoted text names the member in that error.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.mimaInfo = Utils.findRequiredViewAsType(source, R.id.mima_info, "field 'mimaInfo'", TextView.class);
        target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
        target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
        // mima_text is looked up once as a plain View and then cast for the field, because the
        // same view also receives the long-click listener.
        mimaTextView = Utils.findRequiredView(source, R.id.mima_text, "field 'mimaText' and method 'onViewLongClick'");
        target.mimaText = Utils.castView(mimaTextView, R.id.mima_text, "field 'mimaText'", TextView.class);
        mimaTextView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            return target.onViewLongClick();
          }
        });
        target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
        // The five card listeners all forward to one fragment method, which branches on the view
        // id; its return value becomes the listener's result.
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
        YearFragment target = this.target;
        // Fails on a repeated call, since target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.mimaInfo = null;
        target.love = null;
        target.money = null;
        target.work = null;
        target.health = null;
        target.mimaText = null;
        target.nested = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        mimaTextView.setOnLongClickListener(null);
        mimaTextView = null;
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
