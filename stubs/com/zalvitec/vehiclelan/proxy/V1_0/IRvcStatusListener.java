/*
 * Stand-in for the vehicle-LAN HAL's IRvcStatusListener interface (not served).
 */
package com.zalvitec.vehiclelan.proxy.V1_0;

import android.os.RemoteException;

public interface IRvcStatusListener {
    void onRvcChange(int message, boolean status) throws RemoteException;

    /**
     * Stub here is an empty abstract class, unlike a HIDL-generated Stub, which extends HwBinder
     * and implements the binder calls such as asBinder and onTransact.
     */
    abstract class Stub implements IRvcStatusListener {
    }
}
