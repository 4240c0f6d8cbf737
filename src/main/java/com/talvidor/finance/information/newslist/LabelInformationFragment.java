/*
 * Lists news items filtered by one label, reusing NewsListFragment's list, binding and refresh
 * state while supplying the label request and the overflow menu. getNewsList either reloads from
 * offset zero when a refresh is pending or appends a 30-item page after what is loaded. The
 * callback then updates the list, the empty view and the refresh spinner. The menu either toggles
 * the app-wide mini-card mode or posts ReturnInformationHomeEvent, which this fragment's own
 * EventBus handler turns into a Pop request. The handler is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.talvidor.finance.information.newslist;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.information.common.newscard.NewsModel;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.NewsBase;

import retrofit2.Call;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LabelInformationFragment extends NewsListFragment {

    /**
     * Its id filters the request, so newLabelInformationFragment must set it before getNewsList
     * runs.
     */
    NewsModel.NewsLabel mNewLabel;
    PopupWindow mPopupMenuWindow;

    private EventHandler mEventHandler = new EventHandler();
    public class EventHandler {

        /**
         * Each registered instance reacts to the event, so with two label fragments alive, one
         * event posts two Pop requests.
         */
        @Subscribe
        public void onStartAddFragmentEvent(ReturnInformationHomeEvent event){
            // The operation is built with null and set to Pop, then posted for whichever
            // subscriber handles FragmentRequest.
            FragmentRequest ret = new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop));
            EventBus.getDefault().post(ret);
        }

    }

    public static LabelInformationFragment newLabelInformationFragment(NewsModel.NewsLabel label)
    {
        LabelInformationFragment newFragment = new LabelInformationFragment();
        newFragment.mNewLabel = label;
        // The title comes from the label's name; the action bar is shown and search is hidden.
        newFragment.mFragmentTitle = label.name;
        newFragment.mIsShowActionBar = true;
        newFragment.mIsShowSearch = false;

        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    protected void getNewsList() {

        // Any earlier request is cancelled before the new one takes the same field.
        cancelCall(mNewsListRequest);

        // On a refresh, the request starts at offset 0 with "0" for both ids. Otherwise the offset
        // is the count already loaded, and the request passes the latest news and ad ids. For
        // example, with 30 items loaded and no refresh, it asks for 30 more starting at offset 30.
        mNewsListRequest = TalvidorNetworkApi.getNewsListWithLabel(mNewLabel.id,
                mIsRefresh ? 0 : mNewsList.size(),
                30,
                mIsRefresh ? "0" : getLatestNewsId(),
                mIsRefresh   ?   "0" : getLatestAdId(),
                new RequestListener<ArrayList<NewsBase>>() {
                    @Override
                    public void onSuccess(Call<ArrayList<NewsBase>> requestData, ArrayList<NewsBase> newsItems) {
                        // The list is cleared only here on success, so a failed refresh leaves the
                        // old items on screen.
                        if (mIsRefresh) {
                            mNewsList.clear();
                        }

                        // Reset before the items are handled, so the next call pages forward.
                        mIsRefresh = false;
                        // An empty page that arrives while items are already shown changes nothing
                        // visible.
                        if (newsItems != null && newsItems.size() > 0) {
                            mBinding.emptyNewsText.setVisibility(View.GONE);
                            mBinding.recommendRecyclerView.setVisibility(View.VISIBLE);
                            mNewsList.addAll(newsItems);
                            mBinding.recommendRecyclerView.getAdapter().notifyDataSetChanged();
                            // The request is only cleared when items arrived; an empty page with
                            // nothing loaded shows the empty view.
                            mNewsListRequest = null;
                        } else if (mNewsList.isEmpty()) {
                            mBinding.emptyNewsText.setVisibility(View.VISIBLE);
                            mBinding.recommendRecyclerView.setVisibility(View.GONE);
                        }

                        // Every success outcome stops the spinner.
                        mBinding.listRefresher.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(ErrorResponse errorResponse) {
                        // A failure also clears the refresh flag, so the next load appends instead
                        // of reloading.
                        mIsRefresh = false;
                        mNewsListRequest = null;
                        mBinding.listRefresher.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; after this, home events no longer reach this
        // fragment.
        EventBus.getDefault().unregister(mEventHandler);
    }

    @Override
    protected void showMenus() {
        ArrayList<MenuItemModel> allMenuItem = new ArrayList<>();
        MenuItemModel miniCardItem = new MenuItemModel();
        // Ids 0 and 1 are the values the listener below switches on.
        miniCardItem.mMenuItemId = 0;
        miniCardItem.mMenuItemName = AppSession.getAppContext().getString(R.string.mini_card);
        // The checkbox starts from the current value of the shared mini-card flag.
        miniCardItem.mIsMenuItemSelected = TalvidorMainActivity.miniCardMode.get();
        miniCardItem.mIsShowCheckBox = true;
        MenuItemModel homeItem = new MenuItemModel();
        homeItem.mMenuItemId = 1;
        homeItem.mMenuItemName = AppSession.getAppContext().getString(R.string.information_home);
        homeItem.mIsMenuItemSelected = false;
        homeItem.mIsShowCheckBox = false;
        allMenuItem.add(miniCardItem);
        allMenuItem.add(homeItem);

        mPopupMenuWindow = InformationMenu.createHomeMiniCardPopupWindow(allMenuItem, new MenuItemChangeListener() {
            @Override
            public void onItemClickedOrValuedChanged(MenuItemModel item) {
                    if (item.mMenuItemId == 0) {
                        // Flips the shared flag directly; the item's own checked state is not
                        // read.
                        TalvidorMainActivity.miniCardMode.set(!TalvidorMainActivity.miniCardMode.get());
                        mPopupMenuWindow.dismiss();
                    } else if (item.mMenuItemId == 1) {
                        // EventHandler above receives this and posts the Pop request.
                        EventBus.getDefault().post(new ReturnInformationHomeEvent());
                        mPopupMenuWindow.dismiss();
                    }
            }
        });

        // The popup drops down anchored to the binding's overflow menu view.
        mPopupMenuWindow.showAsDropDown(mBinding.overflowMenu);
    }
}
