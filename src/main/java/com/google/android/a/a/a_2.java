/*
 * Binder IPC stub and client proxy for a one-method interface with the descriptor shown below,
 * which sends one Bundle and receives one Bundle. a_3.a(IBinder) returns the in-process
 * implementation when one is registered and otherwise wraps the binder in Proxy. Proxy writes the
 * interface token, a presence int and the Bundle under transaction code 1. onTransact reads these
 * in the same order, calls a, and writes an exception header, a presence int and the result, which
 * Proxy then reads back. Both sides must keep this field order.
 */
package com.google.android.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface a_2 extends IInterface {
  Bundle a(Bundle bundle) throws RemoteException;

  public static abstract class a_3 extends Binder implements a_2 {

    public static a_2 a(IBinder binder) {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      // A non-null local interface means the binder lives in this process, so calls go directly to
      // it and skip parceling.
      return (localInterface != null && localInterface instanceof a_2) ? (a_2) localInterface : new Proxy(binder);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      Bundle request;
      switch(code) {
        // Interface descriptor query
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
          return true;
        case 1:
          // This checks the token from writeInterfaceToken and throws SecurityException if the
          // caller used a different descriptor.
          data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
          Bundle result;
          // The leading int is a presence flag (1 = Bundle follows, 0 = null) and must match what
          // Proxy writes.
          if (0 != data.readInt()) {
            request = Bundle.CREATOR.createFromParcel(data);
          } else {
            request = null;
          }

          result = this.a(request);
          reply.writeNoException();
          if (result != null) {
            reply.writeInt(1);
            // The return-value flag marks this Bundle as a reply, not as call arguments.
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements a_2 {
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      public Bundle a(Bundle request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
          if (request != null) {
            data.writeInt(1);
            request.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }

          // Flags of 0 make this a blocking two-way call that waits until onTransact has filled
          // the reply.
          remote.transact(1, data, reply, 0);
          // The reply starts with the exception header from writeNoException, so it must be read
          // before the presence int; a remote exception is rethrown here.
          reply.readException();
          Bundle result;
          if (reply.readInt() != 0) {
            result = Bundle.CREATOR.createFromParcel(reply);
          } else {
            result = null;
          }
          return result;
        } finally {
          // The finally block recycles both parcels even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      public IBinder asBinder() {
        return this.remote;
      }
    }
  }
}
