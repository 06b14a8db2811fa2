/*
 * Defines a fourteen-call binder interface for channel lists, locks, categories, database files
 * and per-channel tuning data, laid out like ITService. Besides ints, strings and 1/0 booleans, it
 * carries nullable Parcelables: Uri arguments, and TBroadcastNetwork and TFrontendSettings
 * results. Each of these is sent as a presence int, either 1 followed by the object's fields or 0
 * alone. The category result is a typed list of TBouquetInfo. Each onTransact case must read
 * exactly what its Proxy method writes, or every later field is read at the wrong position.
 */
package com.ralsadex.dtv.channel;

/**
 * Binder contract of the channel service ("com.ralsadex.dtv.channel").
 */
public interface ITChannelManager extends android.os.IInterface {
  public int clearChannelList(int type) throws android.os.RemoteException;

  public boolean cloneDatabaseFile(String path, int type) throws android.os.RemoteException;

  public int getBroadcastStatus(int id) throws android.os.RemoteException;

  public com.ralsadex.dtv.scan.TBroadcastNetwork getChannelBroadcastNetwork(int channelId) throws android.os.RemoteException;

  public com.ralsadex.dtv.frontend.TFrontendSettings getChannelFrontendSettings(int channelId) throws android.os.RemoteException;

  public int getChannelListType() throws android.os.RemoteException;

  public boolean getChannelTempUnlock(android.net.Uri channelUri) throws android.os.RemoteException;

  public int getCurrentChannelId() throws android.os.RemoteException;

  public java.util.List<com.ralsadex.dtv.scan.TBouquetInfo> getDtvCategoryList() throws android.os.RemoteException;

  public int getSelectCategory() throws android.os.RemoteException;

  public boolean resetDatabase(int type) throws android.os.RemoteException;

  public int setChannelListType(int type) throws android.os.RemoteException;

  public boolean setChannelLock(android.net.Uri channelUri, boolean lock) throws android.os.RemoteException;

  public int setSelectCategory(int categoryIndex) throws android.os.RemoteException;

  /**
   * Server-side base: subclasses implement the methods, and onTransact unpacks each call in the
   * same order the Proxy packs it.
   */
  public abstract static class Stub extends android.os.Binder implements ITChannelManager {

    /**
     * The token that every call writes and every onTransact case checks with enforceInterface;
     * both peers must use the same string.
     */
    private static final String DESCRIPTOR = "com.ralsadex.dtv.channel.ITChannelManager";

    /**
     * Codes follow the alphabetical order of the method names, from FIRST_CALL_TRANSACTION + 0 for
     * clearChannelList to + 13 for setSelectCategory. Inserting a method into that order would
     * shift every later code.
     */
    static final int TRANSACTION_clearChannelList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_cloneDatabaseFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_getBroadcastStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_getChannelBroadcastNetwork = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_getChannelFrontendSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

    static final int TRANSACTION_getChannelListType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

    static final int TRANSACTION_getChannelTempUnlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);

    static final int TRANSACTION_getCurrentChannelId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

