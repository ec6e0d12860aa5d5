/*
 * Lets callers subscribe to gesture events from a remote gesture service, one listener per call
 * ID. registerGestureClient stores the listener and registers one shared dispatcher binder for
 * that ID with the service. Incoming events reach mGestureDispatcher on a binder thread, which
 * posts them as messages to a Handler. handleMessage looks up the listener for the event's call ID
 * under mLock and calls it on that Handler's looper. get() hands out one process-wide instance
 * that it builds through SvCreator.
 */
package com.zalvitec.ivi.platformadapter.app.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalvitec.ivi.platformadapter.app.base.SvAdapter;
import com.zalvitec.ivi.platformadapter.app.base.SvCreator;
import com.zalvitec.ivi.platformadapter.app.base.SvManagerBase;

import java.util.HashMap;

public class SvGestureManager implements SvManagerBase {
    private static final String TAG = "SvGestureManager";
    private SvAdapter mSvAdapter;
    private Context mContext;
    private SvGuestureChangeListener mGuestureListener;
    /**
     * Keyed by call ID, so each ID has at most one listener; caller threads and the handler thread
     * both use it, always under mLock.
     */
    private final HashMap<String, SvGuestureChangeListener> mGestureListenerMap = new HashMap();
    private final Object mLock = new Object();
    private final ISvGesture mService;
    public static final int SWIPE_DEFUALT = -1;
    public static final int SWIPE_1_LEFT = 2;
    public static final int SWIPE_1_RIGHT = 3;
    public static final int SWIPE_2_LEFT = 6;
    public static final int SWIPE_2_RIGHT = 7;

    static SvCreator mSvCreator;
    /**
     * Static, so every three-argument constructor call overwrites the handler that get() later
     * passes to SvCreator.
     */
    private static Handler mHandler;
    private static SvGestureManager mSvGestureManager;

    @Override
    public void onSvDisconnected() {
    }

    @Override
    public void binderDied() {
    }

    @Override
    public void linkToDeath(final IBinder token) {
    }

    /**
     * Wraps the service binder with asInterface and stores the handler in the shared static field.
     */
    public SvGestureManager(final IBinder token, final Context context, Handler handler) {
        mService = ISvGesture.Stub.asInterface(token);
        mContext = context;
        mHandler = handler;
    }

    public SvGestureManager(final IBinder token) {
        mService = ISvGesture.Stub.asInterface(token);
    }

    public interface SvGuestureChangeListener {
        public void onSvGuestureChange(SvGestureEvent event);
    }

    /**
     * Builds the instance through SvCreator only on the first call; later calls ignore the context
     * argument and return the cached instance.
     */
    public static SvGestureManager get(Context context) {
        if (mSvGestureManager == null) {
            mSvCreator = new SvCreator(1005, context, mHandler);
            mSvCreator.connect();
            mSvGestureManager = (SvGestureManager) mSvCreator.getSvManager();
        }
        return mSvGestureManager;
    }


    /**
     * Does nothing when the listener or call ID is null, and logs an error instead of throwing.
     */
    public void registerGestureClient(final SvGuestureChangeListener listener, String callID) {
        Log.d(TAG, "registerGestureClient listener : " + listener + ",callID:" + callID);
        if (listener == null) {
            Log.e(TAG, "registerGestureClient listener is null");
            return;
        }else if (callID == null){
            Log.e(TAG, "registerGestureClient callId is null");
            return;
        }
        synchronized (mLock) {
            // A second registration with an existing call ID is refused, so the first listener
            // stays in place.
            if (mGestureListenerMap.containsKey(callID)) {
                Log.e(TAG, "registerGestureClient listener callId already exist");
                return;
            }
            // The listener is stored before the remote call and dropped again if that call fails.
            mGestureListenerMap.put(callID, listener);
            try {
                // Every call ID gets the same dispatcher binder, so incoming events are routed
                // only by the call ID they carry.
                mService.registerGestureClient(mGestureDispatcher, callID);
            } catch (Exception e) {
                Log.e(TAG, "registerGestureClient fail : " + e);
                mGestureListenerMap.remove(callID);
            }
        }
    }

