/*
 * SvCreator passes each manager its binder through linkToDeath and reports the service's death
 * through onSvDisconnected.
 */
package com.zalvitec.ivi.platformadapter.app.base;

import android.os.IBinder;

/**
 * What every manager made by SvCreator offers it: the binder it was bound to, and the news that
 * its service died.
 */
public interface SvManagerBase {
    void onSvDisconnected();

    void binderDied();

    void linkToDeath(IBinder token);
}
