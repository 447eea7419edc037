/*
 * A single shared instance that stores the triggered task type in the default AppPrefs and tracks
 * a "user_task_trigger" event with that type. Each trigger overwrites the earlier pending task.
 * getUserIdentity reads the stored id only for a logged-in user.
 */
package util;

import android.content.Context;

import java.util.HashMap;

import m2.AppPrefs;
import tracking.EventTracker;

/**
 * The user's tasks that H5 pages start (log in, open VIP...): the task that the user set out to do
 * is kept until it is done, and the largest award a task has paid is remembered.
 */
public class UserTaskManager {

    private static final String KEY_MAX_AWARD = "user.task.max.award";
    private static final String KEY_PENDING_TASK = "user.task.pending";
    private static final UserTaskManager INSTANCE = new UserTaskManager();

    public static UserTaskManager getInstance() {
        return INSTANCE;
    }

    /** The user's id when logged in; "" for a guest. */
    public static String getUserIdentity(Context context, boolean isLogin) {
        if (!isLogin) {
            return "";
        }
        String userId = AppPrefs.getInstance(context).getUserId();
        // A null stored id becomes "", so a logged-in user without an id reads the same as a
        // guest.
        return userId == null ? "" : userId;
    }

    /** The user set out to do task taskType; it waits until done. */
    public void onTaskTrigger(int taskType) {
        AppPrefs.getDefault().putInt(KEY_PENDING_TASK, taskType);
        HashMap<String, String> params = new HashMap<>();
        // The type is sent as its decimal text, for example 3 becomes "3".
        params.put("task_type", String.valueOf(taskType));
        EventTracker.getInstance().trackEvent("user_task_trigger", params, "");
    }

    public int getMaxAward() {
        // Returns 0 when no award has been stored under the key.
        return AppPrefs.getDefault().getIntWithDefault(KEY_MAX_AWARD, 0);
    }
}