    /**
     * The listener argument is only checked for null; the entry is removed by call ID whatever
     * listener it holds.
     */
    public void unregisterGestureClient(final SvGuestureChangeListener listener, final String callID) {
        Log.d(TAG, "unRegisterGestureClient listener : " + listener + ",callID:" + callID);
        if (listener == null) {
            Log.e(TAG, "unregisterGestureClient listener is null");
            return;
        }else if (callID == null){
            Log.e(TAG, "unregisterGestureClient callId is null");
            return;
        }
        synchronized (mLock) {
            if (mGestureListenerMap.containsKey(callID)) {
                mGestureListenerMap.remove(callID);
            }
            try {
                // The remote unregister runs even when the ID was not in the map; a failure is
                // logged, and the local entry stays removed.
                mService.unregisterGestureClient(callID);
            } catch (Exception e) {
                Log.e(TAG, "unregisterGestureClient fail : " + e);
            }
        }

    }

    /**
     * Runs on a binder thread and only posts a message, so listeners run on the Handler's looper
     * rather than the binder thread.
     */
    private final ISvGestureDispatcher mGestureDispatcher = new ISvGestureDispatcher.Stub() {
        @Override
        public void onGestureEvent(SvGestureEvent gestureEvent, String call) {
            Log.d(TAG, "ISvGestureDispatcher onGestureEvent , gestureEvent : " + gestureEvent);
            // For example, an event e for call ID "nav" becomes a message with what 4001 and obj
            // {callId: "nav", event: e}.
            HashMap par = new HashMap();
            par.put("callId", call);
            par.put("event", gestureEvent);
            Message msg = mGestureHandlerDelegate.getmHandler().obtainMessage(
                    MSG_TYPE_GESTURECHANGE, par);
            mGestureHandlerDelegate.getmHandler().sendMessage(msg);
        }
    };

    private static final int MSG_TYPE_GESTURECHANGE = 4001;
    /**
     * Created with a null handler during construction, so the looper is that of the thread
     * constructing this manager.
     */
    private GestureHandlerDelegate mGestureHandlerDelegate = new GestureHandlerDelegate(null);

    private class GestureHandlerDelegate {
        private final Handler mHandler;

        Handler getmHandler() {
            return mHandler;
        }

        public GestureHandlerDelegate(Handler handler) {
            Looper looper;
            // With no handler given, the current thread's looper is used, or the main looper if
            // the current thread has none.
            if (handler == null) {
                if ((looper = Looper.myLooper()) == null) {
                    looper = Looper.getMainLooper();
                }
            } else {
                looper = handler.getLooper();
            }
            if (looper != null) {
                mHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case MSG_TYPE_GESTURECHANGE:
                                Log.d(TAG, "handleMessage , case MSG_TYPE_GESTURECHANGE");
                                HashMap par = (HashMap) msg.obj;
                                String callId = (String) par.get("callId");
                                final SvGestureEvent event = (SvGestureEvent) par.get("event");
                                final SvGuestureChangeListener listener;
                                // The lookup holds the lock, but the listener is called after the
                                // lock is released.
                                synchronized (mLock) {
                                    listener = mGestureListenerMap.get(callId);
                                }
                                // An event whose call ID was unregistered after the message was
                                // posted finds no listener and is dropped.
                                if (listener != null) {
                                    try {
                                        Log.d(TAG, "handleMessage listener : " + listener);
                                        // Exceptions thrown by the listener are caught and logged,
                                        // so they do not escape handleMessage.
                                        listener.onSvGuestureChange(event);
                                    } catch (Exception e) {
                                        Log.e(TAG, "handleMessage , case MSG_TYPE_GESTURECHANGE , onSvGuestureChange fail:" + e);
                                    }
                                }
                                break;

                        }
                    }
                };
            } else {
                mHandler = null;
            }
        }
    }

}
