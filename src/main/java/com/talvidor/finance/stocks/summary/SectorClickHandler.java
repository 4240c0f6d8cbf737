/*
 * Opens the sector detail screen for a tapped sector, using the region id, id and name from the
 * SectorList in the clicked view's tag. It also holds an observable change rate and maps it to a
 * color. A null rate gets the empty-value color and zero gets a secondary text color. A negative
 * rate gets getFallChangeColor(false) and a positive one getFallChangeColor(true).
 */
package com.talvidor.finance.stocks.summary;

import android.databinding.ObservableField;
import android.util.Log;
import android.view.View;

import com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailActivity;
import com.talvidor.finance.networkapi.beans.SectorList;
import com.talvidor.finance.widget.ResourceManager;

import java.math.BigDecimal;

/**
 * 板块点击
 */
public class SectorClickHandler implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a SectorList, as SectorAdapter sets on each row root.
        SectorList tag = (SectorList) v.getTag();
        SectorDetailActivity.start(tag.regionId, String.valueOf(tag.id), tag.name);
    }

    private ResourceManager colorPalette = ResourceManager.getInstance();
    public ObservableField<BigDecimal> changeRate = new ObservableField<>();

    public int changeColor() {
        BigDecimal newValue = changeRate.get();
        Log.d("iiii", "dpp:" + newValue);
        if (newValue == null) return colorPalette.getEmptyValueColor();
        // Comparing by doubleValue sends both 0 and 0.00 to the zero branch, where
        // BigDecimal.equals would tell them apart.
        return newValue.doubleValue() == 0 ?
                colorPalette.getReverseSecondaryTextColor() :
                (newValue.doubleValue() < 0 ?
                        colorPalette.getFallChangeColor(false) :
                        colorPalette.getFallChangeColor(true));
    }
}
