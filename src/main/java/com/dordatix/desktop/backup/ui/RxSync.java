/*
 * Lazy singleton that holds one PublishSubject of integer sync counts. get() creates the instance
 * and the subject together on its first call, so the subject must be reached through
 * get().getSyncStatus().
 */
package com.dordatix.desktop.backup.ui;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxSync {

    private static PublishSubject<Integer> syncStatus;
    public static RxSync rxSync;

    private RxSync() {

    }

    public static synchronized RxSync get() {
        if (rxSync == null) {
            rxSync = new RxSync();
            syncStatus = PublishSubject.create();
        }
        return rxSync;
    }

    public PublishSubject<Integer> getSyncStatus() {
        return syncStatus;
    }
}
