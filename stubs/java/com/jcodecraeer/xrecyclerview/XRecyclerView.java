// Stand-in for XRecyclerView (not served).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (not served): a RecyclerView that shows header views above the
 * adapter's items and a footer while loading more is on. The app's adapter keeps its own
 * positions; the wrapper shifts them by the header count.
 */
public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE_BASE = -10000;
    private static final int FOOTER_TYPE = -20000;
    private final List<View> headerViews = new ArrayList<>();
    private View footerView;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(View view) {
        footerView = view;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Only stores the flag. This stub has no refresh header and no pull gesture, while
        // XRecyclerView puts its own refresh header above the other headers when pull refresh is
        // on.
        pullRefreshEnabled = enabled;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private boolean footerShown() {
        // A footer row appears only after setFootView has been called. XRecyclerView builds its
        // own loading-more footer when loading more is enabled and none is set.
        return loadingMoreEnabled && footerView != null;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + (footerShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return HEADER_TYPE_BASE - position;
            }
            int inner = position - headerViews.size();
            if (inner >= adapter.getItemCount()) {
                return FOOTER_TYPE;
            }
            return adapter.getItemViewType(inner);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                return new FixedViewHolder(detach(footerView));
            }
            if (viewType <= HEADER_TYPE_BASE && viewType > FOOTER_TYPE) {
                return new FixedViewHolder(detach(headerViews.get(HEADER_TYPE_BASE - viewType)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - headerViews.size();
            if (position >= headerViews.size() && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
