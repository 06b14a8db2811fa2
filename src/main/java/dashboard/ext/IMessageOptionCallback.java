/*
 * Binder-side callback interface: the stub receives transactions from the remote service and turns
 * them into onResult calls on a binder thread of this process.
 */
package dashboard.ext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessageOptionCallback extends IInterface {
    void onResult(boolean result);

    abstract class MessageOptionCallbackStub extends Binder implements IMessageOptionCallback {

        public MessageOptionCallbackStub() {
            // Attaching the descriptor lets queryLocalInterface return this object when caller and
            // callback share a process.
            this.attachInterface(this, "com.ralsadex.notify.IDashboardMessageOptionCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.ralsadex.notify.IDashboardMessageOptionCallback");
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.ralsadex.notify.IDashboardMessageOptionCallback");
                    // The result arrives as an int; any nonzero value means true.
                    boolean _flag = (0 != data.readInt());
                    this.onResult(_flag);
                    // Writes the no-exception header that the caller's readException expects.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
