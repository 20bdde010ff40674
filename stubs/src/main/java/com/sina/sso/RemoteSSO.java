package com.sina.sso;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Weibo client's remote sign-on service (an AIDL interface): a() its package,
 * b() its sign-on activity. Stub.a(binder) is asInterface.
 */
public interface RemoteSSO extends IInterface {
    String a() throws RemoteException;

    String b() throws RemoteException;

    abstract class Stub {
        static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

        public static RemoteSSO a(IBinder binder) {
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
            public String a() throws RemoteException {
                return call(IBinder.FIRST_CALL_TRANSACTION);
            }

            @Override
            public String b() throws RemoteException {
                return call(IBinder.FIRST_CALL_TRANSACTION + 1);
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
