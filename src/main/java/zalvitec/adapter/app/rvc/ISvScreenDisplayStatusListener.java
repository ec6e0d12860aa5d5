/*
 * Defines a Binder interface that carries seven int screen display values from a caller to a
 * listener, built the same way as the camera listener. Stub.asInterface gives back the local
 * object when there is one and otherwise a Proxy. The Proxy packs the interface token plus the
 * seven ints into a Parcel and transacts code 1. Stub.onTransact verifies the token, unpacks the
 * ints and calls screenDisplayStatus on the implementation. Any change to the parameter list must
 * be made identically in the Proxy writes and the Stub reads.
 */
package zalvitec.adapter.app.rvc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvScreenDisplayStatusListener extends IInterface {
    void screenDisplayStatus(int auto, int daynight, int daybacklight, int nightbacklight, int dayhue, int nighthue, int dayContrast) throws RemoteException;

    public abstract static class Stub extends Binder implements ISvScreenDisplayStatusListener {
        private static final String DESCRIPTOR = "zalvitec.adapter.app.rvc.ISvScreenDisplayStatusListener";
        /**
         * This is the only transaction code onTransact dispatches to screenDisplayStatus; any
         * other code goes to Binder's default handling.
         */
        static final int TRANSACTION_screenDisplayStatus = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface find this object through
            // queryLocalInterface and skip the Proxy when caller and listener share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISvScreenDisplayStatusListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A null binder yields null. A binder with a matching local interface is used as
                // is, and any other binder gets a marshalling Proxy.
                return iin != null && iin instanceof ISvScreenDisplayStatusListener ? (ISvScreenDisplayStatusListener)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads the seven ints in the order the Proxy writes them.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case TRANSACTION_screenDisplayStatus:
                // Throws SecurityException when the token written by the caller is not this
                // DESCRIPTOR, before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4 = data.readInt();
                int _arg5 = data.readInt();
                int _arg6 = data.readInt();
                this.screenDisplayStatus(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                // Marks the reply as exception-free so that the Proxy's readException returns
                // normally.
                reply.writeNoException();
                return true;
            // Answers with the descriptor.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Unrecognised codes are left to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISvScreenDisplayStatusListener {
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

            public void screenDisplayStatus(int auto, int daynight, int daybacklight, int nightbacklight, int dayhue, int nighthue, int dayContrast) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order here (auto, daynight, daybacklight, nightbacklight, dayhue,
                    // nighthue, dayContrast) fixes how onTransact maps _arg0 to _arg6.
                    _data.writeInt(auto);
                    _data.writeInt(daynight);
                    _data.writeInt(daybacklight);
                    _data.writeInt(nightbacklight);
                    _data.writeInt(dayhue);
                    _data.writeInt(nighthue);
                    _data.writeInt(dayContrast);
                    // Flag 0 makes this a synchronous call that blocks until the remote side has
                    // run screenDisplayStatus.
                    this.mRemote.transact(Stub.TRANSACTION_screenDisplayStatus, _data, _reply, 0);
                    // Turns an exception recorded by the remote side into one thrown here.
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled on every path, including when the transaction
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
