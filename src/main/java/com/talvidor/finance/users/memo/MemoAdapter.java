/*
 * Shows a list of Memo beans in a RecyclerView, one data-bound memo_item row each. setMemos swaps
 * the list reference without notifying, so the caller must call notifyDataSetChanged afterwards,
 * as MemoViewModel does. Each row binding gets the shared view model. bind tags the row and two
 * inner views with its memo so click handlers can read it back.
 */
package com.talvidor.finance.users.memo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.MemoItemBinding;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.users.message.OnSystemMessageItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemoAdapter extends RecyclerView.Adapter<MemoAdapter.RegionHolder> implements View.OnClickListener {
    private List<Memo> memos = new ArrayList<>();
    private OnSystemMessageItemClickListener itemClickListener;
    private MemoViewModel  viewModel;
    private Context context;
    public MemoAdapter(MemoViewModel viewModel) {
        this.viewModel = viewModel;
    }
    public void setItemClickListener(OnSystemMessageItemClickListener listener){
        this.itemClickListener = listener;
    }
    @Override
    public RegionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the RegionHolder constructor reads it to measure the screen, so it
        // must be set before the holder is built two lines below.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memo_item, parent, false);

        return new RegionHolder(view);
    }

    @Override
    public void onBindViewHolder(RegionHolder holder, int position) {

        holder.bind(memos.get(position));

    }

    @Override
    public int getItemCount() {
        return memos.size();
    }
    public void setMemos(List<Memo> memos){
        this.memos = memos;
    }

    class RegionHolder extends RecyclerView.ViewHolder {
        private MemoItemBinding regionItemBinding;

        public RegionHolder(View itemView) {
            super(itemView);
            regionItemBinding = DataBindingUtil.bind(itemView);
            // Passing the shared view model lets each row's layout reach it.
            regionItemBinding.setViewModel(viewModel);
            // Limit the ticker name to the screen width minus the space kept for the rest of the row
            regionItemBinding.tickerNameView.setMaxWidth((int)(SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.portfolio_campany)));
        }

        public void bind(Memo memo) {
            regionItemBinding.setMemo(memo);
            // MemoViewModel's delete-menu and item-container handlers cast these tags back to
            // Memo. A recycled holder has its tags overwritten here, so a click reads the memo now
            // shown in that row.
            itemView.setTag(memo);
            itemView.findViewById(R.id.smMenuViewRight).setTag(memo);
            itemView.findViewById(R.id.item_container).setTag(memo);
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks are forwarded only when a listener has been set.
        if(itemClickListener != null){
            itemClickListener.onItemClick(view);
        }
    }
}
