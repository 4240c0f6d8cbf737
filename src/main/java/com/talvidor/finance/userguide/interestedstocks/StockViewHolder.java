/*
 * Row view holder for the interest picker. The constructor looks up each child view once by id,
 * and InterestedStocksAdapter fills those public fields on every bind.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;

/**
 * Stock的viewHolder
 */
public class StockViewHolder extends RecyclerView.ViewHolder {
    public ImageView locationIcon;
    public TextView nameText;
    public ImageView image;
    public TextView codeText;
    public TextView adText;
    public LinearLayout iconsLayout;
    /**
     * Filled by the adapter with the item's logoUrl, upper-cased.
     */
    public TextView exchangeText;

    /**
     * The item layout must contain all seven ids; a missing one leaves its field null, and the
     * adapter's bind then throws on that field.
     */
    public StockViewHolder(View itemView) {
        super(itemView);
        locationIcon = (ImageView) itemView.findViewById(R.id.iv_istock_location);
        nameText = (TextView) itemView.findViewById(R.id.tv_istock_name);
        image = (ImageView) itemView.findViewById(R.id.iv_istock_img);
        codeText = (TextView) itemView.findViewById(R.id.tv_istock_code);
        adText = (TextView) itemView.findViewById(R.id.tv_istock_ad);
        iconsLayout = (LinearLayout) itemView.findViewById(R.id.ll_istock_icons);
        exchangeText = (TextView) itemView.findViewById(R.id.tv_istock_exchange);
    }
}
