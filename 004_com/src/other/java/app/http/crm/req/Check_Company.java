/*
 * Settles which company the app runs as and whether its subscription is valid. check reads the
 * local company first; when none is stored it fetches it from the CRM, saves it locally and runs
 * check again. A found company is validated, stored in CompanyData and pushed to the RxCompany
 * stream, and RenewSubscription later reads isValid to lock the UI.
 */
package app.http.crm.req;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.company.db.RxCompany;
import com.dordatix.desktop.company.ui.Renewals;

import globals.WindowOpen;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

public class Check_Company {

    public void check() {
        AppCompany company = new Company_Loader().getCurrentCompany();
        if (company.getId() > 0) {
            System.out.println("Company found in local: " + company.getCompanyName());
            checkSubscription(company);
            CompanyData.setCompany(company);
            RxCompany.get().getCompany().onNext(company);
        } else {
            fetchOnline();
        }
    }

    private void fetchOnline() {
        CRM__CompanyLoader detail = new CRM__CompanyLoader();
        AppCompany company = detail.loadThisCompany();

        if (company.getId() == 0) {
            System.out.println("No company found against " + CompanyData.getCompany().getId());
        } else {
            System.out.println("Company found in remote server: " + company.getCompanyName());
            new Company_Save().save(company);
            // The re-run now finds the saved company locally and takes the local path.
            check();
        }
    }

    /**
     * A validTill of 0 passes as no expiry; a positive value already in the past, or any negative
     * value, cuts local validity and clears isValid. LazyVerify runs in every case.
     */
    private void checkSubscription(AppCompany model) {

        // 1st: Check the validity date 
        if (model.getValidTill() > 0 && model.getValidTill() < System.currentTimeMillis()) {
            Invalidate();
            isValid = false;
        }

        // 2nd: Negative validity date
        if (model.getValidTill() < 0) {
            Invalidate();
            isValid = false;
        }

        new VerifyCompany().LazyVerify();
    }

    /**
     * With an invalid subscription, closes every internal frame, hides the menu bar and opens
     * Renewals; a valid one changes nothing.
     */
    public void RenewSubscription(JMenuBar menu, JDesktopPane desk) {
        if (!isValid) {

            JInternalFrame[] frames = desk.getAllFrames();
            for (JInternalFrame frame : frames) {
                frame.doDefaultCloseAction();
            }
            menu.setVisible(false);
            new WindowOpen().openDown(new Renewals(), desk);
        }
    }

    private void Invalidate() {
        new Company_Save().cutValidity();
    }

    /**
     * Starts true and is only ever cleared, by checkSubscription.
     */
    boolean isValid = true;

    public boolean isValid() {
        return this.isValid;
    }

}
