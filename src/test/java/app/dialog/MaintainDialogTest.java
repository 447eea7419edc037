/*
 * Checks that showMaintainDialog shows an AlertDialog with the given text in tv_tips and that its
 * btn_cancle button closes it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaintainDialogTest {

    @Test
    public void showsMessageAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaintainDialog.showMaintainDialog(activity, "Down for maintenance");
        // Idles the main looper so anything showMaintainDialog posted has run before the latest
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Down for maintenance", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
    }
}
