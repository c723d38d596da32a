/*
 * Lazily created single instance holding one PublishSubject of strings. The subject is created
 * together with the instance on the first get(), and getMsg relies on that.
 */
package app.starter.utils;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxMessage {

    private static RxMessage observer;
    private static PublishSubject<String> rxMsg;

    private RxMessage() {

    }

    public static RxMessage get() {
        if (observer == null) {
            observer = new RxMessage();
            rxMsg = PublishSubject.create();
        }
        return observer;
    }

    public PublishSubject getMsg() {
        return rxMsg;
    }

}
