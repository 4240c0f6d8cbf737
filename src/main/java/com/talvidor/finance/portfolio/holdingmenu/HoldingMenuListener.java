/*
 * A click listener shared by the holding screen's header buttons. It tells them apart by comparing
 * the clicked view with the binding's addButton and shareButton, and ignores any other view. The
 * add path posts a FragmentRequest on the event bus, and the share path starts a chooser from the
 * given context.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.databinding.FragmentTickerHoldingBinding;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.gain.AddOrEditTradingFragment;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Header buttons of one ticker's holding screen: the add button opens the trade editor for this
 * ticker, the share button shares the ticker's name and symbol as text.
 */
public class HoldingMenuListener implements View.OnClickListener {
    final FragmentTickerHoldingBinding binding;
    final PortfolioTickerItem source;
    final PortfolioGainViewModel provider;
    private final Context context;

    public HoldingMenuListener(FragmentTickerHoldingBinding binding, PortfolioTickerItem source,
                               PortfolioGainViewModel provider, Context context) {
        this.binding = binding;
        this.source = source;
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // With no ticker item, both buttons do nothing.
        if (source == null) {
            return;
        }
        if (v == binding.addButton) {
            AddOrEditTradingFragment fragment = AddOrEditTradingFragment.createForPosition(source, null);
            // createForPosition can return null, and in that case nothing is posted.
            if (fragment != null) {
                EventBus.getDefault().post(new FragmentRequest(fragment));
            }
        } else if (v == binding.shareButton) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Example: name "Acme" and symbol "ACM" share the text "Acme (ACM)", and the name is
            // also the chooser title.
            intent.putExtra(Intent.EXTRA_TEXT, source.name + " (" + source.symbol + ")");
            context.startActivity(Intent.createChooser(intent, source.name));
        }
    }
}
