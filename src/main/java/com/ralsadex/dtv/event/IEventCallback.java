/*
 * Carries one event, four ints and an optional Bundle, from one process to another. The Proxy on
 * the sending side writes the interface token, the ints in order, and a null flag before the
 * Bundle. The Stub on the receiving side checks the token, reads the values back in the same order
 * and calls the subclass's onEvent. asInterface chooses between the local Stub object and a new
 * Proxy. A per-process default implementation can take over calls whose code the remote side does
 * not handle.
 */
package com.ralsadex.dtv.event;

/**
 * Binder callback through which the event service sends TV events.
 */
public interface IEventCallback extends android.os.IInterface {
  /**
   * Calls go out with flag 0, not one-way, so the sender blocks until the receiver's onEvent
   * returns and its exception header has been read back.
   */
  public void onEvent(int moduleId, int event, int arg1, int arg2, android.os.Bundle bundle) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements IEventCallback {

    /**
     * The token is written first in every call and checked by enforceInterface. Both processes
     * must use the same string, or each call is refused with a SecurityException.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.event.IEventCallback";

    /**
     * Both sides switch on this code, so sender and receiver must agree on its value.
     */
    static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IEventCallback asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // When the binder lives in this process and the Stub constructor registered it under
      // DESCRIPTOR, this returns the object itself, so local calls skip parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IEventCallback))) {
        return (IEventCallback) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          // Answers the framework's descriptor query, which lets a caller check which interface a
          // binder implements.
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onEvent: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          android.os.Bundle _arg4;
          // The Proxy writes 1 before a non-null Bundle and 0 for null. A 0 here therefore yields
          // a null bundle, and nothing is parsed.
          if ((0 != data.readInt())) {
            _arg4 = android.os.Bundle.CREATOR.createFromParcel(data);
          } else {
            _arg4 = null;
          }
          this.onEvent(_arg0, _arg1, _arg2, _arg3, _arg4);
          // Writes the zero exception header that the Proxy's readException expects.
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes go to Binder's default handling, which returns false for them, and the
      // calling Proxy sees a false transact status.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements IEventCallback {

      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onEvent(int moduleId, int event, int arg1, int arg2, android.os.Bundle bundle) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(moduleId);
          _data.writeInt(event);
          _data.writeInt(arg1);
          _data.writeInt(arg2);
          if ((bundle != null)) {
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEvent, _data, _reply, 0);
          // A false status means the remote did not handle the code. Only then, and only if a
          // default was set, is the call replayed locally, and the reply is skipped.
          if ((!_status && (getDefaultImpl() != null))) {
            getDefaultImpl().onEvent(moduleId, event, arg1, arg2, bundle);
            return;
          }
          _reply.readException();
        } finally {
          // Sits in finally so both pooled parcels go back even when transact or readException
          // throws or the default path returns early.
          _reply.recycle();
          _data.recycle();
        }
      }

      public static IEventCallback sDefaultImpl;
    }

    /**
     * Accepts one non-null implementation per process. Once a default exists, any later call
     * throws, even with null. A null argument is refused with false and nothing is stored.
     */
    public static boolean setDefaultImpl(IEventCallback impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IEventCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
