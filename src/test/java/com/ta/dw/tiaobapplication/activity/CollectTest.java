/*
 * Covers collecting a joke. The feed is launched and awaited until its adapter holds five jokes,
 * then a joke's content card or collect layout opens CollectActivity. One test adds a note,
 * collects twice, checks that exactly one row is stored, and checks that the collect list shows
 * it. The other checks that the close fab clears the note and stores nothing.
 */
package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.Kidding;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.List;

public class CollectTest extends ScreenTest {

    private ScrollingActivity feedWithJokes() throws Exception {
        ScrollingActivity feed = (ScrollingActivity) launch();
        // Waits until the feed's first load has put exactly five jokes into the adapter.
        await(() -> ((BaseQuickAdapter<?, ?>) feed.recycler.getAdapter()).getData().size() == 5);
        return feed;
    }

    private static Kidding joke(ScrollingActivity feed, int position) {
        return ((BaseQuickAdapter<Kidding, ?>) feed.recycler.getAdapter()).getData().get(position);
    }

    @Test
    public void jokeCollectedWithANoteIsStoredOnceAndListed() throws Exception {
        ScrollingActivity feed = feedWithJokes();
        // The card is touched, not clicked, because its touch handling is what opens the collect
        // screen.
        touch(feed.recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_card));
        CollectActivity collect = started(feed, CollectActivity.class);
        String content = joke(feed, 1).getContent();
        assertEquals("\u3000\u3000" + content, collect.texts[0].getText().toString());

        collect.noteText.setText("讲给同事听");
        // Opened without animation so the collect fab can be clicked at once.
        collect.fabMenu.open(false);
        collect.fabs[1].performClick();
        awaitToast("已收藏");
        // Waiting for the menu to close separates the first collect from the second click, which
        // must be refused because that content is already stored.
        await(() -> !collect.fabMenu.isOpened());
        collect.fabs[1].performClick();
        awaitToast("已收藏过该笑话");
        List<Kidding> saved = LitePal.findAll(Kidding.class);
        // One row after two clicks shows that a duplicate is not saved again.
        assertEquals(1, saved.size());
        assertEquals(content, saved.get(0).getContent());
        assertEquals("讲给同事听", saved.get(0).getNote());

        feed.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu()
                .performIdentifierAction(R.id.action_collect_list, 0);
        CollectListActivity list = started(feed, CollectListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        await(() -> recycler.getChildCount() == 1);
        assertEquals("\u3000\u3000" + content, ((TextView) recycler.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("讲给同事听", ((TextView) recycler.getChildAt(0).findViewById(R.id.note)).getText().toString());
    }

    @Test
    public void collectLayoutOpensTheJokeAndCloseClearsTheNote() throws Exception {
        ScrollingActivity feed = feedWithJokes();
        feed.recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.collect_layout).performClick();
        CollectActivity collect = started(feed, CollectActivity.class);
        assertEquals("\u3000\u3000" + joke(feed, 2).getContent(), collect.texts[0].getText().toString());
        collect.noteText.setText("不好笑");
        collect.fabs[0].performClick();
        assertEquals("", collect.noteText.getText().toString());
        // Closing discards the note without collecting, so the database stays empty.
        assertEquals(0, LitePal.findAll(Kidding.class).size());
    }
}
