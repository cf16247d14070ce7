/*
 * Holds one process-wide record of the screen geometry and the floating window's position. The
 * constructor calls init to read the screen size, status and navigation bar heights and rotation,
 * and to rebuild the drag limit rectangle. It then calls initialPosition to restore the last saved
 * position, remapping it if the saved rotation differs. Callers then report panel size through
 * setPanelDimension and rotation through setRotation. Both can move the window back inside
 * mLimitRect via checkPosition, and moved positions are written to Persistence through
 * setCurrentPosition.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.data.RideConst;
import com.lanmenix.smartdrive.utils.LogUtils;

/**
 * 单例，记录全局共用的变量
 */
public class Status {
    private static final String TAG = "Status";
    private static final boolean DEBUG = false;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;

    /**
     * Stays ROTATION_0 if init returns before reading the display, and initialPosition then
     * compares saved positions against this default.
     */
    private int mScreenRotation = Surface.ROTATION_0;
    private int mShowingNavigationBarHeight;//当前显示的navigationBar高度

    private Point mAutoMoveLastPos;

    /*保存浮窗当前位置坐标，为拖拽悬浮窗提供数据*/
    private int mFloatWindowX;
    private int mFloatWindowY;

    /*保存浮窗限制拖动的区域位置和软键盘弹出时的上边距*/
    private Rect mLimitRect = new Rect();
    private int mSoftKeyboardTopMargin;

    /**
     * Both are 0 until setPanelDimension is first called, so the initialPosition run from the
     * constructor works with a zero-sized panel.
     */
    private int mFloatPanelWidth;
    private int mFloatPanelHeight;

    /**
     * Both managers are cached after the first successful init; later init calls from revert only
     * re-fetch the display.
     */
    private DisplayManager mDisplayManager;
    private WindowManager mWindowManager;

    /**
     * volatile is needed by the double-checked locking in getInstance so that other threads never
     * see a partly built instance.
     */
    private static volatile Status sInstance = null;
    private final Context mContext;

    /**
     * init must run before initialPosition, because initialPosition reads mScreenWidth,
     * mScreenHeight and the rotation that init fills in.
     */
    private Status(Context context) {
        mContext = context;
        mSoftKeyboardTopMargin = context.getResources()
                .getDimensionPixelSize(R.dimen.soft_keyboard_top_margin);
        init(context);
        initialPosition(mScreenRotation);
    }

