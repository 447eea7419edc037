/*
 * parseJSONByInterface just returns what the inherited parseJSON returns.
 */
package com.tormedex.bean;

import org.json.JSONObject;

public class StepInfo extends PublicBean<StepInfo> {

    public StepInfo parseJSONByInterface(JSONObject json) {
        return parseJSON(json);
    }
}
