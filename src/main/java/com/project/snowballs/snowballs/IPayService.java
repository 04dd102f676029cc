/*
 * Declares the pay-request contract and the binder code that carries it between processes. A
 * caller passes a pay type, a body, an order id and its own callback binder. Proxy packs these
 * into a parcel in a fixed order. Stub unpacks them in the same order and calls payFun on the
 * local object. asInterface chooses between the local object and a Proxy, so a caller in the same
 * process gets a direct call.
 */
package com.project.snowballs.snowballs;

/**
 * The pay service's binder interface (what the aidl tool would make of
 * {@code interface IPayService { void payFun(String payType, String body, String orderId, IBinder client); }};
 * this build has no aidl step). {@code ui4.coach.PayService} implements it, {@code H5WebActivity} binds it.
 */
public interface IPayService extends android.os.IInterface {

    void payFun(String payType, String body, String orderId, android.os.IBinder client) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IPayService {
        private static final String DESCRIPTOR = "com.project.snowballs.snowballs.IPayService";
        /**
         * The only method, so it takes the first user transaction code; codes not handled in
         * onTransact go to Binder's default handling.
         */
        static final int TRANSACTION_payFun = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayService asInterface(android.os.IBinder obj) {
            if (obj == null) return null;
            android.os.IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A non-null local interface means the binder lives in this process and is this Stub,
            // so it is returned without wrapping.
            if (local instanceof IPayService) return (IPayService) local;
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == TRANSACTION_payFun) {
                data.enforceInterface(DESCRIPTOR);
                // These reads must follow the order Proxy writes: payType, body, orderId, then the
                // client binder. If only one side is reordered, the strings land in the wrong
                // parameters.
                payFun(data.readString(), data.readString(), data.readString(), data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            // Answers a descriptor query with DESCRIPTOR so the other side can tell which
            // interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPayService {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void payFun(String payType, String body, String orderId, android.os.IBinder client) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(payType);
                    data.writeString(body);
                    data.writeString(orderId);
                    // The client goes across as a binder reference, not as copied data, so the
                    // service receives a handle it can call back through.
                    data.writeStrongBinder(client);
                    mRemote.transact(TRANSACTION_payFun, data, reply, 0);
                    reply.readException();
                } finally {
                    // Freed in finally so both pooled parcels are returned even if transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
