/*
 * A JasperReports scriptlet that rebuilds two maps at the start of every page: one with the
 * current company's details and one with today's date and the current date-time. Report
 * expressions read them by key through company and times. The values therefore reflect
 * Application's company and the clock at the moment each page begins.
 */
package com.dordatix.desktop.print.scripts;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.xtra.DateTimes;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class Scriptlets extends JRDefaultScriptlet {

    /**
     * Reloads company details and current date/time values for each page.
     */
    @Override
    public void afterPageInit() throws JRScriptletException {
        string = "";
        loadCompany();
        loadUtils();
    }

    private void loadUtils() {
        times = new HashMap<>();
        // Both entries use the clock at page start, so a report spanning several pages can show a
        // different NOW on each page.
        times.put("TODAY", new DateTimes().getStrDate(System.currentTimeMillis()));
        times.put("NOW", new DateTimes().getStrDateTime(System.currentTimeMillis()));
    }


    
    private void loadCompany(){
        comp = new HashMap<>();
        comp.put("COMPANY_ID", Application.getCompany().getId());
        comp.put("COMPANY_NAME",Application.getCompany().getCompanyName());
        comp.put("TAG_LINE", Application.getCompany().getTagLine());
        comp.put("ADDRESS",Application.getCompany().getAddress());
        comp.put("PHONE_NO", Application.getCompany().getPhoneNo());
        comp.put("EMAIL", Application.getCompany().getEmail());
        comp.put("CITY", Application.getCompany().getCity());
        comp.put("STATE", Application.getCompany().getState());
        comp.put("ZIP", Application.getCompany().getZip());
        comp.put("GSTIN", Application.getCompany().getGstn());
        comp.put("PAN_NO", Application.getCompany().getPanNo());
        comp.put("TIN_NO", Application.getCompany().getTinNo());
        comp.put("CST_NO", Application.getCompany().getCstNo());
        comp.put("LIC_NO", Application.getCompany().getLicenseNo());
        comp.put("FSSAI_NO", Application.getCompany().getFssaiNo());
    }
    
    /**
     * The key must be one of those put in loadCompany and its value must be non-null; otherwise
     * toString throws NullPointerException.
     */
    public String company(String key){
        return comp.get(key).toString();
    }
    
    /**
     * Only "TODAY" and "NOW" are loaded; any other key throws NullPointerException.
     */
    public String times(String key){
        return times.get(key).toString();
    }

    
    
    String string = "";
    Map<String,Object>comp;
    Map<String,Object>times;

}
