/*
 * RecyclerView adapter over a list of Favorite beans, where each row's binding gets the one shared
 * FavoriteViewModel. Binding a row tags its content layout and action button with the Favorite, so
 * the view model's onClick can tell which row and which part was pressed.
 */
package com.talvidor.finance.users.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.databinding.FavoriteItemBinding;
import com.talvidor.finance.networkapi.beans.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favorite list; every row shares the list's view model for its clicks.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder> {
    private List<Favorite> favorites = new ArrayList<>();
    private final FavoriteViewModel viewModel;

    public FavoriteAdapter(FavoriteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setFavorites(List<Favorite> favorites) {
        // Only swaps the list reference, without copying it or notifying the view. The caller must
        // call notifyDataSetChanged, and the list must not be null because getItemCount reads its
        // size.
        this.favorites = favorites;
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteItemBinding binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setViewModel(viewModel);
        return new FavoriteHolder(binding);
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, int position) {
        holder.bind(favorites.get(position));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    static class FavoriteHolder extends RecyclerView.ViewHolder {
        private final FavoriteItemBinding binding;

        FavoriteHolder(FavoriteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Favorite favorite) {
            binding.setFavorite(favorite);
            binding.contentLayout.setTag(favorite);
            binding.actionButton.setTag(favorite);
            // Applies the binding at once, so the row shows the new favorite before it is laid out
            // rather than on a later frame.
            binding.executePendingBindings();
        }
    }
}
