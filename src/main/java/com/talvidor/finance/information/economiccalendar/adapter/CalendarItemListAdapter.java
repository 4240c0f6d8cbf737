/*
 * Shows one card's calendar entries as list rows, each row pairing a two-colour text line with a
 * region icon. The rows come from the list handed to the constructor, not from ArrayAdapter's own
 * storage. getView reuses a recycled row and its cached ViewHolder when one is given, and inflates
 * a new row otherwise.
 */
package com.talvidor.finance.information.economiccalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.information.economiccalendar.bean.CalendarListItem;

import java.util.ArrayList;

public class CalendarItemListAdapter extends ArrayAdapter<CalendarListItem> {

    private Context context;
    private int resource;
    private ArrayList<CalendarListItem> items;

    public CalendarItemListAdapter(Context context, int resource, ArrayList<CalendarListItem> items) {

        // The items are not passed to super, so ArrayAdapter's internal list stays empty; getCount
        // and getItem are overridden to read from items instead.
        super(context, resource);
        this.items = items;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CalendarListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CalendarListItem item = getItem(position);
        View row = convertView;
        // A new row is inflated only when there is no recycled view, and its view lookups are
        // cached in the tag, so later binds skip findViewById.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(resource, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.content = (TextView) row.findViewById(R.id.calendar_list_item);
            viewHolder.image = (ImageView) row.findViewById(R.id.calendar_list_icon);
            row.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) row.getTag();

        //getName
        String result = "";
        // nameLen counts the characters of the leading name-and-symbol part, which is coloured
        // white while the description after it is grey.
        int nameLen = 0;
        if (!TextUtils.isEmpty(item.getName())) {
            result = result + item.getName();
            nameLen = item.getName().length();
        }
        //getSymbol
        if (!TextUtils.isEmpty(item.getSymbol())) {
            result = result + "(" + item.getSymbol() + ")";
            // The extra 2 counts the parentheses; for name "Apple" and symbol "AAPL" the text
            // starts "Apple(AAPL)" and nameLen is 5 + 4 + 2 = 11.
            nameLen = nameLen + item.getSymbol().length() + 2;
        }
        //get Description
        result = result + item.getDescription();

        SpannableString ss = new SpannableString(result);
        // The white span ends one character before nameLen, so with nameLen 11 it covers indices 0
        // to 9; when there is neither a name nor a symbol the span is empty.
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                nameLen > 0 ? nameLen - 1 : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Grey runs from nameLen to the end of the text, which is the whole text when nameLen is
        // 0.
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), nameLen, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.content.setText(ss);
        CommonBindingAdapters.setRegionIconByCode(holder.image, item.getRegionIsoCode());

        return row;
    }

    class ViewHolder {
        TextView content;
        ImageView image;
    }
}