    public static Status getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (Status.class) {
                if (sInstance == null) {
                    // Only the application context is stored, so the singleton does not keep the
                    // caller's Activity or Service alive.
                    sInstance = new Status(context.getApplicationContext());
                    LogUtils.d(TAG, "instance created");
                }
            }
        }
        return sInstance;
    }

    /**
     * After this, the next getInstance builds a fresh instance that re-reads the display and the
     * saved position.
     */
    public static void clearInstance() {
        if (sInstance != null) {
            synchronized (Status.class) {
                if (sInstance != null) {
                    sInstance = null;
                    LogUtils.d(TAG, "instance recycled");
                }
            }
        }
    }


    /**
     * 获取屏幕尺寸、状态栏和导航栏高度以及旋转方向，并重置拖动限制区域
     *
     * @param context context
     */
    private void init(@NonNull final Context context) {
        Display display;
        if (mDisplayManager == null || mWindowManager == null) {
            mDisplayManager = context.getSystemService(DisplayManager.class);
            if (mDisplayManager == null) {
                LogUtils.w(TAG, "init() failed: get null DisplayManager");
                return;
            }
            display = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
            Context windowContext = context;
            // On Android S and later, the WindowManager comes from a window context bound to the
            // default display; earlier versions use the passed context directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                windowContext = context.createWindowContext(display,
                        WindowManager.LayoutParams.TYPE_APPLICATION, null);
            }
            mWindowManager = windowContext.getSystemService(WindowManager.class);
            if (mWindowManager == null) {
                LogUtils.w(TAG, "init() failed: get null WindowManager");
                return;
            }
        } else {
            display = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
        }

        // Maximum window metrics give the whole display bounds for the current orientation, e.g.
        // 1080x2340 in portrait becomes 2340x1080 after rotating.
        WindowMetrics metrics = mWindowManager.getMaximumWindowMetrics();
        // On this early return, every size, rotation and limit field keeps its previous value.
        if (display == null || metrics == null) {
            LogUtils.w(TAG, "init failed because getDisplay return null");
            return;
        }

        mScreenWidth = metrics.getBounds().width();
        mScreenHeight = metrics.getBounds().height();

        mStatusBarHeight = WindowParamUtils.getStatusBarHeight(context);
        mScreenRotation = display.getRotation();

        mShowingNavigationBarHeight = WindowParamUtils.getShowingNavBarHeight(context);

        LogUtils.d(TAG, "init width=" + mScreenWidth
                + ", height=" + mScreenHeight
                + ", rotation=" + mScreenRotation);

        resetLimitRect(mScreenWidth, mScreenHeight, mShowingNavigationBarHeight, mScreenRotation);
    }

    /**
     * 将拖动限制区域设置为屏幕大小减去导航栏高度
     *
     * @param screenWidth                screenWidth
     * @param screenHeight               screenHeight
     * @param showingNavigationBarHeight showingNavigationBarHeight
     * @param rotation                   rotation
     */
    private void resetLimitRect(int screenWidth, int screenHeight,
            int showingNavigationBarHeight, int rotation) {
        // Only the bottom is trimmed, in every rotation; e.g. a 1080x2400 screen with a 126 px
        // navigation bar gives the rect (0, 0, 1080, 2274).
        mLimitRect.set(0, 0, screenWidth, screenHeight - showingNavigationBarHeight);
        LogUtils.d(TAG, "resetTouchLimitRect -> rotation = " + rotation + ", rect = " + mLimitRect);
    }

    public Rect getLimitRect() {
        return mLimitRect;
    }

    //region XY位置保存相关

    /**
     * 初始化悬浮窗位置
     */
    private void initialPosition(int screenRotation) {
        Persistence.PresetPoint prevPoint = Persistence.getLastPosition(mContext);
        if (prevPoint != null) {
            LogUtils.d(TAG, "initPosition: prev x=" + prevPoint.x + ", y=" + prevPoint.y
                    + ", screenRotation=" + prevPoint.screenRotation);
            mFloatWindowX = prevPoint.x;
            mFloatWindowY = prevPoint.y;
            // The position was saved under another rotation, so it is remapped to the current
            // screen the same way revert does.
            if (prevPoint.screenRotation != screenRotation) {
                int prevX = prevPoint.x;
                int prevY = prevPoint.y;
                int lastScreenWidth = mScreenWidth;
                int lastScreenHeight = mScreenHeight;
                int prevScreenRotation = prevPoint.screenRotation;
                // The previous screen size is taken as the current one with width and height
                // swapped only when either rotation is ROTATION_0; between two non-zero rotations
                // the current size is used unchanged.
                if (prevScreenRotation == Surface.ROTATION_0
                        || screenRotation == Surface.ROTATION_0) {
                    lastScreenWidth = mScreenHeight;
                    lastScreenHeight = mScreenWidth;
                }
                calculateNewPosition(new Point(prevX, prevY), new Size(lastScreenWidth,
                                lastScreenHeight), new Size(mFloatPanelWidth, mFloatPanelHeight),
                        prevPoint.screenRotation);
            }
        } else {
            // 无任何位置信息时 默认放在屏幕右侧
            mFloatWindowX = mScreenWidth;
            mFloatWindowY = RideConst.FLOAT_WINDOW_INIT_COORDINATE_Y;
        }

        LogUtils.d(TAG, "initPosition: x=" + mFloatWindowX + ", y=" + mFloatWindowY
                + ", screenRotation=" + screenRotation);
    }

    /**
     * 设置面板尺寸（主要包含宽度）
     *
     * @param panelWidth  panelWidth
     * @param panelHeight panelHeight
     */
    public void setPanelDimension(int panelWidth, int panelHeight) {
        LogUtils.d(TAG, "setPanelDimension panelWidth:" + panelWidth);
        // Only a changed size triggers a position check, avoiding repeated checks and Persistence
        // writes for the same dimensions.
        if (panelWidth != mFloatPanelWidth || panelHeight != mFloatPanelHeight) {
            mFloatPanelWidth = panelWidth;
            mFloatPanelHeight = panelHeight;
            // 更新尺寸后检查一下坐标位置是否合适
            checkPosition(mFloatPanelWidth, mFloatPanelHeight, mLimitRect);
        }
    }

    /**
     * 检查并校正坐标位置
     *
     * @return 是否更改了位置
     */
    public boolean checkPosition(int panelWidth, int panelHeight, Rect rect) {
        // Each axis is clamped on its own, and the left and top edges are tested first. E.g. with
        // rect (0,0,1080,2274), a 200x300 panel at (950,2100) becomes (880,1974), and the method
        // returns true.
        boolean x_Changed = false, y_Changed = false;
        if (mFloatWindowX < rect.left) {
            x_Changed = true;
            mFloatWindowX = rect.left;
        } else if (mFloatWindowX + panelWidth > rect.right) {
            x_Changed = true;
            mFloatWindowX = rect.right - mFloatPanelWidth;
        }
        if (mFloatWindowY < rect.top) {
            y_Changed = true;
            mFloatWindowY = rect.top;
        } else if (mFloatWindowY + panelHeight > rect.bottom) {
            y_Changed = true;
            mFloatWindowY = rect.bottom - panelHeight;
        }

        boolean updated = x_Changed || y_Changed;
        // Persisting happens only on correction; calculateNewPosition relies on a false result
        // meaning nothing was saved.
        if (updated) {
            setCurrentPosition(mFloatWindowX, mFloatWindowY);
        }
        return updated;
    }

    /**
     * 旋转相关处理
     *
     * @param newRotation newRotation
     */
    public void setRotation(int newRotation) {
        LogUtils.d(TAG, "newRotation = " + newRotation + " mScreenRotation = " + mScreenRotation);
        // Compared against the cached rotation; revert's init refreshes mScreenRotation, so
        // repeating the same value afterwards does nothing.
        if (mScreenRotation != newRotation) {
            revert(mContext);
        }
    }

    /**
     * 更新窗口当前位置，并保存到persistence
     *
     * @param x 离屏幕左边实际距离
     * @param y 离状态栏下面距离
     */
    public void setCurrentPosition(int x, int y) {
        setCurrentPosition(x, y, true);
    }

    /**
     * 更新窗口当前位置
     *
     * @param x    离屏幕左边实际距离
     * @param y    离状态栏下面距离
     * @param save 是否保存
     */
    public void setCurrentPosition(int x, int y, boolean save) {
        // The stored rotation is whatever init last read; initialPosition later compares it to
        // tell whether the saved coordinates need remapping.
        mFloatWindowX = x;
        mFloatWindowY = y;
        if (save) {
            Persistence.PresetPoint point = new Persistence.PresetPoint();
            point.x = x;
            point.y = y;
            point.screenRotation = mScreenRotation;
            Persistence.getInstance(mContext).saveLastPosition(point);
        }
    }

    public int[] getCurrentPosition() {
        // A new array is returned each call, so callers changing it do not affect the stored
        // position.
        return new int[]{mFloatWindowX, mFloatWindowY};
    }

    //endregion

    //region 其它

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void cleanAutoMoveLastPos() {
        mAutoMoveLastPos = null;
    }

    //endregion

    //region 私有方法和内部类

    /**
     * 当横竖屏切换时调用
     */
    private void revert(@NonNull Context context) {
        // The old position, screen size, rotation and panel size must be captured before init
        // overwrites them.
        int prevX = mFloatWindowX;
        int prevY = mFloatWindowY;
        int lastScreenWidth = mScreenWidth;
        int lastScreenHeight = mScreenHeight;
        int prevRotation = mScreenRotation;
        int prevPanelWidth = mFloatPanelWidth;
        int prevPanelHeight = mFloatPanelHeight;
        init(context);
        calculateNewPosition(new Point(prevX, prevY),
                new Size(lastScreenWidth, lastScreenHeight),
                new Size(prevPanelWidth, prevPanelHeight),
                prevRotation);
    }

    /**
     * 经过横竖屏切换，重算坐标位置
     *
     * @param prevPos            prev position
     * @param lastScreenSize     last screen size
     * @param prevPanelSize      prev panel size
     * @param lastScreenRotation last screen rotation
     */
    private void calculateNewPosition(Point prevPos, Size lastScreenSize,
            Size prevPanelSize,
            int lastScreenRotation) {
        boolean moved = false;
        int x = prevPos.x;
        int y = prevPos.y;
        int prevScreenWidth = lastScreenSize.getWidth();
        int prevScreenHeight = lastScreenSize.getHeight();
        int prevPanelWidth = prevPanelSize.getWidth();
        int prevPanelHeight = prevPanelSize.getHeight();

        LogUtils.d(TAG,
                "calcNewPosition lastRotation=" + lastScreenRotation + ", newRotation="
                        + mScreenRotation);

        // If the rotation did not change, e.g. init returned before reading the display, the
        // position is left as it was.
        if (mScreenRotation == lastScreenRotation) {
            return;
        }

        // 横向居中靠左靠右转换 纵向按比例重新计算
        moved = true;
        // Horizontally the panel snaps to an edge. With an old width of 1080 and a 200 px panel
        // the threshold is 440, so x = 300 goes to 0, and x = 600 goes to rect.right - 200.
        if (x < (prevScreenWidth - prevPanelWidth) / 2) {
            mFloatWindowX = 0;
        } else {
            mFloatWindowX = mLimitRect.right - prevPanelWidth;
        }

        // Vertically the relative offset is kept. In portrait with height 2340, a 300 px panel and
        // y = 1020, the ratio is 0.5; in landscape with height 1080 the new y is round(780 * 0.5)
        // = 390.
        float yPosition = y * (1f) / (prevScreenHeight - prevPanelHeight);
        mFloatWindowY = Math.round((mScreenHeight - prevPanelHeight ) * yPosition);
        LogUtils.d(TAG, "calcNewPosition x=" + mFloatWindowX + ", y=" + mFloatWindowY);

        // When checkPosition clamps, it has already saved; otherwise the remapped position is
        // saved here so that every rotation change ends in a write.
        if (!checkPosition(prevPanelWidth, prevPanelHeight, mLimitRect) && moved) {
            // 坐标移动后checkPosition未校正也未保存的情况
            setCurrentPosition(mFloatWindowX, mFloatWindowY, true);
        }
    }

    //endregion

    @NonNull
    @Override
    public String toString() {
        String info = " rotation: " + mScreenRotation;
        return TAG + ":" + info;
    }
}
