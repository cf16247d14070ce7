// Stand-in for the platform's pre-R android.view.OppoScreenDragUtil: the same drag state as
// android.view.OplusScreenDragUtil.
package android.view;

public class OppoScreenDragUtil extends OplusScreenDragUtil {
}
