package px.dordatix.db.db.pos;

import com.dordatix.desktop.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;

// The loyalty point rules (POINT_CONFIG), oldest first: {id, from date, amount per point}
public class PointRules {

    public final ArrayList<double[]> rules = new ArrayList<>();

    public PointRules() {
        new DbLoader().setQuery("SELECT ID, FROM_DATE, AMOUNT_PER_POINT FROM POINT_CONFIG WHERE IS_ACTIVE = 'Y' ORDER BY FROM_DATE, ID").load(rs -> {
            try {
                while (rs.next()) {
                    // The id and date travel as doubles next to the amount.
                    rules.add(new double[]{rs.getLong(1), rs.getLong(2), rs.getDouble(3)});
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    // Points a sale of that date and net amount earns under the last rule begun by then
    public double points(long date, double amount) {
        double per = 0;
        for (double[] r : rules) {
            // Rules come by FROM_DATE, so the last begun on or before the date wins: rules from
            // 100 at 50 and from 200 at 25 give date 150 the rate 50, and amount 120 earns 2.
            per = r[1] <= date ? r[2] : per;
        }
        // No rule begun yet, or a rate of 0, earns 0; fractions round down.
        return per > 0 ? Math.floor(amount / per) : 0;
    }

}
