/*
 * Registers each plain screen as the app's current activity when it is created and again each time
 * it comes back to the front, so the shared helpers point at the visible screen.
 */
package com.talvidor.finance;

import android.app.Activity;
import android.os.Bundle;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;

/**
 * Base of the app's plain (non-AppCompat) screens: each one becomes the current activity that
 * AppSession and SystemUtils hand out while it is in front.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSession.setCurrentActivity(this);
        SystemUtils.setActivity(this);
    }
}
