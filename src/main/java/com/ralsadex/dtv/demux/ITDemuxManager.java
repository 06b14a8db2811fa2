/*
 * Defines a Binder IPC contract for starting and stopping demux filters, with the client proxy and
 * the service-side dispatcher kept in step. A caller gets an ITDemuxManager through
 * Stub.asInterface. In the same process that is the service object itself; otherwise it is a Proxy
 * that writes each call's arguments into a Parcel, sends it under a transaction code, and reads
 * back an exception status and an int result. On the service side Stub.onTransact reads the same
 * fields in the same order and calls the implementation. The argument order and the transaction
 * codes must match exactly on both ends.
 */
package com.ralsadex.dtv.demux;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** @hide */
public interface ITDemuxManager extends IInterface {
    /**
     * Returns an int chosen by the service implementation; the listener travels as a Binder so the
     * service can call it back across processes.
     */
    int startFilter(int handleSource, int mId, int mPri, TFilterParam mTFilterParam, ITFilterListener mTFilterCallBack) throws RemoteException;
    int stopFilter(int handleFilter) throws RemoteException;

    public static abstract class Stub extends Binder implements ITDemuxManager {
        /**
         * Interface token written first in every request and checked by enforceInterface, which
         * throws when the strings differ, so both ends must use the same value.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.demux.ITDemuxManager";
        /**
         * Transaction codes shared by Proxy and onTransact; renumbering one side without the other
         * sends calls to the wrong method.
         */
        static final int TRANSACTION_startFilter = 1;
        static final int TRANSACTION_stopFilter = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface can
            // find it when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process (no
         * marshalling), or a new Proxy wrapping a remote binder.
         */
        public static ITDemuxManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ITDemuxManager)) {
                return (ITDemuxManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int res;
            switch (code) {
                // Answers the framework's descriptor query without touching the implementation.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startFilter: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    TFilterParam _arg3;
                    // A leading int marks presence: 0 means the caller sent null, anything else
                    // means a TFilterParam follows, matching the 1 or 0 written in
                    // Proxy.startFilter.
                    if ((0 != data.readInt())) {
                        _arg3 = TFilterParam.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    ITFilterListener _arg4;
                    // A null binder yields a null listener, because asInterface returns null for
                    // null.
                    _arg4 = ITFilterListener.Stub.asInterface(data.readStrongBinder());
                    res = this.startFilter(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // The status goes before the result because Proxy calls readException before
                    // readInt.
                    reply.writeNoException();
                    reply.writeInt(res);
                    return true;
                }
                case TRANSACTION_stopFilter: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    res = this.stopFilter(_arg0);
                    reply.writeNoException();
                    reply.writeInt(res);
                    return true;
                }
                default:
                    break;
            }
            // Codes not handled here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Client side used when the service is in another process; with flags 0 each transact
         * blocks until the reply arrives.
         */
        private static class Proxy implements ITDemuxManager {
            private IBinder mRemote;
            /**
             * Process-wide fallback implementation, set once through Stub.setDefaultImpl.
             */
            public static ITDemuxManager sDefaultImpl;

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
            public int startFilter(int handleSource, int mId, int mPri, TFilterParam mTFilterParam, ITFilterListener mTFilterCallBack) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, including on the
                // early fallback return and on exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(handleSource);
                    _data.writeInt(mId);
                    _data.writeInt(mPri);
                    if ((mTFilterParam != null)) {
                        _data.writeInt(1);
                        mTFilterParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null listener is sent as a null binder, which the service side turns back
                    // into null.
                    _data.writeStrongBinder((((mTFilterCallBack != null)) ? (mTFilterCallBack.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startFilter, _data, _reply, 0);
                    // transact returns false when the remote end did not handle the code; only
                    // then, and only if a default is set, is the call served locally instead.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().startFilter(handleSource, mId, mPri, mTFilterParam, mTFilterCallBack);
                    }
                    // Rethrows any exception the service wrote into the reply, before the int
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int stopFilter(int handleFilter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(handleFilter);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_stopFilter, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().stopFilter(handleFilter);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }


        /**
         * Succeeds at most once per process: a second call throws even with the same impl. Null is
         * refused with false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(ITDemuxManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITDemuxManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: both calls return 0 and asBinder returns null, so it has no Binder of
     * its own.
     */
    public static class Default implements ITDemuxManager {
        public int startFilter(int handleSource, int mId, int mPri, TFilterParam mTFilterParam, ITFilterListener mTFilterCallBack){return 0;}
        public int stopFilter(int handleFilter){return 0;}
        public IBinder asBinder() {
            return null;
        }
    }
}
