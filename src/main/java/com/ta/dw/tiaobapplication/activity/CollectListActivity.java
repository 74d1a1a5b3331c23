/*
 * Shows every collected joke stored in the local database as a vertical list, each row with its
 * content, note and update time; the back view closes the screen. Rows are read once in onCreate,
 * so a joke collected while this screen stays open appears only when it is opened again.
 */
package com.ta.dw.tiaobapplication.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ta.dw.tiaobapplication.R;
import com.ta.dw.tiaobapplication.bean.Kidding;
import com.ta.dw.tiaobapplication.manager.BaseActivity;

import org.litepal.LitePal;

import java.util.List;

/**
 * Lists the collected jokes with their notes from the local database.
 */
public class CollectListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // findAll loads every stored Kidding row at once; with none saved the list is simply
        // empty.
        recycler.setAdapter(new CollectAdapter(LitePal.findAll(Kidding.class)));
    }

    class CollectAdapter extends BaseQuickAdapter<Kidding, BaseViewHolder> {
        public CollectAdapter(List<Kidding> data) {super(R.layout.recycler_item_collect, data);}

        @Override
        protected void convert(BaseViewHolder helper, Kidding item) {
            // Content gets the same fixed prefix the collect screen puts before it, and the update
            // time a fixed suffix.
            helper.setText(R.id.content, "\u3000\u3000" + item.getContent())
                    .setText(R.id.note, item.getNote())
                    .setText(R.id.update_time, item.getUpdatetime() + "\t\u66f4\u65b0");
        }
    }
}
