package com.talvidor.finance;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.remoteprocess.IRemoteMqttAidlInterface;

class MqttServiceConnection implements ServiceConnection {

    final TalvidorMainActivity activity;

    MqttServiceConnection(TalvidorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {

        // This is called when the connection with the service has been
        // established, giving us the service object we can use to
        // interact with the service.  We are communicating with our
        // service through an IDL interface, so get a client-side
        // representation of that from the raw service object.
        activity.remoteMqttInterface = IRemoteMqttAidlInterface.Stub.asInterface(service);
        // The push API is handed the fresh binder proxy on every connect, including each reconnect
        // after the remote process restarts.
        MqttPushApi.getInstance().init(activity.remoteMqttInterface);
    }

    /**
     * Only the activity's reference is cleared here; the push API keeps the proxy it was given,
     * and the system calls onServiceConnected again once the service restarts.
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been
        // unexpectedly disconnected -- that is, its process crashed.
        activity.remoteMqttInterface = null;
    }
}
