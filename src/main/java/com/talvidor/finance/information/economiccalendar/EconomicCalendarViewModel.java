/*
 * Keeps a calendar screen binding and serves as a click listener, but its onClick does nothing, so
 * clicks sent to it have no effect.
 */
package com.talvidor.finance.information.economiccalendar;

import android.view.View;

import com.talvidor.finance.databinding.InformationEconomicCalendarBinding;

public class EconomicCalendarViewModel implements View.OnClickListener {
    InformationEconomicCalendarBinding mBinding;

    public EconomicCalendarViewModel(InformationEconomicCalendarBinding binding) {
        mBinding = binding;
    }

    @Override
    public void onClick(View v) {
    }
}
