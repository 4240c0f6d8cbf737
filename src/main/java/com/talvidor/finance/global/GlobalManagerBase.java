/*
 * Base for global data managers: an inner handler subscribed to the default EventBus reloads the
 * subclass's data when the language setting changes.
 */
package com.talvidor.finance.global;

import com.talvidor.finance.usercenter.common.SettingChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

abstract class GlobalManagerBase {

  private EventHandler mEventHandler = new EventHandler();

  /**
   * The isRegistered check makes repeated calls harmless.
   */
  protected void registerEventBus(){
    if (!EventBus.getDefault().isRegistered(mEventHandler)) {
      EventBus.getDefault().register(mEventHandler);
    }
  }

  protected abstract void updateDataAfterSettingChanged();

  public class EventHandler {

    @Subscribe
    public void onSettingsChangeEvent(SettingChangedEvent event) {
      // Other setting keys are ignored.
      if ("language".equals(event.key)) {
        updateDataAfterSettingChanged();
      }
    }
  }
}
