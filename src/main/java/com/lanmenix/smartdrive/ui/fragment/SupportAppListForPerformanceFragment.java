/*
 * Builds a settings screen with two app lists for the current region: apps that are installed, and
 * apps that are not installed but could be. The region mark selects package-name arrays from
 * resources, and an optional "app_list" argument narrows them to rider apps. Each onResume
 * rebuilds both lists in place, refreshes the two adapters and hides any category left empty.
 * Tapping an installed row opens its launcher activity. Tapping a missing row opens a store page,
 * trying two market apps in turn and showing a toast if neither is enabled.
 */
package com.lanmenix.smartdrive.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.basemodule.LayoutPreference;
import com.lanmenix.smartdrive.common.AppBean;
import com.lanmenix.smartdrive.common.BasePreferenceFragment;
import com.lanmenix.smartdrive.ui.adapter.AppListAdapter;
import com.lanmenix.smartdrive.utils.CommonUtils;
import com.lanmenix.smartdrive.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Relies on the screen from R.xml.applist_support holding the four keyed preferences below;
 * initView casts them directly, so each key must exist with the matching type.
 */
public class SupportAppListForPerformanceFragment extends BasePreferenceFragment {
    public static final String PACKAGE_HEYTAP_MARKET = "com.heytap.market";
    public static final String PACKAGE_GOOGLE_PLAY = "com.android.vending";
    private static final String TAG = "SupportAppListForOutDoorFragment";
    private static final String KEY_APPLIST_PERFORMANCE = "applist_support_category";
    private static final String KEY_PERFORMANCE_SETUPED_LIST = "applist_support_setuped_performance";
    private static final String KEY_NOT_SETUP_APPLIST_PERFORMANCE = "applist_not_setup_category";
    private static final String KEY_PERFORMANCE_NOT_SETUP_LIST = "applist_support_not_setup_performance";
    private boolean isCreate;
    /**
     * Category preferences are removed from and re-added to the preference screen as their lists
     * empty or fill, so these references keep them alive while detached.
     */
    private COUIPreferenceCategory mAppListCategory;
    private COUIPreferenceCategory mNotSetUpAppListCategory;
    private LayoutPreference mAppListPreference;
    private LayoutPreference mApplistNotSetupPerference;
    /**
     * Scratch list reused by getAppBeans on every call; callers copy its contents out before it is
     * reused.
     */
    private ArrayList<AppBean> appBeans = new ArrayList<>();
    private ArrayList<AppBean> notSetUpBeans = new ArrayList<>();
    private COUIRecyclerView setUpedRecycler;
    private COUIRecyclerView notSetUpRecycler;
    /**
     * Filled by getDefaultBeans; it holds one bean per candidate package, installed or not.
     */
    private ArrayList<AppBean> defaultBeans = new ArrayList<>();
    /**
     * Package names gathered for the current region by getZoneListHasApp, cleared at the start of
     * each call.
     */
    private ArrayList<String> curZoneBeans = new ArrayList<>();
    private AppListAdapter appListAdapter;
    private AppListAdapter notSetUpAppListAdatper;
    /**
     * Backing lists handed to the two adapters at construction; they are only ever cleared and
     * refilled, never reassigned, so the adapters keep seeing the current data.
     */
    private ArrayList<AppBean> setupApps = new ArrayList<>();
    private ArrayList<AppBean> notSetupApps = new ArrayList<>();
    private String countryZone;
    /**
     * Stays 1 when no arguments are passed; a bundle without "app_list" yields 0 through
     * Bundle.getInt, which selects the rider-only filter.
     */
    private int type = 1;  // 1: all apps; otherwise only rider apps

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        if (getArguments() != null) {
            type = getArguments().getInt("app_list");
        }
        // Preferences must be inflated before initView, since every lookup there reads from this
        // screen.
        addPreferencesFromResource(R.xml.applist_support);
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on every resume picks up apps the user installed or removed while away, for
        // example after returning from a store page.
        updateAppList();

    }

    private void initView() {
        mAppListCategory = (COUIPreferenceCategory) findPreference(KEY_APPLIST_PERFORMANCE);
        mNotSetUpAppListCategory = (COUIPreferenceCategory) findPreference(KEY_NOT_SETUP_APPLIST_PERFORMANCE);
        mAppListPreference = (LayoutPreference) findPreference(KEY_PERFORMANCE_SETUPED_LIST);
        mApplistNotSetupPerference = (LayoutPreference) findPreference(KEY_PERFORMANCE_NOT_SETUP_LIST);
        initReclyerView();
    }

    private void initReclyerView() {
        // Each recycler lives inside a LayoutPreference layout, so it is looked up through that
        // preference rather than the fragment view.
        setUpedRecycler = (COUIRecyclerView) mAppListPreference.findViewById(R.id.applist_recycler);
        notSetUpRecycler = (COUIRecyclerView) mApplistNotSetupPerference.findViewById(R.id.unisntall_applist_recycler);
        // The adapters share setupApps and notSetupApps by reference; updateAppList fills these
        // same lists and then calls updateDataList.
        appListAdapter = new AppListAdapter(getContext(), setupApps, true);
        notSetUpAppListAdatper = new AppListAdapter(getContext(), notSetupApps, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManagerNotSetUp = new LinearLayoutManager(getContext());
        linearLayoutManagerNotSetUp.setOrientation(LinearLayoutManager.VERTICAL);
        setUpedRecycler.setLayoutManager(linearLayoutManager);
        notSetUpRecycler.setLayoutManager(linearLayoutManagerNotSetUp);
        setUpedRecycler.setAdapter(appListAdapter);
        notSetUpRecycler.setAdapter(notSetUpAppListAdatper);
        // The click position indexes the same list the adapter draws from, so the tapped row maps
        // straight to its bean.
        appListAdapter.setOnItemClickListener(new AppListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View v, int pos) {
                lunchApk(setupApps.get(pos).getPackageName());
            }
        });
        notSetUpAppListAdatper.setOnItemClickListener(new AppListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View v, int pos) {
                gotoMarket(notSetupApps.get(pos).getPackageName());
            }
        });
    }

    /**
     * Order matters: the region is read first because getNotSetUpAppBeans recomputes the zone list
     * from countryZone, and the categories are shown or hidden only after both lists are final.
     */
    private void updateAppList() {
        setupApps.clear();
        notSetupApps.clear();
        countryZone = CommonUtils.getRegionMark();
        Log.d(TAG, "RegionMark" + countryZone);

        if (setupApps.size() == 0) {
            // getAppBeans returns its reused scratch list, so its beans are copied into setupApps
            // here before the next call clears it.
            setupApps.addAll(getAppBeans(getZoneListHasApp(countryZone)));
        }
        if (notSetupApps.size() == 0) {
            // The same zone list is built again here: every candidate gets a bundled-icon bean,
            // and getNotSetUpAppBeans then drops those already installed.
            notSetupApps.addAll(getNotSetUpAppBeans(getDefaultBeans(getZoneListHasApp(countryZone))));
        }
        appListAdapter.updateDataList();
        notSetUpAppListAdatper.updateDataList();
        hideorShowInstallCateGory();
        hideorShowUnInstallCateGory();
    }

    /**
     * Gathers package names for every region array that contains the mark, so a mark listed in two
     * regions gets both package lists, and any duplicates stay in the result. The
     * not_rider_app_packnames array is always appended. Example: if the region list is [a, b] and
     * the not-rider list is [b, c], type 1 returns [a, b, b, c].
     */
    private String[] getZoneListHasApp(String zone) {
        String[] stringArrayASIA_PACIFIC = getResources().getStringArray(R.array.country_zone_asia_pacific);
        String[] stringArrayHIND_INDIA = getResources().getStringArray(R.array.country_zone_india);
        String[] stringArrayLATIN_AMERI = getResources().getStringArray(R.array.country_zone_latam);
        String[] stringArrayBENGAL_AISA = getResources().getStringArray(R.array.country_zone_bengal_asia_pacific);
        String[] stringArrayRUSSIAN = getResources().getStringArray(R.array.country_zone_russion);
        String[] stringArrayCENTRAL_EASTER_AFRICA = getResources().getStringArray(R.array.country_zone_central_and_eastern_africa);
        String[] stringArrayINDONESIA = getResources().getStringArray(R.array.country_zone_Indonesia);
        String[] stringArrayEURDPE = getResources().getStringArray(R.array.country_zone_europe);
        ArrayList<String> asisPacificList = turnArray2List(stringArrayASIA_PACIFIC);
        ArrayList<String> hindeindiaList = turnArray2List(stringArrayHIND_INDIA);
        ArrayList<String> latamiList = turnArray2List(stringArrayLATIN_AMERI);
        ArrayList<String> bengalList = turnArray2List(stringArrayBENGAL_AISA);
        ArrayList<String> rusianList = turnArray2List(stringArrayRUSSIAN);
        ArrayList<String> centralEasterAfricaList = turnArray2List(stringArrayCENTRAL_EASTER_AFRICA);
        ArrayList<String> indonsiaList = turnArray2List(stringArrayINDONESIA);
        ArrayList<String> europeList = turnArray2List(stringArrayEURDPE);

        curZoneBeans.clear();
        if (asisPacificList.contains(zone)) {
            ArrayList<String> asisapcific = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_asia_pacific));
            curZoneBeans.addAll(asisapcific);
        }
        if (hindeindiaList.contains(zone)) {
            ArrayList<String> hindeindia = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_india));
            curZoneBeans.addAll(hindeindia);
        }
        if (latamiList.contains(zone)) {
            ArrayList<String> latamAmire = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_latin_america));
            curZoneBeans.addAll(latamAmire);
        }
        if (bengalList.contains(zone)) {
            ArrayList<String> bengalfalter = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_bengal_asia_pacific));
            curZoneBeans.addAll(bengalfalter);
        }
        if (rusianList.contains(zone)) {
            ArrayList<String> rusianCurZoneBean = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_russia));
            curZoneBeans.addAll(rusianCurZoneBean);
        }
        if (centralEasterAfricaList.contains(zone)) {
            ArrayList<String> centraleast = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_central_and_eastern_africa));
            curZoneBeans.addAll(centraleast);
        }
        if (indonsiaList.contains(zone)) {
            ArrayList<String> indonesia = turnArray2List(getResources()
                    .getStringArray(R.array.support_applist_packnames_indonesia));
            curZoneBeans.addAll(indonesia);
        }
        if (europeList.contains(zone)) {
            ArrayList<String> europe = turnArray2List(getResources().getStringArray((R.array.support_applist_packnames_europe)));
            curZoneBeans.addAll(europe);
        }
        // Appended whatever the region, so an unmatched or null mark still yields this list for
        // type 1. It becomes empty once onlySaveRiderApp filters it.
        curZoneBeans.addAll(turnArray2List(getResources().getStringArray(R.array.not_rider_app_packnames)));
        String[] appNamesAppliedForZone = curZoneBeans.toArray(new String[curZoneBeans.size()]);
        if (1 == type) {
            return appNamesAppliedForZone;
        }
        // Any type other than 1 strips the not-rider packages again, including copies that a
        // region list also contained.
        return onlySaveRiderApp(appNamesAppliedForZone);
    }

    /**
     * List.removeAll drops every occurrence of each not-rider name. Continuing the example, [a, b,
     * b, c] minus [b, c] leaves [a].
     */
    private String[] onlySaveRiderApp(String[] appNamesAppliedForZone) {
        String[] notRiderApp = getResources().getStringArray(R.array.not_rider_app_packnames);
        List<String> allAppToShow = new ArrayList<>(Arrays.asList(appNamesAppliedForZone));
        List<String> notRiderAppList = Arrays.asList(notRiderApp);
        allAppToShow.removeAll(notRiderAppList);
        return allAppToShow.toArray(new String[0]);
    }

    /**
     * Copies the array into a mutable list. The cast relies on Collectors.toList returning an
     * ArrayList, which holds for the current JDK collector but is not promised by its contract.
     */
    private ArrayList<String> turnArray2List(String[] arrayASIAPACIFIC) {
        ArrayList<String> asisPacificList = (ArrayList<String>) Arrays.stream(arrayASIAPACIFIC).collect(Collectors.toList());
        return asisPacificList;
    }

    /**
     * When empty, the whole category is taken off the screen and the recycler is set to GONE.
     * Otherwise addPreference puts the category back.
     */
    private void hideorShowInstallCateGory() {
        if (setupApps.size() <= 0) {
            getPreferenceScreen().removePreference(mAppListCategory);
            setUpedRecycler.setVisibility(View.GONE);
        } else {
            getPreferenceScreen().addPreference(mAppListCategory);
            setUpedRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void hideorShowUnInstallCateGory() {
        if (notSetupApps.size() <= 0) {
            getPreferenceScreen().removePreference(mNotSetUpAppListCategory);
            notSetUpRecycler.setVisibility(View.GONE);
        } else {
            getPreferenceScreen().addPreference(mNotSetUpAppListCategory);
            notSetUpRecycler.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scans the full installed-package list for each name, matching without regard to case. This
     * costs one PackageManager query per candidate.
     */
    private boolean checkApkIsExits(String packageName) {
        List<PackageInfo> pkgList = getContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pkgInfo = pkgList.get(i);
            if (pkgInfo.packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * Packages that are not installed have no label or icon to read from PackageManager, so known
     * packages get a bundled drawable and a fixed display name. Any other package gets only its
     * package name set.
     */
    private ArrayList<AppBean> getDefaultBeans(String[] defaultlists) {
        defaultBeans.clear();
        for (String e : defaultlists) {
            AppBean bean = new AppBean();
            bean.setPackageName(e);
            switch (e) {
                case "com.logistics.rider.glovo":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.glovo_rider));
                    bean.setAppName("Glovo Rider");
                    break;
                case "com.logistics.rider.foodpanda":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.foodpanda));
                    bean.setAppName("Foodpanda");
                    break;
                case "com.glovoapp.courier":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.glovo_couriers));
                    bean.setAppName("Glovo Couriers");
                    break;
                case "com.gojek.app":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.gojek));
                    bean.setAppName("Gojek");
                    break;
                case "com.logistics.rider.talabat":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.talabat_rider));
                    bean.setAppName("Talabat Rider");
                    break;
                case "com.grabtaxi.driver2":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.grab_driver));
                    bean.setAppName("Grab Driver");
                    break;
                case "com.careem.acma":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.careem));
                    bean.setAppName("Careem");
                    break;
                case "com.ubercab.eats":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.uber_eats));
                    bean.setAppName("Uber Eats");
                    break;
                case "com.grofers.customerapp":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.blinkit));
                    bean.setAppName("Blinkit");
                    break;
                case "com.google.android.apps.maps":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.google_map));
                    bean.setAppName("Google Map");
                    break;
                case "com.waze":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.waze));
                    bean.setAppName("Waze");
                    break;
                case "in.swiggy.android":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.swiggy));
                    bean.setAppName("Swiggy");
                    break;
                case "com.application.zomato":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.zomato));
                    bean.setAppName("Zomato");
                    break;
                case "com.grability.rappi":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.rappi));
                    bean.setAppName("Rappi");
                    break;
                case "com.whatsapp":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.whatsapp));
                    bean.setAppName("WhatsApp");
                    break;
                case "ru.foodfox.courier.debug.releaseserver":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.yandex_food));
                    bean.setAppName("Yandex Food");
                    break;
                case "com.instagram.android":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.instagram));
                    bean.setAppName("Instagram");
                    break;
                case "com.xiaojukeji.didi.global.customer":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.didi_food));
                    bean.setAppName("DiDi Food");
                    break;
                case "com.google.android.youtube":
                    bean.setAppIcon(getResources().getDrawable(R.drawable.youtube));
                    bean.setAppName("YouTube");
                    break;
                default:
                    break;
            }
            // Every package is added, known or not, so the returned list has the same length and
            // order as the input array.
            defaultBeans.add(bean);
        }
        return defaultBeans;
    }


    /**
     * Builds a launcher intent for the package and hands it to Utils.startActivitySafely.
     * getAppOpenIntentByPackageName returns null when the package has no launcher activity.
     */
    private void lunchApk(String packagename) {
        Intent intent = getAppOpenIntentByPackageName(packagename);
        Utils.startActivitySafely(getContext(), intent);
    }

    /**
     * Returns false when the store package is missing or disabled, letting gotoMarket fall through
     * to the toast. The store is pinned by setPackage, so the details URL opens there and not in a
     * browser.
     */
    private boolean gotoGooglePlay(String packagename) {
        final PackageManager pm = getContext().getPackageManager();
        try {
            ApplicationInfo googelPlay = pm.getApplicationInfo(PACKAGE_GOOGLE_PLAY,
                    0);
            if (!googelPlay.enabled) {
                Utils.logd(TAG, "gotoGooglePlay return false");
                return false;
            }
            String url = "https://play.google.com/store/apps/details?id=" + packagename;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(PACKAGE_GOOGLE_PLAY);
            Utils.startActivitySafely(getContext(), intent);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Utils.loge(TAG, "NameNotFoundException" + e.getMessage());
        }
        return false;
    }

    /**
     * Tries PACKAGE_HEYTAP_MARKET first and PACKAGE_GOOGLE_PLAY second. Each helper returns true
     * once it has issued an intent, so the toast appears only when neither store is installed and
     * enabled.
     */
    private void gotoMarket(String packageName) {
        if (gotoHeyTapMarket(packageName)) {
            Utils.logd(TAG, "gotoHeyTapMarket");
        } else if (gotoGooglePlay(packageName)) {
            Utils.logd(TAG, "gotoGooglePlay");
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.app_disabled),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same installed-and-enabled check as gotoGooglePlay, but the jump uses the market's own URI
     * scheme instead of a web URL.
     */
    private boolean gotoHeyTapMarket(String packageName) {
        final PackageManager pm = getContext().getPackageManager();
        try {
            ApplicationInfo market = pm.getApplicationInfo(PACKAGE_HEYTAP_MARKET,
                    0);
            if (!market.enabled) {
                Utils.logd(TAG, "gotoHayTapMarket return false");
                return false;
            }
            jumpToMarketDetail(getContext(), "heytap_market", packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Utils.loge(TAG, "NameNotFoundException" + e.getMessage());
        }
        return false;
    }

    public static void jumpToMarketDetail(Context context, String enterId, String pkgName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("oaps").authority("mk").path("dt").appendQueryParameter("enterId",
                enterId).appendQueryParameter("pkg", pkgName).appendQueryParameter("goback", "1");
        intent.setData(Uri.parse(builder.toString()));
        intent.setPackage(PACKAGE_HEYTAP_MARKET);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Utils.startActivitySafely(context, intent);
    }

    /**
     * Lists all launcher activities on the device and takes the first one whose package matches
     * exactly. That component is set on the intent so it opens that activity directly.
     */
    private Intent getAppOpenIntentByPackageName(String packageName) {
        PackageManager packageManager = getContext().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0x00000001);

        String className = null;
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                className = resolveInfo.activityInfo.name;
                break;
            }
        }
        // No launcher activity was found for this package, so the caller receives null.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        ComponentName componentName = new ComponentName(packageName, className);
        mainIntent.setComponent(componentName);
        return mainIntent;
    }

    /**
     * Builds beans only for installed packages, reading the label and icon from PackageManager,
     * then sorts by label. A package that vanishes between the check and getPackageInfo throws
     * NameNotFoundException; it is logged and skipped. A name repeated in the input produces a
     * repeated row.
     */
    private ArrayList<AppBean> getAppBeans(String[] packageNameLists) {
        appBeans.clear();
        for (String packageName : packageNameLists) {
            try {
                if (checkApkIsExits(packageName)) {
                    AppBean bean = new AppBean();
                    ApplicationInfo applicationInfo = getContext().getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
                    Drawable applicationIcon = getContext().getPackageManager().getApplicationIcon(applicationInfo);
                    CharSequence applicationLabel = getContext().getPackageManager().getApplicationLabel(applicationInfo);
                    bean.setAppIcon(applicationIcon);
                    bean.setAppName(applicationLabel);
                    bean.setPackageName(packageName);
                    appBeans.add(bean);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        sortList(appBeans);
        return appBeans;
    }

    /**
     * Sorts in place by String.compareTo on the label text, which is case-sensitive. For example,
     * "Zeta" sorts before "alpha" because uppercase letters have lower code points.
     */
    private void sortList(ArrayList<AppBean> sortLists) {
        Collections.sort(sortLists, new Comparator<AppBean>() {
            @Override
            public int compare(AppBean t, AppBean t1) {
                return t.getAppName().toString().compareTo(t1.getAppName().toString());
            }
        });
    }

    /**
     * The parameter holds every candidate; the installed set is recomputed from countryZone. Each
     * candidate whose package name matches an installed bean is removed from a copy via
     * List.remove(Object), so the original list stays intact while iterating. Example: candidates
     * [a, b, c] with [b] installed leaves [a, c], sorted by name.
     */
    private ArrayList<AppBean> getNotSetUpAppBeans(ArrayList<AppBean> notSetupApps) {
        Log.d(TAG, "defaultBeans" + notSetupApps.size());
        notSetUpBeans.clear();
        // This call reuses the appBeans scratch list. It is safe only because updateAppList has
        // already copied the installed beans into setupApps.
        ArrayList<AppBean> appBeans = getAppBeans(getZoneListHasApp(countryZone));
        ArrayList<AppBean> newDefaultBeans = new ArrayList<AppBean>(notSetupApps);
        for (int i = 0; i < notSetupApps.size(); i++) {
            if (appBeans.size() > 0) {
                for (int j = 0; j < appBeans.size(); j++) {
                    if (notSetupApps.get(i).getPackageName().equals(appBeans.get(j).getPackageName())) {
                        newDefaultBeans.remove(notSetupApps.get(i));
                    }
                }
            }
        }

        notSetUpBeans.addAll(newDefaultBeans);
        sortList(notSetUpBeans);
        return notSetUpBeans;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        Utils.logd(TAG, "onPreferenceTreeClick key=" + key);
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public String getTitle() {
        // Supplies the screen title that BasePreferenceFragment asks for.
        return getString(R.string.smart_drive_performance_optimization_support_app);
    }

}
