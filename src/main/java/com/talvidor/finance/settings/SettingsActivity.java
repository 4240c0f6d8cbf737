/*
 * The activity hosting the settings home. It binds the layout to a SettingsObservables model and
 * hands click handling and refreshes to SettingsPresenter. A MainFragmentController takes fragment
 * requests from the event bus only between onResume and onPause.
 */
package com.talvidor.finance.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.SettingsFragmentBinding;
import com.talvidor.finance.main.MainFragmentController;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The settings, opened from the drawer. Shows the settings home; the screens it opens come as
 * fragment requests on the bus and are placed in its fragment container while it is in front.
 */
public class SettingsActivity extends AppCompatActivity {
    SettingsFragmentBinding binding;
    SettingsPresenter presenter;
    private final SettingsObservables viewModel = new SettingsObservables();
    private MainFragmentController fragmentController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceManager.getInstance().onActivityCreate(this);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_settings);
        // The model must be on the binding before the presenter is built, because refresh reads it
        // back through binding.getViewModel().
        binding.setViewModel(viewModel);
        presenter = new SettingsPresenter(binding, this);
        binding.setSettingsClickHandler(presenter);
        fragmentController = new MainFragmentController(getSupportFragmentManager());
        // Subscribing before the first refresh means no setting change posted after that refresh
        // is missed.
        presenter.subscribe();
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSession.setCurrentActivity(this);
        SystemUtils.setActivity(this);
        // Paired with the unregister in onPause, so fragment requests posted while this activity
        // is not in front are not placed in its container.
        EventBus.getDefault().register(fragmentController);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(fragmentController);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops the bus's hold on the presenter, which keeps a reference to this
        // activity.
        presenter.unsubscribe();
        ResourceManager.getInstance().onActivityDestroy(this);
        super.onDestroy();
    }
}
