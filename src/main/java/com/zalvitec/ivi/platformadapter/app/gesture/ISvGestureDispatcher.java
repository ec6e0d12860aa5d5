/*
 * Defines a Binder interface through which one gesture event and its call ID are delivered across
 * processes. On the sending side, Proxy writes its arguments into a Parcel and calls transact. On
 * the receiving side, Stub.onTransact reads them back in the same order and calls the
 * implementation's onGestureEvent. The shared layout is: interface token, an int flag (1 if an
 * event follows, 0 for null), the event body, then the call ID string. Both sides must change
 * together if that layout changes.
 */
package com.zalvitec.ivi.platformadapter.app.gesture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvGestureDispatcher extends IInterface {
    void onGestureEvent(SvGestureEvent gestureEvent, String callID) throws RemoteException;

    public static abstract class Stub extends Binder implements ISvGestureDispatcher {

        /**
         * Proxy sends this code and onTransact matches on it, so both sides must use the same
         * value.
         */
        static final int TRANSACTION_onGestureEvent = 1;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when caller and Stub share a process.
            this.attachInterface(this, "com.zalvitec.ivi.platformadapter.app.gesture.ISvGestureDispatcher");
        }

        /**
         * Returns null for a null binder, the local Stub itself when the binder is in this
         * process, and otherwise a Proxy that marshals each call.
         */
        public static ISvGestureDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.zalvitec.ivi.platformadapter.app.gesture.ISvGestureDispatcher");
                return (iin != null && iin instanceof ISvGestureDispatcher) ? (ISvGestureDispatcher) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.zalvitec.ivi.platformadapter.app.gesture.ISvGestureDispatcher";
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onGestureEvent:
                    // Checks the token that Proxy wrote with writeInterfaceToken before any
                    // arguments are read.
                    data.enforceInterface(descriptor);
                    SvGestureEvent svGestureEvent;
                    // A nonzero flag means an event body follows; 0 means the caller passed a null
                    // event, which is passed on as null.
                    if (0 != data.readInt()) {
                        svGestureEvent = SvGestureEvent.CREATOR.createFromParcel(data);
                    } else {
                        svGestureEvent = null;
                    }
                    // The call ID is read after the event because Proxy writes it after the event.
                    this.onGestureEvent(svGestureEvent, data.readString());
                    // Lets the Proxy's readException return normally instead of rethrowing.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the interface; it holds the remote binder and turns each method call into
         * one transaction.
         */
        private static class Proxy implements ISvGestureDispatcher {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.zalvitec.ivi.platformadapter.app.gesture.ISvGestureDispatcher";
            }

            public void onGestureEvent(SvGestureEvent event, String callID) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken("com.zalvitec.ivi.platformadapter.app.gesture.ISvGestureDispatcher");
                    if (null != event) {
                        dataParcel.writeInt(1);
                        event.writeToParcel(dataParcel, 0);
                    } else {
                        dataParcel.writeInt(0);
                    }
                    dataParcel.writeString(callID);
                    // Flags 0 make this a synchronous call that waits until the remote onTransact
                    // returns.
                    this.mRemote.transact(Stub.TRANSACTION_onGestureEvent, dataParcel, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();

                }
            }
        }
    }
}
