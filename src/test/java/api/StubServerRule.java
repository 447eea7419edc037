/*
 * Runs a stub API server for each test over a fresh temporary folder, where every call name is a
 * subfolder: the test writes answer.json there and reads back the last request.json the server
 * saved. The rule points the base-URL system property at the server and nulls the static AppPrefs
 * and ApiClient fields before each test, then stops the server and clears the property afterwards.
 * Static helpers read Robolectric's captured log and poll the main looper for asynchronous
 * results.
 */
package api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import m2.AppPrefs;
import server.ApiStubServer;

/**
 * Runs ApiStubServer on a free port over its own temporary folder for each test, points the app at it
 * (with fresh AppPrefs and ApiClient) and stops it afterwards.
 */
public class StubServerRule extends ExternalResource {

    /**
     * Owned by this rule and driven through its own apply, so it exists only while a test runs.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private ApiStubServer server;

    @Override
    public Statement apply(Statement base, Description description) {
        // The folder's statement wraps the server's, so the folder is created before before()
        // needs getRoot() and is deleted only after after() has stopped the server.
        return folder.apply(super.apply(base, description), description);
    }

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the server take any free port; getPort() returns the one actually bound,
        // which goes into the base URL.
        server = new ApiStubServer(folder.getRoot(), 0).start();
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
        // Nulls the static instances so nothing cached by an earlier test carries into this one.
        AppPrefs.prefs = null;
        ApiClient.instance = null;
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ServerConfig.BASE_URL_PROPERTY);
    }

    /** The server's folder. */
    public File getFolder() {
        return folder.getRoot();
    }

    /** A new empty file in the server's folder. */
    public File newFile(String name) throws IOException {
        return folder.newFile(name);
    }

    /**
     * Lets a test take the server down partway through; after() still calls stop() at the end.
     */
    public void stop() {
        server.stop();
    }

    /** A successful answer that carries pri. */
    public static String successAnswer(String pri) {
        // pri is pasted in unquoted, so it must already be JSON: successAnswer("{\"a\":1}") gives
        // {"pub":{"status":"0"},"pri":{"a":1}}.
        return "{\"pub\":{\"status\":\"0\"},\"pri\":" + pri + "}";
    }

    /** Answers the call with success and pri. */
    public void answer(String call, String pri) throws IOException {
        answerText(call, successAnswer(pri));
    }

    /** Answers the call with exactly this text. */
    public void answerText(String call, String text) throws IOException {
        // mkdirs does nothing if the folder already exists, so answering the same call again
        // overwrites its answer.json.
        File dir = new File(folder.getRoot(), call);
        dir.mkdirs();
        Files.write(new File(dir, "answer.json").toPath(), text.getBytes("UTF-8"));
    }

    /** The call's last request, null when none came. */
    public JSONObject request(String call) throws Exception {
        File file = new File(folder.getRoot(), call + "/request.json");
        return file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
    }

    /** The messages logged under tag, a line each. */
    public static String logged(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /** Idles the main looper until the condition holds, for up to 5 seconds, and asserts that it does. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make the 5-second limit; the condition is checked before each sleep,
        // so one that already holds returns at once, and each round idles the main looper so
        // callbacks posted to it can run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
