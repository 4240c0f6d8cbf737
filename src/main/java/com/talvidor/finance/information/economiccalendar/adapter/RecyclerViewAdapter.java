/*
 * Binds calendar cards to RecyclerView rows, each with a title, a category icon view, a
 * detail-marker view and an inner CalendarListView of entries. The title comes from a fixed map of
 * event-type codes to string resources and falls back to the card's own title. Each bind gives the
 * inner list a new CalendarItemListAdapter over the card's entries. Tapping an entry that has a
 * ticker id and a non-empty exchange code opens TickerActivity with that ticker's name, symbol and
 * region.
 */
package com.talvidor.finance.information.economiccalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.economiccalendar.bean.CalendarCardItem;
import com.talvidor.finance.information.economiccalendar.bean.CalendarListItem;
import com.talvidor.finance.information.economiccalendar.bean.CalendarListView;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private ArrayList<CalendarCardItem> cardItems;

    private Context context;


    /**
     * Maps event-type codes to title string resources; code 12 has no entry, so a card of that
     * type, like any unmapped type, shows its own title.
     */
    public static final HashMap<Integer, Integer> ECONOMIC_NEWS_TITLE = new HashMap<Integer, Integer>() {
        {

            put(1, R.string.economic_title_filings);
            put(2, R.string.economic_title_lot_winning);
            put(3, R.string.economic_title_ipo);
            put(4, R.string.economic_title_share_issue);
            put(5, R.string.economic_title_fund_issue);
            put(6, R.string.economic_title_earnings_releases);
            put(7, R.string.economic_title_suspension_resumption);
            put(8, R.string.economic_title_unlock);
            put(9, R.string.economic_title_exright_exdividends);
            put(10, R.string.economic_title_market_holidays);
            put(11, R.string.economic_title_events);
            put(13, R.string.economic_title_splits);
            put(14, R.string.economic_title_data);
        }
    };

    public RecyclerViewAdapter(ArrayList<CalendarCardItem> cardItems, Context context) {
        this.cardItems = cardItems;
        this.context = context;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        CalendarListView list;
        ImageView categoryTypeImageview;
        ImageView hasMoreDetailImageView;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.calendar_recycler_top_title);
            list = (CalendarListView) view.findViewById(R.id.calendar_recycler_bottom_list);
            hasMoreDetailImageView = (ImageView) view.findViewById(R.id.has_more_detail_imageview_id);
            categoryTypeImageview = (ImageView) view.findViewById(R.id.economic_category_icon_id);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root layout parameters from the item layout are
        // not applied to the row.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.calendar_recyclerview_item, null, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        int eventType = cardItems.get(position).type;
        if (ECONOMIC_NEWS_TITLE.containsKey(eventType)){
            // This call takes the resource id as an int and looks up the string, rather than
            // showing the number.
            holder.title.setText(ECONOMIC_NEWS_TITLE.get(eventType));
        }else {
            holder.title.setText(cardItems.get(position).getTitle());
        }
        if (cardItems.get(position).hasMoreDetail){

        }
        // A fresh inner adapter is built on every bind, so a recycled row always shows the entries
        // of the card now bound to it.
        holder.list.setAdapter(new CalendarItemListAdapter(context, R.layout.calendar_recyclerview_list_item, cardItems.get(position).getListItems()));

        // The click listener closes over this card, so taps read the entries of the card bound at
        // that time.
        final CalendarCardItem item = cardItems.get(position);
        if(item.getListItems().size()>0) {
            holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position here is the tapped row in the inner list and shadows the card
                    // position.
                    CalendarListItem calendarItem = item.getListItems().get(position);
                    // Entries without a ticker id or exchange code are ignored, so only tradable
                    // items open a ticker page.
                    if (calendarItem.tickerId != null && !TextUtils.isEmpty(calendarItem.exchangeCode)) {

                        TickerTuple tt = new TickerTuple();
                        tt.tickerId = calendarItem.getTickerId();
                        tt.name = calendarItem.getName();
                        tt.symbol = calendarItem.getSymbol();
                        tt.countryISOCode = calendarItem.regionIsoCode;
                        TickerActivity.launch(tt);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null card list counts as zero rows.
        return cardItems == null ? 0 : cardItems.size();
    }
}
