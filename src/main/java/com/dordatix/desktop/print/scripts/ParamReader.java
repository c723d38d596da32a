/*
 * Scriptlet that lets report expressions read print preferences by group and key through
 * PrintPref, with the same per-page reset of text as the company scriptlet.
 */
package com.dordatix.desktop.print.scripts;

import com.dordatix.desktop.print.db.PrintPref;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class ParamReader extends JRDefaultScriptlet {

	@Override
	public void afterPageInit() throws JRScriptletException {
		text = "";
	}

	public String getParamValue(String configGroup, String configKey) {
		return PrintPref.getValue(configGroup, configKey);
	}

	String text = "";

}
