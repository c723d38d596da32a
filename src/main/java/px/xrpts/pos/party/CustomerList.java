package px.xrpts.pos.party;

// Every customer, with the sales and points of the period
public abstract class CustomerList extends Customers {

    public CustomerList() {
        // Not buyers only: customers with no sale in the period are listed too, with zero bills,
        // amount and points.
        super("LIST OF CUSTOMERS", false);
    }

}
