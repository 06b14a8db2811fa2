/*
 * Defines a Binder interface for reading recording state, paging through recordings, listing PVR
 * class and file info for a directory, and updating or deleting a PVR file. A client passes an
 * IBinder to Stub.asInterface. It gets the local object when the binder lives in the same process,
 * or a Proxy otherwise. Each Proxy method writes the interface token and its arguments into a
 * Parcel, sends them under a per-method transaction code and decodes the reply. On the service
 * side, Stub.onTransact reads the same fields in the same order, calls the concrete method and
 * writes the result back. Default gives fixed empty answers and can be registered once as a
 * fallback for proxies.
 */
package com.ralsadex.dtv.pvr;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Pvr record api.
 */
public interface ITPvrRecordManager extends IInterface {
    /**
     * Get record state.
     *
     * @param recorderID - recorder id represent recorder channel id
     * @param index      - indicate which media type
     * @return record state
     */
    int getRecordState(int recorderID, int index) throws RemoteException;

    /**
     * Get recording info.
     *
     * @param recorderID - recorder id represent recorder channel id
     * @param index      - indicate which media type
     * @param pvrFilePath  - recording file name
     * @return {@link TPvrRecordingInfo}
     */
    TPvrRecordingInfo getRecordingInfo(int recorderID, int index, String pvrFilePath) throws RemoteException;

    /**
     * Get record list.
     *
     * @param itemStartIndex - which start index in recording list will be
     *                       returned
     * @param itemNumber     - How many records in recording list will be
     *                       returned(recommend: number = count)
     * @return {@link List<TPvrRecordingInfo>}
     */
    List<TPvrRecordingInfo> getRecordingList(int itemStartIndex, int itemNumber) throws RemoteException;

    /**
     * Get record list count.
     *
     * @return record count
     */
    int getRecordingListCount() throws RemoteException;

    /**
     * Get PVR class info by disk path.
     *
     * @param pvrDirPath - the disk path( e.g. /mnt/usb/PORT0) which is already
     *                   exists/mounted correctly
     * @return {@link List<TPvrClassInfo>}
     */
    List<TPvrClassInfo> getPvrClassInfoListByPath(String pvrDirPath) throws RemoteException;

    /**
     * Get PVR file info by class info.
     *
     * @param pvrCDirPath - PVR directory path. only can be: pvr folder path
     *                    which the all records are stored e.g. /mnt/usb/PORT0/PVR
     * @param classInfo   - {@link TPvrClassInfo} get this info from
     *                    getPvrClassInfoListByPath()
     * @return {@link List<TPvrFileInfo>}
     */
    List<TPvrFileInfo> getPvrFileInfoList(String pvrCDirPath, TPvrClassInfo classInfo) throws RemoteException;

    /**
     * Update PVR file information.
     *
     * @param pvrFilePath    - indicate the file which would be updated
     * @param fileInfoChange - pvr file need changed file info
     */
    void updatePvrFileInfo(String pvrFilePath, TPvrFileInfoChange fileInfoChange) throws RemoteException;

    /**
     * Delete PVR file by file path.
     *
     * @param pvrFilePath      - indicate the file which would be deleted
     * @return whether the file was deleted
     */
    boolean deletePvrFile(String pvrFilePath) throws RemoteException;

    /**
     * Default implementation of {@link ITPvrRecordManager} that returns empty values.
     */
    class Default implements ITPvrRecordManager {
        @Override
        public int getRecordState(int recorderID, int index) {
            // Answers 0 without any remote call, so a caller cannot tell this fallback from a real
            // state of 0.
            return 0;
        }

        @Override
        public TPvrRecordingInfo getRecordingInfo(int recorderID, int index, String pvrFilePath) {
            // Returns null rather than an empty object, so code that may reach this fallback has
            // to check for null.
            return null;
        }

        @Override
        public List<TPvrRecordingInfo> getRecordingList(int itemStartIndex, int itemNumber) {
            // Null, not an empty list, so callers must null-check before iterating; the other list
            // methods here behave the same.
            return null;
        }

        @Override
        public int getRecordingListCount() {
            return 0;
        }

        @Override
        public List<TPvrClassInfo> getPvrClassInfoListByPath(String pvrDirPath) {
            return null;
        }

        @Override
        public List<TPvrFileInfo> getPvrFileInfoList(String pvrCDirPath, TPvrClassInfo classInfo) {
            return null;
        }

