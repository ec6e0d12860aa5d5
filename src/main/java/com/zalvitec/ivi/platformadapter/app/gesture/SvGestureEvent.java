/*
 * Wraps a single int gesture type in a Parcelable so that it can cross a binder. writeToParcel
 * writes just that int, and CREATOR reads it back into a new object. The fields written and the
 * fields read must therefore match in count and order.
 */
package com.zalvitec.ivi.platformadapter.app.gesture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gesture, carried from the gesture service to a client; the type is one of
 * SvGestureManager's SWIPE_* values.
 */
public class SvGestureEvent implements Parcelable {
    private final int mGestureType;

    public SvGestureEvent(int gestureType) {
        mGestureType = gestureType;
    }

    public int getGestureType() {
        return mGestureType;
    }

    public static final Creator<SvGestureEvent> CREATOR = new Creator<SvGestureEvent>() {
        @Override
        public SvGestureEvent createFromParcel(Parcel in) {
            return new SvGestureEvent(in.readInt());
        }

        @Override
        public SvGestureEvent[] newArray(int size) {
            return new SvGestureEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGestureType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        return "SvGestureEvent{gestureType=" + mGestureType + '}';
    }
}
