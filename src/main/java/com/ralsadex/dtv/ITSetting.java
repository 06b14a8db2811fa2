/*
 * Defines a five-call binder interface for integer options and per-input locks, with the same Stub
 * and Proxy layout as ITService. Booleans travel as ints: they are written as 1 for true and 0 for
 * false, and any non-zero int is read back as true. Each reply carries an exception header before
 * its single int or boolean result.
 */
package com.ralsadex.dtv;

/**
 * Binder contract of the TV setting service ("com.ralsadex.dtv.setting").
 */
public interface ITSetting extends android.os.IInterface {
  public int getOption(int option) throws android.os.RemoteException;

  public int setOption(int option, int value) throws android.os.RemoteException;

  public boolean isInputSourceLock(String inputId) throws android.os.RemoteException;

  public boolean removeAllInputSourceLock() throws android.os.RemoteException;

  public boolean setInputSourceLock(String inputId, boolean isLocked) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements ITSetting {

    /**
     * Must match on both peers: every Proxy call writes it as the token, and every onTransact case
     * checks it with enforceInterface.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.ITSetting";

    /**
     * Codes run from FIRST_CALL_TRANSACTION + 0 to + 4 in declaration order, so getOption is 1 and
     * setInputSourceLock is 5. Changing these numbers breaks peers that use the old ones.
     */
    static final int TRANSACTION_getOption = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_setOption = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_isInputSourceLock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_removeAllInputSourceLock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_setInputSourceLock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local Stub when the binder lives in this process, a Proxy for a remote binder,
     * and null for a null binder.
     */
    public static ITSetting asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ITSetting))) {
        return (ITSetting) iin;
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
        // Lets the framework ask for the descriptor without calling the implementation.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getOption: {
          // enforceInterface throws SecurityException when the caller's token is different, before
          // any argument is read.
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.getOption(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setOption: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          // option is read first and value second, which matches the order setOption in the Proxy
          // writes them.
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.setOption(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_isInputSourceLock: {
          data.enforceInterface(DESCRIPTOR);
          String _arg0;
          _arg0 = data.readString();
          boolean _result = this.isInputSourceLock(_arg0);
          reply.writeNoException();
          // The boolean result is encoded as 1 or 0, which the Proxy decodes with a non-zero test.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_removeAllInputSourceLock: {
          data.enforceInterface(DESCRIPTOR);
          // Takes no arguments, so nothing is read after the token.
          boolean _result = this.removeAllInputSourceLock();
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_setInputSourceLock: {
          data.enforceInterface(DESCRIPTOR);
          String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          // Any non-zero int counts as true here, which matches the Proxy's 1/0 encoding.
          _arg1 = (0 != data.readInt());
          boolean _result = this.setInputSourceLock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
      }
      // Unhandled codes fall through to Binder, which returns false for them, and the Proxy then
      // sees false from transact.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements ITSetting {

      /**
       * The remote binder that all calls go through; asBinder returns it, and the caller can use
       * it for death notifications.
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
      public int getOption(int option) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(option);
          // Flags 0 make a synchronous call: the thread blocks until the remote side writes its
          // reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getOption, _data, _reply, 0);
          // Falls back to the process default only when the remote did not handle the code and a
          // default was set. Without a default, the empty reply is read next and readException
          // fails.
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getOption(option);
          }
          // Rethrows any exception that the remote side wrote into the reply, before the result is
          // read.
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int setOption(int option, int value) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(option);
          // value is written after option; onTransact reads the two ints in the same order.
          _data.writeInt(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setOption, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setOption(option, value);
          }
          _reply.readException();
          // Whatever int the implementation returned is passed through unchanged.
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean isInputSourceLock(String inputId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null inputId is written as a null string, and onTransact reads it back as null.
          _data.writeString(inputId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isInputSourceLock, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().isInputSourceLock(inputId);
          }
          _reply.readException();
          // Any non-zero reply int becomes true.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean removeAllInputSourceLock() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The call carries only the interface token.
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeAllInputSourceLock, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().removeAllInputSourceLock();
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
      public boolean setInputSourceLock(String inputId, boolean isLocked) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(inputId);
          // true is sent as 1 and false as 0, after the input id.
          _data.writeInt(((isLocked) ? (1) : (0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setInputSourceLock, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setInputSourceLock(inputId, isLocked);
          }
          _reply.readException();
          _result = (0 != _reply.readInt());
        } finally {
          // Recycling happens in finally, so the parcels go back to the pool even when
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * Shared by every Proxy of this interface in the process, and set only through
       * setDefaultImpl.
       */
      public static ITSetting sDefaultImpl;
    }

    /**
     * A second call after a successful one throws IllegalStateException. Passing null before that
     * returns false and leaves no default set.
     */
    public static boolean setDefaultImpl(ITSetting impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    /**
     * Null until setDefaultImpl succeeds.
     */
    public static ITSetting getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
