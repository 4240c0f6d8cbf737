/*
 * ResultReceiver that, when a result arrives on the given handler, removes the queued OnceRunnable
 * from KeyboardUtils.handler and runs it at once, whatever the result code.
 */
package com.talvidor.finance.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class IMEController$1
  extends ResultReceiver
{
  final KeyboardUtils.OnceRunnable runnable;

  IMEController$1(Handler handler, KeyboardUtils.OnceRunnable runnable)
  {
    super(handler);
    this.runnable = runnable;
  }
  
  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData)
  {
    KeyboardUtils.handler.removeCallbacks(this.runnable);
    this.runnable.run();
  }
}