        /**
         * Does nothing, so an update routed to this fallback is silently dropped.
         */
        @Override
        public void updatePvrFileInfo(String pvrFilePath, TPvrFileInfoChange fileInfoChange) {

        }

        @Override
        public boolean deletePvrFile(String pvrFilePath) {
            // Reports that nothing was deleted.
            return false;
        }

        @Override
        public IBinder asBinder() {
            // No Binder backs this object, so asBinder gives null.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.ralsadex.dtv.pvr.ITPvrRecordManager {
        /**
         * Token written first into every request and checked by enforceInterface before any
         * argument is read; it is also the key for attachInterface and queryLocalInterface, so
         * client and service must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.ralsadex.dtv.pvr.ITPvrRecordManager";

        /**
         * One code per method, counted up from FIRST_CALL_TRANSACTION; Proxy and onTransact must
         * agree on this numbering, so reordering these changes the wire protocol for every peer.
         */
        static final int TRANSACTION_getRecordState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getRecordingInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getRecordingList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getRecordingListCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getPvrClassInfoListByPath = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getPvrFileInfoList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_updatePvrFileInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_deletePvrFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // binder returns it directly, which lets asInterface skip the Proxy for in-process
            // callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an {@link ITPvrRecordManager}
         * interface, generating a proxy if needed.
         */
        public static ITPvrRecordManager asInterface(android.os.IBinder obj) {
            // A null binder yields a null interface, not a proxy.
            if (obj == null) {
                return null;
            }
            // In the same process the binder is this Stub itself, so calls then run directly with
            // no Parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITPvrRecordManager) {
                return (ITPvrRecordManager) iin;
            }
            // A fresh Proxy is made on each call here; every Proxy method marshals through the
            // given binder.
            return new ITPvrRecordManager.Stub.Proxy(obj);
        }

        /**
         * Get the default implementation of {@link ITPvrRecordManager}.
         */
        public static ITPvrRecordManager getDefaultImpl() {
            // The fallback lives in a static field shared by every Proxy and stays null until
            // setDefaultImpl succeeds.
            return Proxy.sDefaultImpl;
        }

