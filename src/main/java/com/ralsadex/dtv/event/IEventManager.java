/*
 * Lets a client register an event callback and add or remove broadcast receivers, named by
 * ComponentName, with a remote event service; each call returns a boolean. The Proxy writes the
 * interface token and arguments. The Stub checks the token, rebuilds the arguments, runs the
 * subclass's method, then writes a no-exception header followed by the result as an int. A
 * callback passed to addEventCallback travels as a binder, so the service ends up holding an
 * IEventCallback it can invoke back in the client's process.
 */
package com.ralsadex.dtv.event;

/**
 * Binder contract of the event service ("com.ralsadex.dtv.EventManager").
 */
public interface IEventManager extends android.os.IInterface {
  public boolean addEventCallback(com.ralsadex.dtv.event.IEventCallback callback) throws android.os.RemoteException;

  public boolean addBroadcastListener(android.content.ComponentName componentName) throws android.os.RemoteException;

  public boolean removeBroadcastListener(android.content.ComponentName componentName) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements IEventManager {

    /**
     * This string differs from the callback interface's descriptor, so a binder of one type is
     * rejected by the other's enforceInterface.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.event.IEventManager";

    /**
     * Codes are positional offsets from FIRST_CALL_TRANSACTION. Inserting a method in the middle
     * shifts every later code and breaks callers built with the old order.
     */
    static final int TRANSACTION_addEventCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_addBroadcastListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_removeBroadcastListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IEventManager asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IEventManager))) {
        return (IEventManager) iin;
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
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_addEventCallback: {
          data.enforceInterface(DESCRIPTOR);
          com.ralsadex.dtv.event.IEventCallback _arg0;
          // readStrongBinder yields the client's binder, and asInterface wraps it in an
          // IEventCallback Proxy. If client and service share a process, asInterface returns the
          // local Stub instead. A null binder gives a null callback.
          _arg0 = com.ralsadex.dtv.event.IEventCallback.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.addEventCallback(_arg0);
          reply.writeNoException();
          // Booleans travel as 1 or 0, and the Proxy treats any nonzero int as true.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_addBroadcastListener: {
          data.enforceInterface(DESCRIPTOR);
          android.content.ComponentName _arg0;
          // This reads the Proxy's null flag. For example, addBroadcastListener(null) sends 0, and
          // the implementation receives null and decides what that means.
          if ((0 != data.readInt())) {
            _arg0 = android.content.ComponentName.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          boolean _result = this.addBroadcastListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_removeBroadcastListener: {
          data.enforceInterface(DESCRIPTOR);
          android.content.ComponentName _arg0;
          if ((0 != data.readInt())) {
            _arg0 = android.content.ComponentName.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          boolean _result = this.removeBroadcastListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
      }
      // Codes not listed above fall to Binder, which returns false for them.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements IEventManager {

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
      public boolean addEventCallback(com.ralsadex.dtv.event.IEventCallback callback) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The callback's binder is sent, not the object, which lets the service call back across
          // processes. A null callback sends a null binder.
          _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_addEventCallback, _data, _reply, 0);
          // If the remote left the code unhandled, a set default answers instead, and the reply
          // parcel is not read.
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().addEventCallback(callback);
          }
          _reply.readException();
          // Reads in the Stub's write order: the exception header first, which rethrows a
          // server-side exception, then the result int.
          _result = (0 != _reply.readInt());
        } finally {
          // Sits in finally so both parcels are recycled on every path, including the early return
          // through the default.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean addBroadcastListener(android.content.ComponentName componentName) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same null flag as the Stub reads: 1 followed by the component, or 0 alone.
          if ((componentName != null)) {
            _data.writeInt(1);
            componentName.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_addBroadcastListener, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().addBroadcastListener(componentName);
          }
          _reply.readException();
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean removeBroadcastListener(android.content.ComponentName componentName) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((componentName != null)) {
            _data.writeInt(1);
            componentName.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeBroadcastListener, _data, _reply, 0);
          // The same fallback rule as in addBroadcastListener applies to removal.
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().removeBroadcastListener(componentName);
          }
          _reply.readException();
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * This default is shared by every IEventManager Proxy in the process and is separate from
       * IEventCallback's default.
       */
      public static IEventManager sDefaultImpl;
    }

    /**
     * Once a default is stored, any further call throws; a null argument returns false and leaves
     * the slot empty.
     */
    public static boolean setDefaultImpl(IEventManager impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IEventManager getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
