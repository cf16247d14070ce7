/*
 * Hosts a draggable floating panel window that shows a row or column of app shortcut items and
 * launches the app behind a tapped item. Touches are split between onInterceptTouchEvent, which
 * steals the gesture once it passes the touch slop, and onTouch, which moves the window through
 * WindowManager and records each position in Status. On release and after screen rotations,
 * handler messages snap the panel to the left or right edge of the touch limit rectangle.
 * FloatItemManager callbacks add, remove or rebind items with animators that resize the container
 * and the window together. setWindowManagerLayoutParams must be called before dragging, resizing
 * or adding items, because those paths write into mLayoutParams.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.DeviceUtil;
import com.lanmenix.smartdrive.utils.IntentUtils;
import com.lanmenix.smartdrive.utils.LogUtils;
import com.lanmenix.smartdrive.utils.PreventRepeatClickListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A FrameLayout added directly to WindowManager, which inflates a LinearLayout container whose
 * orientation follows the screen: horizontal in landscape, vertical otherwise.
 */
@SuppressLint("ViewConstructor")
public class FloatPanelRootView extends FrameLayout implements View.OnTouchListener,
        FloatItemManager.OnFloatItemChangedListener {

    /**
     * Compared with Build.MODEL to pick which lower y limit PANEL_PADDING_BOTTOM uses.
     */
    private static final String XUEYIN_MODE_NAME = "PHN110";

    private static final String TAG = "FloatPanelRootView";

    /**
     * Handler message that snaps the panel to the nearest horizontal edge via handleEdge.
     */
    private static final int MSG_EDGE = 0x01;

    /**
     * Handler message that re-reads rotation-dependent limits and the stored position via
     * handleScreenRotationChange.
     */
    private static final int MSG_SCREEN_ROTATION_CHANGE = 0x02;

    private static final int MSG_SEND_DELAY_TIME = 200;

    private static final int EDGE_ANIMATION_TIME = 150;

    //adjust child alpha(color item) time
    private static final int CHILD_ALPHA_ANIMATOR_TIME = 200;

    //adjust mAddOrRemoveViewAnimator Panel Expand time
    private static final int PANEL_EXPAND_ANIMATOR_TIME = 300;

    private static final int ALPHA_ANIM_DELAY = 200;//ms 动画延迟时间

    /**
     * Gap kept between the snapped panel and the left or right side of mTouchLimitRect; zero means
     * the panel sits flush against it.
     */
    private static final int PANEL_PADDING = 0;

    //Floating window movable area lower limit
    private static final int PANEL_PADDING_BOTTOM =
            Objects.equals(Build.MODEL, XUEYIN_MODE_NAME) ? 1963 : 1385;

    /**
     * Parsed once when the class loads. When it is null, calculateNewY falls back to plain
     * clamping of y between 0 and the screen height.
     */
    private static final Rect SCREEN_HOLE_POSITION = FloatingUtils.parseScreenHolePosition();

    /**
     * View-local coordinates of the last ACTION_DOWN, used by isTouchSlop. They are reset to -1 on
     * up or cancel.
     */
    private float mLastDownX;

    private float mLastDownY;

    private int mTouchSlop;

    private Handler mHandler;

    private WindowManager mWindowManager;

    private LinearLayout mContainerView;

    /**
     * Raw screen area in which touches may drag the panel. Its left and right sides are also the
     * snap targets in handleEdge. It is refreshed from Status after a rotation.
     */
    private Rect mTouchLimitRect = new Rect();

    /**
     * Last raw pointer position that was applied to the window, so that each ACTION_MOVE only adds
     * the delta since then.
     */
    private int mLastRawX;

    private int mLastRawY;

    /**
     * Set on the first move past the touch slop. It decides whether later moves drag the window
     * and whether release triggers an edge snap.
     */
    private boolean mIsTouchMoving;

    private int mClickDelayTime = 800;

    /**
     * Window parameters shared by dragging, onMeasure and the add/remove animators. The panel
     * changes its window position and size only by mutating this object and passing it to
     * updateViewLayout.
     */
    private WindowManager.LayoutParams mLayoutParams;

    private int mItemDivider;

    private DisplayManager mDisplayManager;

    private int mScreenRotation;

    private int mItemSize;

    /**
     * Tracked from attach-state callbacks so that delayed snap and rotation work can skip a panel
     * that is no longer in a window.
     */
    private boolean mIsAttached;

    private Context mContext;

    private int mPadding;

    private int mOrientation;

    /**
     * Raised by onConfigurationChanged when the orientation flips, so that the next onMeasure
     * resizes the window and container for the swapped axis.
     */
    private boolean mOrientationChangeWhenOnMeasure;

    private boolean mStatusBarsIsVisible = false;

    /**
     * The single add or remove animation in progress. Starting a new one cancels the old one, so
     * that two resize animations never fight over the container size.
     */
    private AnimatorSet mAddOrRemoveViewAnimator;

    public FloatPanelRootView(Context context) {
        this(context, null);
    }

    public FloatPanelRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPanelRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //add container
        LayoutInflater.from(context).inflate(R.layout.drive_mode_driving_float_panel_layout, this);
        mContainerView = findViewById(R.id.container_view);
        mContext = context;

        // Only a handler built on the current thread's looper overrides handleMessage. The
        // main-looper fallback has no handleMessage override, so MSG_EDGE and
        // MSG_SCREEN_ROTATION_CHANGE are dispatched only when the view is constructed on a looper
        // thread.
        if (Looper.myLooper() != null) {
            mHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_EDGE:
                            handleEdge();
                            break;
                        case MSG_SCREEN_ROTATION_CHANGE:
                            handleScreenRotationChange();
                            break;
                        default:
                            break;
                    }
                }
            };
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        mDisplayManager = (DisplayManager) getContext().getSystemService(
                Context.DISPLAY_SERVICE);
        // Cached so that onLayout can detect a rotation by comparing against it.
        mScreenRotation = getScreenRotation(mDisplayManager);
        mItemDivider =
                getResources().getDimensionPixelSize(R.dimen.driving_mode_float_panel_item_divider);
        mPadding = getResources().getDimensionPixelSize(R.dimen.driving_mode_float_panel_padding);
        mItemSize = getResources().getDimensionPixelSize(R.dimen.float_panel_item_size_color);

        // The checks on v keep mIsAttached tied to this view's own window attachment.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                LogUtils.e(TAG, "onViewAttachedToWindow");
                if (v.equals(FloatPanelRootView.this)) {
                    mIsAttached = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(final View v) {
                LogUtils.e(TAG, "onViewDetachedFromWindow");
                if (v.equals(FloatPanelRootView.this)) {
                    mIsAttached = false;
                }
            }
        });

        mOrientation = this.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // horizontal
            mContainerView.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            // vertical
            mContainerView.setOrientation(LinearLayout.VERTICAL);
        }

        setOnTouchListener(this);
        mIsTouchMoving = false;
        // Copies the rectangle rather than holding Status's instance, so that later set() calls
        // here do not write back into Status.
        mTouchLimitRect.set(Status.getInstance(getContext()).getLimitRect());

    }

    /**
     * Window errors are logged and swallowed. On failure mIsAttached stays false, so the snap and
     * rotation handlers do nothing.
     */
    public void attach(final WindowManager windowManager,
                       final ViewGroup.LayoutParams params) {
        try {
            windowManager.addView(this, params);
        } catch (WindowManager.BadTokenException | WindowManager.InvalidDisplayException e) {
            LogUtils.e(TAG, "attach -> e = " + e.getMessage());
        }
    }

    /**
     * Pending snap or rotation messages are cleared only when removeViewImmediate succeeds. If
     * removal throws, the catch skips the clear.
     */
    public void detach(WindowManager windowManager) {
        try {
            windowManager.removeViewImmediate(this);
            mHandler.removeCallbacksAndMessages(null);
        } catch (IllegalStateException | IllegalArgumentException e) {
            LogUtils.e(TAG, "detach -> e = " + e.getMessage());
        }
    }

    public final boolean isAttached() {
        return mIsAttached;
    }

    public void setWindowManagerLayoutParams(WindowManager.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initItem(LinkedHashMap<String, FloatItemInfo> needAddItemInfo) {
        if (needAddItemInfo == null || needAddItemInfo.size() <= 0) {
            return;
        }
        for (Map.Entry<String, FloatItemInfo> entry : needAddItemInfo.entrySet()) {
            FloatItemInfo itemInfo = entry.getValue();
            LogUtils.d(TAG, "initItem -> itemInfo = " + itemInfo);
            FloatItemView itemView = buildFloatItemView(getContext(), itemInfo);
            if (itemView == null) {
                continue;
            }
            // Every item gets mItemSize on both axes, which is what getRootViewSize assumes when
            // it computes the panel size from the child count.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemSize, mItemSize);
            // Clicks go through PreventRepeatClickListener constructed with mClickDelayTime (800).
            itemView.setOnClickListener(
                    new PreventRepeatClickListener(mClickDelayTime) {
                        @Override
                        protected void onPreventRepeatClickListener(View view) {
                            clickEvent(view);
                        }
                    });
            LogUtils.d(TAG, "initItem -> addView = " + itemInfo.getPackageName());
            mContainerView.addView(itemView, params);
        }
    }

    /**
     * Acts only when the clicked view's tag is a FloatItemInfo carrying an intent. Any other tag,
     * or a null intent, is ignored.
     */
    private void clickEvent(View view) {
        Object tag = view.getTag();
        LogUtils.d(TAG, "onClick -> tag = " + tag);
        if (tag == null) {
            return;
        }

        if (tag instanceof FloatItemInfo && ((FloatItemInfo) tag).getIntent() != null) {
            // The launch is posted to run on a later pass of the message loop, while the float
            // window is hidden in this call when drive mode is in the foreground, so the hide is
            // requested before the activity starts.
            post(() -> {
                IntentUtils.startActivitySafely(view.getContext(),
                        ((FloatItemInfo) tag).getIntent(), null);
            });
            if (CommonUtils.driveModeIsFrontRunning()) {
                FloatingUtils.hideFloatWindow(view.getContext());
            }
        }
    }

    public int[] getRootViewSize() {
        int count = mContainerView.getChildCount();
        return getRootViewSize(count);
    }

    /**
     * Panel size along the item axis is count items plus count minus one dividers plus padding on
     * both ends. The cross axis is one item plus padding. For example, with 3 items of 48 px, an 8
     * px divider and 4 px padding, the size is 144 + 16 + 8 = 168 by 48 + 8 = 56. Landscape
     * returns {168, 56} and portrait swaps this to {56, 168}. With zero items the divider term is
     * negative, leaving 2 * padding minus one divider.
     */
    public int[] getRootViewSize(int count) {
        int orientation = this.getResources().getConfiguration().orientation;
        int width = count * mItemSize + (count - 1) * mItemDivider + 2 * mPadding;
        int height = mItemSize + 2 * mPadding;
        LogUtils.d(TAG, "getRootViewSize childCount:" + count + ",width:" + width);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // horizontal
            return new int[]{width, height};
        } else {
            // vertical
            return new int[]{height, width};
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right,
                            final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rotation is detected here rather than only in onConfigurationChanged. Removing a pending
        // message first coalesces several layouts within one rotation into a single rotation
        // handling.
        final int screenRotation = getScreenRotation(mDisplayManager);
        if (mScreenRotation != screenRotation) {
            mScreenRotation = screenRotation;
            mHandler.removeMessages(MSG_SCREEN_ROTATION_CHANGE);
            mHandler.sendEmptyMessage(MSG_SCREEN_ROTATION_CHANGE);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The flag is cleared before the window update, so that the layout pass triggered by
        // updateViewLayout does not repeat the resize.
        if (mOrientationChangeWhenOnMeasure) {
            mOrientationChangeWhenOnMeasure = false;
            // Uses the current child count with the new orientation, so width and height come out
            // swapped relative to before the rotation.
            int[] size = getRootViewSize();
            // update window manager params
            mLayoutParams.width = size[0];
            mLayoutParams.height = size[1];

            // update linear layout params
            ViewGroup.LayoutParams params = mContainerView.getLayoutParams();
            params.width = size[0];
            params.height = size[1];
            mWindowManager.updateViewLayout(this, mLayoutParams);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Only the down position is recorded here. Once a move leaves the touch slop, returning
        // true takes the gesture from the item children, so a drag started on an item moves the
        // panel instead of clicking it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownX = ev.getX();
                mLastDownY = ev.getY();
                // Raw positions are seeded here as well, so that a drag starting on a child has a
                // base for its first delta in onTouch.
                mLastRawX = (int) ev.getRawX();
                mLastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mLastDownX = -1;
                mLastDownY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchSlop(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mLastDownX = -1;
                mLastDownY = -1;
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside mTouchLimitRect leaves the raw base and window position
                // untouched.
                if (mTouchLimitRect.contains(rawX, rawY)) {
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    WindowManager.LayoutParams params =
                            (WindowManager.LayoutParams) this.getLayoutParams();
                    params.alpha = 1.0f;
                    int[] location = new int[2];
                    // Re-reads the on-screen location into mLayoutParams, so that drag deltas
                    // start from where the window actually is rather than from stale values.
                    this.getLocationOnScreen(location);
                    mLayoutParams.x = location[0];
                    mLayoutParams.y = location[1];
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // The first move past the slop only switches into dragging mode and does not move
                // the window. Moves that stay within the slop do nothing.
                if (!mIsTouchMoving) {
                    if (!isTouchSlop(event)) {
                        mIsTouchMoving = true;
                    }
                    break;
                }
                // Moves outside the limit rectangle are skipped without updating mLastRawX/Y. The
                // next move back inside therefore applies the whole offset accumulated since the
                // last in-rect point.
                if (mIsTouchMoving && mTouchLimitRect.contains(rawX, rawY)) {
                    final int dx = rawX - mLastRawX;
                    final int dy = rawY - mLastRawY;
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    mLayoutParams.x += dx;
                    mLayoutParams.y += dy;
                    mWindowManager.updateViewLayout(this, mLayoutParams);
                    // Each drag step stores the new position in Status and calls
                    // cleanAutoMoveLastPos on it.
                    Status.getInstance(getContext())
                            .setCurrentPosition(mLayoutParams.x, mLayoutParams.y);
                    Status.getInstance(getContext()).cleanAutoMoveLastPos();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsTouchMoving) {
                    // Releasing or cancelling after a real drag queues the edge snap. A tap
                    // without a drag leaves the panel where it is.
                    mHandler.sendEmptyMessageDelayed(MSG_EDGE, 0);
                }
                mIsTouchMoving = false;
                break;
        }
        return true;
    }

    /**
     * Returns true while the pointer is still within the touch slop of the down point on both
     * axes, so a false result means a drag. For example, with a slop of 24 and a down at (100,
     * 100), a move to (110, 130) has |dy| = 30 ≥ 24 and returns false.
     */
    private boolean isTouchSlop(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final boolean xSlop = Math.abs(x - mLastDownX) < mTouchSlop;
        final boolean ySlop = Math.abs(y - mLastDownY) < mTouchSlop;
        return xSlop && ySlop;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Returning zero keeps the background drawable's minimum size out of FrameLayout's
     * measurement, so the panel's size comes only from its content and window params.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    /**
     * Snaps the panel horizontally to whichever side of mTouchLimitRect its x lies nearer,
     * measured against the screen centre minus half the panel. For example, with a screen width of
     * 1080 and a panel width of 200 the threshold is 440. An x of 300 goes to limit.left, and an x
     * of 600 goes to limit.right minus 200.
     */
    private void handleEdge() {
        if (!mIsAttached) {
            return;
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.getLayoutParams();
        Status status = Status.getInstance(mContext);
        int screenWidth = status.getScreenWidth();

        int rotation = getScreenRotation(mDisplayManager);

        LogUtils.d(TAG,
                "handleEdge -> rotation = " + rotation + ", x = " + params.x + ", y = "
                        + params.y);

        final int panelWidth = getMeasuredWidth();
        LogUtils.d(TAG,
                "handleEdge -> panelWidth = " + panelWidth + ", Height = " + getMeasuredHeight());

        int destinationX;
        if (params.x < (screenWidth - panelWidth) / 2) {
            destinationX = mTouchLimitRect.left + PANEL_PADDING;
        } else {
            destinationX = mTouchLimitRect.right - panelWidth - PANEL_PADDING;
        }
        // The vertical correction is applied to the params immediately, and reaches the window
        // with the first animation update.
        params.y = calculateNewY(params.y);

        ValueAnimator edgeAnimator = ValueAnimator.ofInt(params.x, destinationX);
        edgeAnimator.setDuration(EDGE_ANIMATION_TIME);
        edgeAnimator.start();
        edgeAnimator.addUpdateListener(animation -> {
            // Each frame is dropped if the panel has been detached mid-animation, because
            // updateViewLayout on a removed view would throw.
            if (mIsAttached) {
                params.x = (int) animation.getAnimatedValue();
                mWindowManager.updateViewLayout(this, params);
                status.setCurrentPosition(params.x, params.y);
            }
        });

        LogUtils.d(TAG,
                "handleEdge ->  layoutParams.x = " + params.x + ", y = " + params.y);
    }

    /**
     * Without a hole rectangle, or at 180° rotation, y is clamped to the range 0 to screenHeight.
     * At 0°, 90° or 270°, y is lifted to at least the hole's bottom; for example, with a hole
     * bottom of 120, a y of 50 becomes 120. A y at or past PANEL_PADDING_BOTTOM is pulled back to
     * that limit only while drive mode runs in front on a large-screen fold device, and is
     * otherwise kept.
     */
    private int calculateNewY(final int layoutParamsY) {
        int y;
        int screenHeight = Status.getInstance(mContext).getScreenHeight();
        if (SCREEN_HOLE_POSITION == null) {
            if (layoutParamsY < 0) {
                y = 0;
            } else if (layoutParamsY > screenHeight) {
                y = screenHeight;
            } else {
                y = layoutParamsY;
            }
            return y;
        }
        int screenRotation = getScreenRotation(mDisplayManager);
        if (screenRotation == Surface.ROTATION_0 || screenRotation == Surface.ROTATION_90
                || screenRotation == Surface.ROTATION_270) {
            if (layoutParamsY < SCREEN_HOLE_POSITION.bottom) {
                y = SCREEN_HOLE_POSITION.bottom;
            } else if (layoutParamsY < PANEL_PADDING_BOTTOM) {
                y = layoutParamsY;
            } else {
                if (CommonUtils.driveModeIsFrontRunning()
                        && DeviceUtil.isLargeScreenFoldDevice()) {
                    y = PANEL_PADDING_BOTTOM;
                } else {
                    y = layoutParamsY;
                }
            }
        } else {
            if (layoutParamsY < 0) {
                y = 0;
            } else if (layoutParamsY > screenHeight) {
                y = screenHeight;
            } else {
                y = layoutParamsY;
            }
        }
        return y;
    }

    /**
     * Runs after onLayout reports a new rotation. It pushes the rotation and the current panel
     * size into Status before reading back the limit rectangle and position, because the limit
     * rectangle refreshed here is read from Status after those updates. It then snaps to an edge.
     */
    private void handleScreenRotationChange() {
        LogUtils.d(TAG, "handleScreenRotationChange");
        if (!isAttached()) {
            return;
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.getLayoutParams();
        Status status = Status.getInstance(mContext);
        int screenRotation = getScreenRotation(mDisplayManager);
        status.setRotation(screenRotation);
        status.setPanelDimension(getMeasuredWidth(), getMeasuredHeight());
        mTouchLimitRect.set(status.getLimitRect());

        int[] position = status.getCurrentPosition();
        params.x = position[0];
        params.y = position[1];

        LogUtils.d(TAG,
                "handleScreenRotationChange -> rotation = " + screenRotation + ", x = " + position[0]
                        + ", y = " + position[1]);

        mWindowManager.updateViewLayout(this, params);

        mHandler.sendEmptyMessage(MSG_EDGE);
    }

    /**
     * Reports the default display's rotation, or 0 (Surface.ROTATION_0) when the display manager
     * or display is unavailable.
     */
    private int getScreenRotation(final DisplayManager displayManager) {
        int rotation = 0;
        if (displayManager != null) {
            final Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            if (display != null) {
                rotation = display.getRotation();
            }
        }
        return rotation;
    }

    /**
     * Shared by initItem. onFloatItemAdd builds its view inline with the same three steps.
     */
    private FloatItemView buildFloatItemView(final Context context,
                                             final FloatItemInfo itemInfo) {
        if (context == null || itemInfo == null) {
            LogUtils.w(TAG, "buildFloatItemView -> context or itemInfo is null");
            return null;
        }
        FloatItemView itemView = new FloatItemView(context);
        itemView.bindFloatItemInfo(itemInfo);
        itemView.setClickable(true);
        return itemView;
    }

    /*eventlistener*/
    @Override
    public void onFloatItemAdd(FloatItemInfo itemInfo) {
        // The work is posted to the view's thread, so the manager may call these listeners from
        // another thread. A null item or package name is dropped inside the posted block.
        LogUtils.d(TAG, "onFloatItemAdd -> itemInfo " + itemInfo);
        post(() -> {
            if (itemInfo == null || itemInfo.getPackageName() == null) {
                return;
            }
            FloatItemView itemView = new FloatItemView(mContext);
            itemView.bindFloatItemInfo(itemInfo);
            itemView.setClickable(true);
            itemView.setOnClickListener(
                    new PreventRepeatClickListener(mClickDelayTime) {
                        @Override
                        protected void onPreventRepeatClickListener(View view) {
                            clickEvent(view);
                        }
                    });
            addViewWithLayoutAnimator(itemView);

        });
    }

    @Override
    public void onFloatItemRemoved(FloatItemInfo itemInfo) {
        LogUtils.d(TAG, "onFloatItemRemoved -> itemInfo " + itemInfo);
        post(() -> {
            if (itemInfo == null || itemInfo.getPackageName() == null) {
                return;
            }
            // Items are matched by package name. Only the first matching child is animated out,
            // and a miss is just logged.
            final int childCount = mContainerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = mContainerView.getChildAt(i);
                if (child == null) {
                    continue;
                }
                final Object tag = child.getTag();
                if (tag instanceof FloatItemInfo
                        && ((FloatItemInfo) tag).getPackageName().equals(
                        itemInfo.getPackageName())) {
                    removeViewWithLayoutAnimator(child);
                    return;
                }
            }
            LogUtils.w(TAG,
                    "onFloatItemRemoved, can not find the view, itemInfo = " + itemInfo);
        });
    }

    @Override
    public void onFloatItemUpdated(FloatItemInfo itemInfo) {
        LogUtils.d(TAG, "onFloatItemUpdated -> itemInfo " + itemInfo);
        // An update rebinds the existing view in place, and the panel size does not change.
        post(() -> {
            if (itemInfo == null || itemInfo.getPackageName() == null) {
                return;
            }
            final int childCount = mContainerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = mContainerView.getChildAt(i);
                if (child == null) {
                    continue;
                }
                final Object tag = child.getTag();
                if (tag instanceof FloatItemInfo
                        && ((FloatItemInfo) tag).getPackageName().equals(
                        itemInfo.getPackageName())) {
                    if (child instanceof FloatItemView) {
                        ((FloatItemView) child).bindFloatItemInfo(itemInfo);
                    }
                    return;
                }
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mOrientation holds the orientation last applied to the container, so comparing it with
        // the new value tells whether the axis flipped.
        final int orientation = mOrientation;
        LogUtils.d(TAG,
                "onConfigurationChanged -> " + orientation + "," + this.getMeasuredHeight() + ","
                        + this.getMeasuredWidth() + ", new=" + newConfig.orientation);

        // A running resize animation would keep writing the old axis's size into the container, so
        // it is stopped before the axis switches.
        if (mAddOrRemoveViewAnimator != null && mAddOrRemoveViewAnimator.isRunning()) {
            mAddOrRemoveViewAnimator.cancel();
            LogUtils.d(TAG, "AddOrRemoveViewAnimator is running, cancel it ");
        }

        //Direction changes need to call onMeasure and handle it in onMeasure
        if (newConfig.orientation != orientation) {
            mOrientationChangeWhenOnMeasure = true;
            mOrientation = newConfig.orientation;
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // horizontal
                mContainerView.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                // vertical
                mContainerView.setOrientation(LinearLayout.VERTICAL);
            }
            // forceLayout only marks this view; the flagged resize is applied in onMeasure on the
            // next layout pass.
            forceLayout();
        }
    }

    /**
     * Refuses null or already parented views, because addView would throw for a view that has a
     * parent.
     */
    public void addViewWithLayoutAnimator(View itemView) {
        if (itemView == null || itemView.getParent() != null) {
            LogUtils.w(TAG,
                    "addViewWithLayoutAnimator -> can not add this view! view = " + itemView);
            return;
        }
        if (mAddOrRemoveViewAnimator != null && mAddOrRemoveViewAnimator.isRunning()) {
            mAddOrRemoveViewAnimator.cancel();
        }
        //300(PANEL_EXPAND_ANIMATOR_TIME) + 200(CHILD_ALPHA_ANIMATOR_TIME)  >>> 500
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofFloat(itemView, "alpha", 0f, 1f).setDuration(CHILD_ALPHA_ANIMATOR_TIME);

        // The child count plus one gives the size the panel will have once the new item is in.
        int childCount = mContainerView.getChildCount() + 1;

        int[] sizeFuture = getRootViewSize(childCount);

        int previousWeightOrHeight;
        int futureWeightOrHeight;
        mOrientation =
                this.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            previousWeightOrHeight = mContainerView.getMeasuredWidth();
            futureWeightOrHeight = sizeFuture[0];
        } else {
            previousWeightOrHeight = mContainerView.getMeasuredHeight();
            futureWeightOrHeight = sizeFuture[1];
        }

        // The window jumps to its final size at once, and the container then grows inside it, so
        // the expanding items are not clipped by the window.
        mLayoutParams.width = sizeFuture[0];
        mLayoutParams.height = sizeFuture[1];
        mWindowManager.updateViewLayout(this, mLayoutParams);

        ValueAnimator alphaExpandAnimator = ValueAnimator
                .ofInt(previousWeightOrHeight, futureWeightOrHeight)
                .setDuration(PANEL_EXPAND_ANIMATOR_TIME);

        ViewGroup.LayoutParams layoutParams =  mContainerView.getLayoutParams();

        // Only the container's size along the item axis is animated. The cross axis keeps whatever
        // value onMeasure last set.
        alphaExpandAnimator.addUpdateListener(valueAnimator -> {
            int alpha = (int) valueAnimator.getAnimatedValue();
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = alpha;
            } else {
                layoutParams.height = alpha;
            }
            mContainerView.setLayoutParams(layoutParams);
            mContainerView.requestLayout();
        });
        alphaExpandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(mItemSize, mItemSize);
                mContainerView.addView(itemView, params);
            }
        });
        mAddOrRemoveViewAnimator = new AnimatorSet();
        mAddOrRemoveViewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A fallback add for when the set ends before the expand animator started, such as
                // a cancel by a later add or remove or by a rotation.
                if (itemView.getParent() == null) {
                    mContainerView.addView(itemView,
                            new LinearLayout.LayoutParams(mItemSize, mItemSize));
                }
            }
        });
        // after(ALPHA_ANIM_DELAY) delays both the expand and the fade. The item is attached in
        // onAnimationStart, so it joins the container when the expand begins, or when the set
        // ends before the expand started.
        mAddOrRemoveViewAnimator.play(alphaExpandAnimator).with(alphaAnimator).after(ALPHA_ANIM_DELAY);
        mAddOrRemoveViewAnimator.start();
    }

    /**
     * The window keeps its old, larger size while the container shrinks and the item fades. It
     * shrinks only after the collapse ends, so the animation stays visible.
     */
    public void removeViewWithLayoutAnimator(View itemView) {
        if (itemView == null || itemView.getParent() == null) {
            LogUtils.e(TAG,
                    "removeViewWithLayoutAnimator -> view or parent is null");
            return;
        }
        if (mAddOrRemoveViewAnimator != null && mAddOrRemoveViewAnimator.isRunning()) {
            mAddOrRemoveViewAnimator.cancel();
        }

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f)
                .setDuration(CHILD_ALPHA_ANIMATOR_TIME);

        mOrientation =
                this.getResources().getConfiguration().orientation;
        //Child count = count - 1，get size of future panel
        int[] sizeFuture = getRootViewSize(mContainerView.getChildCount() - 1);
        int previousWeightOrHeight;
        int futureWeightOrHeight;

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //horizontal
            previousWeightOrHeight = mContainerView.getMeasuredWidth();
            futureWeightOrHeight = sizeFuture[0];
        } else {
            //vertical
            previousWeightOrHeight = mContainerView.getMeasuredHeight();
            futureWeightOrHeight = sizeFuture[1];
        }

        //linearlayout width or height animation
        ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
        ValueAnimator collapseAnimator =
                ValueAnimator.ofInt(previousWeightOrHeight, futureWeightOrHeight)
                        .setDuration(PANEL_EXPAND_ANIMATOR_TIME);
        collapseAnimator.addUpdateListener(
                animation -> {
                    int alpha = (int) animation.getAnimatedValue();
                    if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layoutParams.width = alpha;
                    } else {
                        layoutParams.height = alpha;
                    }
                    mContainerView.setLayoutParams(layoutParams);
                    mContainerView.requestLayout();
                });
        collapseAnimator.addListener(
                new AnimatorListenerAdapter() {
                    // The item is detached here, on the collapse animator's end, and only then is
                    // the window size recomputed from the real child count. The window update is
                    // skipped if the panel was detached meanwhile.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mContainerView.removeView(itemView);
                        // Set window manager params after the animation
                        int[] sizeFuture = getRootViewSize();
                        mLayoutParams.width = sizeFuture[0];
                        mLayoutParams.height = sizeFuture[1];
                        if (mIsAttached) {
                            mWindowManager.updateViewLayout(FloatPanelRootView.this, mLayoutParams);
                        }
                    }
                });
        mAddOrRemoveViewAnimator = new AnimatorSet();
        mAddOrRemoveViewAnimator.playTogether(collapseAnimator, alphaAnimator);
        mAddOrRemoveViewAnimator.start();
    }

    /*set container divider*/
    public void setContainerDividerDrawable(Drawable dividerDrawable) {
        mContainerView.setDividerDrawable(dividerDrawable);
    }

    /*set container background*/
    public void setContainerBackground(Drawable background) {
        mContainerView.setBackground(background);
    }

    /**
     * Public entry point that delegates to onFloatItemUpdated, so the rebinding also happens in a
     * posted block on the view's thread.
     */
    public void updatedFloatItem(FloatItemInfo floatItemInfo) {
        onFloatItemUpdated(floatItemInfo);
    }
}
