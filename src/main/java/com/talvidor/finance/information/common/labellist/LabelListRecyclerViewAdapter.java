/*
 * RecyclerView adapter for a horizontal row of news labels, created by the
 * setupInformationLabelList binding over a LabelModel's list. Each row binds one label and takes
 * one of six background drawables in turn. Each row also carries its label as a tag, so the shared
 * click handler can post a FragmentRequest that opens that label's news list.
 */
package com.talvidor.finance.information.common.labellist;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.InformationLabelListItemBinding;
import com.talvidor.finance.information.common.newscard.NewsModel;
import com.talvidor.finance.information.newslist.LabelInformationFragment;

import org.greenrobot.eventbus.EventBus;

public class LabelListRecyclerViewAdapter extends RecyclerView.Adapter<DataBindingViewHolder<InformationLabelListItemBinding>>
        implements View.OnClickListener {
    private String TAG = "LabelListRecyclerViewAdapter";
    private ObservableArrayList<NewsModel.NewsLabel> mRecyclerViewList;

    public LabelListRecyclerViewAdapter(ObservableArrayList<NewsModel.NewsLabel> recyclerViewList) {
        mRecyclerViewList = recyclerViewList;
    }

    /**
     * Only swaps the reference; no notify call is made, so visible rows change only when the
     * adapter is refreshed elsewhere.
     */
    public void setRecyclerViewList(ObservableArrayList<NewsModel.NewsLabel> recyclerViewList) {
        mRecyclerViewList = recyclerViewList;
    }

    @Override
    public DataBindingViewHolder<InformationLabelListItemBinding> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DataBindingViewHolder<>(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.information_label_list_item,
                        viewGroup,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<InformationLabelListItemBinding> viewHolder, int position) {
        NewsModel.NewsLabel newsLabel = mRecyclerViewList.get(position);
        viewHolder.getBinding().setLabel(newsLabel);
        // Backgrounds cycle with period six: position 8 gives 8 % 6 = 2, so the third drawable.
        if (position % 6 == 0) {
            viewHolder.getBinding().getRoot().setBackgroundResource(R.drawable.hot_talk_background_one);
        } else if (position % 6 == 1) {
            viewHolder.getBinding().getRoot().setBackgroundResource(R.drawable.hot_talk_background_second);
        } else if (position % 6 == 2) {
            viewHolder.getBinding().getRoot().setBackgroundResource(R.drawable.hot_talk_background_third);
        } else if (position % 6 == 3) {
            viewHolder.getBinding().getRoot().setBackgroundResource(R.drawable.hot_talk_background_fouth);
        } else if (position % 6 == 4) {
            viewHolder.getBinding().getRoot().setBackgroundResource(R.drawable.hot_talk_background_sixes);
        } else if (position % 6 == 5) {
            viewHolder.getBinding().getRoot().setBackgroundResource(R.drawable.hot_talk_background_seventh);
        }
        // onClick reads the label back from this tag, because one listener instance serves every
        // row.
        viewHolder.getBinding().getRoot().setTag(newsLabel);
        viewHolder.getBinding().getRoot().setOnClickListener(this);
        // Applies the binding now instead of on the next frame, so a recycled row doesn't briefly
        // show its previous label.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mRecyclerViewList != null ? mRecyclerViewList.size() : 0;
    }

    @BindingAdapter("setupInformationLabelList")
    public static void setupInformationLabelList(RecyclerView recyclerView, LabelModel labelModel) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each binding call builds a fresh layout manager and adapter over the model's list.
        recyclerView.setAdapter(new LabelListRecyclerViewAdapter(labelModel.mLabelList));
    }

    @Override
    public void onClick(View v) {
        // A view with no label tag is ignored.
        NewsModel.NewsLabel newsLabel = (NewsModel.NewsLabel) v.getTag();
        if (newsLabel != null) {
            EventBus.getDefault().post(new FragmentRequest(
                    LabelInformationFragment.newLabelInformationFragment(newsLabel)
            ));
        }
    }
}
