/*
 * Stand-in for the vehicle-LAN HAL's IRvc interface (not served): getService() finds the running
 * RvcHalStandIn, and throws NoSuchElementException while none runs.
 */
package com.zalvitec.vehiclelan.proxy.V1_0;

import android.os.RemoteException;

import java.util.NoSuchElementException;

public interface IRvc {
    static IRvc getService() throws RemoteException {
        IRvc hal = RvcHalStandIn.sRunning;
        if (hal == null) {
            throw new NoSuchElementException("no IRvc HAL is running");
        }
        return hal;
    }

    boolean getRvcStatus() throws RemoteException;

    void setRvcStatusListener(IRvcStatusListener listener) throws RemoteException;
}
