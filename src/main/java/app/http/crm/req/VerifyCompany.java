/*
 * Refreshes the local company record once, after a random delay. The constructor picks the delay,
 * LazyVerify hands the runnable to this instance's own single-thread scheduler, and the runnable
 * loads the company remotely and saves it only when the loaded id is not empty.
 */
package app.http.crm.req;

import com.dordatix.desktop.company.db.AppCompany;
import com.dordatix.desktop.company.db.Company_Save;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VerifyCompany {

    public VerifyCompany() {
        Random random = new Random();
        RandomSecond = random.nextInt(500) + 30; // between 30 and 529 seconds
        System.out.println("Company is scheduled for update at " + RandomSecond + " seconds");
        
    }

    public void LazyVerify() {

        schedule.schedule(r, RandomSecond, TimeUnit.SECONDS);
    }

    Runnable r = new Runnable() {
        @Override
        public void run() {

            AppCompany model = new CRM__CompanyLoader().loadThisCompany();
            if (!model.getId().isEmpty()) {
                new Company_Save().save(model);
            }

        }
    };

    /**
     * Each instance creates its own executor, and Check_Company makes a new instance on every
     * subscription check.
     */
    ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();
    int RandomSecond;
}
