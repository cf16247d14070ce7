/*
 * Robolectric tests of the supported-apps screen. Each test installs fake packages through the
 * shadow package manager and fixes the region-mark system property. It then launches the activity
 * by its manifest action with a page type extra and reads the two app lists the screen places
 * inside layout preferences. Rows are bound by hand through the adapter, a row's open control is
 * pressed, and the started intent or the toast is checked. The region override is set before each
 * test and reset after it, so a change made in one test does not reach the next.
 */
package com.lanmenix.smartdrive.ui;

import static com.lanmenix.smartdrive.ui.SettingsTestKit.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.basemodule.LayoutPreference;
import com.lanmenix.smartdrive.testing.AppProcessState;
import com.lanmenix.smartdrive.ui.activity.SupportAppListForPerformanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Supported apps: the region's apps, installed or not; open one, or install it from a store. */
@RunWith(RobolectricTestRunner.class)
public class SupportAppListTest {
    /**
     * Must match the manifest's intent filter. SettingsTestKit.start fails the test when this
     * action does not resolve to the activity.
     */
    private static final String ACTION = "realme.intent.action.SMARTDRIVE_SUPPORT_PERFORMACE_OPTIMIZATION_DRIVE";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SupportAppListForPerformanceActivity> controller;

    @Before
    public void setUp() {
        // Runs before the region override, so every test starts from the same process state and
        // the same region.
        AppProcessState.reset();
        ShadowSystemProperties.override("ro.vendor.oplus.regionmark", "IN");
    }

    @After
    public void tearDown() {
        // The controller is null when a test never opened the screen. Otherwise the activity is
        // paused, stopped and destroyed so it does not outlive the test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowSystemProperties.reset();
    }

    private SupportAppListForPerformanceActivity open(int type) {
        controller = SettingsTestKit.start(SupportAppListForPerformanceActivity.class, ACTION, type);
        return controller.get();
    }

    private static RecyclerView list(SupportAppListForPerformanceActivity activity, String key, int id) {
        // Each app list is a RecyclerView inside a LayoutPreference. If the key is not on screen,
        // pref returns null and the findViewById call throws, so call this only for a preference
        // the test expects.
        return ((LayoutPreference) pref(activity, key)).findViewById(id);
    }

    /** Each row as the adapter draws it: its app name. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Binds every adapter position in turn, not just the visible ones. Rows are created by
        // hand and do not depend on the list's own layout.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.install_app_title)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 is passed for every row, so this relies on the adapter having one row
        // layout. Each call returns a fresh holder that is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Registers a package with the shadow package manager. When launcher is true it also adds a
     * Main activity with a MAIN/LAUNCHER filter, so the package can be launched and the started
     * component checked. Store packages are installed without a launcher.
     */
    private void install(String pkg, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    @Test
    public void allAppsSplitIntoInstalledAndNotAndAnInstalledOneOpens() throws Exception {
        install("in.swiggy.android", "Swiggy", true);
        // Page type 1 reaches the screen as the extra named type, through SettingsTestKit.start.
        SupportAppListForPerformanceActivity activity = open(1);
        RecyclerView installed = list(activity, "applist_support_setuped_performance", R.id.applist_recycler);
        RecyclerView missing = list(activity, "applist_support_not_setup_performance",
                R.id.unisntall_applist_recycler);
        // The one installed package is the only row in the installed list.
        assertEquals("[Swiggy]", names(installed).toString());
        // Type 1 shows the non-rider apps too (YouTube is in another zone's list only).
        List<String> notInstalled = names(missing);
        assertTrue(notInstalled.containsAll(java.util.Arrays.asList("Blinkit", "Instagram", "YouTube", "Zomato")));
        assertFalse(notInstalled.contains("Swiggy"));

        // Pressing the row's open control starts the launcher activity that install registered.
        // The shadow application records it as the next started activity.
        row(installed, 0).itemView.findViewById(R.id.install_open_app_widget).performClick();
        assertEquals(new ComponentName("in.swiggy.android", "in.swiggy.android.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void riderAppsInstallThroughMarketOrStoreOrToast() {
        install("com.whatsapp", "WhatsApp", true);
        SupportAppListForPerformanceActivity activity = open(2);
        // Page type 2 uses a narrower set of apps than type 1, so the installed package does not
        // count and the installed category preference is absent.
        assertNull(pref(activity, "applist_support_category")); // only a non-rider app is installed
        RecyclerView missing = list(activity, "applist_support_not_setup_performance",
                R.id.unisntall_applist_recycler);
        // Position 1 in this order is the row whose install path is exercised below.
        assertEquals("[Blinkit, Swiggy, Zomato]", names(missing).toString());

        // With no store package installed, the press shows the disabled toast and starts nothing.
        row(missing, 1).itemView.findViewById(R.id.install_open_app_widget).performClick();
        assertEquals(app.getString(R.string.app_disabled), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the first store package is installed, the same press opens its details page for
        // that row's package.
        install("com.android.vending", "Play", false);
        row(missing, 1).itemView.findViewById(R.id.install_open_app_widget).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", play.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=in.swiggy.android", play.getDataString());

        // With the second store package also installed, the press targets it instead.
        // getNextStartedActivity removes each intent it returns, so every check sees only the
        // latest start.
        install("com.heytap.market", "Market", false);
        row(missing, 1).itemView.findViewById(R.id.install_open_app_widget).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("com.heytap.market", market.getPackage());
        assertEquals("oaps://mk/dt?enterId=heytap_market&pkg=in.swiggy.android&goback=1", market.getDataString());
    }

    @Test
    public void unknownRegionShowsNoList() {
        // Replaces the region set in setUp with an unrecognised mark; neither category preference
        // is created.
        ShadowSystemProperties.override("ro.vendor.oplus.regionmark", "ZZ");
        SupportAppListForPerformanceActivity activity = open(2);
        assertNull(pref(activity, "applist_support_category"));
        assertNull(pref(activity, "applist_not_setup_category"));
    }
}
