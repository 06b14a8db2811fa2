/*
 * Defines a Binder contract for the scan service: starting and stopping a scan, reading and
 * choosing bouquets, target regions, channel conflict groups and broadcast networks, and getting
 * or setting a favorite network id. A client calls Stub.asInterface and gets either the local
 * object or a Proxy. Each Proxy method writes the interface token and its arguments into a Parcel,
 * sends them under a fixed transaction code and reads the reply. On the service side,
 * Stub.onTransact switches on that code, checks the token, reads the arguments in the same order,
 * calls the subclass's implementation and writes a no-exception header before the result. For
 * every code, the proxy's write order and onTransact's read order must stay in step, or values
 * land in the wrong parameters.
 */
package com.ralsadex.dtv.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method may throw RemoteException when the call crosses a process boundary, whatever the
 * service itself does.
 */
public interface ITScanManager extends IInterface{
    /**
     * Service-side base class: a subclass supplies the eleven scan methods, and this class turns
     * incoming transactions into calls to them.
     */
    abstract class Stub extends Binder implements ITScanManager{
        /**
         * Every proxy call writes this token first, and onTransact checks it with
         * enforceInterface. Both ends must use the same string, or the call fails before any
         * argument is read.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.scan.ITScanManager";
        /**
         * Codes 1 to 11 select the method on the wire. Proxy and Stub share these constants, so
         * renumbering one changes both ends together, but a peer built with older numbers would
         * run the wrong method.
         */
        static final int TRANSACTION_getBouquets = 3;
        static final int TRANSACTION_getConflictGroups = 7;
        static final int TRANSACTION_getFavoriteNetworkId = 11;
        static final int TRANSACTION_getMultiNetworkList = 9;
        static final int TRANSACTION_getTargetRegionList = 5;
        static final int TRANSACTION_selectConflictProgram = 8;
        static final int TRANSACTION_setBouquet = 4;
        static final int TRANSACTION_setFavoriteNetworkId = 10;
        static final int TRANSACTION_setPreferredTargetRegion = 6;
        static final int TRANSACTION_startScan = 1;
        static final int TRANSACTION_stopScan = 2;

