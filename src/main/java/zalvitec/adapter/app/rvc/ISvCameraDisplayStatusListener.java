/*
 * Defines a Binder interface through which one process hands another seven int camera display
 * values in a single call, split into a Stub for the receiving side and a Proxy for the calling
 * side. Stub.asInterface turns an IBinder into a usable listener, returning the object itself when
 * it lives in this process and a Proxy otherwise. The Proxy writes the interface token and the
 * seven ints into a Parcel and sends transaction code 1. The Stub's onTransact checks the token,
 * reads the ints back and calls the receiving implementation. The Parcel carries no field names,
 * so both sides must keep the same argument order.
 */
package zalvitec.adapter.app.rvc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvCameraDisplayStatusListener extends IInterface {
    void cameraDisplayStatus(int mirrorer, int parking, int perspective, int composite, int predict, int reverse, int radar) throws RemoteException;

    public abstract static class Stub extends Binder implements ISvCameraDisplayStatusListener {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.rvc.ISvCameraDisplayStatusListener";
        /**
         * Both sides must agree on this transaction code, since onTransact routes only code 1 to
         * cameraDisplayStatus.
         */
        static final int TRANSACTION_cameraDisplayStatus = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface on this same binder return
            // this object, which is how asInterface avoids wrapping a local listener in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISvCameraDisplayStatusListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local match is cast and called directly, with no marshalling. Any other
                // binder, such as one from a different process, is wrapped in a Proxy that turns
                // each call into a transaction.
                return iin != null && iin instanceof ISvCameraDisplayStatusListener ? (ISvCameraDisplayStatusListener)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case TRANSACTION_cameraDisplayStatus:
                // Throws SecurityException if the caller's interface token differs from
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // These reads must follow the Proxy's write order: mirrorer, parking, perspective,
                // composite, predict, reverse, radar. A reordering on either side compiles and
                // silently swaps values.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                int _arg5 = data.readInt();
                int _arg6 = data.readInt();
                this.cameraDisplayStatus(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                // Writes the no-exception header that the Proxy's readException expects to find
                // first in the reply.
                reply.writeNoException();
                return true;
            // The framework uses this code to ask for the interface descriptor.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes other than the two handled above fall through to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISvCameraDisplayStatusListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void cameraDisplayStatus(int mirrorer, int parking, int perspective, int composite, int predict, int reverse, int radar) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mirrorer);
                    _data.writeInt(parking);
                    _data.writeInt(perspective);
                    _data.writeInt(composite);
                    _data.writeInt(predict);
                    _data.writeInt(reverse);
                    _data.writeInt(radar);
                    // Flag 0 makes this a blocking two-way call, so the caller waits until the
                    // remote implementation returns.
                    this.mRemote.transact(Stub.TRANSACTION_cameraDisplayStatus, _data, _reply, 0);
                    // Rethrows on this side any exception the remote Stub recorded in the reply.
                    _reply.readException();
                } finally {
                    // The finally block returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
