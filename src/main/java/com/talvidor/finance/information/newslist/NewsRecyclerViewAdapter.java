/*
 * Renders the shared news list as four card kinds chosen by NewsBase.type: 1 headline, 2 news, 3
 * ad and 4 label list. The first time a position is bound, its JSON body is parsed with Gson into
 * a model and cached by position in mCastedJsonObject, so later binds skip the parsing. Because
 * the cache is keyed by position and not by item, it stays valid while items are only appended.
 * The list-changed callback clears it when the list is emptied, as the fragments do on refresh.
 * The binding of the last bound headline card is kept so the host fragment can start or stop its
 * slider.
 */
package com.talvidor.finance.information.newslist;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.InformationAdCardBinding;
import com.talvidor.finance.databinding.InformationHeadlineCardBinding;
import com.talvidor.finance.databinding.LabelListBinding;
import com.talvidor.finance.databinding.NewsCardBinding;
import com.talvidor.finance.information.common.adcard.AdModel;
import com.talvidor.finance.information.common.adcard.AdViewModel;
import com.talvidor.finance.information.common.headlinecard.HeadlineModel;
import com.talvidor.finance.information.common.labellist.LabelModel;
import com.talvidor.finance.information.common.newscard.NewsModel;
import com.talvidor.finance.networkapi.beans.NewsBase;

