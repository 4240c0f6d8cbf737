/*
 * Shows recommended funds as a two-column RecyclerView grid with divider lines, and opens a fund's
 * ticker page when its cell is tapped. Data binding calls bindFunds whenever the bound fund list
 * changes. The first call sets up the layout manager, decoration and adapter; later calls swap the
 * new list into the existing adapter and refresh it. Each cell is inflated from a data-binding
 * layout, gets its fund as the binding variable and view tag, and gets a FundTickerClickListener.
 * The nested decoration reserves space around cells by grid position and paints a vertical line to
 * the right of each visible child.
 */
package com.talvidor.finance.market.fund.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundArithmeticRecommendItemBinding;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.util.SystemUtils;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class FundRecommendAdapter extends RecyclerView.Adapter {

    private String tag = "NewStockRecyclerViewAdapter";
    private ArrayList<MarketFundTabDetail.ArithmeticRecommendFund> funds;

    public FundRecommendAdapter(ArrayList<MarketFundTabDetail.ArithmeticRecommendFund> funds) {
        this.funds = funds;
    }

    /**
     * Registered under the same attribute name as the GridView adapter in FundViewBinder; data
     * binding chooses between them by the target view type, so this one applies to RecyclerView
     * only.
     */
    @BindingAdapter("setupArithmeticRecommendFundsGridView")
    public static void bindFunds(RecyclerView recyclerView, ArrayList<MarketFundTabDetail.ArithmeticRecommendFund> funds) {
        // A missing adapter marks the first bind for this view; repeating the setup on later binds
        // would stack another decoration each time.
        if (recyclerView.getAdapter() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
            recyclerView.addItemDecoration(new GridDividerDecoration(SystemUtils.getContext()));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new FundRecommendAdapter(funds));
            // Runs after setAdapter, so getAdapter() is non-null here. getItemViewType(0) is
            // RecyclerView's default 0, and the pool may keep up to 500 views of that type.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            // Later binds reuse the adapter, replacing the list reference and redrawing every
            // cell, since no per-item change information is available.
            FundRecommendAdapter adapter = (FundRecommendAdapter) recyclerView.getAdapter();
            adapter.setFunds(funds);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only stores the reference; callers must notify the adapter afterwards, as bindFunds does.
     */
    public void setFunds(ArrayList<MarketFundTabDetail.ArithmeticRecommendFund> funds) {
        this.funds = funds;
    }

    public DataBindingViewHolder<FundArithmeticRecommendItemBinding> inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the cell the grid's layout params
        // without adding it; RecyclerView attaches it itself.
        return new DataBindingViewHolder<FundArithmeticRecommendItemBinding>(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_fund_arithmetic_recommend_funds_gridview_item, parent, false));
    }

    /**
     * position indexes funds directly, so the list must be non-null whenever getItemCount reported
     * items.
     */
    public void populateHolder(DataBindingViewHolder<FundArithmeticRecommendItemBinding> holder, int position) {
        MarketFundTabDetail.ArithmeticRecommendFund fund = funds.get(position);
        holder.getBinding().setRecommendFund(fund);
        // The fund is also stored as the root view's tag. A new listener capturing this fund is
        // made on every bind, so a recycled cell opens the fund it currently shows.
        holder.getBinding().getRoot().setTag(fund);
        holder.getBinding().getRoot().setOnClickListener(new FundTickerClickListener(this, fund));
        // Applies the binding immediately rather than on the next frame, so the cell has its
        // content before RecyclerView measures it.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built from null shows no cells.
        return funds == null ? 0 : funds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        populateHolder((DataBindingViewHolder<FundArithmeticRecommendItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    /**
     * Divider decoration using the theme's android:listDivider drawable; getItemOffsets reserves
     * room around cells and onDraw paints the lines.
     */
    static class GridDividerDecoration extends RecyclerView.ItemDecoration {

        private static final int[] attrs = new int[]{android.R.attr.listDivider};

        private Drawable divider;

        /**
         * Default divider will be used
         */
        public GridDividerDecoration(Context context) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
            divider = styledAttributes.getDrawable(0);
            // The TypedArray is released right after reading, as the framework requires; the
            // drawable taken from it stays usable.
            styledAttributes.recycle();
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Only the vertical lines between columns are painted.
            drawVertical(c, parent);
        }

        /**
         * Returns -1 for any other layout manager, and the edge tests below then return false, so
         * every cell gets both offsets.
         */
        private int getSpanCount(RecyclerView parent) {
            // 列数
            int spanCount = -1;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager)
                        .getSpanCount();
            }
            return spanCount;
        }

        public void drawHorizontal(Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The strip sits under the child, across its side margins plus one divider width,
                // so it reaches the next cell.
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin
                        + divider.getIntrinsicWidth();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        public void drawVertical(Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;
                // A one-pixel-wide strip just past the child's right margin, spanning the child's
                // height including vertical margins; the drawable's intrinsic width is not used
                // for this line.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + 1;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        private boolean isRightEdge(RecyclerView parent, int pos,
                                    int spanCount, int childCount) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                // Positions whose next index is a multiple of spanCount are the last column; with
                // 2 spans, positions 1, 3 and 5 qualify.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                    {
                        return true;
                    }
                } else {
                    // childCount here is the adapter's item count, not the number of visible
                    // children, so positions at or after the last full multiple of spanCount
                    // match.
                    if (pos >= childCount - childCount % spanCount)// 如果是最后一列，则不需要绘制右边
                        return true;
                }
            }
            return false;
        }

        private boolean isBottomEdge(RecyclerView parent, int pos, int spanCount,
                                     int childCount) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                // Rounds the item count down to a multiple of spanCount, and positions at or
                // beyond it count as the last row. With 5 items and 2 spans this gives 4, so only
                // position 4 matches; with 4 items no position does.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    return true;
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) layoutManager)
                        .getOrientation();
                // StaggeredGridLayoutManager 且纵向滚动
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    // 如果是最后一行，则不需要绘制底部
                    if (pos >= childCount - childCount % spanCount) {
                        return true;
                    }
                } else {
                    // For horizontal staggered grids the roles swap, and the end of each span
                    // counts as the bottom.
                    if ((pos + 1) % spanCount == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // The bottom-edge test runs first: bottom-edge cells get only a right offset,
            // right-edge cells only a bottom offset, and others both. With 5 items in 2 spans,
            // position 4 gets the right offset, positions 1 and 3 the bottom offset, and 0 and 2
            // both.
            int spanCount = getSpanCount(parent);
            // Uses the adapter's full item count, so edges follow data positions rather than what
            // is on screen.
            int childCount = parent.getAdapter().getItemCount();
            if (isBottomEdge(parent, itemPosition, spanCount, childCount)) {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            } else if (isRightEdge(parent, itemPosition, spanCount, childCount)) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(),
                        divider.getIntrinsicHeight());
            }
        }
    }
}