        /**
         * Set the default implementation of {@link ITPvrRecordManager}.
         */
        public static boolean setDefaultImpl(ITPvrRecordManager impl) {
            // The default implementation may only be set once.
            if (Proxy.sDefaultImpl != null) {
                // Throws once a fallback is set, even if impl is null, so the first registered
                // fallback cannot be replaced.
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl leaves the fallback unset and returns false, so a later call with a real
            // object can still succeed.
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Each case checks the token, reads arguments in exactly the order the matching Proxy
            // method wrote them, and calls this object's method. It then writes the no-exception
            // header before the result, because Proxy calls readException before reading any
            // value.
            switch (code) {
                // Answers a descriptor query without enforceInterface, since this request carries
                // no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getRecordState: {
                    // Rejects a request whose leading token is not DESCRIPTOR before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    // Runs on the service object in the Binder thread that received the call.
                    int _result = this.getRecordState(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getRecordingInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    TPvrRecordingInfo _result = this.getRecordingInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // A leading 1 means an object follows and 0 means null; Proxy.getRecordingInfo
                    // reads this int to choose between unparcelling and returning null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // The flag marks the object as a return value for its own writeToParcel.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getRecordingList: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    List<TPvrRecordingInfo> _result = this.getRecordingList(_arg0, _arg1);
                    reply.writeNoException();
                    // writeTypedList writes the element count and then each element; a null list
                    // is written as count -1, which createTypedArrayList on the client turns back
                    // into null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getRecordingListCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getRecordingListCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPvrClassInfoListByPath: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    List<TPvrClassInfo> _result = this.getPvrClassInfoListByPath(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getPvrFileInfoList: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.ralsadex.dtv.pvr.TPvrClassInfo _arg1;
                    // Presence flag written by Proxy.getPvrFileInfoList: 0 means the caller passed
                    // null for classInfo.
                    if ((0 != data.readInt())) {
                        _arg1 = com.ralsadex.dtv.pvr.TPvrClassInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    List<TPvrFileInfo> _result = this.getPvrFileInfoList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_updatePvrFileInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.ralsadex.dtv.pvr.TPvrFileInfoChange _arg1;
                    // Same 1/0 presence flag as above, here for the change object.
                    if ((0 != data.readInt())) {
                        _arg1 = com.ralsadex.dtv.pvr.TPvrFileInfoChange.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.updatePvrFileInfo(_arg0, _arg1);
                    // A void method, so the reply holds only the exception header.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deletePvrFile: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.deletePvrFile(_arg0);
                    reply.writeNoException();
                    // Booleans travel as an int: 1 for true and 0 for false.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes not listed here go to the Binder base class, which handles its own
                    // system codes and otherwise reports the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side of the interface: holds the remote binder and turns each call into one
         * synchronous transaction. Every method takes a request and a reply Parcel from the pool
         * and recycles both in finally, even when the call throws.
         */
        private static class Proxy implements ITPvrRecordManager {
            /**
             * Static, so one fallback is shared by every Proxy; it is set only through
             * Stub.setDefaultImpl.
             */
            public static ITPvrRecordManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getRecordState(int recorderID, int index) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(recorderID);
                    _data.writeInt(index);
                    // Flags 0 makes this a two-way call that blocks until the service has written
                    // its reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getRecordState, _data, _reply, 0);
                    // If the remote reports the code as unhandled and a fallback is registered,
                    // the answer comes from the fallback and the reply is ignored.
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().getRecordState(recorderID, index);
                    }
                    // Rethrows any exception the service wrote into the reply; only after that is
                    // the result read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Recycling in finally returns both Parcels to the pool whether the call
                    // returns, falls back or throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public TPvrRecordingInfo getRecordingInfo(int recorderID, int index, String pvrFilePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TPvrRecordingInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(recorderID);
                    _data.writeInt(index);
                    // The path is written after the two ints, matching the read order in
                    // onTransact.
                    _data.writeString(pvrFilePath);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getRecordingInfo, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().getRecordingInfo(recorderID, index, pvrFilePath);
                    }
                    _reply.readException();
                    // Reads the presence flag written by onTransact: 0 gives null and anything
                    // else unparcels one object.
                    if ((0 != _reply.readInt())) {
                        _result = com.ralsadex.dtv.pvr.TPvrRecordingInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<TPvrRecordingInfo> getRecordingList(int itemStartIndex, int itemNumber) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<TPvrRecordingInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(itemStartIndex);
                    _data.writeInt(itemNumber);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getRecordingList, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().getRecordingList(itemStartIndex, itemNumber);
                    }
                    _reply.readException();
                    // Gives null when the service returned a null list, because the count was
                    // written as -1.
                    _result = _reply.createTypedArrayList(TPvrRecordingInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getRecordingListCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getRecordingListCount, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().getRecordingListCount();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<TPvrClassInfo> getPvrClassInfoListByPath(String pvrDirPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<TPvrClassInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pvrDirPath);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPvrClassInfoListByPath, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().getPvrClassInfoListByPath(pvrDirPath);
                    }
                    _reply.readException();
                    _result = _reply.createTypedArrayList(TPvrClassInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<TPvrFileInfo> getPvrFileInfoList(String pvrCDirPath, TPvrClassInfo classInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<TPvrFileInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pvrCDirPath);
                    // Writes 1 and then the object's fields, or just 0 for null, so onTransact
                    // knows whether to unparcel a TPvrClassInfo.
                    if ((classInfo != null)) {
                        _data.writeInt(1);
                        classInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPvrFileInfoList, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().getPvrFileInfoList(pvrCDirPath, classInfo);
                    }
                    _reply.readException();
                    _result = _reply.createTypedArrayList(TPvrFileInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updatePvrFileInfo(String pvrFilePath, TPvrFileInfoChange fileInfoChange) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pvrFilePath);
                    if ((fileInfoChange != null)) {
                        _data.writeInt(1);
                        fileInfoChange.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_updatePvrFileInfo, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        // A void call still has to return here, so that the reply is not read
                        // after the fallback has run.
                        ITPvrRecordManager.Stub.getDefaultImpl().updatePvrFileInfo(pvrFilePath, fileInfoChange);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean deletePvrFile(String pvrFilePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pvrFilePath);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_deletePvrFile, _data, _reply, 0);
                    if (!_status && ITPvrRecordManager.Stub.getDefaultImpl() != null) {
                        return ITPvrRecordManager.Stub.getDefaultImpl().deletePvrFile(pvrFilePath);
                    }
                    _reply.readException();
                    // Any nonzero int counts as deleted.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
