/*
 * Collects install tasks from JSON. The object form appends one item, the array form appends one
 * item per object element, and items grow across calls because nothing clears them.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Install tasks of an H5 page: each names a package (pname) and its task id (tid). */
public class PackageInstallBean implements Serializable {

    public List<PackageInstallItemBean> items = new ArrayList<>();

    /**
     * Missing keys do not throw, and repeated tasks are kept as separate items.
     */
    public void parse(JSONObject json) {
        PackageInstallItemBean item = new PackageInstallItemBean();
        item.pname = json.optString("pname");
        item.tid = json.optString("tid");
        items.add(item);
    }

    public void parse(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // Elements that are not objects are skipped. Example: [{...}, "x", {...}] adds two
            // items.
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                parse(json);
            }
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public static class PackageInstallItemBean implements Serializable {
        public String pname;
        public String tid;
    }
}
