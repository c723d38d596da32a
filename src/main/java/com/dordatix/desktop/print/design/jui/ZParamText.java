/*
 * Builds a JasperReports design text field through the API rather than as XML, using a JSON object
 * that gives position, size, expression text and font size. Missing keys default to zero geometry,
 * an empty expression, size 7 and "left". The alignment check compares against the lowercase
 * strings "left" and "center"; any other value, including "Left", gives right alignment.
 */
package com.dordatix.desktop.print.design.jui;

import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;

import org.json.JSONObject;

public class ZParamText {

    JSONObject json;
    /**
     * Holds the field made by the latest getElement call; each call replaces it with a new object.
     */
    JRDesignTextField staticText;

    public ZParamText(JSONObject json) {
        this.json = json;
    }

    public JRDesignTextField getElement() {
        int x = json.has("x") ? json.getInt("x") : 0;
        int y = json.has("y") ? json.getInt("y") : 0;
        int w = json.has("width") ? json.getInt("width") : 0;
        int h = json.has("height") ? json.getInt("height") : 0;
        String val = json.has("value") ? json.getString("value") : "";
        float size = json.has("size") ? json.getFloat("size") : 7.0f;
        String align = json.has("align") ? json.getString("align") : "left";

        staticText = new JRDesignTextField();
        staticText.setX(x);
        staticText.setY(y);
        staticText.setWidth(w);
        staticText.setHeight(h);
        // The value becomes the whole expression text, unchanged.
        staticText.setExpression(new JRDesignExpression(val));
        staticText.setFontSize(size);
        staticText.setHorizontalTextAlign(align.equals("left") ? HorizontalTextAlignEnum.LEFT : align.equals("center") ? HorizontalTextAlignEnum.CENTER : HorizontalTextAlignEnum.RIGHT);

        return staticText;

    }
}
