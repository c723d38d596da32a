/*
 * Sends data to the insert and update endpoints that FSUrls resolves. insert posts a JSON body,
 * update posts the map as form fields, and both discard the server's reply.
 */
package app.fire.http;

import app.http.connect.HttpPost;

import java.util.Map;

import org.json.JSONObject;

public class FSSave {

    public void insert(JSONObject cols) {
        HttpPost post = new HttpPost().setUrl(FSUrls.get().getInsertUrl());
        post.postJSON(cols);
    }

    public void update(Map cols) {

        HttpPost post = new HttpPost().setData(cols).setUrl(FSUrls.get().getUpdateUrl());
        post.getResponse();
    }

    private String tableName = "";
}
