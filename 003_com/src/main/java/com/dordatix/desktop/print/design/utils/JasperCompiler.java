package com.dordatix.desktop.print.design.utils;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

public class JasperCompiler {

    public void copile(String jasperDesign, String destFileName) {
        try {
            long start = System.currentTimeMillis();
            JasperCompileManager.compileReportToFile(jasperDesign, destFileName);
            long end = System.currentTimeMillis();
            System.out.println("Compiled in : " + (end - start) + " ms.");
        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
        }
    }

}
