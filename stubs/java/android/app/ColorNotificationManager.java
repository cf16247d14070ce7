// Stand-in for the platform's pre-R android.app.ColorNotificationManager: the same notification service state
// as android.app.OplusNotificationManager under its older name.
package android.app;

public class ColorNotificationManager extends OplusNotificationManager {
    public ColorNotificationManager() {
    }
}
