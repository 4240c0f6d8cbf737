// Stand-in for the JPush SDK's patterns (the SDK can't be had): what a registration id looks like.
package cn.jpush.android.util;

class Pattern {
    static final java.util.regex.Pattern REGISTRATION_ID = java.util.regex.Pattern.compile("[0-9a-zA-Z]{8,64}");
}
