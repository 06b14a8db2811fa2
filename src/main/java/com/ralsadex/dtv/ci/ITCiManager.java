/*
 * Defines a binder interface of thirty calls, plus the code that carries those calls between
 * processes. A caller turns an IBinder into an ITCiManager with Stub.asInterface. When the binder
 * lives in the same process, this returns the local Stub object; otherwise it returns a Proxy that
 * packs each call into a Parcel and sends it under a fixed transaction code. On the service side,
 * a Stub subclass receives that Parcel in onTransact, checks the interface token, unpacks the
 * arguments in the same order, runs its own implementation and writes the result back. A proxy
 * uses a fallback implementation, registered once through setDefaultImpl, only when the remote
 * transact reports that it did not handle a call; Default is a do-nothing implementation of the
 * interface.
 */
package com.ralsadex.dtv.ci;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method except asBinder declares RemoteException. A call made through a Proxy can fail in
 * the binder transport, or can carry back an exception raised by the remote implementation, while
 * a caller holding a local Stub makes plain Java calls.
 */
public interface ITCiManager extends IInterface {
    /**
     * Server-side base class. A service extends Stub, implements the thirty methods and hands out
     * the Stub itself as its Binder; the static helpers turn incoming IBinders back into
     * ITCiManager. Stub implements none of the interface calls itself, so onTransact dispatches to
     * the subclass's methods.
     */
    public abstract class Stub extends Binder implements ITCiManager {
        /**
         * Interface token that Proxy writes at the head of every request and that enforceInterface
         * checks in onTransact. It is also the key that attachInterface registers and
         * queryLocalInterface looks up, so both ends must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.ralsadex.dtv.ci.ITCiManager";
        /**
         * Transaction codes, one per interface method. Proxy passes the same numbers as literals
         * to transact, and onTransact matches them in its switch. Renumbering a call therefore
         * means changing its constant, its Proxy literal and its case together; if two methods
         * shared a code, one call would reach the wrong implementation.
         */
        static final int TRANSACTION_answerEnq = 6;
        static final int TRANSACTION_answerMenu = 1;
        static final int TRANSACTION_backMenu = 7;
        static final int TRANSACTION_cancelInstallOP = 26;
        static final int TRANSACTION_clearOPChannels = 14;
        static final int TRANSACTION_close = 9;
        static final int TRANSACTION_enterMenu = 2;
        static final int TRANSACTION_eraseCert = 16;
        static final int TRANSACTION_exitHC = 25;
        static final int TRANSACTION_getAI = 10;
        static final int TRANSACTION_getCAMUpgrStatus = 30;
        static final int TRANSACTION_getCIEnableMode = 22;
        static final int TRANSACTION_getCertCustomCode = 19;
        static final int TRANSACTION_getHCStatus = 24;
        static final int TRANSACTION_getMmiEnq = 5;
        static final int TRANSACTION_getMmiMenu = 4;
        static final int TRANSACTION_getOP = 13;
        static final int TRANSACTION_getZiggoCbctStatus = 27;
        static final int TRANSACTION_getZiggoItvStatus = 28;
        static final int TRANSACTION_handleOPChannelUpdate = 11;
        static final int TRANSACTION_handleOPNITUpdate = 12;
        static final int TRANSACTION_isBlindAns = 3;
        static final int TRANSACTION_isCAMInserted = 8;
        static final int TRANSACTION_isScreenCaptureAllowed = 29;
        static final int TRANSACTION_prepareAIPoweroff = 18;
        static final int TRANSACTION_resendCIMessage = 20;
        static final int TRANSACTION_setCIEnableMode = 23;
        static final int TRANSACTION_setCIMessageResendFlag = 21;
        static final int TRANSACTION_stopAIHds = 17;
        static final int TRANSACTION_updateCert = 15;

