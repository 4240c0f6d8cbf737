/*
 * RecyclerView adapter that renders a list of StockItem into StockViewHolder rows. Each row gets
 * its texts, a region icon, a Picasso-loaded image, a row of circular icons, and a background that
 * follows the item's selected flag. Each bind attaches a fresh StockItemClickListener that
 * forwards the holder and position to the listener set through setOnItemClickListener. The adapter
 * keeps the list object it is given, so changes made to those items elsewhere show after a notify
 * call.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.userguide.newguide.UserGuideActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 自选股的Adapter
 */
public class InterestedStocksAdapter extends RecyclerView.Adapter<StockViewHolder> {
    /**
     * Pixel sizes resolved once in the constructor: iconSize is each icon's width and height, and
     * iconSpacing is passed to StockImageTransformation for the row image.
     */
    private final int iconSize, iconSpacing;
    private final int itemBackground;
    private List<StockItem> stocks;
    private UserGuideActivity activity;

    /**
     * Package-visible so StockItemClickListener can read it at click time; until
     * setOnItemClickListener runs it is null and clicks are ignored.
     */
    StockClickListener listener;

    public InterestedStocksAdapter(List<StockItem> stocks, UserGuideActivity activity) {
        // A null list is refused up front because getItemCount and binding read it without checks.
        if (stocks == null)
            throw new IllegalArgumentException("IStockAdapter need a not null list");
        this.stocks = stocks;
        this.activity = activity;
        // getDimension returns pixels as a float and the cast truncates, so 20.7 becomes 20.
        this.iconSize = (int) activity.getResources().getDimension(R.dimen.dd20);
        this.iconSpacing = (int) activity.getResources().getDimension(R.dimen.dd05);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.stockItemBackground, typedValue, true);
        itemBackground = typedValue.data;
    }

    /**
     * RecyclerView passes the view type here despite the parameter name; every row uses the same
     * layout, so the value is ignored.
     */
    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // create a new view
        return createStockViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, int position) {
        bindStock(holder, position);
    }

    public StockViewHolder createStockViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_istock_recycler, parent, false);
        return new StockViewHolder(v);
    }

    public void bindStock(final StockViewHolder stockViewHolder, int position) {
        // The listener is replaced on every bind so it carries the position this holder was bound
        // to.
        setItemClickListener(stockViewHolder, position);

        StockItem stockItem = stocks.get(position);
        stockViewHolder.adText.setText(stockItem.getAdText());
        // The code and logoUrl values are upper-cased for display, and a null in either throws
        // here; the exchange label shows the logoUrl value.
        stockViewHolder.codeText.setText(stockItem.getCode().toUpperCase());
        stockViewHolder.nameText.setText(stockItem.getName());
        stockViewHolder.exchangeText.setText(stockItem.getLogoUrl().toUpperCase());

        bindStockItem(stockViewHolder, stockItem);
        // Both branches set a background because rows are recycled; setting only one case would
        // leave a stale look on a reused row.
        if (stockItem.isSelected()) {
            stockViewHolder.itemView.setBackgroundResource(R.drawable.item_istock_selected);
        } else {
            stockViewHolder.itemView.setBackgroundResource(R.drawable.item_istock_unselected);
        }
    }

    private void bindStockItem(StockViewHolder stockViewHolder, StockItem stockItem) {
        // The region icon is chosen from the symbol, not from the code.
        CommonBindingAdapters.setRegionIconByCode(stockViewHolder.locationIcon, stockItem.getSymbol());
        // getMarkType is an int, so Picasso loads it as a drawable resource id; if loading fails
        // the app icon is shown.
        Picasso.with(activity).load(stockItem.getMarkType()).error(R.drawable.talvidor_app_icon).transform(new StockImageTransformation(iconSpacing)).into(stockViewHolder.image);
        addIcons(stockViewHolder.iconsLayout, stockItem.getIconIds());
    }

    private void addIcons(LinearLayout iconLayout, List<String> iconIds) {
        // Clears icons from the previous bind first, since rows are recycled; a null or empty list
        // then leaves the layout empty.
        iconLayout.removeAllViews();
        if (iconIds == null || iconIds.size() < 1)
            return;
        for (int i = 0; i < iconIds.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            if (i == 0) {
                layoutParams.leftMargin = 0;
            } else {
                // Every icon after the first gets the dd10 gap on its left, so three icons get
                // margins of 0, dd10 and dd10.
                layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.dd10);
            }
            String icon = iconIds.get(i);
            ImageView imageView = new ImageView(activity);
            // Each id string is parsed as an int and loaded as a drawable resource, so a
            // non-numeric entry throws NumberFormatException during binding.
            Picasso.with(activity)
                    .load(Integer.parseInt(icon))
                    .resize(iconSize, iconSize)
                    .centerCrop()
                    .transform(new CircleImageTransformation())
                    .placeholder(R.drawable.istock_default_icon)
                    .error(R.drawable.talvidor_app_icon)
                    .into(imageView);
            imageView.setLayoutParams(layoutParams);
            iconLayout.addView(imageView);
        }
    }

    private void setItemClickListener(final StockViewHolder holder, final int position) {
        // 设置监听
        holder.itemView.setOnClickListener(new StockItemClickListener(this, holder, position));
    }

    public interface StockClickListener {
        public void onItemClick(StockViewHolder holder, int position);
    }

    public void setOnItemClickListener(StockClickListener listener) {
        // Null is refused, so once set the listener cannot be cleared through this method.
        if (listener == null) {
            throw new IllegalArgumentException("listener is null!");
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

}
