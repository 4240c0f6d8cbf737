// Stand-in for the JPush SDK's cn.jpush.android.message.CustomPushMessage (the SDK can't be had):
// a message as the push service delivers it, with its rich-push action.
package cn.jpush.android.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class CustomPushMessage extends PushMessage {
    /** 0: none; 1, 3: open the page; 2: open it in a pop-up window; 4: open a link. */
    public int actionType;
    /** The rich page the action opens. */
    public String targetUrl;
    /** Files the rich page needs, stored under the message's directory. */
    public ArrayList<String> resources;

    public static CustomPushMessage parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        CustomPushMessage message = new CustomPushMessage();
        message.readFrom(object);
        message.actionType = object.optInt("action_type", 0);
        message.targetUrl = object.optString("target_url", null);
        JSONArray files = object.optJSONArray("resources");
        if (files != null) {
            message.resources = new ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                message.resources.add(files.getString(i));
            }
        }
        return message;
    }

    @Override
    public boolean isRichPush() {
        return targetUrl != null && !targetUrl.isEmpty();
    }
}
