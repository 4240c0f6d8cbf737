/*
 * Observable list of ticker items that merges pushed quotes into existing items and flashes their
 * views. updateQuotes looks up each incoming tuple by ticker id and copies its fields onto the
 * stored tuple. When the price moved, it calls flashTicker, which posts two ColorFlashTask runs on
 * the item's view: one coloured by the direction of the change and one with zero change after the
 * hold time. removeMissing drops items whose id is absent from a newer list.
 */
package com.talvidor.finance.market.common;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.color.PriceColorHelper;
import com.talvidor.finance.usercenter.common.UserSettingData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Observable list of ticker items, with helper functions for updating quotes and flashing the
 * item background.
 */
public class TickerListAdapter<T extends TickerItem> extends ObservableArrayList<T> {
    private static final int PUSH_BACKGROUND_DELAY_TIME = 50;
    /**
     * Used both as the length of a background transition and as the gap between the two flash
     * tasks.
     */
    private static final int PUSH_BACKGROUND_HOLD_TIME = 600;

    /**
     * Posts a first task after a random delay of 0 to 49 ms and a second task, with change 0, at
     * that delay plus 600 ms. Nothing is posted unless the model, its view and its tuple are all
     * non-null.
     */
    public void flashTicker(T model, float change) {
        Random random = new Random();
        int randomDelay = random.nextInt(50);
        if (model != null && model.getView() != null && model.tuple.get() != null) {
            // A random delay makes the flashing of many tickers look more natural.
            model.getView().postDelayed(new ColorFlashTask(model.getView(), change), randomDelay);
            model.getView().postDelayed(new ColorFlashTask(model.getView(), 0), (randomDelay + PUSH_BACKGROUND_HOLD_TIME));
        }
    }

    /**
     * Runs on the UI thread through View.postDelayed. The sign of delta picks the trend drawable
     * as 1 or -1, and a non-zero delta transitions from that drawable to the neutral one over the
     * hold time.
     */
    private class ColorFlashTask implements Runnable {
        private final View view;
        private final float delta;

        public ColorFlashTask(View v, float change) {
            view = v;
            delta = change;
        }

        @Override
        public void run() {
            if (view != null) {
                boolean flat = (delta == 0);

                // Both drawables come from the current activity held by AppSession, cast to
                // Activity.
                Drawable colorFrom = PriceColorHelper.getTrendDrawable((Activity) AppSession.getCurrentActivity(), 0);
                Drawable upColor = PriceColorHelper.getTrendDrawable((Activity) AppSession.getCurrentActivity(),
                        delta != 0 ? (delta > 0 ? 1 : -1): 0);
                Drawable startColor = flat ? colorFrom : upColor;
                PriceColorHelper.transitionBackground(view, startColor, flat ? upColor : colorFrom, PUSH_BACKGROUND_HOLD_TIME);
            }
        }
    }

    /** Flashes the background of the given view from one color to the other and back. */
    public static void animateBackground(View view, int fromColor, int toColor, long duration, float portion) {
        // For example, a duration of 600 and a portion of 0.25 give 150 ms from fromColor to
        // toColor, then 450 ms back. The return animation starts after a 150 ms delay, so the two
        // run one after the other.
        long fromToDuration = (long) (duration * portion);
        ValueAnimator anim = ObjectAnimator.ofInt(view, "backgroundColor", fromColor, toColor);
        anim.setDuration(fromToDuration);
        // ArgbEvaluator blends each colour channel separately; without it the int animation would
        // interpolate the packed colour value and pass through unrelated colours.
        anim.setEvaluator(new ArgbEvaluator());
        anim.start();

        anim = ObjectAnimator.ofInt(view, "backgroundColor", toColor, fromColor);
        anim.setDuration(duration - fromToDuration);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setStartDelay(fromToDuration);
        anim.start();
    }

    public void updateQuotes(ArrayList<TickerTuple> tuples) {
        for (TickerTuple tuple : tuples) {

            // Tuples with no matching item in this list are skipped.
            T model = findItem(tuple.tickerId);
            if (model != null) {
                float change = 0;
                // The change is computed before the new price is written. If either price fails to
                // parse as a float, the change stays 0 and no flash happens; for example, an old
                // price of 10.5 and a new one of 10.7 give about 0.2.
                if (NumberUtils.isFloat(model.tuple.get().price.get()) && NumberUtils.isFloat(tuple.price.get())) {
                    change = Float.valueOf(tuple.price.get()) - Float.valueOf(model.tuple.get().price.get());
                }

                model.tuple.get().changeRatio.set(tuple.changeRatio.get());
                model.tuple.get().change.set(tuple.change.get());
                model.tuple.get().price.set(tuple.price.get());
                model.tuple.get().ask.set(tuple.ask.get());
                model.tuple.get().bid.set(tuple.bid.get());

                if (change != 0) {
                    // Animate to the opposite if the price goes down.
                    flashTicker(model, change);
                }
            }
        }
    }

    /**
     * Linear scan that returns the tuple of the first item with an equal ticker id, or null if
     * none matches.
     */
    public TickerTuple findTicker(Integer tickerId) {
        for (int i = 0; i < size(); i++) {
            TickerItem model = get(i);
            if (model.tuple.get().tickerId.compareTo(tickerId) == 0) {
                return model.tuple.get();
            }
        }
        return null;
    }

    /**
     * Same scan as findTicker, but returns the item itself, which updateQuotes needs in order to
     * reach the item's view.
     */
    public T findItem(Integer tickerId) {
        for (int i = 0; i < size(); i++) {
            T model = get(i);
            if (model.tuple.get().tickerId.compareTo(tickerId) == 0) {
                return model;
            }
        }
        return null;
    }

    public void removeMissing(ArrayList<TickerTuple> dynamic) {
        // Matches are collected first and removed afterwards, so removals during the scan do not
        // shift the index loop.
        ArrayList<T> toRemove = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            T ticker = get(i);
            // See if ticker is inside dynamic.
            if (!containsTicker(ticker.tuple.get().tickerId, dynamic)) {
                toRemove.add(ticker);
            }
        }
        // Removed one by one, since the inherited removeAll tells observers of this list nothing.
        for (T ticker : toRemove) {
            remove(ticker);
        }
    }

    /**
     * Linear scan that stops at the first equal ticker id. An empty list gives false, so
     * removeMissing with an empty list removes every item.
     */
    private boolean containsTicker(Integer tickerId, ArrayList<TickerTuple> dynamic) {
        boolean result = false;
        for (TickerTuple ticker : dynamic) {
            if (tickerId.compareTo(ticker.tickerId) == 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    // Decides the icon
    private int pushColorResId(String change) {
        int id = R.color.dark_c101;
        if (NumberUtils.isFloat(change)) {
            if (Float.valueOf(change) > 0) {
                if (UserSettingData.mMachColor.get() == 1 ) {
                    id = R.drawable.talvidor_push_red;
                } else if (UserSettingData.mMachColor.get() == 2 ) {
                    id = R.drawable.talvidor_push_green;
                } else if (UserSettingData.mMachColor.get() == 3 ) {
                    id = R.drawable.talvidor_push_green;
                }
            } else if (Float.valueOf(change) < 0) {
                if (UserSettingData.mMachColor.get() == 1 ) {
                    id = R.drawable.talvidor_push_green;
                } else if (UserSettingData.mMachColor.get() == 2 ) {
                    id = R.drawable.talvidor_push_red;
                } else if (UserSettingData.mMachColor.get() == 3 ) {
                    id = R.drawable.talvidor_push_yellow;
                }
            } else {
                id = R.color.dark_c101;
            }
        }
        return id;
    }

}
