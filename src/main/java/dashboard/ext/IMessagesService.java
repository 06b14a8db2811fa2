/*
 * Client side of the remote message service's binder interface. asInterface wraps a service
 * binder, returning the local object when one is registered under the descriptor and a proxy
 * otherwise; the proxy's sendMessage writes every argument into a Parcel in a fixed order and
 * issues transaction 2.
 */
package dashboard.ext;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessagesService extends IInterface {
    void sendMessage(String packageName, String targetPackageName, int kind, String name, String message, long delay, long timeout, String actionType, Intent intent, IMessageOptionCallback callback) throws RemoteException;

    abstract class MessagesServiceStub extends Binder implements IMessagesService {

        public static IMessagesService asInterface(IBinder binder_) {
            // A null binder gives null, which DashboardExtManager stores as disconnected.
            if (binder_ == null) {
                return null;
            }
            IInterface localReq = binder_.queryLocalInterface("com.ralsadex.notify.IDashboardMessagesAidlInterface");
            if (localReq != null && localReq instanceof IMessagesService) {
                return (IMessagesService) localReq;
            } else {
                return new MessagesServiceProxy(binder_);
            }
        }

        public static IMessagesService getDefaultImpl() {
            return MessagesServiceProxy.defaultImpl;
        }

        private static class MessagesServiceProxy implements IMessagesService {

            /**
             * Fallback used only when transact returns false.
             */
            public static IMessagesService defaultImpl;
            private IBinder remote;

            MessagesServiceProxy(IBinder remote_) {
                this.remote = remote_;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendMessage(String packageName, String targetPackageName, int kind, String name, String message, long delay, long timeout, String actionType, Intent intent, IMessageOptionCallback callback) throws RemoteException {
                Parcel data, reply;
                data = Parcel.obtain();
                reply = Parcel.obtain();
                try {

                    // The interface token and the write order below must match what the service
                    // reads, field by field.
                    data.writeInterfaceToken("com.ralsadex.notify.IDashboardMessagesAidlInterface");
                    data.writeString(packageName);
                    data.writeString(targetPackageName);
                    data.writeInt(kind);
                    data.writeString(name);
                    data.writeString(message);
                    data.writeLong(delay);
                    data.writeLong(timeout);
                    data.writeString(actionType);

                    // A 1 or 0 marker precedes the intent so the reader knows whether an Intent
                    // follows.
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The callback travels as a binder, letting the service call onResult back in
                    // this process.
                    data.writeStrongBinder((null != callback) ? callback.asBinder(): null);

                    // Flags 0 make this a blocking two-way call that waits for the reply parcel.
                    boolean status = this.remote.transact(2, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        getDefaultImpl().sendMessage(packageName, targetPackageName, kind, name, message, delay, timeout, actionType, intent, callback);
                        return;
                    }

                    // Rethrows any exception the service recorded in the reply.
                    reply.readException();

                } finally {
                    // Both parcels are returned to the pool on every path, including the fallback
                    // return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
