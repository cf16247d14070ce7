/*
 * Adds a single overlay panel view to the window manager and fades it in and out.
 * showFloatPanelView builds the root view once and registers it with the item manager. It then
 * sizes the window from the panel's items, places it at the position held in Status, and attaches
 * it hidden (alpha 0, GONE). showFloatPanel and hideFloatPanel then run one alpha animator whose
 * value drives both the window alpha and the view scale. removeFloatPanelView unregisters and
 * detaches the view and drops it, so showing again needs a new showFloatPanelView call.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garberex.appcompat.animation.COUIEaseInterpolator;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.LogUtils;

import java.util.LinkedHashMap;

public class DriveModeFloatWindowManager {

    private static final String TAG = "DrivingFloatWindowManager";

    private static final String FLOAT_WINDOW_TITLE = "com.oplus.ocar.drivemode";

    /**
     * Length of each fade in milliseconds, as ValueAnimator.setDuration expects.
     */
    private static final int ALPHA_ANIMATOR_DURATION = 250;

    private WindowManager mWindowManager;

    private ValueAnimator mValueAnimator;

    /**
     * Current fade animator; startAnim replaces it on every call and cancels it first if it is
     * still running.
     */
    private ValueAnimator mAlphaAnimator;

    /**
     * Direction of the latest fade, true for fade-in; showFloatPanel reads it so that a show can
     * interrupt a running fade-out.
     */
    private boolean mAlphaAnimatorShow = false;

    private FloatItemManager mFloatItemManager;

    private FloatPanelRootView mFloatPanelRootView;

    /**
     * Set true when the panel is attached, then set to match the direction at the end of each
     * fade.
     */
    private boolean mIsFloatPanelShow = false;

    /**
     * Caches the window service and the shared item manager; no view exists until
     * showFloatPanelView runs.
     */
    DriveModeFloatWindowManager(Context context, FloatItemManager manager) {
        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mFloatItemManager = manager;
    }

    /**
     * Must run before showFloatPanel, which needs an attached root view. A repeat call reuses the
     * existing root view but builds new layout params and calls attach again with them.
     */
    void showFloatPanelView(Context context, LinkedHashMap<String, FloatItemInfo> floatItemMap) {
        if (mFloatPanelRootView == null) {
            // The root view is created and subscribed to item changes only once;
            // removeFloatPanelView undoes the subscription.
            mFloatPanelRootView = new FloatPanelRootView(context);
            // 这边采用FloatBall的背景/分割线资源
            mFloatPanelRootView.setContainerBackground(
                    context.getDrawable(R.drawable.driving_mode_float_ball_bg_color_compass));
            mFloatPanelRootView.setContainerDividerDrawable(
                    context.getDrawable(R.drawable.driving_mode_float_ball_divider_color));
            mFloatItemManager.addFloatItemChangeListener(mFloatPanelRootView);
        }
        mIsFloatPanelShow = true;

        WindowManager windowManager = mWindowManager;
        // TYPE_APPLICATION_OVERLAY needs the overlay permission; NOT_FOCUSABLE with
        // NOT_TOUCH_MODAL lets key events and touches outside the panel reach the windows behind
        // it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        lp.format = PixelFormat.RGBA_8888;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.setTitle(FLOAT_WINDOW_TITLE);

        //设置浮球Item，并根据其获取浮窗节点的尺寸
        mFloatPanelRootView.initItem(floatItemMap);
        int[] rootViewSize = mFloatPanelRootView.getRootViewSize();
        // Index 0 of the size array is the window width and index 1 is the height.
        lp.width = rootViewSize[0];
        lp.height = rootViewSize[1];
        //记录浮窗的尺寸
        Status.getInstance(context).setPanelDimension(mFloatPanelRootView.getMeasuredWidth(),
                mFloatPanelRootView.getMeasuredHeight());
        // The Status position becomes the window origin, measured from the top-left corner because
        // gravity is TOP|START.
        int[] currentPosition = Status.getInstance(context).getCurrentPosition();
        lp.x = currentPosition[0];
        lp.y = currentPosition[1];
        // Attached fully transparent and GONE so nothing shows until the fade-in starts, and that
        // start makes the view VISIBLE.
        lp.alpha = 0.0F;
        mFloatPanelRootView.setVisibility(View.GONE);
        // setFloatPanelRootViewAlpha later reads the view's layout params back and edits the alpha
        // on them.
        mFloatPanelRootView.setWindowManagerLayoutParams(lp);
        mFloatPanelRootView.attach(windowManager, lp);
    }

    /**
     * Unsubscribes and detaches before clearing the field. A fade that ends after this finds no
     * view and only updates mIsFloatPanelShow.
     */
    void removeFloatPanelView(Context context) {
        if (mFloatPanelRootView != null) {
            mFloatItemManager.removeFloatItemChangeListener(mFloatPanelRootView);
            WindowManager windowManager = mWindowManager;
            mFloatPanelRootView.detach(windowManager);
            mFloatPanelRootView = null;
        }
    }

    private void cancelCurrentAnimator() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    public void showFloatPanel() {
        LogUtils.d(TAG, "showFloatPanel");
        // Proceeds only when attached and GONE or fading out. A call while the panel is already
        // visible only logs a warning.
        if (mFloatPanelRootView != null && mFloatPanelRootView.isAttached()
                && (mFloatPanelRootView.getVisibility() == View.GONE
                || (mAlphaAnimator != null && mAlphaAnimator.isRunning() && !mAlphaAnimatorShow))) {
            // startAnim cancels the running fade-out, and the fade-in restarts from 0, so a panel
            // stopped half-way drops to alpha 0 and scale 0 before it grows again.
            startShowAnim();
        } else {
            LogUtils.w(TAG, "showFloatPanel -> view is detached");
        }
    }

    /**
     * Unlike showFloatPanel, this does not check visibility: a call while already hidden reruns
     * the 1-to-0 fade on the gone view, which ends GONE again.
     */
    void hideFloatPanel() {
        LogUtils.d(TAG, "hideFloatPanel");
        if (mFloatPanelRootView == null) {
            return;
        }
        if (!mFloatPanelRootView.isAttached()) {
            LogUtils.w(TAG, "hideFloatPanel -> view is detached");
            return;
        }
        startHideAnim();
    }

    private void startShowAnim() {
        startAnim(true);
    }

    private void startHideAnim() {
        startAnim(false);
    }

    /**
     * Each call builds a new animator. Cancelling a running ValueAnimator fires its
     * onAnimationEnd, so the old fade's end state (flag, alpha, visibility) is applied before the
     * new fade begins.
     */
    private void startAnim(boolean show) {
        LogUtils.d(TAG, "startAnim show:" + show);
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }

        // Recorded before start so that showFloatPanel can tell a running fade-out from a fade-in.
        mAlphaAnimatorShow = show;
        if (show) {
            mAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        } else {
            mAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        }
        mAlphaAnimator.setDuration(ALPHA_ANIMATOR_DURATION);
        mAlphaAnimator.setInterpolator(new COUIEaseInterpolator());
        mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (show) {
                    mIsFloatPanelShow = true;
                    setFloatPanelRootViewAlpha(show, 1.0f);
                } else {
                    mIsFloatPanelShow = false;
                    setFloatPanelRootViewAlpha(show, 0.0f);
                }
                if (mFloatPanelRootView != null) {
                    mFloatPanelRootView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    mFloatPanelRootView.setVisibility(View.VISIBLE);
                    setFloatPanelRootViewAlpha(true, 0.0f);
                }
            }
        });
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value feeds both alpha and scale; at 0.5 the panel is half opaque
                // and half size.
                float alpha = (float)animation.getAnimatedValue();
                setFloatPanelRootViewAlpha(show, alpha);
            }
        });
        mAlphaAnimator.start();
    }

    /**
     * Writes the value to the window alpha and to the view's X and Y scale together, then pushes
     * the params with updateViewLayout. It does nothing once the view has been removed.
     */
    private void setFloatPanelRootViewAlpha(boolean show, float value) {
        if (mFloatPanelRootView == null) {
            return;
        }

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams)mFloatPanelRootView.getLayoutParams();
        lp.alpha = value;
        mFloatPanelRootView.setScaleX(value);
        mFloatPanelRootView.setScaleY(value);
        mWindowManager.updateViewLayout(mFloatPanelRootView, lp);
    }

    /**
     * Looks up the item keyed by this app's package name, the key FloatItemManager uses for its
     * item. The root view must already exist from showFloatPanelView.
     */
    public void updatedFloatItem(Context context) {
        mFloatPanelRootView.updatedFloatItem(mFloatItemManager.getCurrentFloatItem()
                .get(context.getPackageName()));
    }
}
