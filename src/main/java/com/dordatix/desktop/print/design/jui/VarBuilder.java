/*
 * Reads a plain-text design and finds the lines after a [[variables]] header, up to the next
 * [[...]] header or the end of the list. It turns each "name: class, calculation, resetType,
 * expression" line into a JasperReports variable element. A first pass collects the parsed lines
 * as JSONObjects in a JSONArray. A second pass builds DOM elements whose class comes from clsList
 * and whose expression wraps a report field. initClassList runs at the start of every getVariables
 * call, so the map is filled before any lookup.
 */
package com.dordatix.desktop.print.design.jui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VarBuilder {

    public VarBuilder(List<String> lines, Document document) {
        this.lines = lines;
        this.document = document;
    }

    public List<Element> getVariables() {
        initClassList();

        int lineNumber = 0;
        // Holds the first index and the past-the-end index of the section body; the end stays at
        // the list size when no later header follows.
        int[] lineBound = {-1, lines.size()};

        boolean isSection = false;
        for (String line : lines) {
            line = line.trim();

            // Blank lines still advance the counter, so lineNumber always equals the list index.
            if (line.isEmpty()) {
                lineNumber++;
                continue;
            }

            if (line.startsWith("[[")) {
                if (line.startsWith("[[variables]]")) {
                    isSection = true;
                    lineBound[0] = lineNumber + 1;
                } else if (isSection) {
                    lineBound[1] = lineNumber;
                    break;
                }
            }

            lineNumber++;
        }

        JSONArray jarr = new JSONArray();

        // lineBound[0] stays -1 when there is no [[variables]] section
        for (int i = lineBound[0]; i >= 0 && i < lineBound[1]; i++) {
            JSONObject json = new JSONObject();
            // For example, "total: bigdecimal, Sum, Report, amount" splits into exactly two parts.
            // A blank line, or a line with a second colon, gives another count and leaves the JSON
            // object empty.
            String line[] = lines.get(i).trim().split(":");

            if (line.length == 2) {
                json.put("name", line[0].trim());
                // split on commas that are not inside {...}
                String parts[] = line[1].trim().split(",(?![^{]*\\})");
                if (parts.length == 4) {
                    json.put("class", parts[0].trim());
                    json.put("calculation", parts[1].trim());
                    json.put("resetType", parts[2].trim());
                    json.put("expression", parts[3].trim());
                }
            }
            jarr.put(json);

        }
        System.out.println(jarr);

        List<Element> elist = new ArrayList<>();

        if (jarr.length() == 0) {
            return elist;
        }

        for (int i = 0; i < jarr.length(); i++) {
            JSONObject json = jarr.getJSONObject(i);

            // Empty objects come from section lines that did not split into exactly two parts
            // around a colon, such as blank lines; no element is made for them.
            if (!json.isEmpty()) {
                String name = json.getString("name");
                String clss = json.getString("class");
                String resetType = json.getString("resetType");
                String calculation = json.getString("calculation");
                String expression = json.getString("expression");

                // This is the default for "bigdecimal" and for any class not matched below. With
                // expression amount, an empty $F{amount} becomes 0; otherwise the field text is
                // parsed. Calling isEmpty on the field treats it as a String.
                String expValue = "$F{"+expression+"}.isEmpty() ? new BigDecimal(\"0\") : new BigDecimal($F{"+expression+"})";
                if ("text".equals(clss)) {
                    expValue = "$F{"+expression+"}";
                } else if ("number".equals(clss)) {
                    expValue = "$F{"+expression+"}.isEmpty() ? Integer.valueOf(0) : Integer.valueOf($F{"+expression+"})";
                } else if ("decimal".equals(clss)) {
                    expValue = "$F{"+expression+"}.isEmpty() ? Double.valueOf(0) : Double.valueOf($F{"+expression+"})";
                }
                
                Element els = document.createElement("variable");
                els.setAttribute("name", name);
                // The short name from the design is mapped to a Java type here; for example,
                // decimal maps to java.lang.Double.
                els.setAttribute("class", clsList.get(clss));
                els.setAttribute("resetType", resetType);
                els.setAttribute("calculation", calculation);

                Element expr = document.createElement("variableExpression");
                CDATASection cData = document.createCDATASection(expValue);

                expr.appendChild(cData);
                els.appendChild(expr);

                elist.add(els);
            }

        }

        return elist;
    }

    /**
     * The map is rebuilt on each call, so it holds exactly these four entries.
     */
    private void initClassList() {
        clsList = new HashMap<>();
        clsList.put("text", "java.lang.String");
        clsList.put("number", "java.lang.Integer");
        clsList.put("decimal", "java.lang.Double");
        clsList.put("bigdecimal", "java.math.BigDecimal");
    }

    Map<String, String> clsList = new HashMap<>();
    Document document;
    List<String> lines;
}
