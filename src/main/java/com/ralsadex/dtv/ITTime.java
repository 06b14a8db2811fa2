/*
 * Defines a Binder IPC contract for a time service: reading the current time, reading and setting
 * a clock offset, querying the next offset and when it starts, and reading and setting a DST
 * switch. Stub is the receiving side: onTransact decodes each incoming Parcel by transaction code,
 * calls the matching abstract method and writes the result back. Proxy is the calling side: it
 * writes the interface token and arguments into a Parcel, sends them through the remote IBinder
 * and reads the reply. asInterface chooses between the local object and a Proxy, and a
 * process-wide default implementation can answer calls the remote side does not handle.
 */
package com.ralsadex.dtv;

public interface ITTime extends android.os.IInterface {
  public long getCurrentTime() throws android.os.RemoteException;

  public int getClockOffset() throws android.os.RemoteException;

  public int setClockOffset(int offset) throws android.os.RemoteException;

  public int getNextClockOffset() throws android.os.RemoteException;

  public int getNextClockOffsetStartTime() throws android.os.RemoteException;

  public boolean getDSTSwitch() throws android.os.RemoteException;

  public int setDSTSwitch(boolean mode, int offset) throws android.os.RemoteException;

  public abstract static class Stub extends android.os.Binder implements ITTime {

    /**
     * Interface token and local-interface key: proxies write it first in every request, onTransact
     * checks it with enforceInterface, and attachInterface and queryLocalInterface match on it, so
     * both processes must use the identical string.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.ITTime";

    /**
     * Transaction codes are consecutive offsets from FIRST_CALL_TRANSACTION, so getCurrentTime is
     * FIRST_CALL_TRANSACTION + 0 and setDSTSwitch is + 6; caller and receiver must number the
     * methods identically, and reordering them sends calls to the wrong method.
     */
    static final int TRANSACTION_getCurrentTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_getClockOffset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_setClockOffset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_getNextClockOffset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_getNextClockOffsetStartTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

    static final int TRANSACTION_getDSTSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

    static final int TRANSACTION_setDSTSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);

    public Stub() {
      // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
      // object itself, which lets asInterface skip marshalling within the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. If the binder lives in this process and its registered interface
     * is an ITTime, that object is returned and calls are direct Java calls; otherwise calls go
     * through a new Proxy that marshals them across processes.
     */
    public static ITTime asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ITTime))) {
        return (ITTime) iin;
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
      // Each case mirrors the matching Proxy method: it verifies the token, reads arguments in the
      // order the proxy wrote them, calls the implementation, then writes a no-exception marker
      // before the result, which Proxy reads back with readException and then the value.
      switch (code) {
        // Answers the standard descriptor query so a caller can learn which interface this binder
        // implements.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getCurrentTime: {
          data.enforceInterface(DESCRIPTOR);
          long _result = this.getCurrentTime();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_getClockOffset: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getClockOffset();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setClockOffset: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setClockOffset(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getNextClockOffset: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getNextClockOffset();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getNextClockOffsetStartTime: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getNextClockOffsetStartTime();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDSTSwitch: {
          data.enforceInterface(DESCRIPTOR);
          boolean _result = this.getDSTSwitch();
          reply.writeNoException();
          // Booleans travel as an int: true is 1 and false is 0.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_setDSTSwitch: {
          data.enforceInterface(DESCRIPTOR);
          boolean _arg0;
          // Any nonzero int decodes as true, so 1 and 5 both mean true; mode is read before offset
          // because the proxy writes them in that order.
          _arg0 = (0 != data.readInt());
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.setDSTSwitch(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
      }
      // Unknown codes fall back to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements ITTime {

      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        // Returns the wrapped remote binder, not this object, so callers can link to its death or
        // pass it on.
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public long getCurrentTime() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentTime, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code; only then, and
          // only if a fallback was installed with setDefaultImpl, is the call answered locally
          // instead.
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getCurrentTime();
          }
          // Rethrows locally any exception the remote side recorded in the reply, before the
          // result value is read.
          _reply.readException();
          _result = _reply.readLong();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int getClockOffset() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getClockOffset, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getClockOffset();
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
      public int setClockOffset(int offset) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(offset);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setClockOffset, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setClockOffset(offset);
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
      public int getNextClockOffset() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getNextClockOffset, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getNextClockOffset();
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
      public int getNextClockOffsetStartTime() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getNextClockOffsetStartTime, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getNextClockOffsetStartTime();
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
      public boolean getDSTSwitch() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDSTSwitch, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getDSTSwitch();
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
      public int setDSTSwitch(boolean mode, int offset) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Arguments are written mode then offset; onTransact reads them in the same order, so
          // swapping these lines would cross the values.
          _data.writeInt(((mode) ? (1) : (0)));
          _data.writeInt(offset);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDSTSwitch, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setDSTSwitch(mode, offset);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * Single static fallback shared by every Proxy in the process, written only through
       * setDefaultImpl.
       */
      public static ITTime sDefaultImpl;
    }

    /**
     * Installs the fallback once: a call after a successful one throws IllegalStateException, a
     * null argument leaves it unset and returns false, and a non-null one is stored and returns
     * true. For example, setDefaultImpl(null) then setDefaultImpl(new Default()) returns false,
     * then true.
     */
    public static boolean setDefaultImpl(ITTime impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static ITTime getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }

  /**
   * Every getter and setter here returns 0 or false and asBinder returns null; an instance can be
   * passed to setDefaultImpl as the fallback.
   */
  class Default implements ITTime {
    @Override
    public long getCurrentTime() {
      return 0;
    }

    @Override
    public int getClockOffset() {
      return 0;
    }

    @Override
    public int setClockOffset(int offset) {
      return 0;
    }

    @Override
    public int getNextClockOffset() {
      return 0;
    }

    @Override
    public int getNextClockOffsetStartTime() {
      return 0;
    }

    @Override
    public boolean getDSTSwitch() {
      return false;
    }

    @Override
    public int setDSTSwitch(boolean mode, int offset) {
      return 0;
    }

    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
