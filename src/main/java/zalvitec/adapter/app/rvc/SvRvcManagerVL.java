/*
 * Carries out the SvRvcManager operations on top of the IRvc service from the vehicle proxy.
 * Status queries go straight to the service. Change events arrive on a binder thread in
 * RvcCallbackHal, which posts a Message to RvcHandler on the main looper, and RvcHandler forwards
 * reverse-status changes to the RvcStatusListener stored by setRvcStatusListener. mRvcVL is
 * static, so each construction replaces the service reference used by every instance. Setting the
 * status only logs.
 */
package zalvitec.adapter.app.rvc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.zalvitec.vehiclelan.proxy.V1_0.IRvc;
import com.zalvitec.vehiclelan.proxy.V1_0.IRvcStatusListener;

import java.util.NoSuchElementException;

public class SvRvcManagerVL extends SvRvcManager {
    private static String TAG = "SvRvcManagerVL";
    private RvcHandler mHandler;
    private RvcCallbackHal mHalCallback;
    private static IRvc mRvcVL;
    private RvcStatusListener mRvcStatusListener = null;

    public SvRvcManagerVL() {
        this.mRvcVL = getRvcVL();
        this.mHandler = new RvcHandler(Looper.getMainLooper());
        this.mHalCallback = new RvcCallbackHal(mHandler);
    }

    /**
     * A RemoteException aborts construction as IllegalStateException. An unregistered service only
     * logs and yields null, and getRvcStatus and setRvcStatusListener catch any Exception raised
     * by a call through that reference.
     */
    private IRvc getRvcVL() {
        try {
            return IRvc.getService();
        } catch (RemoteException e) {
            throw new IllegalStateException("getRvcHal failed", e);
        } catch (NoSuchElementException e) {
            Log.e(TAG, "IRvc service not registered yet");
        }
        return null;
    }

    @Override
    public int setRvcStatus(int status) {
        Log.w(TAG, "setRvcStatus not supported!");
        // Returns RECULT_OK without contacting the service.
        return RECULT_OK;
    }

    @Override
    public int getRvcStatus() {
        // The RVC_OUT ordinal is the fallback returned when the service call throws. A true result
        // maps to the RVC_IN ordinal and false to RVC_OUT.
        int status = Rvc_Status.RVC_OUT.ordinal();
        try {
            boolean result = this.mRvcVL.getRvcStatus();
            status = result ? Rvc_Status.RVC_IN.ordinal() : Rvc_Status.RVC_OUT.ordinal();
            Log.i(TAG, "getRvcStatus " + result);
        } catch (Exception e) {
            Log.e(TAG, "getRvcStatus error " + e.toString());
        }
        return status;
    }

    @Override
    public int setRvcStatusListener(RvcStatusListener rvcStatusListener) {
        Log.i(TAG, "setRvcStatusListener");
        // The listener is stored before registration, so it stays set even when registration
        // throws and RECULT_ERROR is returned.
        mRvcStatusListener = rvcStatusListener;
        int res = RECULT_OK;
        try {
            // Registers the shared RvcCallbackHal rather than the caller's listener; events reach
            // that listener only through RvcHandler.
            mRvcVL.setRvcStatusListener(mHalCallback);
        } catch (Exception e) {
            Log.e(TAG, "setRvcStatusListener error");
            res = RECULT_ERROR;
        }
        return res;
    }

    private class RvcCallbackHal extends IRvcStatusListener.Stub {
        RvcHandler mHandler;

        public RvcCallbackHal(RvcHandler handle) {
            mHandler = handle;
        }

        @Override
        public void onRvcChange(int message, boolean status) {
            Log.d(TAG, "onRvcChange message : " + message + ", status : " + status);
            switch (message) {
                case RvcHandler.MSG_RVC_STATUS_CHANGED:
                    // Encodes the boolean as arg1 1 or 0 and posts it to the main looper, so the
                    // listener runs there rather than on the binder thread.
                    Message.obtain(mHandler, RvcHandler.MSG_RVC_STATUS_CHANGED, status ? 1 : 0, 0).sendToTarget();
                    break;
                case RvcHandler.MSG_VEDIO_STATUS_CHANGED:
                    // handleMessage has no case for this code, so such a message reaches its
                    // default branch and is only logged.
                    Message.obtain(mHandler, RvcHandler.MSG_VEDIO_STATUS_CHANGED, status ? 1 : 0, 0).sendToTarget();
                    break;
                default:
                    Log.w(TAG, "onRvcChange unkown msg = " + message);
                    break;
            }
        }
    }

    private class RvcHandler extends Handler {
        static final int MSG_RVC_STATUS_CHANGED = 1;
        static final int MSG_VEDIO_STATUS_CHANGED = 2;

        private RvcHandler(Looper looper) {
            super(looper);
        }

        private void cancelAll() {
            removeMessages(MSG_RVC_STATUS_CHANGED);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RVC_STATUS_CHANGED:
                    if (mRvcStatusListener != null) {
                        // arg1 is the 1 or 0 set in onRvcChange, so onRvcChange(1, true) ends in
                        // onRvcStatusChange(1). The null check skips delivery until a listener has
                        // been set.
                        mRvcStatusListener.onRvcStatusChange(msg.arg1);
                    }
                    break;
                default:
                    Log.w(TAG, "RvcHandler unkown msg type:" + msg.what);
            }
        }
    }
}
