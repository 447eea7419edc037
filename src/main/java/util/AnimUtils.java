/*
 * Builds the three animator sets of a tap hint on the views passed in. Each set is returned
 * unstarted, so the caller decides when and in what order they run and may add listeners first.
 */
package util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The animations of the hand that shows where to tap: the hand presses, a circle spreads, the hand fades. */
public class AnimUtils {

    /** The circle grows from half size to twice its size and fades out. */
    public static AnimatorSet buildCircleAnimator(View circle) {
        AnimatorSet set = new AnimatorSet();
        // Scale and fade run together over 600 ms, so the circle is fully transparent just as it
        // reaches twice its size.
        set.playTogether(ObjectAnimator.ofFloat(circle, View.SCALE_X, 0.5f, 2f),
                ObjectAnimator.ofFloat(circle, View.SCALE_Y, 0.5f, 2f),
                ObjectAnimator.ofFloat(circle, View.ALPHA, 1f, 0f));
        set.setDuration(600);
        return set;
    }

    /** The hand shows and moves down a little, as a finger pressing. */
    public static AnimatorSet buildHandAnimator(View hand) {
        AnimatorSet set = new AnimatorSet();
        // 12 dp converted to pixels, so density 3 gives 36 px. The hand starts that far above its
        // place and ends at rest.
        float distance = 12 * hand.getResources().getDisplayMetrics().density;
        set.playTogether(ObjectAnimator.ofFloat(hand, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(hand, View.TRANSLATION_Y, -distance, 0f));
        set.setDuration(500);
        return set;
    }

    /** The hand fades out. */
    public static AnimatorSet buildHandFadeAnimator(View hand) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(hand, View.ALPHA, 1f, 0f));
        set.setDuration(600);
        return set;
    }
}
