package com.talvidor.finance.utils;

import android.support.v4.app.Fragment;

/**
 * Builds the in-app screens that show a web address, for posting in a FragmentRequest.
 */
public class LinkBuilder {

    /** A page for a help or information address, titled with title. */
    public static Fragment buildWebFragment(String url, String title) {
        return WebPageFragment.newInstance(url, title);
    }

    /** A page for a document address (terms, disclaimer), titled with title. */
    public static Fragment buildWebPage(String url, String title) {
        return WebPageFragment.newInstance(url, title);
    }
}