        private static class Proxy implements ITCiManager {
            /**
             * Fallback shared by every Proxy instance and read through Stub.getDefaultImpl; it
             * stays null unless setDefaultImpl registers one.
             */
            public static ITCiManager sDefaultImpl;
            /**
             * Handle to the remote Stub. Every call goes through its transact, and asBinder hands
             * it back so the proxy's target can be passed on or wrapped again.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Sends the answer string under code 6 and decodes the reply int as a boolean: 0 gives
             * false and any other value gives true, matching the 1 or 0 that case 6 writes.
             */
            public boolean answerEnq(String answer) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(answer);
                    // The reply is parsed when the remote end handled the call, and also when it
                    // did not but no fallback is registered. Only an unhandled call with a
                    // registered default is rerouted to that default with the same arguments,
                    // bypassing the parcels entirely.
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows on this thread any exception the remote implementation reported
                        // in the reply. It has to come before the result is read, because the
                        // service writes the exception marker first.
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    boolean answerEnq = Stub.getDefaultImpl().answerEnq(answer);
                    return answerEnq;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends one int under code 1. Even a void call waits for the reply, so that
             * readException can surface a remote failure to the caller.
             */
            public void answerMenu(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().answerMenu(value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Carries only the interface token, under code 7, with no arguments.
             */
            public void backMenu() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().backMenu();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends an int under code 26 and returns the int the service wrote back, without
             * interpreting it.
             */
            public int cancelInstallOP(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(26, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int cancelInstallOP = Stub.getDefaultImpl().cancelInstallOP(value);
                    return cancelInstallOP;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Carries no arguments under code 14; the reply int is decoded as true when nonzero.
             */
            public boolean clearOPChannels() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    boolean clearOPChannels = Stub.getDefaultImpl().clearOPChannels();
                    return clearOPChannels;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only sends code 9 to the service. Nothing local is released, and mRemote stays set
             * afterwards.
             */
            public void close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().close();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void enterMenu() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().enterMenu();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Carries only the token, under code 16, and returns once the service has replied.
             */
            public void eraseCert() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().eraseCert();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends an int under code 25 and passes back the service's int result unchanged.
             */
            public int exitHC(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int exitHC = Stub.getDefaultImpl().exitHC(value);
                    return exitHC;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads the reply with createStringArray, the counterpart of the writeStringArray in
             * case 10, so the array arrives with the service's length and contents.
             */
            public String[] getAI() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        String[] createStringArray = reply.createStringArray();
                        return createStringArray;
                    }
                    String[] ai = Stub.getDefaultImpl().getAI();
                    return ai;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 30 with no arguments and returns the raw int from the reply.
             */
            public int getCAMUpgrStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(30, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int camUpgrStatus = Stub.getDefaultImpl().getCAMUpgrStatus();
                    return camUpgrStatus;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 22 with no arguments; the mode comes back as a plain int, not as the
             * boolean that setCIEnableMode takes.
             */
            public int getCIEnableMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(22, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int ciEnableMode = Stub.getDefaultImpl().getCIEnableMode();
                    return ciEnableMode;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads the result with readString, matching the writeString in case 19.
             */
            public String getCertCustomCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        String readString = reply.readString();
                        return readString;
                    }
                    String certCustomCode = Stub.getDefaultImpl().getCertCustomCode();
                    return certCustomCode;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 24 with no arguments and returns the reply int unchanged.
             */
            public int getHCStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(24, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int hcStatus = Stub.getDefaultImpl().getHCStatus();
                    return hcStatus;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The parcelable result sits behind a presence int: 0 leaves result null, and any
             * other value makes TCiMMIEnq.CREATOR read the object from the rest of the reply. For
             * example, if the service's getMmiEnq returns null, case 5 writes only 0, and this
             * method returns null without touching CREATOR.
             */
            public TCiMMIEnq getMmiEnq(int value) throws RemoteException {
                TCiMMIEnq result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = TCiMMIEnq.CREATOR.createFromParcel(reply);
                        }
                        return result;
                    }
                    TCiMMIEnq mmiEnq = Stub.getDefaultImpl().getMmiEnq(value);
                    return mmiEnq;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Works the same way as getMmiEnq, but under code 4 and with TCiMMIMenu.CREATOR
             * reading the object after a nonzero presence int.
             */
            public TCiMMIMenu getMmiMenu(int value) throws RemoteException {
                TCiMMIMenu result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = TCiMMIMenu.CREATOR.createFromParcel(reply);
                        }
                        return result;
                    }
                    TCiMMIMenu mmiMenu = Stub.getDefaultImpl().getMmiMenu(value);
                    return mmiMenu;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 13 and reads the reply with createStringArray, mirroring case 13.
             */
            public String[] getOP() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        String[] createStringArray = reply.createStringArray();
                        return createStringArray;
                    }
                    String[] op = Stub.getDefaultImpl().getOP();
                    return op;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 27 with no arguments and returns the reply int unchanged.
             */
            public int getZiggoCbctStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(27, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int ziggoCbctStatus = Stub.getDefaultImpl().getZiggoCbctStatus();
                    return ziggoCbctStatus;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 28 with no arguments and returns the reply int unchanged.
             */
            public int getZiggoItvStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(28, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int ziggoItvStatus = Stub.getDefaultImpl().getZiggoItvStatus();
                    return ziggoItvStatus;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same token that each request writes first. It belongs to Proxy and is
             * not part of the ITCiManager interface.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Carries only the token, under code 11; the call returns after the service has run
             * handleOPChannelUpdate and replied.
             */
            public void handleOPChannelUpdate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().handleOPChannelUpdate();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Carries only the token, under code 12, and waits for the reply like the other void
             * calls.
             */
            public void handleOPNITUpdate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().handleOPNITUpdate();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 3 and decodes the reply int as true when nonzero.
             */
            public boolean isBlindAns() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    boolean isBlindAns = Stub.getDefaultImpl().isBlindAns();
                    return isBlindAns;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 8 and decodes the reply int as true when nonzero, mirroring the 1 or 0
             * written by case 8.
             */
            public boolean isCAMInserted() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    boolean isCAMInserted = Stub.getDefaultImpl().isCAMInserted();
                    return isCAMInserted;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Despite the is prefix, the result travels and is returned as a raw int and is not
             * decoded to a boolean, so callers must read the value themselves.
             */
            public int isScreenCaptureAllowed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(29, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int isScreenCaptureAllowed = Stub.getDefaultImpl().isScreenCaptureAllowed();
                    return isScreenCaptureAllowed;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 18 with no arguments and returns the reply int unchanged.
             */
            public int prepareAIPoweroff() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int prepareAIPoweroff = Stub.getDefaultImpl().prepareAIPoweroff();
                    return prepareAIPoweroff;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 20 with no arguments and returns the reply int unchanged.
             */
            public int resendCIMessage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int resendCIMessage = Stub.getDefaultImpl().resendCIMessage();
                    return resendCIMessage;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Encodes enable as 1 or 0 in value, then reuses the same local for the int result.
             * For example, setCIEnableMode(true) writes 1, case 23 turns that back into true, and
             * the int the service returns replaces value before being returned.
             */
            public int setCIEnableMode(boolean enable) throws RemoteException {
                int value = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (enable) {
                        value = 1;
                    }
                    data.writeInt(value);
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        value = reply.readInt();
                        return value;
                    }
                    value = Stub.getDefaultImpl().setCIEnableMode(enable);
                    return value;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes value first and the encoded flag second, and case 21 reads them in that
             * order. For setCIMessageResendFlag(5, true), the request holds the token, then 5,
             * then 1; the service sees (5, true), and flagValue is then overwritten with the
             * returned int.
             */
            public int setCIMessageResendFlag(int value, boolean flag) throws RemoteException {
                int flagValue = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    if (flag) {
                        flagValue = 1;
                    }
                    data.writeInt(flagValue);
                    if (this.mRemote.transact(21, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        flagValue = reply.readInt();
                        return flagValue;
                    }
                    flagValue = Stub.getDefaultImpl().setCIMessageResendFlag(value, flag);
                    return flagValue;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 17 with no arguments and returns the reply int unchanged.
             */
            public int stopAIHds() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int stopAIHds = Stub.getDefaultImpl().stopAIHds();
                    return stopAIHds;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the int and then the String under code 15. Case 15 reads them back in the
             * same order, so the two writes must not be swapped.
             */
            public void updateCert(int value, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    data.writeString(text);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateCert(value, text);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * attachInterface records this object under DESCRIPTOR, so queryLocalInterface in the same
         * process returns it. This lets asInterface skip the Proxy and call the implementation
         * directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. If the binder's local interface is an ITCiManager, that object
         * is returned as is, and calls become direct Java calls with no Parcel copying. Otherwise
         * a new Proxy wraps the binder, so two asInterface calls on the same remote binder give
         * two distinct proxy objects.
         */
        public static ITCiManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ITCiManager)) ? new Proxy(binder) : (ITCiManager) queryLocalInterface;
        }

        /**
         * Returns the fallback shared by all proxies, or null when none has been registered.
         */
        public static ITCiManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can succeed only once. After a fallback is set, any further call throws
         * IllegalStateException, even a call with null. Before that, null is refused with false
         * and leaves the slot empty, so a later call can still register an implementation.
         */
        public static boolean setDefaultImpl(ITCiManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * A Stub is its own Binder, so the object handed to other processes is the implementation
         * itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Entry point for every incoming call. Each case checks the token, reads the arguments in
         * the order Proxy wrote them, invokes the subclass implementation, writes a no-exception
         * marker and then the result, and returns true to report the code as handled.
         * writeNoException must come before the result because Proxy calls readException before
         * reading anything else.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: answer with the interface descriptor
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            boolean boolResult;
            int intResult;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the request's token differs
                    // from DESCRIPTOR, so a parcel meant for another interface is rejected before
                    // any of its arguments are read.
                    data.enforceInterface(DESCRIPTOR);
                    answerMenu(data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    enterMenu();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isBlindAns();
                    reply.writeNoException();
                    // Booleans travel as 1 or 0, and Proxy treats any nonzero int as true.
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    TCiMMIMenu mmiMenu = getMmiMenu(data.readInt());
                    reply.writeNoException();
                    // Writes a presence int before the parcelable so that a null result can be
                    // told apart from a real one; Proxy's getMmiMenu reads this int before
                    // deciding whether to use CREATOR.
                    if (mmiMenu != null) {
                        reply.writeInt(1);
                        mmiMenu.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    TCiMMIEnq mmiEnq = getMmiEnq(data.readInt());
                    reply.writeNoException();
                    // Same presence-int scheme as case 4: 1 followed by the TCiMMIEnq fields, or a
                    // lone 0 for null.
                    if (mmiEnq != null) {
                        reply.writeInt(1);
                        mmiEnq.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    // The answer string is read directly from the request, and the boolean result
                    // goes back as 1 or 0.
                    boolResult = answerEnq(data.readString());
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    backMenu();
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isCAMInserted();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    close();
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    String[] ai = getAI();
                    reply.writeNoException();
                    // writeStringArray records the array's length along with its elements, which
                    // lets createStringArray in Proxy rebuild it.
                    reply.writeStringArray(ai);
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    handleOPChannelUpdate();
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    handleOPNITUpdate();
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    String[] op = getOP();
                    reply.writeNoException();
                    reply.writeStringArray(op);
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = clearOPChannels();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case 15:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the int is read before the
                    // string, matching the order in which Proxy's updateCert wrote them. Swapping
                    // the reads would misparse the request.
                    updateCert(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    eraseCert();
                    reply.writeNoException();
                    return true;
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = stopAIHds();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = prepareAIPoweroff();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    String certCustomCode = getCertCustomCode();
                    reply.writeNoException();
                    // The String goes back as written, and Proxy's readString returns it as the
                    // result.
                    reply.writeString(certCustomCode);
                    return true;
                case 20:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = resendCIMessage();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 21:
                    data.enforceInterface(DESCRIPTOR);
                    // By left-to-right evaluation, the first readInt is the value and the second
                    // is the flag, which is decoded as true when nonzero; this mirrors the order
                    // of the writes in Proxy.
                    intResult = setCIMessageResendFlag(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 22:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getCIEnableMode();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 23:
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilds the boolean from the 1 or 0 that Proxy encoded, then returns the
                    // implementation's int result.
                    intResult = setCIEnableMode(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 24:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getHCStatus();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 25:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = exitHC(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 26:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = cancelInstallOP(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 27:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getZiggoCbctStatus();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 28:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getZiggoItvStatus();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 29:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = isScreenCaptureAllowed();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 30:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getCAMUpgrStatus();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                default:
                    // Codes outside 1 to 30 go to Binder's own onTransact, which handles the codes
                    // the platform defines and returns false for any other code.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * No-op implementation. Every void method does nothing, boolean methods return false, int
     * methods return 0 and object methods return null. asBinder returns null, so passing a
     * Default's binder to asInterface yields null; the object can only be used locally, for
     * example as the argument to setDefaultImpl.
     */
    public static class Default implements ITCiManager {
        public boolean answerEnq(String answer) {
            return false;
        }

        public void answerMenu(int value) {
        }

        public IBinder asBinder() {
            return null;
        }

        public void backMenu() {
        }

        public int cancelInstallOP(int value) {
            return 0;
        }

        public boolean clearOPChannels() {
            return false;
        }

        public void close() {
        }

        public void enterMenu() {
        }

        public void eraseCert() {
        }

        public int exitHC(int value) {
            return 0;
        }

        public String[] getAI() {
            return null;
        }

        public int getCAMUpgrStatus() {
            return 0;
        }

        public int getCIEnableMode() {
            return 0;
        }

        public String getCertCustomCode() {
            return null;
        }

        public int getHCStatus() {
            return 0;
        }

        public TCiMMIEnq getMmiEnq(int value) {
            return null;
        }

        public TCiMMIMenu getMmiMenu(int value) {
            return null;
        }

        public String[] getOP() {
            return null;
        }

        public int getZiggoCbctStatus() {
            return 0;
        }

        public int getZiggoItvStatus() {
            return 0;
        }

        public void handleOPChannelUpdate() {
        }

        public void handleOPNITUpdate() {
        }

        public boolean isBlindAns() {
            return false;
        }

        public boolean isCAMInserted() {
            return false;
        }

        public int isScreenCaptureAllowed() {
            return 0;
        }

        public int prepareAIPoweroff() {
            return 0;
        }

        public int resendCIMessage() {
            return 0;
        }

        public int setCIEnableMode(boolean enable) {
            return 0;
        }

        public int setCIMessageResendFlag(int value, boolean flag) {
            return 0;
        }

        public int stopAIHds() {
            return 0;
        }

        public void updateCert(int value, String text) {
        }
    }

    /**
     * Returns whether the service accepted the answer, as decoded from the reply's nonzero or zero
     * int.
     */
    boolean answerEnq(String answer) throws RemoteException;

    void answerMenu(int value) throws RemoteException;

    void backMenu() throws RemoteException;

    int cancelInstallOP(int value) throws RemoteException;

    boolean clearOPChannels() throws RemoteException;

    void close() throws RemoteException;

    void enterMenu() throws RemoteException;

    void eraseCert() throws RemoteException;

    int exitHC(int value) throws RemoteException;

    String[] getAI() throws RemoteException;

    int getCAMUpgrStatus() throws RemoteException;

    int getCIEnableMode() throws RemoteException;

    String getCertCustomCode() throws RemoteException;

    int getHCStatus() throws RemoteException;

    /**
     * May return null; the presence int in the reply decides whether a TCiMMIEnq object follows.
     */
    TCiMMIEnq getMmiEnq(int value) throws RemoteException;

    /**
     * May return null, in the same way as getMmiEnq, with a TCiMMIMenu in place of the enquiry
     * object.
     */
    TCiMMIMenu getMmiMenu(int value) throws RemoteException;

    String[] getOP() throws RemoteException;

    int getZiggoCbctStatus() throws RemoteException;

    int getZiggoItvStatus() throws RemoteException;

    void handleOPChannelUpdate() throws RemoteException;

    void handleOPNITUpdate() throws RemoteException;

    boolean isBlindAns() throws RemoteException;

    boolean isCAMInserted() throws RemoteException;

    /**
     * Returns an int rather than a boolean; both ends pass it through unchanged.
     */
    int isScreenCaptureAllowed() throws RemoteException;

    int prepareAIPoweroff() throws RemoteException;

    int resendCIMessage() throws RemoteException;

    /**
     * Takes a boolean and returns an int; the argument is carried as 1 or 0 and the result is not
     * interpreted on either side.
     */
    int setCIEnableMode(boolean enable) throws RemoteException;

    /**
     * The two arguments travel in declaration order, the int first and then the boolean as 1 or 0.
     */
    int setCIMessageResendFlag(int value, boolean flag) throws RemoteException;

    int stopAIHds() throws RemoteException;

    /**
     * The int travels before the String, and onTransact depends on that order to read them back.
     */
    void updateCert(int value, String text) throws RemoteException;
}
