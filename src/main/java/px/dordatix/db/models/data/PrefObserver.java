/*
 * Lazily creates a single instance that holds one RxJava PublishSubject, which carries each
 * freshly loaded preference list to its subscribers.
 */
package px.dordatix.db.models.data;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;

import px.dordatix.db.models.xtra.AppPreference;

public class PrefObserver {

    private static PublishSubject<ArrayList<AppPreference>> pub;
    public static PrefObserver prefObserver;

    private PrefObserver() {

    }

    public static PrefObserver get() {
        if (prefObserver == null) {
            prefObserver = new PrefObserver();
            // The subject exists only after the first get(); subscribers receive lists published
            // after they subscribe, not earlier ones.
            pub = PublishSubject.create();
        }
        return prefObserver;
    }

    public PublishSubject<ArrayList<AppPreference>> getPub() {
        return pub;
    }
}
