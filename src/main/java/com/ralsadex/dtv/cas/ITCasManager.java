/*
 * Declares a seven-call Binder interface for mail items, card information, an ECM error code and
 * display messages, together with the classes that carry those calls between processes. A caller
 * turns an IBinder into an ITCasManager with Stub.asInterface. That returns the local Stub when
 * the binder lives in the same process, and a Proxy otherwise. Each Proxy method writes the
 * interface token and its arguments into a Parcel and sends them under a fixed transaction code,
 * then reads an exception header and the result from the reply. On the service side,
 * Stub.onTransact checks the token, calls the matching abstract method and writes the result back
 * in the order the Proxy reads it. A process-wide default implementation, set at most once, stands
 * in when the remote side reports that it did not handle a code.
 */
package com.ralsadex.dtv.cas;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method can throw RemoteException because, through a Proxy, each call crosses a process
 * boundary; list and object results are rebuilt from the reply Parcel rather than shared with the
 * service.
 */
public interface ITCasManager extends IInterface {
    void delAllMail() throws RemoteException;

    void delMailById(int id) throws RemoteException;

    List<TCasCardInfo> getCardInfo() throws RemoteException;

    int getEcmErrCode(int progId) throws RemoteException;

    List<TCasMailItem> getMailItem() throws RemoteException;

    /**
     * May return null; across processes the null case is carried as a leading 0 marker instead of
     * an object.
     */
    TCasDisplayMessage getMessage(int msgPos) throws RemoteException;

    /**
     * Through a Proxy the id travels as a single int and the result is whatever string the service
     * wrote, which can be null.
     */
    String readMail(int id) throws RemoteException;

    /**
     * Server-side base class: a service extends Stub and implements the seven methods, and
     * incoming calls reach onTransact, which unpacks the arguments and packs the results.
     */
    public abstract static class Stub extends Binder implements ITCasManager {
        /**
         * Identifies the interface; the same string is written as the interface token by every
         * Proxy call and checked by enforceInterface in every switch case, so both sides must
         * agree on it exactly.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.cas.ITCasManager";
        /**
         * Transaction codes used by Proxy and by the case labels in onTransact. The numbers do not
         * follow declaration order (getMailItem is 3, readMail 4, getEcmErrCode 5, getCardInfo 6),
         * and renumbering one side without the other would route calls to the wrong method.
         */
        static final int TRANSACTION_delAllMail = 1;
        static final int TRANSACTION_delMailById = 2;
        static final int TRANSACTION_getCardInfo = 6;
        static final int TRANSACTION_getEcmErrCode = 5;
        static final int TRANSACTION_getMailItem = 3;
        static final int TRANSACTION_getMessage = 7;
        static final int TRANSACTION_readMail = 4;

        /**
         * Registers this object as the local implementation for the descriptor; that registration
         * is what lets asInterface return it directly instead of wrapping it in a Proxy when
         * caller and service share a process.
         */
        public Stub() {
            attachInterface(this, "com.ralsadex.dtv.cas.ITCasManager");
        }

        /**
         * Returns null for a null binder. A binder from another process has no local interface, so
         * the caller gets a Proxy whose calls go through transact; a Stub created in the caller's
         * own process comes back as itself, and its methods run as plain Java calls with no
         * parceling.
         */
        public static ITCasManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ralsadex.dtv.cas.ITCasManager");
            // An object registered under this descriptor that is not an ITCasManager is treated
            // like a remote binder and wrapped in a Proxy.
            if (iin == null || !(iin instanceof ITCasManager)) {
                return new Proxy(obj);
            }
            return (ITCasManager) iin;
        }

