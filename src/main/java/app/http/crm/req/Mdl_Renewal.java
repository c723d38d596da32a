package app.http.crm.req;

/**
 * Row of the renewal plan table COMPANY_RENEWAL, read through JParser.
 */
public class Mdl_Renewal {

}
