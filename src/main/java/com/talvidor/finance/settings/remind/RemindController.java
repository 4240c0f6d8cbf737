/*
 * Runs the reminder settings screen. loadSettings reads each stored flag and the notification
 * sound from the current user's profile, then applies them to both the switches and the
 * RemindState model. Tapping a row toggles its switch, and the switch's checked-change callback
 * updates the model and writes the flag back under the same key. The tone row opens the system
 * ringtone picker through the fragment, which passes the picked URI to onRingtonePicked; that
 * method shows the tone's title and saves its URI.
 */
package com.talvidor.finance.settings.remind;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.FragmentRemindBinding;
import com.talvidor.finance.usercenter.common.UserProfile;

/**
 * 提醒设置的逻辑处理
 */
public class RemindController implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * RemindFragment.onActivityResult matches this code to pass the picker result back here.
     */
    protected static final int REQUEST_RINGTONE = 0;

    private FragmentRemindBinding binding;
    private RemindFragment fragment;
    /**
     * Last loaded or picked sound URI as text; pickRingtone offers it as the current choice.
     */
    private String ringtoneUri = "";

    public RemindController(FragmentRemindBinding binding, RemindFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void loadSettings() {
        // Each flag goes to both the switch and its model field, so view and state start out
        // matching.
        boolean isNotice = UserProfile.getCurrentUser().getBooleanValue("is_notice");
        binding.switchThird.setCheckedImmediately(isNotice);
        binding.getModel().notifyEnabled.set(isNotice);
        boolean isVibration = UserProfile.getCurrentUser().getBooleanValue("is_vibration");
        binding.switchSixth.setCheckedImmediately(isVibration);
        binding.getModel().vibrationEnabled.set(isVibration);
        String soundTitle = "";
        ringtoneUri = UserProfile.getCurrentUser().getStringValue("notification_sound");
        // TextUtils.isEmpty covers both null and "", and in either case the title stays blank.
        if (!TextUtils.isEmpty(ringtoneUri)){
            Uri ringToneUri = Uri.parse(ringtoneUri);
            // getRingtone returns null for a URI that no longer resolves: the title stays blank then.
            Ringtone ringtone = RingtoneManager.getRingtone(SystemUtils.getContext(), ringToneUri);
            soundTitle = ringtone == null ? "" : ringtone.getTitle(SystemUtils.getContext());
        }
        binding.getModel().soundTitle.set(soundTitle);
        boolean isStockRemind = UserProfile.getCurrentUser().getBooleanValue("is_stock_remind");
        binding.switchFifth.setCheckedImmediately(isStockRemind);
        binding.getModel().stockRemindEnabled.set(isStockRemind);
        boolean isOrderdealRemind = UserProfile.getCurrentUser().getBooleanValue("is_order_deal_remind");
        binding.switchFourth.setCheckedImmediately(isOrderdealRemind);
        binding.getModel().orderDealRemindEnabled.set(isOrderdealRemind);
        boolean isMyStockReportRemind = UserProfile.getCurrentUser().getBooleanValue("is_mystock_report_remind");
        binding.switchSecond.setCheckedImmediately(isMyStockReportRemind);
        binding.getModel().myStockReportRemindEnabled.set(isMyStockReportRemind);
        boolean isHotSpotRemind = UserProfile.getCurrentUser().getBooleanValue("is_hot_spot_remind");
        binding.switchFirst.setCheckedImmediately(isHotSpotRemind);
        binding.getModel().hotSpotRemindEnabled.set(isHotSpotRemind);
    }

    @Override
    public void onClick(View v) {
        // Row taps only toggle a switch; saving happens in onCheckedChanged when the switch
        // reports the change.
        switch (v.getId()) {
            case R.id.back_id: {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            }
            case R.id.layout_hotspotremind: {
                binding.switchFirst.toggle();
                break;
            }
            case R.id.layout_mystockreportremind: {
                binding.switchSecond.toggle();
                break;
            }
            case R.id.layout_notice: {
                binding.switchThird.toggle();
                break;
            }
            case R.id.layout_orderdealremind: {
                binding.switchFourth.toggle();
                break;
            }
            case R.id.layout_stockremind: {
                binding.switchFifth.toggle();
                break;
            }
            case R.id.layout_vibration: {
                binding.switchSixth.toggle();
                break;
            }
            case R.id.layout_tone: {
                // If the picker cannot be launched, for example because no activity handles the
                // picker intent, the error is printed and the tap is ignored.
                try {
                    pickRingtone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case sets the model field first, then saves under the same key loadSettings reads,
        // so a reload shows the latest choice.
        switch (buttonView.getId()) {
            case R.id.switch_hotspotremind: {
                binding.getModel().hotSpotRemindEnabled.set(isChecked);
                UserProfile.getCurrentUser().setBooleanValue("is_hot_spot_remind", isChecked);
                break;
            }
            case R.id.switch_mystockreportremind: {
                binding.getModel().myStockReportRemindEnabled.set(isChecked);
                UserProfile.getCurrentUser().setBooleanValue("is_mystock_report_remind", isChecked);
                break;
            }
            case R.id.switch_notice: {
                binding.getModel().notifyEnabled.set(isChecked);
                ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().setBooleanValue("is_notice", isChecked);
                break;
            }
            case R.id.switch_orderdealremind: {
                binding.getModel().orderDealRemindEnabled.set(isChecked);
                UserProfile.getCurrentUser().setBooleanValue("is_order_deal_remind", isChecked);
                break;
            }
            case R.id.switch_stockremind: {
                binding.getModel().stockRemindEnabled.set(isChecked);
                UserProfile.getCurrentUser().setBooleanValue("is_stock_remind", isChecked);
                break;
            }
            case R.id.switch_vibration: {
                binding.getModel().vibrationEnabled.set(isChecked);
                UserProfile.getCurrentUser().setBooleanValue("is_vibration", isChecked);
                break;
            }
        }
    }

    /**
     * Asks for a notification sound, lists the default entry and hides the silent option.
     */
    private void pickRingtone() {
        final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        Uri dftUri = null;
        // Only a null ringtoneUri falls back to the default ringtone URI; any other value, even an
        // empty one, is parsed and sent as the existing selection.
        if (ringtoneUri != null) {
            dftUri = Uri.parse(ringtoneUri);
        } else {
            dftUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, dftUri);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, AppSession.getAppContext()
                .getString(R.string.title_set_notification_tone));
        // Started from the fragment so that the result arrives in RemindFragment.onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_RINGTONE);
    }
    /**
     * A null URI changes nothing: the title, the field and the stored value all keep their
     * previous values.
     */
    protected void onRingtonePicked(Uri uri) {
        if (null != uri) {
            ringtoneUri = uri.toString();
            Ringtone ringtone = RingtoneManager.getRingtone(SystemUtils.getContext(), uri);
            // A URI that cannot be resolved to a Ringtone is still saved, but its title shows
            // blank.
            String soundTitle = ringtone == null ? "" : ringtone.getTitle(SystemUtils.getContext());
            binding.getModel().soundTitle.set(soundTitle);
            UserProfile.getCurrentUser().setStringValue("notification_sound", ringtoneUri);
        }
    }
}
