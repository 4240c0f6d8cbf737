// Stand-in for the JPush SDK's cn.jpush.android.message.PushMessage (the SDK can't be had): one
// message as the push service received it.
package cn.jpush.android.message;

import org.json.JSONObject;

public class PushMessage {
    public String messageId;
    /** When set, the notification id comes from it, so a new message replaces an older one. */
    public String overrideMessageId;
    /** Package of the app the message is for; empty means this app. */
    public String appPackage;
    public String title;
    /** The notification text; a message without it is a custom message for the app only. */
    public String content;
    /** A custom message's body, handed to the app's receiver. */
    public String message;
    /** The sender's key/value extras as JSON text. */
    public String extras;
    /** What a tap opens: an intent URI naming the screen and its extras; empty opens the app. */
    public String intentUri;
    /** A local picture shown as the notification's content instead of its text. */
    public String imagePath;
    public boolean notificationEnabled = true;
    public boolean showAllowed = true;
    /** 0: lights only, 1: cleared by a tap, 2: not clearable. */
    public int flagType = 1;
    public int builderId;
    public int showType;

    /** A rich push carries a page to show; plain messages don't. */
    public boolean isRichPush() {
        return false;
    }

    /**
     * Reads the fields the push service's messages carry; extras may come as an object or as
     * text.
     */
    protected void readFrom(JSONObject json) {
        messageId = json.optString("msg_id");
        overrideMessageId = json.optString("override_msg_id");
        appPackage = json.optString("app");
        title = json.optString("title");
        content = json.optString("content");
        message = json.optString("message");
        Object extrasValue = json.opt("extras");
        extras = extrasValue == null ? "" : extrasValue.toString();
        intentUri = json.optString("intent_uri");
        builderId = json.optInt("builder_id", 0);
        showType = json.optInt("show_type", 0);
        flagType = json.optInt("n_flag", 1);
    }
}