        /**
         * Returns the fallback that Proxy methods use when transact returns false, or null if none
         * was set.
         */
        public static ITCasManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Installs that fallback once per process. After it is set, any further call throws
         * IllegalStateException, even with null; passing null while unset leaves it unset and
         * returns false.
         */
        public static boolean setDefaultImpl(ITCasManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads its arguments in exactly the order the Proxy wrote them after the
         * interface token. It writes the no-exception header before any result, which is the order
         * the Proxy's readException-then-read sequence expects.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // The one special code handled outside the switch is answered with the descriptor
            // string alone, without checking a token or writing an exception header; every other
            // code goes through the switch.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        delAllMail();
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        delMailById(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        List<TCasMailItem> mailItems = getMailItem();
                        reply.writeNoException();
                        reply.writeTypedList(mailItems);
                        return true;
                    case 4:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        String mail = readMail(data.readInt());
                        reply.writeNoException();
                        reply.writeString(mail);
                        return true;
                    case 5:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        int ecmErrCode = getEcmErrCode(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(ecmErrCode);
                        return true;
                    case 6:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        List<TCasCardInfo> cardInfo = getCardInfo();
                        reply.writeNoException();
                        reply.writeTypedList(cardInfo);
                        return true;
                    case 7:
                        data.enforceInterface("com.ralsadex.dtv.cas.ITCasManager");
                        TCasDisplayMessage message = getMessage(data.readInt());
                        reply.writeNoException();
                        // A leading int flags presence: 1 followed by the message fields, or 0
                        // alone for null, matching the check in Proxy.getMessage.
                        if (message != null) {
                            reply.writeInt(1);
                            message.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    // Unknown codes go to Binder's own onTransact, whose result becomes this
                    // method's result.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.ralsadex.dtv.cas.ITCasManager");
                return true;
            }
        }

        /**
         * Client-side implementation whose only per-instance state is mRemote. Each call obtains
         * two Parcels and recycles both in finally, even when transact or readException throws.
         */
        private static class Proxy implements ITCasManager {
            /**
             * Shared by all Proxy instances and written only through Stub.setDefaultImpl; it stays
             * null unless a fallback is installed.
             */
            public static ITCasManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * The parameter name differs from the interface's id, but it is the same single int,
             * written right after the token to match the readInt in onTransact case 4.
             */
            @Override // com.ralsadex.dtv.cas.ITCasManager
            public String readMail(int msgPos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    _data.writeInt(msgPos);
                    // transact returning false means the remote side did not handle code 4. Only
                    // then, and only if a default implementation is installed, is the call
                    // delegated to it. In every other case readException first rethrows any
                    // exception the service reported, and only then is the string read.
                    if (!this.mRemote.transact(4, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readMail(msgPos);
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.cas.ITCasManager
            public List<TCasCardInfo> getCardInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    if (!this.mRemote.transact(6, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCardInfo();
                    }
                    _reply.readException();
                    // createTypedArrayList rebuilds each element through TCasCardInfo.CREATOR, so
                    // the element layout must match TCasCardInfo.writeToParcel as used by
                    // writeTypedList in onTransact; a null list sent by the service arrives as
                    // null.
                    return _reply.createTypedArrayList(TCasCardInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.cas.ITCasManager
            public TCasDisplayMessage getMessage(int msgPos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    _data.writeInt(msgPos);
                    if (!this.mRemote.transact(7, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMessage(msgPos);
                    }
                    _reply.readException();
                    // Reads the presence marker written by onTransact: nonzero means a message
                    // follows and is rebuilt through TCasDisplayMessage.CREATOR, and zero yields
                    // null.
                    return _reply.readInt() != 0 ? TCasDisplayMessage.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.cas.ITCasManager
            public int getEcmErrCode(int progId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    _data.writeInt(progId);
                    if (!this.mRemote.transact(5, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getEcmErrCode(progId);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.cas.ITCasManager
            public void delAllMail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    // The test is inverted compared with the methods that return a value, but it
                    // is equivalent. The reply is read when transact succeeded or no fallback
                    // exists, and the fallback runs only when transact returned false and one is
                    // installed; with no result, readException is the only reply read.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().delAllMail();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.cas.ITCasManager
            public List<TCasMailItem> getMailItem() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    if (!this.mRemote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMailItem();
                    }
                    _reply.readException();
                    // Each entry is rebuilt through TCasMailItem.CREATOR, whose read order must
                    // match TCasMailItem.writeToParcel.
                    return _reply.createTypedArrayList(TCasMailItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.ralsadex.dtv.cas.ITCasManager
            public void delMailById(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.dtv.cas.ITCasManager");
                    _data.writeInt(id);
                    // Same inverted check as delAllMail; the id follows the token, matching the
                    // single readInt in onTransact case 2.
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().delMailById(id);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the descriptor that every call sends as its interface token.
             */
            public String getInterfaceDescriptor() {
                return "com.ralsadex.dtv.cas.ITCasManager";
            }
        }
    }

    /**
     * Empty implementation: void calls do nothing, list, object and string results are null,
     * getEcmErrCode returns 0 and asBinder returns null. Being an ITCasManager, it can be passed
     * to Stub.setDefaultImpl, after which Proxy calls the remote side does not handle return these
     * empty results.
     */
    class Default implements ITCasManager {
        @Override // com.ralsadex.dtv.cas.ITCasManager
        public void delAllMail() {
        }

        @Override // com.ralsadex.dtv.cas.ITCasManager
        public void delMailById(int id) {
        }

        @Override // com.ralsadex.dtv.cas.ITCasManager
        public List<TCasCardInfo> getCardInfo() {
            return null;
        }

        @Override // com.ralsadex.dtv.cas.ITCasManager
        public int getEcmErrCode(int progId) {
            return 0;
        }

        @Override // com.ralsadex.dtv.cas.ITCasManager
        public List<TCasMailItem> getMailItem() {
            return null;
        }

        @Override // com.ralsadex.dtv.cas.ITCasManager
        public TCasDisplayMessage getMessage(int msgPos) {
            return null;
        }

        @Override // com.ralsadex.dtv.cas.ITCasManager
        public String readMail(int id) {
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
