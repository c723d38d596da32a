/*
 * Caches APP_PREFERENCE rows in a static list that loadList rebuilds and getValue searches by id.
 */
package px.dordatix.db.db.xtra.prefs;

import com.dordatix.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.xtra.AppPreference;

public class Preference {

    public static ArrayList<AppPreference> prefList = new ArrayList<>();

    // Loads every preference and tells the screens that listen for changes
    public static void loadList() {
        String query = "SELECT * FROM APP_PREFERENCE";
        DbList<AppPreference> dbList = new DbList<>(AppPreference.class);
        dbList.setQuery(query);
        // Assigning the list before publishing lets subscribers read the new values through
        // getValue at once.
        prefList = dbList.getAll();
        PrefObserver.get().getPub().onNext(prefList);
    }

    /**
     * The first row whose id matches wins; an unknown id, or a call before loadList, gives the
     * empty string.
     */
    public static String getValue(int id) {
        String value = "";
        for (AppPreference pref : prefList) {
            if (pref.getId() == id) {
                value = pref.getPrefValue();
                break;
            }
        }
        return value;
    }

    /**
     * Uses String.equals, so the match is exact and case-sensitive.
     */
    public static boolean getValue(int id, String value) {
        return getValue(id).equals(value);
    }

}
