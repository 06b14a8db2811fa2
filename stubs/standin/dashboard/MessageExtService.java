/*
 * Stand-in for the dashboard app's message service (package com.ralsadex.dashboard, action
 * com.ralsadex.dashboard.extservice.MessageExtService), the other app that DashboardExtManager binds.
 * It speaks the IDashboardMessagesAidlInterface wire protocol (transaction 2, arguments in the order
 * dashboard/ext/IMessagesService writes them), records each call it receives and answers the
 * IDashboardMessageOptionCallback (transaction 1, onResult(true)).
 */
package standin.dashboard;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No attachInterface is made here, unlike a generated AIDL Stub, so getInterfaceDescriptor and
 * queryLocalInterface both give null. A same-process asInterface therefore wraps this object in a
 * proxy that reaches it through onTransact.
 */
public class MessageExtService extends Binder {

    public static final String PACKAGE = "com.ralsadex.dashboard";
    public static final String ACTION = "com.ralsadex.dashboard.extservice.MessageExtService";
    static final String DESCRIPTOR = "com.ralsadex.notify.IDashboardMessagesAidlInterface";
    static final String CALLBACK_DESCRIPTOR = "com.ralsadex.notify.IDashboardMessageOptionCallback";

    /** One sendMessage call as received. */
    public static class Received {
        public String packageName;
        public String targetPackageName;
        public int kind;
        public String name;
        public String message;
        public long delay;
        public long timeout;
        public String actionType;
        public Intent intent;
        public boolean callbackAnswered;

        @Override
        public String toString() {
            return "kind=" + kind + " name=" + name + " message=" + message + " actionType=" + actionType
                    + " from=" + packageName + " target=" + targetPackageName + " delay=" + delay + " timeout=" + timeout
                    + " intent=" + intent;
        }
    }

    public final List<Received> received = new CopyOnWriteArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Received r = new Received();
        r.packageName = data.readString();
        r.targetPackageName = data.readString();
        r.kind = data.readInt();
        r.name = data.readString();
        r.message = data.readString();
        r.delay = data.readLong();
        r.timeout = data.readLong();
        r.actionType = data.readString();
        r.intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        IBinder callback = data.readStrongBinder();
        reply.writeNoException();
        received.add(r);
        Log.i("DashboardStandIn", "received " + r);
        if (callback != null) {
            Parcel cbData = Parcel.obtain();
            Parcel cbReply = Parcel.obtain();
            try {
                cbData.writeInterfaceToken(CALLBACK_DESCRIPTOR);
                cbData.writeInt(1);
                callback.transact(1, cbData, cbReply, 0);
                cbReply.readException();
                r.callbackAnswered = true;
            } finally {
                cbReply.recycle();
                cbData.recycle();
            }
        }
        return true;
    }
}
