/*
 * A Binder interface, in AIDL style, for sending a report string to another process.
 * Stub.asInterface returns the local object when the binder's local interface is an IBIService,
 * and otherwise returns a Proxy that writes the call into a Parcel. A null binder gives null. The
 * Proxy's report is one-way, so it does not wait for the remote side and gets no reply.
 */
package report.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBIService extends IInterface {
  void report(String str) throws RemoteException;

  public static abstract class Stub extends Binder implements IBIService {
    private static final String INTERFACE_DESCRIPTOR = "com.ralsadex.ttvs.bi.IBIService";

    public static IBIService asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(INTERFACE_DESCRIPTOR);
      if (queryLocalInterface == null || !(queryLocalInterface instanceof IBIService)) {
        return new Proxy(iBinder);
      }
      return (IBIService) queryLocalInterface;
    }

    private static class Proxy implements IBIService {
      private IBinder mRemote;

      Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void report(String str) throws RemoteException {
        // The Parcel is recycled in finally, so it goes back to the pool even when transact throws
        // RemoteException.
        Parcel obtain = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(Stub.INTERFACE_DESCRIPTOR);
          obtain.writeString(str);
          // one-way call
          this.mRemote.transact(1, obtain, null, 1);
        } finally {
          obtain.recycle();
        }
      }
    }
  }
}
