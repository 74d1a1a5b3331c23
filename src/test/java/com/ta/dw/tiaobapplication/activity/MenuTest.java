/*
 * Checks navigation from the joke feed and settings screens: each menu item, fab or card click
 * must leave a start request for the expected activity class, which started reads, asserts and
 * sets up. Scroll-driven behaviour is checked by waiting on the layout manager and on the about
 * screen's card elevation.
 */
package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.card.MaterialCardView;
import com.ta.dw.tiaobapplication.R;

import org.junit.Test;

public class MenuTest extends ScreenTest {

    @Test
    public void toolbarMenuAndFabsOpenTheirScreens() throws Exception {
        ScrollingActivity feed = (ScrollingActivity) launch();
        Toolbar toolbar = feed.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // started consumes the next recorded start request, so each click needs exactly one check,
        // in the same order.
        started(feed, SettingsActivity.class);
        toolbar.getMenu().performIdentifierAction(R.id.action_collect_list, 0);
        started(feed, CollectListActivity.class);

        // The fab menu is opened without animation, so its buttons take clicks at once.
        feed.fabMenu.open(false);
        feed.findViewById(R.id.huangli).performClick();
        started(feed, HuangliActivity.class);
        // Idling runs work the first fab click posted, such as re-enabling of clicks, before the
        // second click.
        shadowOf(Looper.getMainLooper()).idle();
        feed.findViewById(R.id.cons).performClick();
        started(feed, FortuneActivity.class);
        // A fab action is expected to close the menu again.
        assertTrue(!feed.fabMenu.isOpened());
    }

    @Test
    public void topScrollsBackToTheFirstJoke() throws Exception {
        ScrollingActivity feed = (ScrollingActivity) launch();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.recycler.getAdapter();
        await(() -> adapter.getData().size() == 5);
        // Binding the footer triggers a second load, making the list long enough to leave the top.
        feed.recycler.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 10);
        LinearLayoutManager layout = (LinearLayoutManager) feed.recycler.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        feed.findViewById(R.id.top).performClick();
        await(() -> layout.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void settingsCardsOpenFeedbackAndAboutAndBackFinishes() throws Exception {
        SettingsActivity settings = (SettingsActivity) started(launchedWithSettings(), SettingsActivity.class);
        touch(settings.findViewById(R.id.backup_card));
        started(settings, BackUpActivity.class);
        touch(settings.findViewById(R.id.about_card));
        AboutActivity about = started(settings, AboutActivity.class);
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());

        MaterialCardView card = about.findViewById(R.id.card);
        View nested = about.findViewById(R.id.nested);
        // Waiting until the content can scroll ensures it is taller than the view, so scrollTo
        // actually moves it.
        await(() -> nested.canScrollVertically(1));
        assertEquals(0f, card.getCardElevation(), 0f);
        nested.scrollTo(0, 200);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolled by 200 pixels the card rises to elevation 10; back at 0 it drops to 0.
        assertEquals(10f, card.getCardElevation(), 0f);
        nested.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, card.getCardElevation(), 0f);
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Returns the feed, not the settings screen; the caller takes the pending settings start
     * request with started.
     */
    private ScrollingActivity launchedWithSettings() throws Exception {
        ScrollingActivity feed = (ScrollingActivity) launch();
        feed.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_settings, 0);
        return feed;
    }
}
