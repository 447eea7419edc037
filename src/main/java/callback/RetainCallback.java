/*
 * Two callbacks without arguments, so the caller learns only whether the step ended well.
 */
package callback;

/** The end of a step that keeps a user from leaving a purchase (a reward video, an offer). */
public interface RetainCallback {
    void onSuccess();

    void onFail();
}
