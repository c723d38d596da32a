/*
 * Declares JasperReports parameters on a JasperDesign from a JSON array. Each entry's name becomes
 * a parameter. Its type string maps text to String, number to Integer, decimal to Double and
 * bigdecimal to BigDecimal, and any other type leaves the value class unset. The design is
 * returned whether or not every parameter was added.
 */
package com.dordatix.desktop.print.design.barcode;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JasperDesign;

import org.json.JSONArray;
import org.json.JSONObject;

public class BarcodeParametr {
    JSONArray arr;
    
    public BarcodeParametr(JSONArray arr){
        this.arr = arr;
    }
    
    public JasperDesign addParams(JasperDesign page) {
        try {
            for (int i = 0; i < arr.length(); i++) {
                JRDesignParameter param = new JRDesignParameter();
                JSONObject js = arr.getJSONObject(i);
                param.setName(js.getString("name"));
                if (js.getString("type").equals("text")) {
                    param.setValueClassName("java.lang.String");
                }
                if (js.getString("type").equals("number")) {
                    param.setValueClassName("java.lang.Integer");
                }
                if (js.getString("type").equals("decimal")) {
                    param.setValueClassName("java.lang.Double");
                }
                if (js.getString("type").equals("bigdecimal")) {
                    param.setValueClassName("java.math.BigDecimal");
                }
                // addParameter throws JRException on a duplicate name. The catch sits outside the
                // loop, so the first failure skips all later entries, while the earlier ones stay
                // on the design.
                page.addParameter(param);
            }

        } catch (JRException ex) {
            System.out.println("Error in creating parameter: " + ex.toString());
        }
        return page;
    }
}
