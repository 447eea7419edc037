/*
 * Packs the eleven fields of where a book was opened from into one JSONObject, under the short
 * keys rfrom, bid, bname, bindex and so on. It always returns an object, even when a put fails.
 */
package util;

import org.json.JSONException;
import org.json.JSONObject;

/** Where a book was opened or shelved from, as the reader and the statistics keep it. */
public class ReaderFromBuilder {

    public static JSONObject build(String rfrom, String rfromId, String rfromName, String channelId, String channelPos,
                                   String channelTitle, String columnId, String bookId, String bookName, String bookIndex, String source) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null argument leaves that key
            // out of the result rather than storing null.
            json.put("rfrom", rfrom);
            json.put("rfrom_id", rfromId);
            json.put("rfrom_name", rfromName);
            json.put("channel_id", channelId);
            json.put("channel_pos", channelPos);
            json.put("channel_title", channelTitle);
            json.put("column_id", columnId);
            json.put("bid", bookId);
            json.put("bname", bookName);
            json.put("bindex", bookIndex);
            json.put("source", source);
        } catch (JSONException e) {
            // put never fails for string values
        }
        return json;
    }
}
