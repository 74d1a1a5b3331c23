/*
 * Connects TMFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's matching field and routes touches on six card views to the
 * fragment's onTouch. unbind reverses this by nulling every fragment field and detaching the card
 * listeners, and it may run only once. ButterKnife.bind in the fragment finds this class by name
 * and calls the constructor, so each new @BindView or @OnTouch target there needs a lookup here
 * and a reset in unbind.
 */
package com.ta.dw.tiaobapplication.activity.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ta.dw.tiaobapplication.R;

public class TMFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind detects a second call.
   */
  private TMFragment target;

  /**
   * The card views are kept only so unbind can remove their listeners; the fragment has no fields
   * for them.
   */
  private View cardProgress;
  private View cardWork;
  private View cardLove;
  private View cardMoney;
  private View cardHealth;
  private View cardSummary;

  @UiThread
  public TMFragment_ViewBinding(final TMFragment target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the layout or
    // the view has a different type. A layout change therefore shows up at bind time rather than
    // as a null later.
    target.allPro = Utils.findRequiredViewAsType(source, R.id.all, "field 'allPro'", TextRoundCornerProgressBar.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", IconRoundCornerProgressBar.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitle'", TextView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", IconRoundCornerProgressBar.class);
    target.loveTitle = Utils.findRequiredViewAsType(source, R.id.love_title, "field 'loveTitle'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", IconRoundCornerProgressBar.class);
    target.moneyTitle = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'moneyTitle'", TextView.class);
    target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", IconRoundCornerProgressBar.class);
    target.healthTitle = Utils.findRequiredViewAsType(source, R.id.health_title, "field 'healthTitle'", TextView.class);
    target.luckyColor = Utils.findRequiredViewAsType(source, R.id.lucky_color, "field 'luckyColor'", TextView.class);
    target.luckyNum = Utils.findRequiredViewAsType(source, R.id.lucky_num, "field 'luckyNum'", TextView.class);
    target.qFriend = Utils.findRequiredViewAsType(source, R.id.q_friend, "field 'qFriend'", TextView.class);
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.summary_text, "field 'summaryText'", TextView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.headerNotice = Utils.findRequiredViewAsType(source, R.id.header_notice, "field 'headerNotice'", TextView.class);
    target.footerNotice = Utils.findRequiredViewAsType(source, R.id.footer_notice, "field 'footerNotice'", TextView.class);
    // The description string appears only in the error message when the card is missing.
    cardProgress = Utils.findRequiredView(source, R.id.card_progress, "method 'onTouch'");
    // The listener calls the fragment captured by the constructor, not this.target, and returns
    // what onTouch returns, which is false.
    cardProgress.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    cardWork = Utils.findRequiredView(source, R.id.card_work, "method 'onTouch'");
    cardWork.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    cardLove = Utils.findRequiredView(source, R.id.card_love, "method 'onTouch'");
    cardLove.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    cardMoney = Utils.findRequiredView(source, R.id.card_money, "method 'onTouch'");
    cardMoney.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    cardHealth = Utils.findRequiredView(source, R.id.card_health, "method 'onTouch'");
    cardHealth.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    cardSummary = Utils.findRequiredView(source, R.id.card_summary, "method 'onTouch'");
    cardSummary.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TMFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields read null, so fragment code that uses them must run
    // only while bound.
    target.allPro = null;
    target.date = null;
    target.work = null;
    target.workTitle = null;
    target.love = null;
    target.loveTitle = null;
    target.money = null;
    target.moneyTitle = null;
    target.health = null;
    target.healthTitle = null;
    target.luckyColor = null;
    target.luckyNum = null;
    target.qFriend = null;
    target.summaryText = null;
    target.nested = null;
    target.refresh = null;
    target.headerNotice = null;
    target.footerNotice = null;

    // Removing each listener drops the card view's reference back to the fragment.
    cardProgress.setOnTouchListener(null);
    cardProgress = null;
    cardWork.setOnTouchListener(null);
    cardWork = null;
    cardLove.setOnTouchListener(null);
    cardLove = null;
    cardMoney.setOnTouchListener(null);
    cardMoney = null;
    cardHealth.setOnTouchListener(null);
    cardHealth = null;
    cardSummary.setOnTouchListener(null);
    cardSummary = null;
  }
}
