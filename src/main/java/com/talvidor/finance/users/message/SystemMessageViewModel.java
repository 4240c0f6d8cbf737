/*
 * Drives a paged message list for one message type: it writes the type's empty-state text into the
 * bound model, sets up the RecyclerView and adapter, and requests pages from the server.
 * initRecycler resets everything to page 0 and loads the first page; after that, each time
 * scrolling settles on the last item, getMessageData asks for the next page. mLoading blocks a
 * second request while one is in flight, and mCurrentPageIndex advances only when a page returns
 * messages. Tapping an item that the adapter does not handle itself posts a FragmentRequest on the
 * EventBus to open MessageDetailFragment.
 */
package com.talvidor.finance.users.message;

import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.FragmentSystemMessageBinding;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Message;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.usercenter.common.UserProfile;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SystemMessageViewModel {

    FragmentSystemMessageBinding mBinding;
    /**
     * Zero-based index of the next page to request; it grows by one per non-empty page, so after
     * two pages of 30 it is 2.
     */
    int mCurrentPageIndex = 0;
    /**
     * True from the moment a request is sent until its success or failure callback runs.
     */
    boolean mLoading = false;
    private int DEFAULT_PAGE_SIZE = 30;
    SystemMessageAdapter adapter;
    int messageType;
    /**
     * Reads the Message from the row tag and opens its detail screen for the same type by posting
     * to the default EventBus.
     */
    private OnSystemMessageItemClickListener onRegionItemClickListener = new OnSystemMessageItemClickListener() {
        @Override
        public void onItemClick(View itemView) {
            Message messageModel = (Message) itemView.getTag();
            final EventBus eventBus = EventBus.getDefault();
            eventBus.post(new FragmentRequest(MessageDetailFragment.newMessageDetailFragment(messageModel.id, messageType)));
        }
    };
    public SystemMessageViewModel(FragmentSystemMessageBinding mBinding, int messageType) {
        this.mBinding = mBinding;
        this.messageType = messageType;
        // The binding must already hold a model; types outside 1 to 4 keep the model's initial
        // empty text.
        if (1 == messageType) {
            this.mBinding.getModel().messageContent.set(AppSession.getAppContext().getString(R.string.user_profile_syste_message_empty));
        } else if( 2 == messageType) {
            this.mBinding.getModel().messageContent.set(AppSession.getAppContext().getString(R.string.user_profile_price_notice_empty));
        } else if( 3 == messageType) {
            this.mBinding.getModel().messageContent.set(AppSession.getAppContext().getString(R.string.user_profile_self_select_empty));
        } else if( 4 == messageType) {
            this.mBinding.getModel().messageContent.set(AppSession.getAppContext().getString(R.string.user_profile_market_message_empty));
        }
    }

    /**
     * 初始化消息列表, 滚动到底部时加载下一页
     */
    public void initRecycler() {
        // A new layout manager and adapter on each call drop any messages listed before.
        mBinding.messageList.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
        adapter = new SystemMessageAdapter(messageType);
        mCurrentPageIndex = 0;

        adapter.setItemClickListener(this.onRegionItemClickListener);
        mBinding.messageList.setAdapter(adapter);
        // Clearing first keeps repeated initRecycler calls from stacking scroll listeners that
        // would each request a page.
        mBinding.messageList.clearOnScrollListeners();
        mBinding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItem = -1;
                    // GridLayoutManager is a subclass of LinearLayoutManager, so it is tested
                    // first; a staggered grid reports one last position per span and the largest
                    // is taken.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        lastVisibleItem = findMax(lastPositions);
                    }
                    // Fires when scrolling stops on the last item and no page request is still
                    // in flight.
                    if (!mLoading && lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        getMessageData();
                        Log.e("MarketCategoryDetail", "Bottom reached.........");
                    }
                }
            }

            // Example: positions {12, 15} give 15.
            private int findMax(int[] lastPositions) {
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }
        });
        // First page load, with mCurrentPageIndex reset to 0 above.
        getMessageData();
    }

    public void getMessageData() {

        MainApplication application = (MainApplication) SystemUtils.getContext();
        UserProfile userProfile = application.getUserContext().getCurrentUser();
        // The login mode sent to the server is 1 for a signed-in user and 2 when there is no user
        // or its uuid is "anonymous".
        boolean mLogin = true;
        if (null == userProfile || "anonymous".equals(userProfile.getUuid()))
            mLogin = false;
        // The device's ANDROID_ID is sent with each request.
        String deviceId = Settings.Secure.getString(application.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Set before the call so that scrolling stopping during the request cannot start a second
        // one.
        mLoading = true;
        TalvidorNetworkApi.getMessagesByType(mCurrentPageIndex, DEFAULT_PAGE_SIZE, messageType, mLogin ? 1 : 2,
                deviceId, new RequestListener<ArrayList<Message>>() {
                    @Override
                    public void onSuccess(Call<ArrayList<Message>> response, ArrayList<Message> messageModels) {
                        mLoading = false;
                        // Results go to whichever adapter is current when the callback runs.
                        if (null != messageModels && messageModels.size() > 0) {
                            adapter.addMessageModels(messageModels);
                            adapter.notifyDataSetChanged();
                            mBinding.getModel().mIsMessageEmpty.set(false);
                            // The page index advances only here, so an empty page is requested
                            // again on the next scroll to the bottom.
                            mCurrentPageIndex++;
                        } else {
                            // An empty page marks the list empty only when nothing was loaded
                            // before.
                            if (adapter.getMessageModels().size() <= 0)
                                mBinding.getModel().mIsMessageEmpty.set(true);
                        }
                    }

                    @Override
                    public void onFailure(ErrorResponse response) {
                        mLoading = false;
                        // A failure sets the empty flag even when earlier pages are still listed.
                        mBinding.getModel().mIsMessageEmpty.set(true);
                    }
                });
    }

    private ArrayList<Region> regions = new ArrayList<>();
}
