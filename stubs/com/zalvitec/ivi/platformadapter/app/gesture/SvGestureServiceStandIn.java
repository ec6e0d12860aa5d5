/*
 * Stand-in for the gesture service "sv_gesture_service" (a device's server that can't run here):
 * it keeps one dispatcher a callID, and sendGesture delivers an event to one callID's dispatcher.
 */
package com.zalvitec.ivi.platformadapter.app.gesture;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class SvGestureServiceStandIn extends ISvGesture.Stub {
    private final Map<String, ISvGestureDispatcher> mDispatchers = new HashMap<>();

    @Override
    public void registerGestureClient(ISvGestureDispatcher dispatcher, String callID) {
        mDispatchers.put(callID, dispatcher);
    }

    @Override
    public void unregisterGestureClient(String callID) {
        mDispatchers.remove(callID);
    }

    public boolean hasClient(String callID) {
        return mDispatchers.containsKey(callID);
    }

    public void sendGesture(String callID, SvGestureEvent event) throws RemoteException {
        ISvGestureDispatcher dispatcher = mDispatchers.get(callID);
        if (dispatcher != null) {
            dispatcher.onGestureEvent(event, callID);
        }
    }
}
