/*
 * Runs one activity of the app inside Robolectric as a manual start command and reports what its
 * window shows. It works out the target from the start property, applies optional system
 * properties, intent extras and a playing media session from another app, and then builds the
 * activity. Properties and the session are set up before buildActivity, so the activity already
 * sees them from onCreate on. After the looper rounds, the decor view is walked for its texts and
 * drawn into a bitmap. pairs parses the comma lists, play installs the other app and registers its
 * session, and printTexts does the recursive walk.
 */
package com.lanmenix.smartdrive;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: {@code mvn test -Dtest=StartApp [-Dstart=<activity class or intent action>]}.
 * Robolectric creates the Application from the manifest and starts the activity that the intent resolves to
 * (default: the settings screen that the system settings open), runs the main looper, prints the texts that the
 * window shows and writes a PNG of it to target/start.png. With {@code -Dplaying=<title>} another app
 * ({@code org.example.player}) plays that title in an active media session first; {@code -Dextras=k=v,...} puts
 * extras on the intent (whole numbers as int) and {@code -Dprops=k=v,...} sets system properties first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        String start = System.getProperty("start", "realme.intent.action.SMARTDRIVE_SETTINGS");
        Intent intent = new Intent();
        // A value that contains ".intent.action." or has no dot at all is treated as an action and
        // resolved through the package manager to an explicit component. Anything else is a class
        // name, and a leading dot gets the package prefixed, so ".ui.Home" becomes
        // "<package>.ui.Home".
        if (start.contains(".intent.action.") || !start.contains(".")) {
            intent.setAction(start);
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // An action that no activity answers fails here, with the action named in the message.
            if (info == null) {
                throw new IllegalArgumentException("no activity answers " + start);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        } else {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent.setComponent(new ComponentName(pkg, start.startsWith(".") ? pkg + start : start));
        }
        for (String[] prop : pairs(System.getProperty("props", ""))) {
            // System properties are overridden before the activity is built, so its code reads the
            // overridden values.
            ShadowSystemProperties.override(prop[0], prop[1]);
        }
        for (String[] extra : pairs(System.getProperty("extras", ""))) {
            // Only whole numbers, with an optional leading minus, become int extras: "count=3"
            // puts the int 3, while "count=3.5" or "name=a1" put strings.
            if (extra[1].matches("-?\\d+")) {
                intent.putExtra(extra[0], Integer.parseInt(extra[1]));
            } else {
                intent.putExtra(extra[0], extra[1]);
            }
        }
        String playing = System.getProperty("playing");
        if (playing != null) {
            play(playing);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before it is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int round = 0; round < 30; round++) { // lets background work reach the screen
            // Thirty rounds of a 10 ms real sleep plus 100 ms of looper time come to about 0.3 s
            // of real time and 3 s of fake time.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName() + " shows:");
        printTexts(root);
        // Width and height are kept at 1 or more because Bitmap.createBitmap rejects a zero size,
        // which a root that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // With the NATIVE graphics mode set on the class, the draw renders real pixels into the
        // bitmap.
        root.draw(new Canvas(bitmap));
        // startPng overrides the output path, and any missing parent directories are created
        // before writing.
        File png = new File(System.getProperty("startPng", "target/start.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static java.util.List<String[]> pairs(String list) {
        // Splits on commas and keeps only entries that contain "=", split at the first one:
        // "a=1,b,c=x=y" gives [a, 1] and [c, x=y]. An empty list string yields no pairs.
        java.util.List<String[]> pairs = new java.util.ArrayList<>();
        for (String pair : list.split(",")) {
            if (pair.contains("=")) {
                pairs.add(pair.split("=", 2));
            }
        }
        return pairs;
    }

    /** Another app's active, playing media session, as Robolectric's session service lists it. */
    private static void play(String title) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String player = "org.example.player";
        PackageInfo info = new PackageInfo();
        info.packageName = player;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = player;
        info.applicationInfo.enabled = true;
        // The player package is installed so that a lookup of the session's package name finds an
        // app.
        shadowOf(app.getPackageManager()).installPackage(info);
        MediaMetadata metadata = new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Example player")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000).build();
        PlaybackState state = new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 5_000, 1f)
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT
                        | PlaybackState.ACTION_SKIP_TO_PREVIOUS).build();
        MediaSession session = new MediaSession(app, "StartApp");
        session.setMetadata(metadata);
        session.setPlaybackState(state);
        session.setActive(true);
        MediaController controller = session.getController();
        // The controller's shadow is given the player's package, metadata and state, so it
        // presents as the other app's session rather than this one's.
        shadowOf(controller).setPackageName(player);
        shadowOf(controller).setMetadata(metadata);
        shadowOf(controller).setPlaybackState(state);
        // Adding the controller to the session manager's shadow puts it in that shadow's list of
        // active sessions.
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty TextView texts are printed in depth-first order, each indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
