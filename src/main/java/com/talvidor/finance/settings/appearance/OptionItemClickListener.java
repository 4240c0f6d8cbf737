/*
 * Connects the popup built by AppearancePresenter.showPopupMenu to the per-setting listener that
 * stores the choice.
 */
package com.talvidor.finance.settings.appearance;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

// Passes the clicked popup item to the option listener and closes the popup.
class OptionItemClickListener implements AdapterView.OnItemClickListener
        {
final AppearancePresenter presenter;
final AppearancePresenter.OptionSelectedListener listener;
final ListPopupWindow window;

        OptionItemClickListener(AppearancePresenter presenter, AppearancePresenter.OptionSelectedListener listener, ListPopupWindow window)
        {
            this.presenter = presenter;
            this.listener = listener;
            this.window = window;
        }

@Override
public void onItemClick(AdapterView<?> parent,View view,int pos,long id){
        // The listener runs before dismiss, so the setting is stored and the labels are refreshed
        // while the popup is still up. The position is the index into the array the adapter was
        // given.
        listener.onSelected(pos);
        window.dismiss();
        }
        };
