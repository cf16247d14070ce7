// Stand-in for the platform widget library's com.garberex.appcompat.pressfeedback.COUIPressFeedbackHelper:
// shrinks a view a little while it is pressed and springs it back on release.
package com.garberex.appcompat.pressfeedback;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class COUIPressFeedbackHelper {
    /** Type 0: a card or large area (shrinks less); other types: a button or icon. */
    public static final int CARD_PRESS_FEEDBACK = 0;

    private static final long DURATION_MS = 200L;

    private final View mView;
    private final float mPressedScale;

    public COUIPressFeedbackHelper(View view, int type) {
        mView = view;
        mPressedScale = type == CARD_PRESS_FEEDBACK ? 0.97f : 0.92f;
    }

    public void executeFeedbackAnimator(boolean pressed) {
        if (mView == null) {
            return;
        }
        float scale = pressed ? mPressedScale : 1f;
        mView.animate().cancel();
        mView.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
