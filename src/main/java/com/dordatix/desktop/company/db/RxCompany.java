/*
 * Holds one PublishSubject of AppCompany that is shared through a lazily created singleton. get()
 * creates both on its first call, and a subscriber receives only the companies that are emitted
 * after it subscribes.
 */
package com.dordatix.desktop.company.db;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxCompany {

    private static RxCompany observer;
    private static PublishSubject<AppCompany> rxCompany;

    private RxCompany() {

    }

    public static RxCompany get() {
        if (observer == null) {
            observer = new RxCompany();
            rxCompany = PublishSubject.create();
        }
        return observer;
    }

    public PublishSubject<AppCompany> getCompany() {
        return rxCompany;
    }

}