import java.util.HashMap;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final String TAG = "NewsRecyclerViewAdapter";
	/**
	 * This default is replaced by the constructor argument, so the adapter and its fragment share
	 * one list.
	 */
	protected ObservableArrayList<NewsBase> mNewsList = new ObservableArrayList<>();
	/**
	 * One view model shared by every news card.
	 */
	private NewsItemViewModel mViewModel;
	/**
	 * Maps a position to its parsed HeadlineModel, NewsModel, AdModel or LabelModel, depending on
	 * the item type.
	 */
	HashMap<Integer, Object> mCastedJsonObject = new HashMap<>();
	/**
	 * Null until a headline card is bound; after that it holds the most recent one.
	 */
	private InformationHeadlineCardBinding mHeadLineBinding;

	public NewsRecyclerViewAdapter(ObservableArrayList<NewsBase> newsList) {
		super();
		mViewModel = new NewsItemViewModel();
		mNewsList = newsList;
		// Of these callbacks, only onItemRangeRemoved acts.
		mNewsList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<NewsBase>>() {
			@Override
			public void onChanged(ObservableList<NewsBase> newsBases) {

			}

			@Override
			public void onItemRangeChanged(ObservableList<NewsBase> newsBases, int positionStart, int itemCount) {

			}

			@Override
			public void onItemRangeInserted(ObservableList<NewsBase> newsBases, int positionStart, int itemCount) {

			}

			@Override
			public void onItemRangeMoved(ObservableList<NewsBase> newsBases, int fromPosition, int toPosition, int itemCount) {

			}

			@Override
			public void onItemRangeRemoved(ObservableList<NewsBase> newsBases, int positionStart, int itemCount) {
				// clear cache
				if(newsBases.size() == 0){
					// Acts only when the removal leaves the list empty, as clear() on refresh
					// does, so models cached for old items are not bound to the new items at the
					// same positions.
					Log.e(TAG, "mNewsList cleared from Refreshing, thus mCastedJsonObject also needed to clear.");
					mCastedJsonObject.clear();
					NewsRecyclerViewAdapter.this.notifyDataSetChanged();
				}
			}
		});
		// A new adapter starts with no cached models.
		mCastedJsonObject.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mNewsList != null ? mNewsList.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// A null item or a null type maps to view type 0.
		return mNewsList.get(position) != null && mNewsList.get(position).type != null ?
			mNewsList.get(position).type : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types 1 to 4 each inflate their own layout into a DataBindingViewHolder; any other type
		// returns null.
		if(viewType == 1) {
			return new DataBindingViewHolder<InformationHeadlineCardBinding>(
				LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.information_headline_card, parent, false));
		} else if(viewType == 2) {
			return new DataBindingViewHolder<NewsCardBinding>(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.information_news_card, parent, false));
		} else if(viewType == 3) {
			return new DataBindingViewHolder<InformationAdCardBinding>(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.information_ad_card, parent, false));
		} else if(viewType == 4) {
			return new DataBindingViewHolder<LabelListBinding>(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.information_lable_list, parent, false));
		} else {
			return null;
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if(mNewsList.get(position).type == 1) {
			mHeadLineBinding = ((DataBindingViewHolder<InformationHeadlineCardBinding>) holder).getBinding();
			// cache the casted json object.
			if(mCastedJsonObject.get(position) == null) {
				NewsBase item = mNewsList.get(position);
				HeadlineModel headlineModel = new HeadlineModel();
				// A headline body is a JSON array of Headline entries, wrapped in a HeadlineModel.
				headlineModel.mHeadlineList =
					new Gson().fromJson(item.body, new TypeToken<ObservableArrayList<HeadlineModel.Headline>>() {
					}.getType());
				mCastedJsonObject.put(position, headlineModel);
			}
			mHeadLineBinding.setHeadlineModel((HeadlineModel) mCastedJsonObject.get(position));
			mHeadLineBinding.executePendingBindings();
		} else if(mNewsList.get(position).type == 2) {
			NewsCardBinding binding = ((DataBindingViewHolder<NewsCardBinding>) holder).getBinding();
			// cache the casted json object.
			if(mCastedJsonObject.get(position) == null) {
				NewsBase item = mNewsList.get(position);
				NewsModel newsModel = new Gson().fromJson(item.body, NewsModel.class);
				mCastedJsonObject.put(position, newsModel);
			}
			NewsModel newsModel = (NewsModel) mCastedJsonObject.get(position);
			binding.setNewsModel(newsModel);
			binding.setViewModel(mViewModel);
			// The NewsModel is set as the tag on the label, main and related views so that
			// handlers on those views can reach it.
			binding.tvLabel.setTag(newsModel);
			binding.layoutMain.setTag(newsModel);
			binding.layoutRelated.setTag(newsModel);
			// Caps the related-ticker width at the screen width minus the stock_symbol dimension.
			binding.tvRelatedTicker.setMaxWidth((int) (SystemUtils.getScreenWidth(AppSession.getAppContext()) -
				AppSession.getAppContext().getResources().getDimension(R.dimen.stock_symbol)));
			binding.executePendingBindings();
		} else if(mNewsList.get(position).type == 3) {
			InformationAdCardBinding binding = ((DataBindingViewHolder<InformationAdCardBinding>) holder).getBinding();
			// cache the casted json object.
			if(mCastedJsonObject.get(position) == null) {
				NewsBase item = mNewsList.get(position);
				AdModel adModel = new Gson().fromJson(item.body, AdModel.class);
				mCastedJsonObject.put(position, adModel);
			}
			binding.setAdModel((AdModel) mCastedJsonObject.get(position));
			// Each ad bind gets a fresh AdViewModel, unlike news cards, which share mViewModel.
			binding.setAdViewModel(new AdViewModel());
			binding.getRoot().setTag(mCastedJsonObject.get(position));
			binding.executePendingBindings();
		} else if(mNewsList.get(position).type == 4) {
			LabelListBinding binding = ((DataBindingViewHolder<LabelListBinding>) holder).getBinding();
			// cache the casted json object.
			if(mCastedJsonObject.get(position) == null) {
				NewsBase item = mNewsList.get(position);
				LabelModel labelModel = new LabelModel();
				// A label body is a JSON array of NewsLabel entries, wrapped in a LabelModel.
				labelModel.mLabelList =
					new Gson().fromJson(item.body, new TypeToken<ObservableArrayList<NewsModel.NewsLabel>>() {
					}.getType());
				mCastedJsonObject.put(position, labelModel);
			}
			binding.setLabelModel((LabelModel) mCastedJsonObject.get(position));
			binding.executePendingBindings();
		}
	}

	public void stopBannerSlider() {
		// Does nothing until a headline card has been bound; it acts only on the last one bound.
		if(mHeadLineBinding != null) {
			mHeadLineBinding.sliderLayout.stopAutoCycle();
		}
	}

	public void startBannerSlider() {
		if(mHeadLineBinding != null) {
			mHeadLineBinding.sliderLayout.startAutoCycle();
		}
	}
}
