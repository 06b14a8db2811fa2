/*
 * Exposes tuner controls of a remote frontend service. A client can read and switch an antenna LNA
 * flag, read and set a frontend type, count tuners, and fetch a TFrontendStatus for a given
 * frontend id. Each call is the same round trip. The Proxy writes the interface token and any
 * argument. The Stub checks the token, calls the subclass, and writes a no-exception header, then
 * the result. The Proxy reads them back in that order. Booleans and ints travel as single ints,
 * while the status object travels behind a null flag.
 */
package com.ralsadex.dtv.frontend;

/**
 * Binder contract of the frontend (tuner) service ("com.ralsadex.dtv.frontend").
 */
public interface ITFrontendManager extends android.os.IInterface {
  public boolean getAntennaLnaStatus() throws android.os.RemoteException;

  public com.ralsadex.dtv.frontend.TFrontendStatus getFrontendStatus(int frontendId) throws android.os.RemoteException;

  public int getFrontendType() throws android.os.RemoteException;

  public int getTunerCount() throws android.os.RemoteException;

  public boolean setAntennaLnaStatus(boolean enable) throws android.os.RemoteException;

  public int setFrontendType(int type) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements ITFrontendManager {

    /**
     * Checked by enforceInterface at the start of every call, so a caller built against another
     * interface is refused with a SecurityException.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.frontend.ITFrontendManager";

    /**
     * The six codes are consecutive offsets in declaration order. Both sides must keep that order,
     * since reordering makes one method's call arrive as another's.
     */
    static final int TRANSACTION_getAntennaLnaStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_getFrontendStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_getFrontendType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_getTunerCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_setAntennaLnaStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

    static final int TRANSACTION_setFrontendType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local Stub when the binder is in this process, so calls run directly; otherwise
     * it returns a Proxy that parcels each call.
     */
    public static ITFrontendManager asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ITFrontendManager))) {
        return (ITFrontendManager) iin;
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
        // Replies with the descriptor so a caller can ask the binder which interface it
        // implements.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getAntennaLnaStatus: {
          data.enforceInterface(DESCRIPTOR);
          // Takes no argument beyond the token, so nothing more is read from data.
          boolean _result = this.getAntennaLnaStatus();
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getFrontendStatus: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          com.ralsadex.dtv.frontend.TFrontendStatus _result = this.getFrontendStatus(_arg0);
          reply.writeNoException();
          // A null status is sent as a lone 0. The Proxy then returns null without touching
          // TFrontendStatus.CREATOR.
          if ((_result != null)) {
            reply.writeInt(1);
            // The flag marks this write as a method's return value, a hint that the object's
            // writeToParcel may act on.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getFrontendType: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getFrontendType();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getTunerCount: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getTunerCount();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setAntennaLnaStatus: {
          data.enforceInterface(DESCRIPTOR);
          boolean _arg0;
          // Any nonzero int decodes as true, and the Proxy always sends 1 or 0.
          _arg0 = (0 != data.readInt());
          boolean _result = this.setAntennaLnaStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_setFrontendType: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          // The implementation's int is passed back unchanged; this layer gives it no meaning or
          // range.
          int _result = this.setFrontendType(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
      }
      // Unhandled codes go to Binder, which returns false, and the Proxy then tries the default
      // implementation.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements ITFrontendManager {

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
      public boolean getAntennaLnaStatus() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a blocking call that waits for the reply, unlike a one-way
          // transaction.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAntennaLnaStatus, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getAntennaLnaStatus();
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
      public com.ralsadex.dtv.frontend.TFrontendStatus getFrontendStatus(int frontendId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.ralsadex.dtv.frontend.TFrontendStatus _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The id is sent as-is with no range check here; the implementation decides what an
          // unknown id yields.
          _data.writeInt(frontendId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getFrontendStatus, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getFrontendStatus(frontendId);
          }
          _reply.readException();
          // Reads the Stub's null flag. 1 means a status object follows and is rebuilt by CREATOR;
          // 0 means the method returns null.
          if ((0 != _reply.readInt())) {
            _result = com.ralsadex.dtv.frontend.TFrontendStatus.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          // Sits in finally so both parcels are recycled even when readException rethrows a
          // server-side exception.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int getFrontendType() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getFrontendType, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getFrontendType();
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
      public int getTunerCount() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTunerCount, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getTunerCount();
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
      public boolean setAntennaLnaStatus(boolean enable) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // For example, true is sent as 1, and the Stub reads any nonzero value back as true.
          _data.writeInt(((enable) ? (1) : (0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setAntennaLnaStatus, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setAntennaLnaStatus(enable);
          }
          _reply.readException();
          // The result is read only after readException has confirmed that the server did not
          // throw.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int setFrontendType(int type) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setFrontendType, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setFrontendType(type);
          }
          _reply.readException();
          // The int result comes after the exception header, matching the Stub's writeNoException
          // then writeInt.
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * This default is shared by every ITFrontendManager Proxy in the process, and it is used
       * only when transact reports an unhandled code.
       */
      public static ITFrontendManager sDefaultImpl;
    }

    /**
     * It can be set once per process. A second call throws even if its argument is null, and a
     * null first call returns false without storing anything.
     */
    public static boolean setDefaultImpl(ITFrontendManager impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static ITFrontendManager getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
