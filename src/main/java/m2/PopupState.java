/*
 * A single flag shared across the process; volatile, so a write on one thread is seen by reads on
 * other threads.
 */
package m2;

/** Whether a popup covers the home screen; the bottom tips wait while one does. */
public class PopupState {

    private static final PopupState INSTANCE = new PopupState();
    private volatile boolean showing;

    public static PopupState getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
