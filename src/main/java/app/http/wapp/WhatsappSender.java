/*
 * Builds and posts one JSON request for a templated chat message to a fixed endpoint. A caller
 * constructs it with a phone number and chains templateName with any of header or docHeader, body
 * and urlButton. It then calls buildTemplate to assemble the payload and send to post it. Each
 * setter fills its own component object, and buildTemplate copies only the non-empty ones into the
 * payload.
 */
package app.http.wapp;

import app.http.connect.HttpPost;

import org.json.JSONArray;
import org.json.JSONObject;

public class WhatsappSender {

    /**
     * If this is exactly 10 characters, buildTemplate prefixes it; numbers of any other length are
     * sent unchanged.
     */
    String phoneNo = "";
    String templateName = "";
    String templateType = "";

    /**
     * These stay empty until their setters run; buildTemplate leaves out any component that is
     * still empty.
     */
    JSONObject header = new JSONObject();
    JSONObject body = new JSONObject();
    JSONObject button = new JSONObject();

    /**
     * Stays an empty object until buildTemplate fills it, and send posts it as it is.
     */
    JSONObject json = new JSONObject();

    public WhatsappSender(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public WhatsappSender templateName(String name, String type) {
        this.templateName = name;
        this.templateType = type;
        return this;
    }

    public WhatsappSender header(String[] params) {
        header.put("type", "header");
        header.put("parameters", getParams(params));
        return this;
    }

    /**
     * Writes to the same header object as header(), so whichever of the two runs last decides the
     * header parameters.
     */
    public WhatsappSender docHeader(String link, String fileName) {

        JSONObject document = new JSONObject();
        document.put("link", link);
        document.put("filename", fileName);

        JSONObject param0 = new JSONObject();
        param0.put("type", "document");
        param0.put("document", document);

        header.put("type", "header");
        header.put("parameters", new JSONArray().put(param0));
        return this;
    }

    public WhatsappSender body(String[] params) {
        body.put("type", "body");
        body.put("parameters", getParams(params));
        return this;
    }

    public WhatsappSender urlButton(String[] params) {
        button.put("type", "button");
        button.put("sub_type", "url");
        // Index 0 targets the template's first button.
        button.put("index", 0);
        button.put("parameters", getParams(params));
        return this;
    }

    public WhatsappSender buildTemplate() {

        // prefix the country code to plain 10-digit numbers
        if (phoneNo.length() == 10) {
            phoneNo = "91" + phoneNo;
        }

        // For example, "9876543210" becomes "919876543210". A second buildTemplate call sees 12
        // characters and does not prefix again.
        json.put("number", phoneNo);
        json.put("category", templateType);

        JSONArray components = new JSONArray();

        // Components go in header, body, button order.
        if (!header.isEmpty()) {
            components.put(header);
        }
        if (!body.isEmpty()) {
            components.put(body);
        }
        if (!button.isEmpty()) {
            components.put(button);
        }

        JSONObject template = new JSONObject();
        template.put("name", templateName);
        // The language code is fixed, whatever template is named.
        template.put("language", new JSONObject().put("code", "en_US"));
        template.put("components", components);

        json.put("template", template);

        return this;
    }

    public JSONObject getJSON() {
        return json;
    }

    /**
     * Posts json with no checks of its own. If buildTemplate was never called, the request body is
     * an empty object. The return value is whatever postJSON returns.
     */
    public String send() {
        String url = "https://wa-api.example/wa/send/tpl";
        return new HttpPost().setUrl(url).postJSON(json);
    }

    /**
     * Each string becomes {"type":"text","text":...} in input order. An empty array gives an empty
     * parameter list, and a null array throws NullPointerException.
     */
    private JSONArray getParams(String[] arr) {
        JSONArray params = new JSONArray();
        for (String str : arr) {
            JSONObject j = new JSONObject();
            j.put("type", "text");
            j.put("text", str);
            params.put(j);
        }
        return params;
    }
}
