/*
 * Feeds a RecyclerView with Message items and routes taps on them. Items are only appended through
 * addMessageModels, so the caller must notify the RecyclerView afterwards; each row's binding
 * receives its Message and the row view keeps it as a tag, which onClick reads back. A tapped
 * message of type 2 is parsed from its data into a TickerTuple and opens TickerActivity, while any
 * other message goes to the listener set through setItemClickListener. That setter also configures
 * the class-wide GsonBuilder used for parsing, so it must run before the first tap.
 */
package com.talvidor.finance.users.message;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SystemMessageItemBinding;
import com.talvidor.finance.networkapi.beans.Message;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.RegionHolder> implements View.OnClickListener {
    private List<Message> messageModels = new ArrayList<>();
    private OnSystemMessageItemClickListener itemClickListener;
    private int messageType;

    public SystemMessageAdapter(int messageType) {
        this.messageType = messageType;
    }


    public void setItemClickListener(OnSystemMessageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Every call registers the ObservableField deserializer and the date format on the static
        // builder shared by all adapters. The deserializer takes the element's JSON text and
        // removes every double quote, so the JSON string "abc" becomes abc, and quotes inside the
        // text are dropped too.
        mGsonBuilder.registerTypeAdapter(ObservableField.class, new JsonDeserializer<ObservableField<String>>() {
            @Override
            public ObservableField<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return new ObservableField<>(json.toString().replace("\"", ""));
            }
        });
        // Date fields in the parsed data are read with DATE_FORMAT.
        mGsonBuilder.setDateFormat(DATE_FORMAT);

    }

    @Override
    public RegionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_message_item, parent, false);
        // The adapter is the single listener for every row; onClick tells rows apart by the tag
        // set in RegionHolder.bind.
        item.setOnClickListener(this);
        return new RegionHolder(item);
    }

    @Override
    public void onBindViewHolder(RegionHolder holder, int position) {
        // Binding also refreshes the tag, so a recycled row reports the message it currently
        // shows.
        holder.bind(messageModels.get(position));
    }

    @Override
    public int getItemCount() {
        return messageModels.size();
    }

    public void addMessageModels(List<Message> messageModels) {
        // A null list is ignored; notifying the RecyclerView is left to the caller.
        if (null != messageModels)
            this.messageModels.addAll(messageModels);
    }

    /**
     * Returns the live list rather than a copy; the view model checks its size to decide the empty
     * state.
     */
    public List<Message> getMessageModels() {
        return this.messageModels;
    }

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static GsonBuilder mGsonBuilder = new GsonBuilder();

    @Override
    public void onClick(View v) {
        // The tag is the Message stored by RegionHolder.bind; a null tag falls through to the item
        // listener.
        Message message = (Message) v.getTag();
        // 类型为2的消息打开个股详情页
        if (null != message && message.type == 2) {

            // A Gson is built from the shared builder on each tap, so it carries whatever
            // setItemClickListener registered.
            Gson gson = mGsonBuilder.create();
            // message.data is turned into text with toString and parsed as a TickerTuple.
            TickerTuple tickerTuple = gson.fromJson(message.data.toString(), new TypeToken<TickerTuple>() {
            }.getType());
            TickerActivity.launch(tickerTuple);
        } else {
            if (null != itemClickListener)
                itemClickListener.onItemClick(v);
        }
    }

    class RegionHolder extends RecyclerView.ViewHolder {
        private SystemMessageItemBinding regionItemBinding;

        public RegionHolder(View itemView) {
            super(itemView);
            // Attaches the generated binding to a view already inflated in onCreateViewHolder.
            regionItemBinding = DataBindingUtil.bind(itemView);
        }

        public void bind(Message regionModel) {
            regionItemBinding.setMessage(regionModel);
            itemView.setTag(regionModel);
        }
    }
}
