/*
 * Groups the callback interfaces that the selector dialogs use to return a result to their caller.
 */
package app.ui.dialogs;

import com.dordatix.desktop.utils.xtra.FilterKey;

import java.util.List;

public class Dialogs {

	public interface OnFilterSelect {
		void onFilterSelect(List<FilterKey> list);
	}

	public interface OnDateSelect {
		void onDateSelect(String date);
	}

}
