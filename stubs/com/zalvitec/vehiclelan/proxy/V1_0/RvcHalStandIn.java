/*
 * Stand-in for the vehicle-LAN reverse-camera HAL (a device that can't run here): it holds the
 * reverse state, and tells the registered listener of each change with message 1.
 */
package com.zalvitec.vehiclelan.proxy.V1_0;

import android.os.RemoteException;

public class RvcHalStandIn implements IRvc {
    static final int MSG_RVC_STATUS_CHANGED = 1;
    static RvcHalStandIn sRunning;
    private boolean mReverse;
    private IRvcStatusListener mListener;

    public void start() {
        sRunning = this;
    }

    public void stop() {
        sRunning = null;
    }

    /** The car goes into reverse (true) or out of it. */
    public void setReverse(boolean reverse) throws RemoteException {
        mReverse = reverse;
        if (mListener != null) {
            mListener.onRvcChange(MSG_RVC_STATUS_CHANGED, reverse);
        }
    }

    @Override
    public boolean getRvcStatus() {
        return mReverse;
    }

    @Override
    public void setRvcStatusListener(IRvcStatusListener listener) {
        mListener = listener;
    }
}
