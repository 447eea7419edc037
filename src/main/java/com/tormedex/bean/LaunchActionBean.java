/*
 * Launch action answer whose own keys fill the fields through fillInto, without the usual pub and
 * pri split.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/** The action the app takes at launch; parsed from the answer's "pri" object itself. */
public class LaunchActionBean extends PublicBean<LaunchActionBean> {

    /**
     * publicBean is not set here, so isSuccess stays false unless the object itself has a
     * publicBean key.
     */
    @Override
    public LaunchActionBean parseJSON(JSONObject pri) {
        fillInto(this, pri.toString());
        return this;
    }
}
