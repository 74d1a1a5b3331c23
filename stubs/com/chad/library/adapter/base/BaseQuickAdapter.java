// Stand-in for the 2.x BaseQuickAdapter library (com.chad.library.adapter.base), written for this app.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0, TYPE_EMPTY = 0x111, TYPE_FOOTER = 0x222;
    // Load-more states. READY asks for more as soon as the footer is bound.
    private static final int LOAD_READY = 0, LOAD_LOADING = 1, LOAD_FAILED = 2, LOAD_END = 3;

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int loadState = LOAD_READY;
    private boolean animationOn, firstOnly = true;
    private int lastAnimatedPosition = -1;
    /** Package-private so BaseViewHolder's child click listeners can reach it. */
    OnItemChildClickListener onItemChildClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loadState = LOAD_READY;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        if (start == 0) {
            // Leaving the empty view (or gaining the footer) changes more than an inserted range.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void openLoadAnimation() {
        animationOn = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_READY);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAILED);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    private void setLoadState(int state) {
        loadState = state;
        // Rebinding the footer shows the new text; in READY state a visible footer asks again.
        if (hasFooter()) {
            notifyItemChanged(data.size());
        }
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    private boolean hasFooter() {
        return loadMoreListener != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? TYPE_EMPTY : position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            // A fresh container per holder; the current empty view is moved into it on bind.
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        } else if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                if (loadState == LOAD_FAILED) {
                    requestLoadMore(footer);
                }
            });
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            ViewGroup container = (ViewGroup) holder.itemView, oldParent = (ViewGroup) emptyView.getParent();
            // The empty view may still sit in an older container; move it into this one.
            if (oldParent != null) {
                oldParent.removeView(emptyView);
            }
            container.removeAllViews();
            container.addView(emptyView);
        } else if (type == TYPE_FOOTER && loadState == LOAD_READY) {
            requestLoadMore((TextView) holder.itemView);
        } else if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(footerText());
        } else {
            convert(holder, data.get(position));
        }
    }

    /** Goes to the loading state and asks the listener after the current layout pass. */
    private void requestLoadMore(TextView footer) {
        loadState = LOAD_LOADING;
        footer.setText(footerText());
        // The footer only exists while a listener is set, so loadMoreListener is not null here.
        (recyclerView != null ? recyclerView : footer).post(loadMoreListener::onLoadMoreRequested);
    }

    /** The footer's text is the only outward sign of the load-more state. */
    private String footerText() {
        return loadState == LOAD_FAILED ? "加载失败，点击重试"
                : loadState == LOAD_END ? "没有更多了" : "正在加载...";
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        // With firstOnly, only positions beyond the furthest one animated so far fade in.
        if (animationOn && holder.getItemViewType() == TYPE_ITEM && (!firstOnly || position > lastAnimatedPosition)) {
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }
}
