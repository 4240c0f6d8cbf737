/*
 * Defines the two calls the remote MQTT process makes into the app process, along with the binder
 * code that carries them. A holder of the app's binder calls Stub.asInterface and gets either the
 * local object or a Proxy. The Proxy writes the interface token and the arguments into a Parcel
 * and transacts. On the receiving side, Stub.onTransact checks the token, reads the arguments in
 * the same order, and calls the abstract method. Both ends must agree on the transaction codes and
 * on the argument order, or calls reach the wrong method or read garbage.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback from the remote MQTT process to the app process: connection state and each message
 * that arrives. Written as the Java that aidl generates for IMqttCallback.aidl.
 */
public interface IMqttCallback extends IInterface {

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IMqttCallback {
        private static final String DESCRIPTOR = "com.talvidor.finance.mqttpush.remoteprocess.IMqttCallback";

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION. Renumbering on one side only
         * would send each call to the other method.
         */
        static final int TRANSACTION_onMqttConnectionStatedUpdate = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_messageArrived = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object, so same-process calls skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Casts an IBinder object into an IMqttCallback interface, generating a proxy if needed.
         */
        public static IMqttCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMqttCallback) {
                return (IMqttCallback) iin;
            }
            // Only a binder from another process reaches this line. Every call through it is
            // marshalled into Parcels.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's request for the descriptor without calling either
                    // method.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMqttConnectionStatedUpdate: {
                    // Throws SecurityException if the parcel was written for another interface,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, written as 1 or 0 by the Proxy. Any nonzero
                    // value reads as true.
                    boolean isReady = data.readInt() != 0;
                    this.onMqttConnectionStatedUpdate(isReady);
                    // An empty exception header tells the Proxy's readException that the call
                    // succeeded.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_messageArrived: {
                    data.enforceInterface(DESCRIPTOR);
                    String message = data.readString();
                    this.messageArrived(message);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMqttCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMqttConnectionStatedUpdate(boolean isReady) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isReady ? 1 : 0);
                    mRemote.transact(TRANSACTION_onMqttConnectionStatedUpdate, data, reply, 0);
                    // Rethrows on the calling thread any exception the Stub side recorded in the
                    // reply.
                    reply.readException();
                } finally {
                    // Both pooled parcels are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void messageArrived(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_messageArrived, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onMqttConnectionStatedUpdate(boolean isReady) throws RemoteException;

    void messageArrived(String message) throws RemoteException;
}
