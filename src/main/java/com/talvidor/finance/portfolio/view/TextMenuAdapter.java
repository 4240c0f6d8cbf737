/*
 * Adapts a list of StringHolder values to single-line rows of the platform's simple list layout.
 * Each row shows the value field of the item at its position, and recycled rows are reused.
 */
package com.talvidor.finance.portfolio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvidor.finance.portfolio.sync.StringHolder;

import java.util.List;

/**
 * Text rows of a popup menu, one row per StringHolder value.
 */
public class TextMenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so after the list changes notifyDataSetChanged must be called for the
     * rows to follow it.
     */
    private final List<StringHolder> items;

    public TextMenuAdapter(Context context, List<StringHolder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StringHolder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).value);
        return convertView;
    }
}
