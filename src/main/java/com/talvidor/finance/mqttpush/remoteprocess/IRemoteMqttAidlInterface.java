/*
 * Declares the twelve calls the app process makes on the remote MQTT process, along with the
 * binder code that carries them. The app turns the service's binder into this interface with
 * Stub.asInterface, which returns a Proxy when the service is in another process. Each Proxy
 * method writes the interface token and its arguments into a Parcel, transacts with its own code,
 * and waits for the reply. In the remote process, Stub.onTransact verifies the token, reads the
 * arguments in the same order, and dispatches to the concrete subclass. registerCallBack sends an
 * IMqttCallback binder the other way, so the remote side can call back into the app.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The remote MQTT process's binder interface: the app process subscribes topics, registers its
 * callback and reports its visibility through it. Written as the Java that aidl generates for
 * IRemoteMqttAidlInterface.aidl.
 */
public interface IRemoteMqttAidlInterface extends IInterface {

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IRemoteMqttAidlInterface {
        private static final String DESCRIPTOR = "com.talvidor.finance.mqttpush.remoteprocess.IRemoteMqttAidlInterface";

        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's index, 0 through 11. The Proxy and
         * the Stub share these constants, so inserting a method in the middle shifts every later
         * code, and both processes must be built from the same definition.
         */
        static final int TRANSACTION_subscribe = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unsubscribe = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setApplicationStatus = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerTickerMessageListener = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_registerMarketGroupMessageListener = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_registerMarketSectorGroupMessageListener = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registerTickerRealTimeMessageListener = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_registerTickerDealDetailsMessageListener = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_removeAllListener = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_disconnectConnectionRightNow = IBinder.FIRST_CALL_TRANSACTION + 10;
        /**
         * This is the highest code matched. Anything above it falls through to Binder's default
         * handling in onTransact.
         */
        static final int TRANSACTION_killProcess = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            // Binds this Stub to DESCRIPTOR so asInterface in the same process finds it through
            // queryLocalInterface and calls it directly, with no Parcel involved.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into an IRemoteMqttAidlInterface, generating a proxy if needed.
         */
        public static IRemoteMqttAidlInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before calling through it.
            if (obj == null) {
                return null;
            }
            // Returns an object only when the binder lives in this process and was attached under
            // the same DESCRIPTOR.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoteMqttAidlInterface) {
                return (IRemoteMqttAidlInterface) iin;
            }
            // Every call to asInterface with a foreign binder creates a new Proxy around it.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder that the service hands out to clients.
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Lets the framework ask which interface this binder implements. No method is
                    // called.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_subscribe: {
                    // Every case starts with this check. A caller whose token is not DESCRIPTOR
                    // gets a SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in exactly the order the Proxy wrote them. A null string
                    // written by the caller reads back as null.
                    String neededSubscribe = data.readString();
                    this.subscribe(neededSubscribe);
                    // Marks success, so the Proxy's readException returns without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unsubscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    String neededUnSubscribe = data.readString();
                    this.unsubscribe(neededUnSubscribe);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is wrapped back into an
                    // IMqttCallback, normally a Proxy into the app process. A null binder gives a
                    // null callback.
                    IMqttCallback callback = IMqttCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallBack(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setApplicationStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // The status is a bare int. Nothing here checks its range or meaning.
                    int applicationStatus = data.readInt();
                    this.setApplicationStatus(applicationStatus);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTickerMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // type is read before tickerIds, matching the Proxy's write order. Swapping
                    // the order on one side would hand each value to the other parameter.
                    String type = data.readString();
                    String tickerIds = data.readString();
                    this.registerTickerMessageListener(type, tickerIds);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerMarketGroupMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    String type = data.readString();
                    // Carries a single string, so it has the same layout as subscribe and
                    // unsubscribe and is told apart only by its code.
                    this.registerMarketGroupMessageListener(type);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerMarketSectorGroupMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // Takes no arguments, so the parcel holds only the interface token.
                    this.registerMarketSectorGroupMessageListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTickerRealTimeMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The whole id list arrives as one string, and this code does not parse it.
                    String tickerIds = data.readString();
                    this.registerTickerRealTimeMessageListener(tickerIds);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTickerDealDetailsMessageListener: {
                    data.enforceInterface(DESCRIPTOR);
                    String tickerIds = data.readString();
                    // Reads the same one-string layout as the real-time listener case above.
                    this.registerTickerDealDetailsMessageListener(tickerIds);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAllListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // Like disconnectConnectionRightNow and killProcess, this case reads nothing
                    // but the token.
                    this.removeAllListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnectConnectionRightNow: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnectConnectionRightNow();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_killProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.killProcess();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unrecognised codes, including framework requests such as dump, go to
                    // Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteMqttAidlInterface {
            /**
             * The remote service's binder. Every Proxy method transacts on it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this Proxy, so the reference can be
                // written to another Parcel or compared.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Not part of the interface. It only exposes the token this Proxy writes.
                return DESCRIPTOR;
            }

            @Override
            public void subscribe(String neededSubscribe) throws RemoteException {
                // Parcels come from a shared pool and must each be recycled exactly once, which
                // the finally block does on every path.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface in onTransact reads it
                    // before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(neededSubscribe);
                    // Flags 0 makes the call synchronous, so this thread blocks until the remote
                    // subscribe returns.
                    mRemote.transact(TRANSACTION_subscribe, data, reply, 0);
                    // Turns an exception the Stub side recorded into one thrown here. Transport
                    // failures come out of transact itself as RemoteException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unsubscribe(String neededUnSubscribe) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(neededUnSubscribe);
                    // Same layout as subscribe, with the token and one string, sent under the
                    // unsubscribe code.
                    mRemote.transact(TRANSACTION_unsubscribe, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallBack(IMqttCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The callback is sent as its binder so the remote side holds a reference it
                    // can call back on. A null callback sends a null binder, which the Stub turns
                    // back into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setApplicationStatus(int applicationStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as a plain int with no range check on either side.
                    data.writeInt(applicationStatus);
                    mRemote.transact(TRANSACTION_setApplicationStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTickerMessageListener(String type, String tickerIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // type must be written before tickerIds because onTransact reads them in that
                    // order.
                    data.writeString(type);
                    data.writeString(tickerIds);
                    mRemote.transact(TRANSACTION_registerTickerMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerMarketGroupMessageListener(String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The only argument is the type string.
                    data.writeString(type);
                    mRemote.transact(TRANSACTION_registerMarketGroupMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerMarketSectorGroupMessageListener() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, and the remote side reads nothing else.
                    mRemote.transact(TRANSACTION_registerMarketSectorGroupMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTickerRealTimeMessageListener(String tickerIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same one-string layout as registerTickerDealDetailsMessageListener
                    // and is told apart only by the transaction code.
                    data.writeString(tickerIds);
                    mRemote.transact(TRANSACTION_registerTickerRealTimeMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTickerDealDetailsMessageListener(String tickerIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tickerIds);
                    mRemote.transact(TRANSACTION_registerTickerDealDetailsMessageListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeAllListener() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // With no arguments, the parcel holds only the token, as in the two calls
                    // below.
                    mRemote.transact(TRANSACTION_removeAllListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnectConnectionRightNow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks like every other call here, so a slow disconnect on the remote side
                    // holds up the calling thread.
                    mRemote.transact(TRANSACTION_disconnectConnectionRightNow, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void killProcess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // If the remote process exits before it replies, this transact throws a
                    // RemoteException such as DeadObjectException instead of returning normally.
                    mRemote.transact(TRANSACTION_killProcess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * When called through a Proxy, these run in the remote process on a binder pool thread, and
     * each blocks the calling app thread until it returns.
     */
    void subscribe(String neededSubscribe) throws RemoteException;

    void unsubscribe(String neededUnSubscribe) throws RemoteException;

    void registerCallBack(IMqttCallback callback) throws RemoteException;

    void setApplicationStatus(int applicationStatus) throws RemoteException;

    void registerTickerMessageListener(String type, String tickerIds) throws RemoteException;

    void registerMarketGroupMessageListener(String type) throws RemoteException;

    void registerMarketSectorGroupMessageListener() throws RemoteException;

    void registerTickerRealTimeMessageListener(String tickerIds) throws RemoteException;

    void registerTickerDealDetailsMessageListener(String tickerIds) throws RemoteException;

    void removeAllListener() throws RemoteException;

    void disconnectConnectionRightNow() throws RemoteException;

    void killProcess() throws RemoteException;

}
