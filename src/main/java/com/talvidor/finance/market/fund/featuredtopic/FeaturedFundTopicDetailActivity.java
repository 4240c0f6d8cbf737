/*
 * Shows one featured fund topic, launched with a topic id, name and change ratio type as intent
 * extras. onCreate fills the header, builds a vertical list over stockItems and calls loadDetail.
 * TopicDetailRequestListener stores the response in topic, and FeaturedTopicDetailHandler then
 * draws the image, texts and fund rows. SortClickListener and SortItemSelectedListener let the
 * user pick another interest type, which becomes a new change ratio type and a reload.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.databinding.FeaturedFundTopicDetailBinding;
import com.talvidor.finance.market.common.list.ListTickerAdapter;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.stocks.TickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeaturedFundTopicDetailActivity extends AppCompatActivity implements View.OnClickListener,
        TickerItemCallback {

    /**
     * Keys written by start and read back in onCreate; both sides must use these same constants.
     */
    public static final String EXTRA_TOPIC_ID = "topic_id";

    public static final String EXTRA_TOPIC_NAME = "topic_name";

    public static final String EXTRA_CHANGE_RATIO_TYPE = "change_ratio_typ";

    private String topicId;

    private String topicName;

    /**
     * String form of a 1-based index into interestTypes, sent with every detail request;
     * package-visible so SortItemSelectedListener can replace it.
     */
    String changeRatioType;

    FeaturedFundTopicDetailBinding binding;

    /**
     * Rows of the fund list; the adapter gets this same list, and the handler clears and refills
     * it.
     */
    ObservableArrayList<TickerItem> stockItems = new ObservableArrayList<>();

    /**
     * Latest topic from the server, written by TopicDetailRequestListener before it messages the
     * handler that reads it; null until the first success.
     */
    FeaturedFundTopic topic;

    /**
     * Call in flight, or null once its listener has seen a success or failure.
     */
    retrofit2.Call request = null;

    ArrayList<String> interestTypes = new ArrayList<>();

    /**
     * Created along with the activity, so it is bound to the looper of that thread, and its UI
     * updates run there whatever thread delivers the response.
     */
    Handler handler = new FeaturedTopicDetailHandler(this);

    /**
     * Static so callers without a context, such as FeaturedTopicAdapter, can open the screen;
     * AppSession must report a current activity, which serves as both the intent's context and the
     * launcher.
     */
    public static void start(String topicId, String topicName, String changeRatioType){
        Intent intent = new Intent(AppSession.getCurrentActivity(), FeaturedFundTopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_NAME, topicName);
        intent.putExtra(EXTRA_CHANGE_RATIO_TYPE, changeRatioType);
        AppSession.getCurrentActivity().startActivity(intent);
    }

    /**
     * Wraps the back arrow for DrawableCompat and tints it opaque white; mutate gives the drawable
     * its own state so the tint does not spread to other uses of the resource.
     */
    private Drawable createBackIcon() {

        Drawable backArrow = getResources().getDrawable(R.drawable.talvidor_action_bar_back);
        Drawable wrappedDrawable = DrawableCompat.wrap(backArrow);
        if (backArrow != null && wrappedDrawable != null) {
            backArrow.mutate();
            DrawableCompat.setTint(wrappedDrawable, 0xFFFFFFFF);
        }

        return wrappedDrawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras must not be null here; start sets all three extras, and any other launch has
        // to as well.
        topicId = getIntent().getExtras().getString(EXTRA_TOPIC_ID);
        topicName = getIntent().getExtras().getString(EXTRA_TOPIC_NAME);
        changeRatioType = getIntent().getExtras().getString(EXTRA_CHANGE_RATIO_TYPE);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_featured_fund_topic_detail);

        binding.backButton.setOnClickListener(new CloseClickListener(this));
        binding.topicName.setText(topicName);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.fundListRecyclerView.setLayoutManager(layoutManager);
        binding.fundListRecyclerView.setAdapter(new ListTickerAdapter(stockItems, this, ""));

        // Filled before the label lookup below and before SortClickListener, which hands this list
        // to its popup.
        List<String> strArray = Arrays.asList(AppSession.getAppContext().getResources().getStringArray(R.array.market_fund_selection_interest_type));
        for (String info : strArray) {
            interestTypes.add(info);
        }

        // The change ratio type is a 1-based index into the interest type labels
        if (interestTypes.size() > 0 && NumberUtils.isFloat(changeRatioType)) {
            try {
                // For example "2" gives index 1, the second label; "0" or a value past the end
                // fails the range check and the label stays as it is.
                int index = Integer.valueOf(changeRatioType) - 1;
                if (index >= 0 && index < interestTypes.size()) {
                    binding.changeRatioType.setText(interestTypes.get(index));
                }
            } catch (NumberFormatException e) {
                // Keeps the default label when the type is not a whole number.
            }
        }
        binding.interestType.setOnClickListener(new SortClickListener(this));
        // Runs last, once topicId and changeRatioType are read, because the request sends both.
        loadDetail();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        }
    }

    final void loadDetail(){
        // Cancels a request that is still running before starting a new one
        if(request != null && !request.isCanceled()){
            request.cancel();
        }
        request = SecuritiesAppApi.getFeaturedFundTopicDetail(topicId, changeRatioType, new TopicDetailRequestListener(this));
    }


    @Override
    public void onItemSelected(TickerItem ticker) {
        // Opens the ticker page for the tuple held by the chosen row.
        TickerActivity.launch(ticker.tuple.get());
    }
}
