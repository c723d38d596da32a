package px.xrpts.pos.party;

// The customers who bought in the period, with the points they earned
public abstract class CustomerPointSummary extends Customers {

    public CustomerPointSummary() {
        // Buyers only: customers with no sale in the period are left out.
        super("SALE | POINTS SUMMARY", true);
    }

}
