/*
 * First-run activity that starts full screen, inflates its layout through data binding and, on a
 * fresh start only, adds an InterestedStocksFragment into fl_guide_content. setFullScreen toggles
 * the window flag, and startMainActivity ends the guide.
 */
package com.talvidor.finance.userguide.newguide;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.databinding.ActivityUserGuideBinding;
import com.talvidor.finance.userguide.interestedstocks.InterestedStocksFragment;
import com.talvidor.finance.util.SystemUtils;

/**
 * First-run screen: hosts the interested-stocks page in its content frame and hands over to the
 * main screen once the user has confirmed.
 */
public class UserGuideActivity extends AppCompatActivity {

    ActivityUserGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen until the interested-stocks page shows and turns it off again.
        setFullScreen(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_guide);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_guide_content, new InterestedStocksFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, handing SystemUtils this activity each time it
        // becomes the visible one.
        SystemUtils.setActivity(this);
    }

    public void setFullScreen(boolean fullScreen) {
        // Adds or clears only FLAG_FULLSCREEN and leaves other window flags untouched, so repeated
        // calls with the same value change nothing.
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Opens the main screen and closes the guide, so back does not return to it.
     */
    public void startMainActivity() {
        startActivity(new Intent(this, TalvidorMainActivity.class));
        finish();
    }
}
