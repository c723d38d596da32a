/*
 * Groups the callback interfaces through which dialogs return a chosen period as a long array, a
 * fiscal year string, a single date as a long, or a day number.
 */
package px.ui25.dialogs;

public class DateSelect {

    public interface PeriodSelectr {

        void onPeriodSelect(long[] period);
    }

    public interface MonthSelectr {

        void onMonthSelect(long[] period);
    }

    public interface FYSelectr {

        void onFySelect(String fiscalYear);
    }

    public interface OnDateSelect {
        
        void onDateSet(long date);
    }

    public interface OnDaySet {

        void onDaySet(int day);
    }

}
