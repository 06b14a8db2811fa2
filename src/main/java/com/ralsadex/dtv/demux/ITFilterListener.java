/*
 * Defines the Binder callback through which a demux service delivers filter events to a listener,
 * usually in another process. The service holds the listener's binder and calls onEvent through a
 * Proxy, which sends the event fields as a one-way transaction. In the listener's process
 * Stub.onTransact reads the fields back in the same order and calls the local onEvent. Because the
 * call is one-way, the sender does not wait, and no reply or exception comes back.
 */
package com.ralsadex.dtv.demux;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** @hide */
public interface ITFilterListener extends IInterface {
    /**
     * length is sent as its own int next to data and is passed through unchanged.
     */
    public void onEvent(int handle, int eventType, int subType, int mainType, byte[] data, int length) throws RemoteException;

    public static abstract class Stub extends Binder implements ITFilterListener {
        private static final String DESCRIPTOR = "com.ralsadex.dtv.demux.ITFilterListener";
        static final int TRANSACTION_onEvent = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITFilterListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ITFilterListener)) {
                return (ITFilterListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    // createByteArray returns null when the sender wrote a null array, so onEvent
                    // may receive null data.
                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    this.onEvent(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // No reply is written, since the proxy sends this call one-way with no reply
                    // parcel.
                    return true;
                }
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }


        private static class Proxy implements ITFilterListener {
            private IBinder mRemote;
            public static ITFilterListener sDefaultImpl;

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
            public void onEvent(int handle, int eventType, int subType, int mainType, byte[] data, int length) throws RemoteException {
                // Only a request parcel is needed, because a one-way transaction has no reply.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(handle);
                    _data.writeInt(eventType);
                    _data.writeInt(subType);
                    _data.writeInt(mainType);
                    _data.writeByteArray(data);
                    _data.writeInt(length);
                    // FLAG_ONEWAY makes transact return without waiting for the listener to run,
                    // so a slow or blocked listener does not hold up the event sender.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onEvent, _data, null, FLAG_ONEWAY);
                    // Falls back to the process-wide default only when the transaction was not
                    // handled and a default has been set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onEvent(handle, eventType, subType, mainType, data, length);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }


        /**
         * Accepts at most one non-null default per process; a second call throws, and null returns
         * false without storing anything.
         */
        public static boolean setDefaultImpl(ITFilterListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITFilterListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Ignores every event and has no Binder.
     */
    public static class Default implements ITFilterListener {
        public void onEvent(int handle, int eventType, int subType, int mainType, byte[] data, int length){}
        public IBinder asBinder() {
            return null;
        }
    }
}
