/*
 * Decides at startup which company record to use and whether its subscription is still valid.
 * check prefers the locally stored company. When one is found, it checks the expiry date and
 * publishes the company through CompanyData and the RxCompany stream. Otherwise fetchOnline loads
 * the company from the remote server, saves it locally and calls check again. The isValid field
 * starts true and can only be cleared by checkSubscription, so RenewSubscription reflects the
 * result only after check has run.
 */
package app.http.crm.req;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.CompanyData;
import com.dordatix.desktop.company.db.Company_Loader;
import com.dordatix.desktop.company.db.Company_Save;
import com.dordatix.desktop.company.db.RxCompany;
import com.dordatix.desktop.company.ui.Renewals;
import com.dordatix.desktop.conf.Application;

import globals.WindowOpen;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

public class Check_Company {

    public void check() {

        AppCompany company = new Company_Loader().getCurrentCompany();

        if (company.getId().length() > 0) {
            System.out.println("Company found in local: " + company.getCompanyName());
            checkSubscription(company);
            CompanyData.setCompany(company);
            RxCompany.get().getCompany().onNext(company);

        } else {
            fetchOnline();
        }

    }


    private void fetchOnline() {
        AppCompany company = new CRM__CompanyLoader().getCompany(Application.FS_COMPANY_ID);

        if (company.getId().length() == 0 ) {
            System.out.println("No company found against " + CompanyData.getCompany().getId());
        } else {
            System.out.println("Company found in remote server: " + company.getCompanyName());
            new Company_Save().save(company);
            // Calling check again sends the company that was just saved through the local path,
            // which runs the subscription check and publishes it.
            check();
        }

    }

    private void checkSubscription(AppCompany model) {

        // A positive validTill in the past invalidates the subscription, and a negative one always
        // does; zero matches neither branch, so the company stays valid.
        if (model.getValidTill() > 0l) {
            if (model.getValidTill() < System.currentTimeMillis()) {
                Invalidate();
                this.isValid = false;
            }
        }

        if (model.getValidTill() < 0l) {
            Invalidate();
            this.isValid = false;

        }
        // A delayed background refresh is scheduled on every check, whether or not the
        // subscription is valid.
        new VerifyCompany().LazyVerify();
    }

    /**
     * When the subscription is invalid, closes every open internal frame, hides the menu bar and
     * opens the Renewals window in the desktop pane.
     */
    public void RenewSubscription(JMenuBar menu, JDesktopPane desk) {
        if (!isValid()) {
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

    public boolean isValid() {
        return this.isValid;
    }

    boolean isValid = true;
}
