/*
 * Makes the expression a text field shows. buildCData strips one outer pair of braces and prefixes
 * the value type unless the name already starts with $. It then wraps the result in a
 * DecimalFormat call or, when no number format is set, a SimpleDateFormat call.
 */
package com.dordatix.desktop.print.design.jui;

// Builds a text field expression: {NAME} -> $P{NAME} / $V{NAME}, with a number ("2" places or a pattern) or date pattern
public class JValueMaker {

    String value;
    String valueType = "$P";
    String decimal = "";
    String date = "";

    public JValueMaker(String value) {
        this.value = value.trim();
    }

    public JValueMaker setValueType(String valueType) {
        this.valueType = valueType;
        return this;
    }

    public JValueMaker setFormatter(String decimal, String date) {
        this.decimal = decimal;
        this.date = date;
        return this;
    }

    public String buildCData() {
        String name = value.startsWith("{") && value.endsWith("}") ? value.substring(1, value.length() - 1) : value;
        String expr = name.startsWith("$") ? name : valueType + "{" + name + "}";
        if (!decimal.isEmpty()) {
            // A digit count makes a fixed pattern: 2 gives 0.00 and 0 gives 0. Any other text is
            // used as the pattern itself.
            String pattern = decimal.matches("\\d+") ? (decimal.equals("0") ? "0" : "0." + "0".repeat(Integer.parseInt(decimal))) : decimal;
            return "new java.text.DecimalFormat(\"" + pattern + "\").format(" + expr + ")";
        }
        if (!date.isEmpty()) {
            return "new java.text.SimpleDateFormat(\"" + date + "\").format(" + expr + ")";
        }
        return expr;
    }
}
