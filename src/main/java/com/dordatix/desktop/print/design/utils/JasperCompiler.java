/*
 * Compiles jrxml report sources to .jasper files and prints how long each compile took. compiled
 * recompiles only when the source beside a .jasper file is newer.
 */
package com.dordatix.desktop.print.design.utils;

import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

public class JasperCompiler {

    public void compile(String jasperDesign, String destFileName) {
        try {
            long start = System.currentTimeMillis();
            // Errors are printed and swallowed, so callers cannot tell a failed compile from a
            // successful one.
            JasperCompileManager.compileReportToFile(jasperDesign, destFileName);
            long end = System.currentTimeMillis();
            System.out.println("Compiled in : " + (end - start) + " ms.");
        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
        }
    }

    // Templates ship as <name>.jrxml in info/print: compiled at first use (or when the .jrxml is newer)
    public String compiled(String jasperFile) {
        File jrxml = new File(jasperFile.replaceAll("\\.jasper$", ".jrxml"));
        // A missing .jasper has lastModified 0, so any existing jrxml counts as newer and gets
        // compiled; a path not ending in .jasper maps to itself and is never recompiled.
        if (jrxml.exists() && jrxml.lastModified() > new File(jasperFile).lastModified()) {
            compile(jrxml.getPath(), jasperFile);
        }
        return jasperFile;
    }

}
