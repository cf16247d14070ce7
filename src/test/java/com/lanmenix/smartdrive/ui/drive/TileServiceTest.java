/*
 * Checks the ride-mode quick-settings tile end to end under Robolectric. Each test sets
 * permissions or settings first, then bindTile creates and binds RideModeTileService against a
 * fake IQSService host and starts listening, and the asserts read the Tile the host handed out.
 * The tile's state must follow the global "ride_mode_switch" value, whether that value is changed
 * elsewhere or by a tap. A tap with permissions flips the switch; without them the tile asks the
 * host to launch EmptyTransparentActivity with the start-riding action; with the focus-ride value
 * set it opens DriverModeFullActivity itself and leaves the switch alone.
 */
package com.lanmenix.smartdrive.ui.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.service.RideModeTileService;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.DriverModeFullActivity;
import com.lanmenix.smartdrive.ui.activity.EmptyTransparentActivity;
import com.lanmenix.smartdrive.utils.RideModeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The quick-settings tile. */
@RunWith(RobolectricTestRunner.class)
public class TileServiceTest {
    /**
     * Robolectric's application; its content resolver holds the Settings.Global values that both
     * the tile and the asserts read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the quick-settings host was asked to start. */
    private PendingIntent hostStarted;

    /** Stand-in for the quick-settings host's side of the tile binding. */
    private final IQSService.Stub host = new IQSService.Stub() {
        // TileService takes its Tile from the host when bound, so getQsTile() in the tests returns
        // this fresh object and every state assert reads it directly.
        @Override public Tile getTile(IBinder token) {
            return new Tile();
        }
        // Keeps the last PendingIntent the tile asked the host to launch; the permission test
        // reads it back and the focus-mode test expects it never to be set.
        @Override public void startActivity(IBinder token, PendingIntent pendingIntent) {
            hostStarted = pendingIntent;
        }
        // Tile updates are dropped, so only the local Tile object shows the state.
        @Override public void updateQsTile(Tile tile, IBinder token) { }
        @Override public void updateStatusIcon(IBinder token, Icon icon, String description) { }
        @Override public void onShowDialog(IBinder token) { }
        @Override public void onStartActivity(IBinder token) { }
        // The host reports an unlocked device for every query.
        @Override public boolean isLocked() {
            return false;
        }
        // The device is also reported as not secure for every query.
        @Override public boolean isSecure() {
            return false;
        }
        @Override public void startUnlockAndRun(IBinder token) { }
        @Override public void onDialogHidden(IBinder token) { }
        @Override public void onStartSuccessful(IBinder token) { }
    };

    /**
     * Each test starts from a reset AppProcessState and sets its own permissions and settings
     * before binding.
     */
    @Before
    public void setUp() {
        AppProcessState.reset();
    }

    /** Created and bound by the host, as the system does when the panel shows the tile. */
    private RideModeTileService bindTile() {
        // The service reads the host binder and its tile token from these extras when it is bound;
        // the token is a fresh Binder that only identifies this tile to the fake host.
        Bundle extras = new Bundle();
        extras.putBinder(TileService.EXTRA_SERVICE, host);
        extras.putBinder(TileService.EXTRA_TOKEN, new Binder());
        // create() then bind() runs onCreate and onBind with an ACTION_QS_TILE intent, the same
        // entry point the system uses.
        RideModeTileService tile = Robolectric.buildService(RideModeTileService.class,
                new Intent(TileService.ACTION_QS_TILE).putExtras(extras)).create().bind().get();
        // Called after binding, as the panel does when it shows the tile; the first state assert
        // comes only after this call.
        tile.onStartListening();
        return tile;
    }

    @Test
    public void tileFollowsTheSwitchAndTapsToggleIt() {
        // Permissions are granted before binding, so taps take the toggle path rather than the
        // transparent-activity one.
        DriveTestState.grantRidePermissions();
        RideModeTileService tile = bindTile();
        // The switch has not been written yet, so the tile starts inactive.
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals(app.getString(R.string.ai_smart_drive), tile.getQsTile().getLabel());

        // A change made elsewhere reaches the tile through its observer.
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 1);
        // The content observer's change notice is posted to the main looper, so the tile state
        // changes only once the looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        Settings.Global.putInt(app.getContentResolver(), "ride_mode_switch", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        tile.onClick();
        ShadowLooper.idleMainLooper();
        // The default of -1 makes a switch that was never written fail the assert instead of
        // passing as 0.
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", -1));
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        // A second tap from the active state writes 0 and turns the tile back to inactive.
        tile.onClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", -1));
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    @Test
    public void tapWithoutPermissionsOpensTheTransparentActivity() {
        // No permissions are granted here, so the tap must not touch the switch.
        RideModeTileService tile = bindTile();
        tile.onClick();

        // Robolectric's PendingIntent shadow gives back the Intent wrapped in what the tile handed
        // to host.startActivity.
        Intent asked = shadowOf(hostStarted).getSavedIntent();
        assertEquals(EmptyTransparentActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("realme.intent.action.START_RIDING_MODE", asked.getAction());
        // With a default of 0, this passes whether the switch was left unwritten or written as 0.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", 0));
    }

    @Test
    public void tapInFocusModeOpensTheDriveScreen() {
        DriveTestState.grantRidePermissions();
        // Written before binding, so the tile sees focus mode on its first tap.
        RideModeUtils.setValueToRideModeTableDirectly(app, "ride_mode_focus_ride_off", "1");
        RideModeTileService tile = bindTile();
        tile.onClick();

        // The drive screen is started through the application context, not through the host, so it
        // shows up as the application's next started activity.
        assertEquals(DriverModeFullActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Null shows the tile never asked the host to launch anything.
        assertNull(hostStarted);
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "ride_mode_switch", 0));
    }
}
