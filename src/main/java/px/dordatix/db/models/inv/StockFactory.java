package px.dordatix.db.models.inv;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StockFactory {

    // Value of one unit at its purchase price, tax excluded
    public static BigDecimal getProductValue(InvStock stock) {
        return new BigDecimal(stock.getPurchasePrice());
    }

    // Value of one unit at its purchase price with the item's tax rate added
    public static BigDecimal getProductValueTaxIncl(InvStock stock) {
        // The tax is rounded to 4 places, half up, before it is added. For example, price 100 at
        // rate 18 gives 1800 / 100 = 18.0000 tax and 118.0000 in all.
        BigDecimal tax = getProductValue(stock).multiply(new BigDecimal(stock.getTaxRate()))
                .divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
        return getProductValue(stock).add(tax);
    }

}
