package com.dordatix.desktop.print.design.jui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Reads one [[section]] of a design file (info/designs/<name>.txt):
 *   [[section]]
 *   key: value                                   -> {"section": {"key": "value"}}
 *   text: x=0, y=0, width=200, height=20, value={TITLE}
 *                                               -> element, kept in {"section": {"component": [{"type": "text", ...}]}}
 * Element types: text, param, field, var, script, line, rect, barcode. Commas inside {...} do not split.
 */
public class DslParser {

    static final List<String> ELEMENTS = List.of("text", "param", "field", "var", "script", "line", "rect", "barcode");

    List<String> lines;

    public DslParser(List<String> lines) {
        this.lines = lines;
    }

    public JSONObject getBandAttrs(String band) {
        JSONObject root = new JSONObject();
        JSONObject attrs = null;
        JSONArray component = new JSONArray();

        for (String line : lines) {
            line = line.trim();
            // Any [[ line after the wanted section ends reading, so only the first matching
            // section counts.
            if (line.startsWith("[[")) {
                if (attrs != null) {
                    break;
                }
                // A prefix match, so trailing text after the closing brackets is ignored.
                if (line.startsWith("[[" + band + "]]")) {
                    attrs = new JSONObject();
                }
                continue;
            }
            int colon = line.indexOf(':');
            // Lines before the section and lines without a colon, such as blanks, are skipped.
            if (attrs == null || colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim();
            // Only the first colon splits, so values may themselves contain colons.
            String value = line.substring(colon + 1).trim();
            if (ELEMENTS.contains(key)) {
                JSONObject el = new JSONObject();
                el.put("type", key);
                // Splits on commas that are not followed by a '}' before the next '{'. E.g. "x=0,
                // value={A,B}" gives "x=0" and "value={A,B}".
                for (String pair : value.split(",(?![^{]*\\})")) {
                    int eq = pair.indexOf('=');
                    // Pairs with no '=' or an empty name are dropped. A repeated name keeps its
                    // last value.
                    if (eq > 0) {
                        el.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
                component.put(el);
            } else {
                // A repeated plain key keeps its last value.
                attrs.put(key, value);
            }
        }
        // Absent section gives {}; a present one always gets a component array, even an empty one.
        if (attrs == null) {
            return root;
        }
        attrs.put("component", component);
        root.put(band, attrs);
        return root;
    }
}