        /**
         * Client-side object that forwards each call to a binder in another process. It keeps no
         * state besides that binder.
         */
        private static class Proxy implements ITScanManager {
            /**
             * Process-wide fallback, consulted only when transact reports that the code was not
             * handled. Set it once through Stub.setDefaultImpl.
             */
            public static ITScanManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Sends a presence flag and then the parcelled object. A non-null param yields 1
             * followed by its fields, and a null one yields a single 0, which onTransact turns
             * back into a null argument.
             */
            public int startScan(TScanParam scanParam) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (scanParam != null) {
                        // TRANSACTION_startScan equals 1 and is used here only as the non-null
                        // marker, not as a code.
                        _data.writeInt(Stub.TRANSACTION_startScan);
                        scanParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a fallback is registered, is the call answered locally and
                    // the reply parcel ignored.
                    if (!this.mRemote.transact(Stub.TRANSACTION_startScan, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().startScan(scanParam);
                        return _result;
                    }
                    // Rethrows any exception the service recorded in the reply header, before any
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    // Both parcels return to the pool on every path, including the fallback return
                    // and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean stopScan(int mode) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(mode);
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopScan, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().stopScan(mode);
                        return _result;
                    }
                    _reply.readException();
                    // The service sends the boolean as an int, so any non-zero value reads as
                    // true.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<TBouquetInfo> getBouquets(int bouquetType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(bouquetType);
                    // Same fallback rule as startScan with the test inverted: the reply is read
                    // when the remote handled the code or when no fallback exists.
                    if (this.mRemote.transact(Stub.TRANSACTION_getBouquets, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Builds a new list from the entries that onTransact wrote with
                        // writeTypedList, using TBouquetInfo.CREATOR for each one.
                        List<TBouquetInfo> _result = _reply.createTypedArrayList(TBouquetInfo.CREATOR);
                        return _result;
                    }
                    List<TBouquetInfo> _result2 = Stub.getDefaultImpl().getBouquets(bouquetType);
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setBouquet(int bouquetType) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(bouquetType);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setBouquet, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().setBouquet(bouquetType);
                        return _result;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<TTargetRegion> getTargetRegionList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTargetRegionList, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<TTargetRegion> _result = _reply.createTypedArrayList(TTargetRegion.CREATOR);
                        return _result;
                    }
                    List<TTargetRegion> _result2 = Stub.getDefaultImpl().getTargetRegionList();
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int setPreferredTargetRegion(TTargetRegion preferredTargetRegion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (preferredTargetRegion != null) {
                        // Value 1 again marks a present region. onTransact treats any non-zero
                        // flag as present and otherwise passes null.
                        _data.writeInt(Stub.TRANSACTION_startScan);
                        preferredTargetRegion.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_setPreferredTargetRegion, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    int _result2 = Stub.getDefaultImpl().setPreferredTargetRegion(preferredTargetRegion);
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<TChannelConflictGroup> getConflictGroups() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getConflictGroups, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<TChannelConflictGroup> _result = _reply.createTypedArrayList(TChannelConflictGroup.CREATOR);
                        return _result;
                    }
                    List<TChannelConflictGroup> _result2 = Stub.getDefaultImpl().getConflictGroups();
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int selectConflictProgram(List<TChannelConflictSelectInfo> selectedProgramList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The stub rebuilds this list with TChannelConflictSelectInfo.CREATOR, so the
                    // element layout must be the same at both ends.
                    _data.writeTypedList(selectedProgramList);
                    if (this.mRemote.transact(Stub.TRANSACTION_selectConflictProgram, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    int _result2 = Stub.getDefaultImpl().selectConflictProgram(selectedProgramList);
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<TBroadcastNetwork> getMultiNetworkList(int lcnmode, int opstate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // lcnmode is written before opstate. onTransact reads the two ints as call
                    // arguments, and Java evaluates those left to right, so the order is kept.
                    _data.writeInt(lcnmode);
                    _data.writeInt(opstate);
                    if (this.mRemote.transact(Stub.TRANSACTION_getMultiNetworkList, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<TBroadcastNetwork> _result = _reply.createTypedArrayList(TBroadcastNetwork.CREATOR);
                        return _result;
                    }
                    List<TBroadcastNetwork> _result2 = Stub.getDefaultImpl().getMultiNetworkList(lcnmode, opstate);
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int setFavoriteNetworkId(int networkId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(networkId);
                    if (this.mRemote.transact(Stub.TRANSACTION_setFavoriteNetworkId, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    int _result2 = Stub.getDefaultImpl().setFavoriteNetworkId(networkId);
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getFavoriteNetworkId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getFavoriteNetworkId, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    int _result2 = Stub.getDefaultImpl().getFavoriteNetworkId();
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR, so that asInterface in the same process finds it
         * through queryLocalInterface and skips marshalling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the object itself when it lives in this
         * process and implements the interface, and otherwise wraps the binder in a new Proxy on
         * each call.
         */
        public static ITScanManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITScanManager)) {
                return new Proxy(obj);
            }
            return (ITScanManager) iin;
        }

        public static ITScanManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Allowed once per process. A second call after a successful one throws, while passing
         * null returns false and leaves the slot empty, so a later call can still succeed.
         */
        public static boolean setDefaultImpl(ITScanManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Each handled case returns true, and unknown codes go
         * to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _result;
            boolean _result2 = false;
            switch (code) {
                case TRANSACTION_startScan /*1*/:
                    TScanParam _arg0;
                    // Fails the call if the caller's interface token does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = TScanParam.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    _result = startScan(_arg0);
                    // The no-exception header must come before the result, because the proxy calls
                    // readException before reading any value.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_stopScan /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = data.readInt();
                    _result2 = stopScan(_result);
                    reply.writeNoException();
                    // Writes 1 for true and 0 for false, which matches the proxy's non-zero test.
                    reply.writeInt(_result2 ? TRANSACTION_startScan : 0);
                    return true;
                case TRANSACTION_getBouquets /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = data.readInt();
                    List<TBouquetInfo> _result3 = getBouquets(_result);
                    reply.writeNoException();
                    // The proxy reads this back with createTypedArrayList, so a list of two
                    // bouquets arrives as a new list of two equal entries.
                    reply.writeTypedList(_result3);
                    return true;
                case TRANSACTION_setBouquet /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = data.readInt();
                    _result2 = setBouquet(_result);
                    reply.writeNoException();
                    reply.writeInt(_result2 ? TRANSACTION_startScan : 0);
                    return true;
                case TRANSACTION_getTargetRegionList /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<TTargetRegion> _result4 = getTargetRegionList();
                    reply.writeNoException();
                    reply.writeTypedList(_result4);
                    return true;
                case TRANSACTION_setPreferredTargetRegion /*6*/:
                    TTargetRegion _arg02;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg02 = TTargetRegion.CREATOR.createFromParcel(data);
                    } else {
                        _arg02 = null;
                    }
                    _result = setPreferredTargetRegion(_arg02);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_getConflictGroups /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    List<TChannelConflictGroup> _result5 = getConflictGroups();
                    reply.writeNoException();
                    reply.writeTypedList(_result5);
                    return true;
                case TRANSACTION_selectConflictProgram /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The argument list is rebuilt inline from the parcel and passed straight to
                    // the implementation.
                    _result = selectConflictProgram(data.createTypedArrayList(TChannelConflictSelectInfo.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_getMultiNetworkList /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    // The two readInt calls run in argument order, so the first int becomes
                    // lcnmode and the second becomes opstate, as the proxy wrote them.
                    List<TBroadcastNetwork> _result6 = getMultiNetworkList(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result6);
                    return true;
                case TRANSACTION_setFavoriteNetworkId /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = setFavoriteNetworkId(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_getFavoriteNetworkId /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getFavoriteNetworkId();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                // Answers a descriptor query by writing only the descriptor string, without
                // enforceInterface or an exception header.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Do-nothing implementation: every method returns 0, false or null, and asBinder returns null.
     * It suits the fallback passed to setDefaultImpl.
     */
    class Default implements ITScanManager{
        public IBinder asBinder() {
            return null;
        }

        public int startScan(TScanParam scanParam) {
            return 0;
        }

        public boolean stopScan(int mode) {
            return false;
        }

        public List<TBouquetInfo> getBouquets(int bouquetType) {
            return null;
        }

        public boolean setBouquet(int bouquetType) {
            return false;
        }

        public List<TTargetRegion> getTargetRegionList() {
            return null;
        }

        public int setPreferredTargetRegion(TTargetRegion preferredTargetRegion) {
            return 0;
        }

        public List<TChannelConflictGroup> getConflictGroups() {
            return null;
        }

        public int selectConflictProgram(List<TChannelConflictSelectInfo> list) {
            return 0;
        }

        public List<TBroadcastNetwork> getMultiNetworkList(int lcnmode, int opstate) {
            return null;
        }

        public int setFavoriteNetworkId(int networkId) {
            return 0;
        }

        public int getFavoriteNetworkId() {
            return 0;
        }
    }

    /**
     * The proxy returns whatever list the reply holds. With the Default implementation as
     * fallback, callers receive null rather than an empty list.
     */
    List<TBouquetInfo> getBouquets(int i) throws RemoteException;

    List<TChannelConflictGroup> getConflictGroups() throws RemoteException;

    int getFavoriteNetworkId() throws RemoteException;

    /**
     * The first int is lcnmode and the second is opstate, following the proxy's write order.
     */
    List<TBroadcastNetwork> getMultiNetworkList(int i, int i2) throws RemoteException;

    List<TTargetRegion> getTargetRegionList() throws RemoteException;

    int selectConflictProgram(List<TChannelConflictSelectInfo> list) throws RemoteException;

    boolean setBouquet(int i) throws RemoteException;

    int setFavoriteNetworkId(int i) throws RemoteException;

    int setPreferredTargetRegion(TTargetRegion tTargetRegion) throws RemoteException;

    /**
     * A null parameter is allowed: the proxy sends a 0 flag for it, and the stub passes null to
     * the implementation.
     */
    int startScan(TScanParam tScanParam) throws RemoteException;

    /**
     * The result travels as an int and is read back as true when it is non-zero.
     */
    boolean stopScan(int i) throws RemoteException;
}
