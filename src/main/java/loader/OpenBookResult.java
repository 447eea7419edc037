/*
 * Wraps the chapter to open; isSuccess only checks that the chapter is not null.
 */
package loader;

import com.tormedex.database.bean.CatelogInfo;

/** What opening a book gives: the chapter to open, null when the book could not be had. */
public class OpenBookResult {

    public CatelogInfo catelog;

    public OpenBookResult(CatelogInfo catelog) {
        this.catelog = catelog;
    }

    public boolean isSuccess() {
        return catelog != null;
    }
}
