/*
 * Shows one joke passed in the launching intent together with its update time, lets the user add a
 * note, and saves the joke with that note from a floating action menu whose close button clears
 * the note. Views are bound before any listener is set, and the joke is read once in onCreate and
 * kept in a field for the collect action. Header elevation follows the scroll position, and
 * pressing the note field or either menu button lifts it with a short animation.
 */
package com.ta.dw.tiaobapplication.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.blankj.utilcode.util.ToastUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.card.MaterialCardView;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.Kidding;
import com.ta.dw.tiaobapplication.manager.BaseActivity;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.nested)
    NestedScrollView nested;
    /**
     * By order, cards[0] is the header card whose elevation tracks scrolling and cards[1] is the
     * note card lifted on touch.
     */
    @BindViews({R.id.card, R.id.note_card})
    MaterialCardView[] cards;
    @BindViews({R.id.content, R.id.update_time})
    TextView[] texts;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    @BindViews({R.id.close, R.id.collect})
    FloatingActionButton[] fabs;
    @BindView(R.id.note_text)
    EditText noteText;

    private Kidding kidding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        nested.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Unlike the direction-based rule on the other screens, this one uses absolute
            // position: the card is flat only at the very top (scrollY 0) and raised to 10 at any
            // offset above 0.
            if (scrollY == 0 && cards[0].getCardElevation() > 0) {
                cards[0].setCardElevation(0);
            }
            if (scrollY > 0 && cards[0].getCardElevation() == 0) {
                cards[0].setCardElevation(10);
            }
        });
        // Lifts the note card to translationZ 16 on press and returns it to 0 on release or
        // cancel; returning false leaves the touch to the EditText.
        noteText.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ObjectAnimator ani = ObjectAnimator.ofFloat(cards[1], "translationZ", 16);
                    ani.setDuration(200);
                    ani.setInterpolator(new DecelerateInterpolator());
                    ani.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ObjectAnimator ani2 = ObjectAnimator.ofFloat(cards[1], "translationZ", 0f);
                    ani2.setDuration(200);
                    ani2.setInterpolator(new AccelerateInterpolator());
                    ani2.start();
                    break;
            }
            return false;
        });
        // Reads the object stored under the "kidding" key, which must have been put in as a
        // Serializable Kidding.
        kidding = (Kidding) getIntent().getSerializableExtra("kidding");
        // The two full-width spaces indent the first line of the content text.
        texts[0].setText("　　" + kidding.getContent());
        texts[1].setText(kidding.getUpdatetime() + "\t更新");
        fabMenu.setClosedOnTouchOutside(true);
    }

    @OnTouch({R.id.close, R.id.collect})
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ObjectAnimator ani = ObjectAnimator.ofFloat(view, "translationZ", 16);
                ani.setDuration(200);
                ani.setInterpolator(new DecelerateInterpolator());
                ani.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ObjectAnimator ani2 = ObjectAnimator.ofFloat(view, "translationZ", 0f);
                ani2.setDuration(200);
                ani2.setInterpolator(new AccelerateInterpolator());
                ani2.start();
                break;
        }
        return false;
    }

    @OnClick({R.id.back, R.id.close, R.id.collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                noteText.setText("");
                if (fabMenu.isOpened()) {
                    fabMenu.close(true);
                }
                break;
            case R.id.collect:
                if (kidding == null) {
                    return;
                }
                // When the object reports it is already saved, only a notice is shown and no
                // second save starts.
                if (kidding.isSaved()) {
                    ToastUtils.showShort("已收藏过该笑话");
                } else {
                    // The note is copied into the object just before the asynchronous save, so the
                    // stored record carries the text as it is at that moment.
                    kidding.setNote(noteText.getText().toString());
                    // The callback receives a boolean outcome and shows the matching toast; in
                    // either case the menu closes if it is still open.
                    kidding.saveAsync().listen(success -> {
                        if (success) {
                            ToastUtils.showShort("已收藏");
                        } else {
                            ToastUtils.showShort("收藏失败");
                        }
                        if (fabMenu.isOpened()) {
                            fabMenu.close(true);
                        }
                    });
                }
                break;
        }
    }
}
