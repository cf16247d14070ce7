// Stand-in for the platform's android.view.OplusScreenDragUtil: the one-handed "screen drag" state (the screen
// shrunk by a scale and moved by an offset) that the window manager sets, and the mapping of touch positions.
package android.view;

public class OplusScreenDragUtil {
    private static boolean sDragState;
    private static int sOffsetX;
    private static int sOffsetY;
    private static float sScale = 1f;
    private static int sWidth;
    private static int sHeight;

    /** The window manager's side: enters the drag state. */
    public static synchronized void setDragState(int offsetX, int offsetY, float scale, int width, int height) {
        sDragState = true;
        sOffsetX = offsetX;
        sOffsetY = offsetY;
        sScale = scale;
        sWidth = width;
        sHeight = height;
    }

    public static synchronized boolean isDragState() {
        return sDragState;
    }

    public static synchronized int getOffsetX() {
        return sOffsetX;
    }

    public static synchronized int getOffsetY() {
        return sOffsetY;
    }

    public static synchronized float getScale() {
        return sScale;
    }

    public static synchronized int getWidth() {
        return sWidth;
    }

    public static synchronized int getHeight() {
        return sHeight;
    }

    /** A screen x mapped into the shrunk screen's coordinates (unchanged outside the drag state). */
    public static synchronized float getOffsetPosX(float x) {
        return sDragState && sScale != 0f ? (x - sOffsetX) / sScale : x;
    }

    public static synchronized float getOffsetPosY(float y) {
        return sDragState && sScale != 0f ? (y - sOffsetY) / sScale : y;
    }
}
