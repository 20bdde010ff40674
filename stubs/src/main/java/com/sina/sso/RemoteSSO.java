package com.sina.sso;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Weibo client's remote sign-on service (an AIDL interface): getPackageName() its
 * package, getActivityName() its sign-on activity.
 */
public interface RemoteSSO extends IInterface {
    String getPackageName() throws RemoteException;

    String getActivityName() throws RemoteException;

    abstract class Stub {
        static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

        public static RemoteSSO asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteSSO) {
                return (RemoteSSO) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements RemoteSSO {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            private String call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPackageName() throws RemoteException {
                return call(IBinder.FIRST_CALL_TRANSACTION);
            }

            @Override
            public String getActivityName() throws RemoteException {
                return call(IBinder.FIRST_CALL_TRANSACTION + 1);
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
