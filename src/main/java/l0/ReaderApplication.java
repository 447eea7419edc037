/*
 * On process start, after the framework's own setup, hands itself to AppHolder so that static code
 * can reach a context.
 */
package l0;

import android.app.Application;

/**
 * The app's Application, named in the manifest: gives AppHolder its context.
 */
public class ReaderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.init(this);
    }
}