    static final int TRANSACTION_getDtvCategoryList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);

    static final int TRANSACTION_getSelectCategory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);

    static final int TRANSACTION_resetDatabase = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);

    static final int TRANSACTION_setChannelListType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);

    static final int TRANSACTION_setChannelLock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);

    /**
     * FIRST_CALL_TRANSACTION is 1, so this last code is 14. Both peers must agree on it.
     */
    static final int TRANSACTION_setSelectCategory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Gives the local Stub for a binder in this process, a Proxy for a remote binder, and null for
     * null.
     */
    public static ITChannelManager asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ITChannelManager))) {
        return (ITChannelManager) iin;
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
        // Answers the framework's descriptor query directly.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_clearChannelList: {
          // Each case checks the interface token before reading any argument; a mismatch throws
          // SecurityException.
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.clearChannelList(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_cloneDatabaseFile: {
          data.enforceInterface(DESCRIPTOR);
          String _arg0;
          // path is read before type, which matches cloneDatabaseFile in the Proxy.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          boolean _result = this.cloneDatabaseFile(_arg0, _arg1);
          reply.writeNoException();
          // The boolean result goes back as 1 or 0.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getBroadcastStatus: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.getBroadcastStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getChannelBroadcastNetwork: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          com.ralsadex.dtv.scan.TBroadcastNetwork _result = this.getChannelBroadcastNetwork(_arg0);
          reply.writeNoException();
          // A null result is sent as the single int 0. Otherwise 1 is sent, followed by the
          // object's own fields.
          if ((_result != null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a return
            // value, which is the standard flag for results.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getChannelFrontendSettings: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          com.ralsadex.dtv.frontend.TFrontendSettings _result = this.getChannelFrontendSettings(_arg0);
          reply.writeNoException();
          if ((_result != null)) {
            reply.writeInt(1);
            // Same presence-flag encoding as the broadcast network result above, so the Proxy can
            // return null.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getChannelListType: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getChannelListType();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getChannelTempUnlock: {
          data.enforceInterface(DESCRIPTOR);
          android.net.Uri _arg0;
          // The presence flag comes first. 0 means the client passed a null Uri, so the
          // implementation receives null, and no Uri fields are read.
          if ((0 != data.readInt())) {
            _arg0 = android.net.Uri.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          boolean _result = this.getChannelTempUnlock(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getCurrentChannelId: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getCurrentChannelId();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDtvCategoryList: {
          data.enforceInterface(DESCRIPTOR);
          // The category list is returned as given, including null.
          java.util.List<com.ralsadex.dtv.scan.TBouquetInfo> _result = this.getDtvCategoryList();
          reply.writeNoException();
          // writeTypedList writes the element count and then each element. A null list is written
          // as -1, and the Proxy's createTypedArrayList turns that back into null.
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getSelectCategory: {
          data.enforceInterface(DESCRIPTOR);
          int _result = this.getSelectCategory();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_resetDatabase: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.resetDatabase(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_setChannelListType: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setChannelListType(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setChannelLock: {
          data.enforceInterface(DESCRIPTOR);
          android.net.Uri _arg0;
          // The Uri, with its presence flag, is read before the lock flag, in the same order
          // setChannelLock in the Proxy writes them.
          if ((0 != data.readInt())) {
            _arg0 = android.net.Uri.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          boolean _arg1;
          // Any non-zero int means lock.
          _arg1 = (0 != data.readInt());
          boolean _result = this.setChannelLock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_setSelectCategory: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.setSelectCategory(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
      }
      // Unknown codes reach Binder, which returns false for them, so the calling Proxy can fall
      // back to the default implementation.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: packs arguments into a Parcel, sends them, and unpacks the reply.
     */
    private static class Proxy implements ITChannelManager {

      /**
       * The remote binder that every call is sent through; asBinder returns it.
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
      public int clearChannelList(int type) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          // Flags 0 make a blocking call. transact returns false only when the remote did not
          // handle the code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearChannelList, _data, _reply, 0);
          // The process default answers only when the remote did not handle the code and a default
          // exists; otherwise the reply is read as usual.
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().clearChannelList(type);
          }
          // Rethrows any exception that the remote side recorded before its result.
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean cloneDatabaseFile(String path, int type) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          // type follows path, matching the read order in onTransact.
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_cloneDatabaseFile, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().cloneDatabaseFile(path, type);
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
      public int getBroadcastStatus(int id) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The id is sent as one int; the result comes back as one int, passed through unchanged.
          _data.writeInt(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getBroadcastStatus, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getBroadcastStatus(id);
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
      public com.ralsadex.dtv.scan.TBroadcastNetwork getChannelBroadcastNetwork(int channelId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.ralsadex.dtv.scan.TBroadcastNetwork _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(channelId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getChannelBroadcastNetwork, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getChannelBroadcastNetwork(channelId);
          }
          _reply.readException();
          // The presence flag written by onTransact decides whether an object follows; 0 yields
          // null without reading further.
          if ((0 != _reply.readInt())) {
            // The CREATOR rebuilds the object from the fields that writeToParcel put in the reply.
            _result = com.ralsadex.dtv.scan.TBroadcastNetwork.CREATOR.createFromParcel(_reply);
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
      public com.ralsadex.dtv.frontend.TFrontendSettings getChannelFrontendSettings(int channelId) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.ralsadex.dtv.frontend.TFrontendSettings _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(channelId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getChannelFrontendSettings, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getChannelFrontendSettings(channelId);
          }
          _reply.readException();
          if ((0 != _reply.readInt())) {
            // Same presence-flag decoding as the broadcast network; a 0 flag gives null.
            _result = com.ralsadex.dtv.frontend.TFrontendSettings.CREATOR.createFromParcel(_reply);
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
      public int getChannelListType() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // No arguments follow the token.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getChannelListType, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getChannelListType();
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
      public boolean getChannelTempUnlock(android.net.Uri channelUri) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes 1 and then the Uri for a non-null argument, or 0 alone for null, so onTransact
          // can pass null through.
          if ((channelUri != null)) {
            _data.writeInt(1);
            // Flags 0 because the Uri is an argument, not a return value.
            channelUri.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getChannelTempUnlock, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getChannelTempUnlock(channelUri);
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
      public int getCurrentChannelId() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentChannelId, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getCurrentChannelId();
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
      public java.util.List<com.ralsadex.dtv.scan.TBouquetInfo> getDtvCategoryList() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<com.ralsadex.dtv.scan.TBouquetInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDtvCategoryList, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getDtvCategoryList();
          }
          _reply.readException();
          // Rebuilds each element with the TBouquetInfo CREATOR. A count of -1 gives null, so
          // callers must handle a null list.
          _result = _reply.createTypedArrayList(com.ralsadex.dtv.scan.TBouquetInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int getSelectCategory() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSelectCategory, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().getSelectCategory();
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
      public boolean resetDatabase(int type) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          // The type is the only argument; the boolean result arrives as 1 or 0.
          boolean _status = mRemote.transact(Stub.TRANSACTION_resetDatabase, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().resetDatabase(type);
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
      public int setChannelListType(int type) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setChannelListType, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setChannelListType(type);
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
      public boolean setChannelLock(android.net.Uri channelUri, boolean lock) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null Uri is sent as the flag 0 alone; the implementation then receives null.
          if ((channelUri != null)) {
            _data.writeInt(1);
            channelUri.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // The lock flag is written after the Uri, matching the read order in onTransact: true as
          // 1, false as 0.
          _data.writeInt(((lock) ? (1) : (0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setChannelLock, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setChannelLock(channelUri, lock);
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
      public int setSelectCategory(int categoryIndex) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The index is sent as one int; no range check happens on this side.
          _data.writeInt(categoryIndex);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setSelectCategory, _data, _reply, 0);
          if ((!_status && (getDefaultImpl() != null))) {
            return getDefaultImpl().setSelectCategory(categoryIndex);
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          // Both parcels go back to the pool on every path, including an exception from
          // readException.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * Shared by all Proxy instances of this interface in the process; it is only set through
       * setDefaultImpl.
       */
      public static ITChannelManager sDefaultImpl;
    }

    /**
     * May succeed only once per process; any later call throws IllegalStateException. Passing null
     * before then returns false and leaves no default.
     */
    public static boolean setDefaultImpl(ITChannelManager impl) {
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
     * Null until setDefaultImpl succeeds, so the Proxy's fallback checks it for null first.
     */
    public static ITChannelManager getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
}
