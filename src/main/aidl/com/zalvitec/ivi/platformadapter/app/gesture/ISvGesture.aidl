package com.zalvitec.ivi.platformadapter.app.gesture;

import com.zalvitec.ivi.platformadapter.app.gesture.ISvGestureDispatcher;

interface ISvGesture {
    void registerGestureClient(ISvGestureDispatcher dispatcher, String callID);
    void unregisterGestureClient(String callID);
}
