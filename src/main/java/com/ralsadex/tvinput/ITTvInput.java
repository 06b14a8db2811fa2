/*
 * Defines the binder interface of a TV input service. It covers HDMI device and video format
 * bundles, per-device power, source insertion and signal state, a signal value chosen by info
 * type, stream volume with a pan value, and release. Stub receives transactions in the service
 * process and dispatches them to its abstract methods; asInterface gives a client in another
 * process a Proxy that turns each call into a Parcel transaction. Both sides must agree on the
 * descriptor, the transaction codes and the order in which arguments and results are written. An
 * optional process-wide default implementation answers calls the remote side does not handle.
 */
package com.ralsadex.tvinput;

/**
 * Binder contract of the TV input service ("com.ralsadex.ttvinput").
 */
public interface ITTvInput extends android.os.IInterface {
  public int release() throws android.os.RemoteException;

  public android.os.Bundle getHdmiDeviceInfo() throws android.os.RemoteException;

  public android.os.Bundle getVideoFormatInfo() throws android.os.RemoteException;

  public boolean getPowerStatus(int deviceId) throws android.os.RemoteException;

  public boolean isSrcInsert(int deviceId) throws android.os.RemoteException;

  public boolean getTvInputSignalStatus(int deviceId) throws android.os.RemoteException;

  public int getSignalInfo(int deviceId, int infoType) throws android.os.RemoteException;

  public boolean setStreamVolume(int streamType, float pan) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements ITTvInput {

    /**
     * Written first by the Proxy as the interface token, checked by enforceInterface, and used as
     * the key for queryLocalInterface.
     */
    private static final String DESCRIPTOR = "com.ralsadex.tvinput.ITTvInput";

    /**
     * Codes count up from FIRST_CALL_TRANSACTION in declaration order. Client and service must use
     * the same numbering, so a new method goes after setStreamVolume to keep the existing codes.
     */
    static final int TRANSACTION_release = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_getHdmiDeviceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_getVideoFormatInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_getPowerStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_isSrcInsert = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

    static final int TRANSACTION_getTvInputSignalStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

    static final int TRANSACTION_getSignalInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);

    static final int TRANSACTION_setStreamVolume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

    public Stub() {
      // Registers this object under the descriptor, so queryLocalInterface in the same process
      // finds it.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ITTvInput asInterface(android.os.IBinder obj) {
      // A null binder, for example from a service that is not bound, gives a null interface.
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process, this is the Stub itself, and calls run directly with no parcelling.
      if (((iin != null) && (iin instanceof ITTvInput))) {
        return (ITTvInput) iin;
      }
      // Otherwise every call goes through a Proxy over the remote binder.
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
          // Answers the standard descriptor query, which lets a remote holder of the binder learn
          // which interface it implements.
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_release: {
          // Reads and checks the token the Proxy wrote first; a token from another interface makes
          // this throw before any argument is read.
          data.enforceInterface(DESCRIPTOR);
          int _result = this.release();
          // This header comes before the result; the client's readException consumes it and
          // rethrows an exception the service side reports in its place.
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getHdmiDeviceInfo: {
          data.enforceInterface(DESCRIPTOR);
          android.os.Bundle _result = this.getHdmiDeviceInfo();
          reply.writeNoException();
          // A nullable Bundle is sent as a marker int: 1 followed by the bundle, or 0 alone for
          // null. The Proxy reads the same marker at getHdmiDeviceInfo.
          if ((_result != null)) {
            reply.writeInt(1);
            // The flag marks the bundle as a return value rather than an argument.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getVideoFormatInfo: {
          data.enforceInterface(DESCRIPTOR);
          android.os.Bundle _result = this.getVideoFormatInfo();
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getPowerStatus: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          // The device id is the only argument, read right after the token, in the order the Proxy
          // wrote it.
          _arg0 = data.readInt();
          boolean _result = this.getPowerStatus(_arg0);
          reply.writeNoException();
          // Booleans travel as ints, 1 or 0; the Proxy treats any nonzero value as true.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_isSrcInsert: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.isSrcInsert(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getTvInputSignalStatus: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.getTvInputSignalStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getSignalInfo: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          // For getSignalInfo(2, 5), the Proxy writes the token, then 2, then 5. Reading in the
          // same order here gives deviceId 2 and infoType 5; reversed reads would swap them.
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.getSignalInfo(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setStreamVolume: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          float _arg1;
          // The pan value travels as a float, written and read right after the stream type.
          _arg1 = data.readFloat();
          boolean _result = this.setStreamVolume(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
      }
      // Other codes go to Binder, which returns false for ones it does not know, so the caller's
      // transact reports false.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements ITTvInput {

      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        // Returns the remote binder rather than this wrapper.
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public int release() throws android.os.RemoteException {
        // Parcels come from a pool; the finally block returns both, even when transact or
        // readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
          // transact returns false when the service does not handle this code. The call then goes
          // to the default implementation, if one is set.
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().release();
          }
          // The exception header is read before the result, mirroring writeNoException on the Stub
          // side.
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public android.os.Bundle getHdmiDeviceInfo() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getHdmiDeviceInfo, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getHdmiDeviceInfo();
          }
          _reply.readException();
          // Reads the null marker that the Stub wrote before the bundle.
          if ((0 != _reply.readInt())) {
            _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public android.os.Bundle getVideoFormatInfo() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getVideoFormatInfo, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getVideoFormatInfo();
          }
          _reply.readException();
          if ((0 != _reply.readInt())) {
            _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean getPowerStatus(int deviceId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Arguments follow the token in parameter order.
          _data.writeInt(deviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPowerStatus, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getPowerStatus(deviceId);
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
      public boolean isSrcInsert(int deviceId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(deviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isSrcInsert, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().isSrcInsert(deviceId);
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
      public boolean getTvInputSignalStatus(int deviceId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(deviceId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTvInputSignalStatus, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getTvInputSignalStatus(deviceId);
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
      public int getSignalInfo(int deviceId, int infoType) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(deviceId);
          _data.writeInt(infoType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSignalInfo, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getSignalInfo(deviceId, infoType);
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
      public boolean setStreamVolume(int streamType, float pan) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(streamType);
          _data.writeFloat(pan);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setStreamVolume, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setStreamVolume(streamType, pan);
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
       * A single static value shared by every Proxy, set through setDefaultImpl.
       */
      public static ITTvInput sDefaultImpl;
    }

    public static boolean setDefaultImpl(ITTvInput impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        // A second call throws even if it passes the same instance.
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      // A null argument returns false and leaves the slot empty, so a later call can still set an
      // implementation.
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static ITTvInput getDefaultImpl() {
      // Null until setDefaultImpl succeeds; until then, an unhandled code on the service side has
      // no fallback.
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
