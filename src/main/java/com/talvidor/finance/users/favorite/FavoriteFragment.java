/*
 * Fragment that inflates the favorite layout, wires a FavoriteModel and a FavoriteViewModel into
 * the binding, and starts the first load once the view exists. An inner EventHandler stays
 * subscribed to the event bus from onCreate to onDestroy and reloads the list on every
 * FavoriteChangeEvent.
 */
package com.talvidor.finance.users.favorite;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentFavoriteBinding;
import com.talvidor.finance.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's favorite news and bulletins, opened from the drawer; reloads when a favorite is added
 * or removed elsewhere.
 */
public class FavoriteFragment extends BaseFragment {
    FragmentFavoriteBinding mBinding;
    FavoriteModel mModel = new FavoriteModel();
    FavoriteViewModel mViewModel;
    private final EventHandler mEventHandler = new EventHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false);
        mBinding.setModel(mModel);
        mViewModel = new FavoriteViewModel(mBinding);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel.initFavoriteView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventHandler);
    }

    public class EventHandler {
        @Subscribe
        public void onFavoriteChanged(FavoriteChangeEvent event) {
            // An event can arrive after onCreate but before onCreateView has built the view model,
            // and it is skipped in that case.
            if (mViewModel != null) {
                mViewModel.loadFavorites();
            }
        }
    }
}
