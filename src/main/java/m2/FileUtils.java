/*
 * File helpers around the app's download folder, found under the external files dir of AppHolder's
 * context; deletion works on files and whole folders alike.
 */
package m2;

import android.os.StatFs;

import java.io.File;

import l0.AppHolder;

public class FileUtils {

    /** The last path segment of a url, without its query. */
    public static String getFileName(String url) {
        // The query is cut off first, then everything up to the last slash: a/b/c.mp3?x=1 gives
        // c.mp3, and a url with no slash comes back whole.
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The app's download folder, ending with "/". */
    public static String getDownloadDir() {
        File dir = new File(AppHolder.getContext().getExternalFilesDir(null), "download");
        // mkdirs runs on every call so the folder exists before it is used; its result is ignored.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Bytes free on the storage that holds the download folder. */
    public static long getAvailableSpace() {
        // StatFs needs a path that exists, which getDownloadDir has just created.
        return new StatFs(getDownloadDir()).getAvailableBytes();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void delete(File file) {
        // Children go first because a folder must be empty before File.delete can remove it;
        // listFiles is null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
