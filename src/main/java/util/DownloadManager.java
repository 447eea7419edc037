/*
 * Downloads a url to a file path on a pool thread, then asks the system to install the file. The
 * running set of urls allows one download per url at a time. fetch writes to a temporary file and
 * renames it into place, download checks the result and size, and open hands the file to an
 * installer on the main thread. Any failure ends in a toast, with no file left at the path.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.dz.lib.utils.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import thread.ThreadPool;
import toast.ToastUtil;

/** Downloads files (apps that H5 pages offer) into a given path, then opens them to install. */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * The urls now downloading; guarded by its own lock, because the pool thread removes entries
     * while callers' threads add them.
     */
    private final Set<String> running = new HashSet<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** checkSize 1 checks the downloaded size against fileSize. */
    public void download(Activity activity, String url, String filePath, boolean showTip, long fileSize, int checkSize) {
        // Any checkSize other than 1 turns the size check off.
        download(activity, url, filePath, showTip, fileSize, checkSize == 1);
    }

    /**
     * A url already being downloaded is not started again. With checkSize and a known fileSize, a
     * file of another size is dropped.
     */
    public void download(Activity activity, final String url, final String filePath, boolean showTip, final long fileSize, final boolean checkSize) {
        synchronized (running) {
            // add returns false for a url already in the set, so a second request during a
            // download is dropped without a message.
            if (!running.add(url)) {
                return;
            }
        }
        if (showTip) {
            ToastUtil.showToast("开始下载");
        }
        // The application context outlives the activity, which may be gone by the time the
        // download ends.
        final Context context = activity.getApplicationContext();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final File file = new File(filePath);
                // The size check applies only with checkSize on and a positive fileSize. fileSize
                // 1000 with a 999-byte file fails, while fileSize 0 accepts any size.
                boolean done = fetch(url, file) && (!checkSize || fileSize <= 0 || file.length() == fileSize);
                synchronized (running) {
                    // The url leaves the set before the outcome is handled, so a retry may start
                    // as soon as this one fails.
                    running.remove(url);
                }
                if (!done) {
                    // Deletes whatever reached the path, including a complete file of the wrong
                    // size.
                    file.delete();
                    ToastUtil.showToast("下载失败");
                    return;
                }
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        // Opening starts an activity, so it runs on the main thread.
                        open(context, file);
                    }
                });
            }
        });
    }

    private static boolean fetch(String url, File file) {
        // Bytes go to path plus ".tmp" first and reach the real path only through the rename, so a
        // broken transfer never leaves a partial file there.
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status outside 200 to 299 fails before any directory or file is created.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // A failed rename counts as a failed download.
            return temp.renameTo(file);
        } catch (Exception e) {
            ALog.printStackTrace(e);
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void open(Context context, File file) {
        try {
            // The authority must match a FileProvider declared in the manifest as the package name
            // plus ".fileprovider"; otherwise getUriForFile throws and the catch below shows a
            // toast.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the context here is not an activity; the read grant lets
            // the installer open the content uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            ALog.printStackTrace(e);
            ToastUtil.showToast("无法打开 " + file.getName());
        }
    }
}
