/*
 * Bullish/bearish sentiment card for one ticker, with two count labels, two weighted bars and four
 * tappable views. PageInfoHolder events arriving while the card is attached set userAction, the
 * counts and which side is tappable. SnsClickListener turns taps into submitVote, which allows one
 * request at a time and disables the four views. SnsRequestListener then applies the server result
 * through applyVoteResult and updateCounts. The enable rules read userAction as 1 for bullish, -1
 * for bearish and 0 for none.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.stocks.PageInfoHolder;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.widget.anim.FloatingLabel;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TickerSnsCard extends LinearLayout {

    private Context activityContext;

    public Context getActivityContext() {
        return activityContext;
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public TickerSnsCard(Context context) {
        super(context);
    }

    public TickerSnsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerSnsCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ImageView bullishIcon;
    private TextView bullishLabel;
    private ImageView bearishIcon;
    private TextView bearishLabel;
    private View bullishBar;
    private View bearishBar;
    private LayoutParams bullishBarParams;
    private LayoutParams bearishBarParams;

    private TickerTuple ticker;
    /**
     * Handle of the vote call in flight. While it is non-null, submitVote does nothing until
     * SnsRequestListener or cancelRequest clears it.
     */
    Call pendingRequest;

    private FloatingLabel countBadge;
    private ResourceManager riseFallColors;
    private final SnsQuoteListener eventListener = new SnsQuoteListener();

    /**
     * Current vote as last reported by a page event or vote response. SnsClickListener uses it to
     * choose the cancel action.
     */
    int userAction = 0;

    /**
     * Must be called before any vote, since submitVote reads ticker.tickerId.
     */
    public void setTicker(TickerTuple mTicker) {
        this.ticker = mTicker;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(eventListener);

        MainApplication app = (MainApplication) SystemUtils.getContext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending vote call is cancelled and dropped before unsubscribing, so a detached card
        // keeps no live call.
        cancelRequest();
        EventBus.getDefault().unregister(eventListener);
        super.onDetachedFromWindow();
    }

    public class SnsQuoteListener {

        @Subscribe
        public void onEvent(PageInfoHolder holder) {
            if (holder.pageInfo != null) {
                userAction = holder.pageInfo.userAction;
            }
            if (holder.pageInfo != null) {
                updateCounts(holder.pageInfo.bullish, holder.pageInfo.bearish);
            }
            // A side stays enabled unless the page reports a vote for the other side: -1 disables
            // bullish and 1 disables bearish. A value of 0, or no pageInfo, leaves both sides
            // enabled.
            boolean bullishEnabled = !(holder.pageInfo != null &&
                                       !(holder.pageInfo.userAction == 1 || holder.pageInfo.userAction == 0));
            boolean bearshEnabled = !(holder.pageInfo != null &&
                                      !(holder.pageInfo.userAction == -1 || holder.pageInfo.userAction == 0));
            setVoteButtonsEnabled(bullishEnabled, bearshEnabled);
        }
    }

    private void cancelRequest() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    final void submitVote(VoteAction action) {
        // Ignored while a vote is in flight, so rapid taps send one request.
        if (pendingRequest == null) {
            pendingRequest = SecuritiesAppApi.bullishBearishTicker(String.valueOf(ticker.tickerId)
                    , action.action
                    , new SnsRequestListener(this,action));
            // All four views stay disabled until a result arrives. On success, applyVoteResult
            // re-enables them according to the returned userAction.
            setViewsEnabled(new View[]{bullishIcon, bullishLabel, bearishIcon, bearishLabel}, false);
        }
    }

    void applyVoteResult(VoteAction action, int currentAction) {
        // Badge text is +1 for a new vote and -1 for a cancel. Color and anchor follow the side:
        // getFallChangeColor(true) and the bullish label for bullish, false and the bearish label
        // for bearish. Any other action falls into the cancel-bearish branch.
        switch (action) {
            case BULLISH:
                countBadge.setText(
                        "+1"
                        , riseFallColors.getFallChangeColor(true)
                );
                countBadge.showAt(bullishLabel);
                break;

            case BEARISH:
                countBadge.setText(
                        "+1"
                        , riseFallColors.getFallChangeColor(false)
                );
                countBadge.showAt(bearishLabel);
                break;

            case CANCEL_BULLISH:
                countBadge.setText(
                        "-1"
                        , riseFallColors.getFallChangeColor(true)
                );
                countBadge.showAt(bullishLabel);
                break;

            case CANCEL_BEARISH:
            default:
                countBadge.setText(
                        "-1"
                        , riseFallColors.getFallChangeColor(false)
                );
                countBadge.showAt(bearishLabel);
                break;
        }
        // Same enable rule as page events, applied to the server's returned action. After a
        // bullish vote (1), bearish stays disabled until the bullish vote is cancelled.
        setVoteButtonsEnabled(currentAction == 1 || currentAction == 0, currentAction == -1 || currentAction == 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bullishIcon = (ImageView) findViewById(R.id.bullish_icon);
        bullishLabel = (TextView) findViewById(R.id.bullish_label);
        bearishIcon = (ImageView) findViewById(R.id.bearish_icon);
        bearishLabel = (TextView) findViewById(R.id.bearish_label);
        bullishBar = findViewById(R.id.bullish_bar);
        bearishBar = findViewById(R.id.bearish_bar);
        // All four views share one SnsClickListener, which tells them apart by id.
        setOnClickListenerForViews(new View[]{bullishIcon, bullishLabel, bearishIcon, bearishLabel});
        // The bars' parents must produce LinearLayout params, since these are cast so updateCounts
        // can set weights.
        bullishBarParams = (LayoutParams) bullishBar.getLayoutParams();
        bearishBarParams = (LayoutParams) bearishBar.getLayoutParams();


        countBadge = new FloatingLabel(SystemUtils.getActivity());
        riseFallColors = ResourceManager.getInstance();

        //红绿色改变icon逻辑
        int rise_green = UserProfile.getCurrentUser().getIntValue("ticker_rise_green");
        // Only settings 1, 2 and 3 swap the icons; any other value keeps the drawables from the
        // layout.
        if(rise_green == 1){
            bullishIcon.setImageResource(R.drawable.stock_positive);
            bearishIcon.setImageResource(R.drawable.stock_deline);
        }else if(rise_green == 2){
            bullishIcon.setImageResource(R.drawable.stock_positive_green);
            bearishIcon.setImageResource(R.drawable.stock_deline_red);
        }else if(rise_green == 3){
            bullishIcon.setImageResource(R.drawable.stock_positive_green);
            bearishIcon.setImageResource(R.drawable.stock_deline_yellow);
        }

        // Bar colors come from getRiseChangeColor, independent of the icon setting above.
        bullishBar.setBackgroundColor(riseFallColors.getRiseChangeColor(true));
        bearishBar.setBackgroundColor(riseFallColors.getRiseChangeColor(false));
    }

    private void setOnClickListenerForViews(View[] views) {
        for (View view : views) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Field initializer, so it is assigned during construction, before onFinishInflate uses it.
     */
    private final View.OnClickListener clickListener = new SnsClickListener(this);

    private static void setViewsEnabled(View[] views, boolean enabled) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Labels show the real counts, and the bars use the same counts as layout weights, so 30
     * bullish and 10 bearish split the bar space 3:1.
     */
    void updateCounts(int bullishCount, int bearishCount) {
        bullishLabel.setText(getResources().getString(R.string.label_bullish, String.valueOf(bullishCount)));
        bearishLabel.setText(getResources().getString(R.string.label_bearish, String.valueOf(bearishCount)));

        // With no votes both weights would be 0, so both become 1 and the bars split evenly; the
        // labels still read 0.
        if (bullishCount == 0 && bearishCount == 0) {
            bullishCount = 1;
            bearishCount = 1;
        }
        bullishBarParams.weight = bullishCount;
        bullishBar.requestLayout();
        bearishBarParams.weight = bearishCount;
        bearishBar.requestLayout();
    }

    /**
     * Each constant's action string is what submitVote sends to
     * SecuritiesAppApi.bullishBearishTicker.
     */
    enum VoteAction {
        BULLISH("bullish"), BEARISH("bearish"), CANCEL_BULLISH("cancelBullish"), CANCEL_BEARISH("cancelBearish");

        private final String action;

        private VoteAction(String action) {
            this.action = action;
        }
    }

    private void setVoteButtonsEnabled(boolean bullishEnabled, boolean bearishEnabled) {
        bullishIcon.setEnabled(bullishEnabled);
        bullishLabel.setEnabled(bullishEnabled);
        bearishIcon.setEnabled(bearishEnabled);
        bearishLabel.setEnabled(bearishEnabled);
    }

    /**
     * The negative button passes no listener; the positive one hands off to
     * LoginDialogClickListener.
     */
    final void showLoginPrompt() {
        new DialogBuilder(getContext())
                .setTitleRes(R.string.label_title_prompt)
                .setMessage(SystemUtils.getContext().getString(R.string.label_message_need_login))
                .setNegativeButtonRes(R.string.dialog_login_left_text, null)
                .setPositiveButtonRes(R.string.dialog_login_right_text,new LoginDialogClickListener(this))
                .show();

    }

    /**
     * Relies on the application context being a MainApplication.
     */
    final UserContext getUserContext() {
        return ((MainApplication) SystemUtils.getContext()).getUserContext();
    }
}
