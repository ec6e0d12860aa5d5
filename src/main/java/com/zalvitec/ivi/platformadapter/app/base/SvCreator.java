/*
 * Picks a manager class from a numeric service id, looks the matching binder up in ServiceManager
 * by service name, and passes that binder to the manager's constructor. connect() must run first;
 * after that getSvManager returns the manager, or null for an unknown id on a fresh creator. When
 * the binder is found, the manager also receives it through linkToDeath, and a death recipient is
 * linked so that the service dying calls the manager's onSvDisconnected.
 */
package com.zalvitec.ivi.platformadapter.app.base;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.zalvitec.ivi.platformadapter.app.gesture.SvGestureManager;

import zalvitec.adapter.app.rvc.SvRvcManager;

/**
 * Makes the manager of one service id and binds it to that service's binder. A service that is
 * not running leaves the manager with a null service.
 */
public class SvCreator {
    private static final String TAG = "SvCreator";
    private final int mId;
    private final Context mContext;
    private final Handler mHandler;
    private SvManagerBase mSvManager;

    /**
     * Context and handler stay null; the gesture branch (id 1005) would pass these nulls on to its
     * manager.
     */
    public SvCreator(int id) {
        this(id, null, null);
    }

    public SvCreator(int id, Context context, Handler handler) {
        mId = id;
        mContext = context;
        mHandler = handler;
    }

    public void connect() {
        final IBinder binder;
        switch (mId) {
            case 1013:
                binder = getSvService("sv_rvc_service");
                // The manager is built even when the binder is null, so a missing service still
                // leaves a manager; SvRvcManagerTest shows its getRvcSignal then gives -1.
                mSvManager = new SvRvcManager(binder);
                break;
            case 1005:
                binder = getSvService("sv_gesture_service");
                mSvManager = new SvGestureManager(binder, mContext, mHandler);
                break;
            default:
                Log.e(TAG, "unknown service id " + mId);
                return;
        }
        // Both link steps below need a live binder, so a null binder skips them and the manager
        // never hears of a death.
        if (binder == null) {
            Log.e(TAG, "service " + mId + " not start yet!");
            return;
        }
        mSvManager.linkToDeath(binder);
        try {
            binder.linkToDeath(() -> mSvManager.onSvDisconnected(), 0);
        } catch (RemoteException e) {
            Log.e(TAG, "linkToDeath failed " + e);
        }
    }

    public SvManagerBase getSvManager() {
        return mSvManager;
    }

    public IBinder getSvService(String name) {
        return ServiceManager.getService(name);
    }
}
