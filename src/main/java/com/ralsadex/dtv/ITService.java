/*
 * Defines a three-call binder interface together with both sides of its wire format. Stub receives
 * transactions and dispatches them to an implementation, and Proxy turns calls on a remote IBinder
 * into transactions. Every call starts with the interface token, then its arguments, and every
 * reply starts with an exception header followed by the result. asInterface chooses between the
 * local object and a Proxy. A process-wide default implementation can answer the calls that the
 * remote side does not recognize.
 */
package com.ralsadex.dtv;

/**
 * Binder contract of the central TV service ("tcl_tvinput"): the input version, the binders of
 * the sub-services it registers, and their versions.
 */
public interface ITService extends android.os.IInterface {
  public String getInputVersion() throws android.os.RemoteException;

  /**
   * The returned binder is expected to be wrapped with the matching interface's asInterface, such
   * as ITSetting.Stub.asInterface.
   */
  public android.os.IBinder getService(String name) throws android.os.RemoteException;

  public String getVersion(int serviceId) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements ITService {

    /**
     * Written as the interface token by every Proxy call and checked by enforceInterface on the
     * Stub side. Both peers must use the same string, or each call fails with SecurityException.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.ITService";

    /**
     * Transaction codes are fixed offsets from FIRST_CALL_TRANSACTION, so this one is 1,
     * getService is 2 and getVersion is 3. Both peers must agree on these numbers, so reordering
     * them breaks peers that were built with the old numbers.
     */
    static final int TRANSACTION_getInputVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_getService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_getVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Within the owning process, queryLocalInterface returns the Stub itself, so calls stay plain
     * method calls with no parceling. For a binder from another process it returns null, and a
     * Proxy wraps the binder. A null binder gives null.
     */
    public static ITService asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ITService))) {
        return (ITService) iin;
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
        // Answers the framework's descriptor query without calling the implementation.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getInputVersion: {
          data.enforceInterface(DESCRIPTOR);
          String _result = this.getInputVersion();
          // writeNoException must come before the result, because the Proxy calls readException
          // before it reads the value.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getService: {
          data.enforceInterface(DESCRIPTOR);
          String _arg0;
          // Arguments are read in the order the Proxy wrote them; a Parcel has no field names, so
          // a different order would misread silently.
          _arg0 = data.readString();
          android.os.IBinder _result = this.getService(_arg0);
          reply.writeNoException();
          reply.writeStrongBinder(_result);
          return true;
        }
        case TRANSACTION_getVersion: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          String _result = this.getVersion(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
      }
      // Unknown codes go to Binder, which returns false for them. The calling Proxy then sees
      // false from transact.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements ITService {

      /**
       * The binder that every call is sent through; asBinder returns it.
       */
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
      public String getInputVersion() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 make a blocking call that waits for the reply. transact returns false when the
          // remote side did not handle the code; only then, and only when a default implementation
          // is set, is the call answered locally.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getInputVersion, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getInputVersion();
          }
          // Rethrows here any exception that the remote side wrote into the reply header.
          _reply.readException();
          _result = _reply.readString();
        } finally {
          // Both parcels are returned to the pool on every path, including the early return to the
          // default implementation.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public android.os.IBinder getService(String name) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getService, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getService(name);
          }
          _reply.readException();
          // Null when the service wrote a null binder for this name.
          _result = _reply.readStrongBinder();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getVersion(int serviceId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The id travels as a single int, and onTransact reads it back with readInt.
          _data.writeInt(serviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getVersion(serviceId);
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public static ITService sDefaultImpl;
    }

    /**
     * The default can be set only once per process. Any call after a successful one throws, while
     * passing null before then returns false and changes nothing.
     */
    public static boolean setDefaultImpl(ITService impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static ITService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
