/*
 * Backs the watch list view settings screen. refreshViews copies three stored flags into the
 * switches and the bound model and picks the watch list name to show. onClick turns row taps into
 * switch toggles or posted FragmentRequest events. onCheckedChanged writes each switch's new state
 * to the user profile and the model. While subscribed, a WatchListChangedEvent reloads everything
 * through refreshViews.
 */
package com.talvidor.finance.settings.mystockviewset;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.MyStockViewSetBinding;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.common.WatchListChangedEvent;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyStockViewSetPresenter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private MyStockViewSetBinding binding;

    public MyStockViewSetPresenter(MyStockViewSetBinding binding) {
        this.binding = binding;
    }

    /**
     * Registered in subscribe and removed in unsubscribe; the fragment calls these around the
     * presenter's lifetime.
     */
    private WatchListSubscriber subscriber = new WatchListSubscriber();

    public void subscribe() {
        EventBus.getDefault().register(subscriber);
    }

    public void unsubscribe() {
        EventBus.getDefault().unregister(subscriber);
    }

    public void refreshViews() {
        boolean isChangeRow = UserProfile.getCurrentUser().getBooleanValue("is_change_row");
        // The pairs are firstSwitch with is_change_row, thirdSwitch with is_show_open_interest and
        // secondSwitch with is_show_market_index. Each switch and its model field get the same
        // stored value.
        binding.firstSwitch.setCheckedImmediately(isChangeRow);
        binding.getModel().changeRow.set(isChangeRow);

        boolean isShowOpenInterest = UserProfile.getCurrentUser().getBooleanValue("is_show_open_interest");
        binding.thirdSwitch.setCheckedImmediately(isShowOpenInterest);
        binding.getModel().showOpenInterest.set(isShowOpenInterest);

        boolean isShowMarketIndex = UserProfile.getCurrentUser().getBooleanValue("is_show_market_index");
        binding.secondSwitch.setCheckedImmediately(isShowMarketIndex);
        binding.getModel().showMarketIndex.set(isShowMarketIndex);

        String savedListName = ((MainApplication) SystemUtils.getApplication()).getUserContext().getCurrentUser().getUserSelectedWatchListString();
        String watchListName;
        // A stored list starting with "null" falls back to the initial watch list.
        if (!StringUtils.isNotEmpty(savedListName) || !savedListName.startsWith("null")) {
            watchListName = savedListName;
        } else {
            watchListName = ((MainApplication) SystemUtils.getApplication()).getUserContext().getCurrentUser().getUserInitialSelectedWatchListString();
        }
        binding.getModel().watchListName.set(watchListName);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_ischangerow:
                // Row taps write nothing themselves; they flip the matching switch, and the stored
                // flag is written by onCheckedChanged, keyed by the switch id.
                binding.firstSwitch.toggle();
                break;
            case R.id.layout_marketindex:
                Context context = AppSession.getContext();
                String addedTitle = context.getString(R.string.added_indices);
                String allTitle = context.getString(R.string.all_indices);

                GlobalIndexManager gim = GlobalIndexManager.getInstance();
                // The picker gets the full index tree from GlobalIndexManager and the user's
                // current selection, and is opened by posting a FragmentRequest.
                CategoryTree originalData = gim.getCategoryList();

                CategoryTree selectedTree = ((MainApplication) SystemUtils.getApplication()).getUserContext().getCurrentUser().getSelectedWatchListCategory();
                CustomizeCategoryFragment fragment =
                        CustomizeCategoryFragment.newInstance(addedTitle, allTitle,
                                selectedTree, originalData,
                                CustomizeCategoryFragment.SELECTION_MODE, 0, 3);
                final FragmentRequest request = new FragmentRequest(fragment);
                EventBus.getDefault().post(request);
                break;
            case R.id.layout_isshow_openinterest:
                binding.thirdSwitch.toggle();
                break;
            case R.id.layout_isshow_marketindex:

                binding.secondSwitch.toggle();
                break;
            case R.id.back_id:
                // Going back is a Pop operation posted on the default bus with no fragment
                // attached.
                FragmentOperation op = new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop);
                EventBus.getDefault().post(new FragmentRequest(op));
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the switch id, not on the row id used in onClick. Each case writes the
        // profile first, then the model field the layout reads.
        switch (buttonView.getId()) {
            case R.id.switch_ischangerow:
                UserProfile.getCurrentUser().setBooleanValue("is_change_row", isChecked);
                binding.getModel().changeRow.set(isChecked);
                break;
            case R.id.switch_marketindex:
                UserProfile.getCurrentUser().setBooleanValue("is_show_market_index", isChecked);
                binding.getModel().showMarketIndex.set(isChecked);
                break;
            case R.id.switch_openinterest:
                UserProfile.getCurrentUser().setBooleanValue("is_show_open_interest", isChecked);
                binding.getModel().showOpenInterest.set(isChecked);
                break;

        }
    }

    public class WatchListSubscriber {
        @Subscribe
        public void onWatchListChanged(WatchListChangedEvent event) {
            Logger.debug("MyStockViewSetViewModel", "收到自选指数配置事件");
            refreshViews();
        }
    }

}
