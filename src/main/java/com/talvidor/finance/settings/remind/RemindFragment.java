/*
 * Hosts the reminder settings screen. It inflates the data-bound layout, attaches a RemindState
 * model and creates a RemindController, which handles the layout's events and fills the controls
 * in onViewCreated. Because the controller opens the ringtone picker from this fragment, the
 * picker's result arrives here and is passed on to the controller.
 */
package com.talvidor.finance.settings.remind;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentRemindBinding;
import com.talvidor.finance.utils.BaseFragment;

/**
 * 提醒设置
 */
public class RemindFragment extends BaseFragment {
    private FragmentRemindBinding binding;
    private RemindController presenter;
    private RemindState viewState = new RemindState();

    public RemindFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind, container, false);
        binding.setModel(viewState);
        // The model is set first because loadSettings reads binding.getModel().
        presenter = new RemindController(binding, this);
        binding.setHandler(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.loadSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and the stored sound stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RemindController.REQUEST_RINGTONE: {
                    // The picked URI may be null; onRingtonePicked then leaves everything
                    // unchanged.
                    Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    presenter.onRingtonePicked(pickedUri);
                    break;
                }
            }
        }
    }
}
