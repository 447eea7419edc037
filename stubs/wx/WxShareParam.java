package wx;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the outside WeChat share request (see README, "Stand-ins"): what to share and how. */
public class WxShareParam {

    public String content;
    public int shareType;

    /** Reads "content" from the JSON text; throws on text that is not JSON. */
    public void parse(String json) throws JSONException {
        content = new JSONObject(json).optString("content");
    }
}
