/*
 * View model for the favorite screen. initFavoriteView must run first, because it sets up the list
 * and creates the adapter that every load callback uses, then starts the first load. Each load
 * replaces the adapter's whole list and rewrites the count and the empty flag in the binding's
 * model. A delete goes through a confirmation dialog and, once the server agrees, reloads the list
 * rather than editing it in place. onClick routes each click by the clicked view's tag and class.
 */
package com.talvidor.finance.users.favorite;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentFavoriteBinding;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Favorite;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Drives the favorite list: loads it, shows the count, and handles the back button and the rows'
 * open and delete clicks (rows carry their Favorite as the view tag).
 */
public class FavoriteViewModel implements View.OnClickListener {
    /**
     * Favorite type of a news article; other types are bulletins.
     */
    public static final int TYPE_NEWS = 1;

    final FragmentFavoriteBinding mBinding;
    /**
     * Created in initFavoriteView and null until then, so loads must not start earlier.
     */
    FavoriteAdapter adapter;

    public FavoriteViewModel(FragmentFavoriteBinding binding) {
        this.mBinding = binding;
    }

    public void initFavoriteView() {
        mBinding.systemMessageRecycler.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
        adapter = new FavoriteAdapter(this);
        mBinding.systemMessageRecycler.setAdapter(adapter);
        loadFavorites();
    }

    public void loadFavorites() {
        TalvidorNetworkApi.getFavorites(new RequestListener<ArrayList<Favorite>>() {
            @Override
            public void onSuccess(Call<ArrayList<Favorite>> call, ArrayList<Favorite> favorites) {
                // A null body is treated as an empty list, so the adapter, the count and the empty
                // flag still update.
                if (favorites == null) {
                    favorites = new ArrayList<>();
                }
                adapter.setFavorites(favorites);
                adapter.notifyDataSetChanged();
                // Builds the count from two strings with spaces around the number; with 3
                // favorites this gives text such as "Total 3 items".
                mBinding.getModel().messageContent.set(AppSession.getAppContext().getString(R.string.common_text_total)
                        + " " + favorites.size() + " " + AppSession.getAppContext().getString(R.string.common_text_strip));
                mBinding.getModel().mIsFavoriteEmpty.set(favorites.isEmpty());
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                // A failed load shows the empty state and blanks the count, but the adapter's
                // previous rows stay in place.
                mBinding.getModel().mIsFavoriteEmpty.set(true);
                mBinding.getModel().messageContent.set("");
            }
        });
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Views without a Favorite tag, such as the back button, pop the screen. A tagged
        // ImageView asks to delete its favorite, and any other tagged view opens it.
        if (!(tag instanceof Favorite)) {
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (view instanceof ImageView) {
            confirmDelete((Favorite) tag);
        } else {
            open((Favorite) tag);
        }
    }

    private void open(Favorite favorite) {
        NewsDetailFragment fragment;
        // type is a nullable object, and a null type or any value other than TYPE_NEWS opens the
        // path as a bulletin, with no reference uuid and the bulletin title.
        if (favorite.type != null && favorite.type == TYPE_NEWS) {
            fragment = NewsDetailFragment.newNewsDetailFragment(favorite.path, favorite.refUuid);
        } else {
            fragment = NewsDetailFragment.newNewsDetailFragment(favorite.path, null);
            fragment.setNewsDetailTitle(AppSession.getAppContext().getString(R.string.stock_bulletin_title));
        }
        EventBus.getDefault().post(new FragmentRequest(fragment));
    }

    private void confirmDelete(final Favorite favorite) {
        new DialogBuilder(mBinding.getRoot().getContext())
                .setTitleRes(R.string.title_delete_favorite)
                .setMessage(AppSession.getAppContext().getString(R.string.label_delete_favorite_content))
                .setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(favorite);
                    }
                })
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }

    void delete(Favorite favorite) {
        // The numeric id is sent as its decimal text; for example, 42 becomes "42".
        TalvidorNetworkApi.deleteFavorites(String.valueOf(favorite.id), new RequestListener<String>() {
            @Override
            public void onSuccess(Call<String> call, String data) {
                ToastUtils.makeText(R.string.user_profile_favorite_dis_success).show();
                // Reloading after success refreshes both the rows and the count from the server.
                loadFavorites();
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                ToastUtils.makeText(R.string.user_profile_favorite_dis_filed).show();
            }
        });
    }
}
