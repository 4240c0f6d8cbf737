/*
 * Event carrying a fragment; FragmentWrapperActivity finishes when it names the hosted fragment.
 */
package com.talvidor.finance.market;

import android.support.v4.app.Fragment;

public class FragmentEvent {
    Fragment fragment;

    public FragmentEvent(Fragment fragment){
        this.fragment=fragment;
    }
}
