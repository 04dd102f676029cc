/*
 * Defines a one-method callback contract and the binder code that carries it between processes.
 * Stub receives incoming transactions and runs onPay on the local object. Proxy turns a call to
 * onPay into a transaction on a remote binder. asInterface picks which of the two a caller gets.
 * Both sides must agree on the descriptor and the transaction code.
 */
package com.project.snowballs.snowballs;

/**
 * The pay client's binder interface (what the aidl tool would make of
 * {@code interface IPayClient { void onPay(); }}; this build has no aidl step). {@code H5WebActivity}
 * implements it and hands it to {@code IPayService.payFun}; the pay service calls it back.
 */
public interface IPayClient extends android.os.IInterface {

    void onPay() throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IPayClient {
        /**
         * Proxy writes this string as the interface token and onTransact checks it, so both ends
         * must use the same value or the incoming call is rejected.
         */
        private static final String DESCRIPTOR = "com.project.snowballs.snowballs.IPayClient";
        static final int TRANSACTION_onPay = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it, so
            // asInterface in the same process hands back the object itself and skips parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayClient asInterface(android.os.IBinder obj) {
            if (obj == null) return null;
            // Across processes this returns null, so the binder is wrapped in a Proxy and every
            // onPay becomes a transaction.
            android.os.IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayClient) return (IPayClient) local;
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // onPay has no arguments or result, so the reply holds only the no-exception marker
            // that Proxy's readException consumes.
            if (code == TRANSACTION_onPay) {
                data.enforceInterface(DESCRIPTOR);
                onPay();
                reply.writeNoException();
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPayClient {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPay() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call wait for the reply; readException then rethrows any
                    // exception the remote side wrote.
                    mRemote.transact(TRANSACTION_onPay, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
