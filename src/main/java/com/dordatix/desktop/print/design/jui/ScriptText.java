/*
 * Builds a report-design textField element, using JasperReports-style tags, from one JSON
 * description of a text box. getElement reads optional layout, font, colour and value keys over
 * fixed defaults. It then nests reportElement, textElement and textFieldExpression under
 * textField. The expression comes from getScriptValue, which rewrites a braced reference into
 * scriptlet calls.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScriptText {

    JSONObject json;
    /**
     * Every element built here is created by this document, so the caller must insert the returned
     * element into this same document.
     */
    Document docs;

    public ScriptText(JSONObject json, Document docs) {
        this.json = json;
        this.docs = docs;
    }

    /**
     * Returns a detached element tree; the caller attaches it, and each call creates new nodes.
     */
    public Element getElement() {
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        String val = "";
        String font = "Arial";
        String bold = "N";
        float size = 7F;
        String align = "Left";
        String rotate = "";
        String fg = "";
        String bg = "";

        // Absent keys keep their defaults: position and size 0, Arial at size 7, not bold,
        // left-aligned, with no rotation or colours.
        if (json.has("x")) {
            x = json.getInt("x");
        }

        if (json.has("y")) {
            y = json.getInt("y");
        }

        if (json.has("width")) {
            w = json.getInt("width");
        }

        if (json.has("height")) {
            h = json.getInt("height");
        }

        if (json.has("value")) {
            // Trimming lets the brace check in getScriptValue see the braces even when the JSON
            // value has outer spaces.
            val = json.getString("value").trim();
        }

        if (json.has("font")) {
            font = json.getString("font");
        }

        if (json.has("bold")) {
            bold = json.getString("bold");
        }

        if (json.has("size")) {
            size = json.getFloat("size");
        }

        if (json.has("align")) {
            align = json.getString("align");
        }

        if (json.has("rotation")) {
            rotate = json.getString("rotation");
        }

        if (json.has("fg")) {
            fg = json.getString("fg");
        }

        if (json.has("bg")) {
            bg = json.getString("bg");
        }

        Element textfield = docs.createElement("textField");
        Element rptElement = docs.createElement("reportElement");
        Element txtElement = docs.createElement("textElement");
        Element txtExprss = docs.createElement("textFieldExpression");

        rptElement.setAttribute("x", String.valueOf(x));
        rptElement.setAttribute("y", String.valueOf(y));
        rptElement.setAttribute("width", String.valueOf(w));
        rptElement.setAttribute("height", String.valueOf(h));

        if (!fg.isEmpty()) {
            rptElement.setAttribute("forecolor", fg);
        }

        // A back colour alone would not show, so mode Opaque is set with it; without bg no mode
        // attribute is written.
        if (!bg.isEmpty()) {
            rptElement.setAttribute("backcolor", bg);
            rptElement.setAttribute("mode", "Opaque");
        }

        Element rptElementWidthProperty = docs.createElement("property");
        Element rptElementHeightProperty = docs.createElement("property");

        rptElementWidthProperty.setAttribute("name", "com.jaspersoft.studio.unit.width");
        rptElementWidthProperty.setAttribute("value", "pixel");
        rptElementHeightProperty.setAttribute("name", "com.jaspersoft.studio.unit.height");
        rptElementHeightProperty.setAttribute("value", "pixel");

        rptElement.appendChild(rptElementWidthProperty);
        rptElement.appendChild(rptElementHeightProperty);

        txtElement.setAttribute("textAlignment", align);
        txtElement.setAttribute("verticalAlignment", "Middle");

        if (!rotate.isEmpty()) {
            txtElement.setAttribute("rotation", rotate);
        }

        Element fonts = docs.createElement("font");
        fonts.setAttribute("fontName", font);
        // The float is written with a decimal, so the default 7F becomes "7.0".
        fonts.setAttribute("size", String.valueOf(size));
        // Only the exact string "Y" gives true; "y" or "yes" give false.
        fonts.setAttribute("isBold", bold.equals("Y") ? "true" : "false");

        txtElement.appendChild(fonts);

        // An empty result still yields an empty CDATA section, so the expression element is always
        // present.
        String value = this.getScriptValue(val);

        CDATASection cData = docs.createCDATASection(value);

        txtExprss.appendChild(cData);

        textfield.appendChild(rptElement);
        textfield.appendChild(txtElement);
        textfield.appendChild(txtExprss);

        return textfield;

    }

    // Turns a braced {COMPANY.key} or {TIMES.key} reference into a scriptlet call expression
    private String getScriptValue(String value) {

        String content = "";

        // Returns "" when there is no dot, when the value is not wrapped in braces, or when the
        // braces hold nothing.
        if (!value.contains(".")) {
            return "";
        }

        if (value.startsWith("{") && value.endsWith("}")) {
            content = content = value.substring(1, value.length() - 1);
        }

        if (content.isEmpty()) {
            return "";
        }
        // Group 1 takes a double-quoted literal; group 2 takes a braced run with no braces or
        // quotes. The scan covers the whole value, including its outer braces.
        String regex = "\"([^\"]+)\"|\\{([^{}\"]+)\\}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(value);
        StringBuilder output = new StringBuilder();
        boolean first = true;

        // Example: {"Date: "{TIMES.now}} matches "Date: " and then {TIMES.now}, giving "Date: " +
        // $P{SCRIPT_SCRIPTLET}.times("now").
        while (matcher.find()) {
            if (!first) {
                output.append(" + ");
            }

            if (matcher.group(1) != null) {
                output.append("\"").append(matcher.group(1)).append("\"");
            } else if (matcher.group(2) != null) {
                String strr = matcher.group(2);
                String[] kv = strr.split("\\.");

                // Split on dots, so {COMPANY.name} passes "name"; in {COMPANY.a.b}, only "a" is
                // used.
                if (kv[0].equals("COMPANY")) {
                    output.append("$P{SCRIPT_SCRIPTLET}.company(\"").append(kv[1]).append("\")");
                }

                if (kv[0].equals("TIMES")) {
                    output.append("$P{SCRIPT_SCRIPTLET}.times(\"").append(kv[1]).append("\")");
                }

            }

            first = false;
        }
        return output.toString();
    }
}
