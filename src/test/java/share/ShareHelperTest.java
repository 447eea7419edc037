package share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tormedex.bean.ShareBeanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void sharesThroughTheSendIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBeanInfo bean = new ShareBeanInfo();
        bean.title = "Sign in";
        bean.des = "Come read";
        bean.url = "http://example.invalid/s";
        ShareHelper.share(activity, bean, 2, "签到");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Come read\nhttp://example.invalid/s", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
