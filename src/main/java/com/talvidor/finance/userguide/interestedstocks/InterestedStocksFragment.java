/*
 * Shows the interested-stocks picker inside UserGuideActivity. It turns off full screen, inflates
 * a data-bound layout whose item is an InterestedStockHelper, and fills a vertical RecyclerView
 * with that helper's stock list. Row clicks reach SelectionClickListener, which toggles the
 * clicked StockItem, keeps selectedIds in step and restyles finishButton. The host activity must
 * be a UserGuideActivity, since both onCreateView and the adapter cast to it.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.InterestedStocksFragmentBinding;
import com.talvidor.finance.userguide.newguide.UserGuideActivity;

import java.util.ArrayList;

/**
 * 兴趣股票的展示
 */
public class InterestedStocksFragment extends Fragment {

    private RecyclerView recyclerView;
    private InterestedStocksFragmentBinding binding;
    /**
     * Package-visible so SelectionClickListener can look up the clicked stock by position in the
     * helper's list.
     */
    InterestedStockHelper viewModel;
    /**
     * Codes of the currently selected stocks in the order they were picked, exposed through
     * getSelectedIds.
     */
    ArrayList<String> selectedIds;
    /**
     * Set in initRecyclerView from the back_id view; SelectionClickListener changes its text,
     * color and background as the selection count changes.
     */
    Button finishButton;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((UserGuideActivity) getActivity()).setFullScreen(false); // 去掉全屏
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_interested_stocks, container, false);
        // Created before initRecyclerView, which reads its stock list to build the adapter.
        viewModel = new InterestedStockHelper(this);
        binding.setItem(viewModel);
        // Recreated with each view, so each new view starts with an empty selection list.
        selectedIds = new ArrayList<>();
        initRecyclerView();
        return binding.getRoot();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.recycler_istock_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置成竖直滚动，默认就是
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        finishButton = (Button) binding.getRoot().findViewById(R.id.back_id);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the helper's list and the activity, which it uses for resources, theme
        // lookup and Picasso.
        InterestedStocksAdapter recyclerViewAdapter =
                new InterestedStocksAdapter(viewModel.getStockList(), (UserGuideActivity) getActivity());
        recyclerView.setAdapter(recyclerViewAdapter);

        // The listener also receives the adapter so it can refresh the rows after toggling an
        // item.
        recyclerViewAdapter.setOnItemClickListener(new SelectionClickListener(this, recyclerViewAdapter));
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Item的增加高度的差距
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row except the first gets the spacing above it, so gaps appear only between
            // rows.
            if (parent.getChildPosition(view) != 0)
                outRect.top = spacing;
        }
    }

}
