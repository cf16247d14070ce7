/*
 * Links layout resource ids, root-view tag strings and bindable property ids to the concrete
 * binding classes of this app for the data-binding library. getDataBinder first translates a
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local constant from 1 to 10, then reads the
 * root view's tag string to choose between the plain and the layout-ldrtl binding class.
 * getLayoutId goes the other way, from a tag string back to a resource id, and convertBrIdToString
 * turns a BR integer back into its property name. collectDependencies returns two further mappers,
 * from the base adapters library and com.support.component, to be used alongside this one.
 */
package com.lanmenix.smartdrive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.databinding.ActivityDriverModeBindingImpl;
import com.lanmenix.smartdrive.databinding.ActivityRidemodeAddRulesBindingImpl;
import com.lanmenix.smartdrive.databinding.ActivityRidemodeClockRulesBindingImpl;
import com.lanmenix.smartdrive.databinding.CarModeContactCardLayoutBindingImpl;
import com.lanmenix.smartdrive.databinding.CarModeContactCardLayoutBindingLdrtlImpl;
import com.lanmenix.smartdrive.databinding.ClockListItemBindingImpl;
import com.lanmenix.smartdrive.databinding.DriverModeDateCardLayoutBindingImpl;
import com.lanmenix.smartdrive.databinding.DriverModeDateCardLayoutBindingLdrtlImpl;
import com.lanmenix.smartdrive.databinding.DriverModeMediaCardLayoutBindingImpl;
import com.lanmenix.smartdrive.databinding.DriverModeMediaCardLayoutBindingLdrtlImpl;
import com.lanmenix.smartdrive.databinding.DriverModePoiCardLayoutBindingImpl;
import com.lanmenix.smartdrive.databinding.DriverModePoiCardLayoutBindingLdrtlImpl;
import com.lanmenix.smartdrive.databinding.FragmentDriverModeHomeBindingImpl;
import com.lanmenix.smartdrive.databinding.RideModeBottomBarLayoutBindingImpl;
import com.lanmenix.smartdrive.databinding.RideModeBottomBarLayoutBindingLdrtlImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapperImpl.java
 * 自动生成的绑定映射类，承载了Data Binding库的相关解析方法。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here; these values are independent of the resource ids.
   */
  private static final int LAYOUT_ACTIVITYDRIVERMODE = 1;

  private static final int LAYOUT_ACTIVITYRIDEMODEADDRULES = 2;

  private static final int LAYOUT_ACTIVITYRIDEMODECLOCKRULES = 3;

  private static final int LAYOUT_CARMODECONTACTCARDLAYOUT = 4;

  private static final int LAYOUT_CLOCKLISTITEM = 5;

  private static final int LAYOUT_DRIVERMODEDATECARDLAYOUT = 6;

  private static final int LAYOUT_DRIVERMODEMEDIACARDLAYOUT = 7;

  private static final int LAYOUT_DRIVERMODEPOICARDLAYOUT = 8;

  private static final int LAYOUT_FRAGMENTDRIVERMODEHOME = 9;

  private static final int LAYOUT_RIDEMODEBOTTOMBARLAYOUT = 10;

  /**
   * Keyed by R.layout resource id and valued by the local constants above, with capacity for the
   * ten entries filled in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_mode, LAYOUT_ACTIVITYDRIVERMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ridemode_add_rules, LAYOUT_ACTIVITYRIDEMODEADDRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ridemode_clock_rules, LAYOUT_ACTIVITYRIDEMODECLOCKRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_mode_contact_card_layout, LAYOUT_CARMODECONTACTCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_list_item, LAYOUT_CLOCKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_mode_date_card_layout, LAYOUT_DRIVERMODEDATECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_mode_media_card_layout, LAYOUT_DRIVERMODEMEDIACARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_mode_poi_card_layout, LAYOUT_DRIVERMODEPOICARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_mode_home, LAYOUT_FRAGMENTDRIVERMODEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_mode_bottom_bar_layout, LAYOUT_RIDEMODEBOTTOMBARLAYOUT);
  }

  /**
   * Returns a new binding for the given root view, or null when layoutId is not one of the ten
   * registered layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0, which skips the tag check and the switch and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a string such as "layout/clock_list_item_0" carried by the root view; without
      // it no variant can be chosen, so it is an error rather than null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRIVERMODE: {
          if ("layout/activity_driver_mode_0".equals(tag)) {
            return new ActivityDriverModeBindingImpl(component, view);
          }
          // A registered layout whose view carries any other tag, including one belonging to a
          // different layout, throws IllegalArgumentException quoting the received tag.
          throw new IllegalArgumentException("The tag for activity_driver_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDEMODEADDRULES: {
          if ("layout/activity_ridemode_add_rules_0".equals(tag)) {
            return new ActivityRidemodeAddRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ridemode_add_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDEMODECLOCKRULES: {
          if ("layout/activity_ridemode_clock_rules_0".equals(tag)) {
            return new ActivityRidemodeClockRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ridemode_clock_rules is invalid. Received: " + tag);
        }
        // Layouts with two variants test both tags; their order has no effect because the strings
        // differ. For example, the tag "layout-ldrtl/car_mode_contact_card_layout_0" builds
        // CarModeContactCardLayoutBindingLdrtlImpl.
        case  LAYOUT_CARMODECONTACTCARDLAYOUT: {
          if ("layout-ldrtl/car_mode_contact_card_layout_0".equals(tag)) {
            return new CarModeContactCardLayoutBindingLdrtlImpl(component, view);
          }
          if ("layout/car_mode_contact_card_layout_0".equals(tag)) {
            return new CarModeContactCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_mode_contact_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKLISTITEM: {
          if ("layout/clock_list_item_0".equals(tag)) {
            return new ClockListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clock_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERMODEDATECARDLAYOUT: {
          if ("layout/driver_mode_date_card_layout_0".equals(tag)) {
            return new DriverModeDateCardLayoutBindingImpl(component, view);
          }
          if ("layout-ldrtl/driver_mode_date_card_layout_0".equals(tag)) {
            return new DriverModeDateCardLayoutBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_mode_date_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERMODEMEDIACARDLAYOUT: {
          if ("layout/driver_mode_media_card_layout_0".equals(tag)) {
            return new DriverModeMediaCardLayoutBindingImpl(component, view);
          }
          if ("layout-ldrtl/driver_mode_media_card_layout_0".equals(tag)) {
            return new DriverModeMediaCardLayoutBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_mode_media_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERMODEPOICARDLAYOUT: {
          if ("layout-ldrtl/driver_mode_poi_card_layout_0".equals(tag)) {
            return new DriverModePoiCardLayoutBindingLdrtlImpl(component, view);
          }
          if ("layout/driver_mode_poi_card_layout_0".equals(tag)) {
            return new DriverModePoiCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_mode_poi_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERMODEHOME: {
          if ("layout/fragment_driver_mode_home_0".equals(tag)) {
            return new FragmentDriverModeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_mode_home is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEMODEBOTTOMBARLAYOUT: {
          if ("layout-ldrtl/ride_mode_bottom_bar_layout_0".equals(tag)) {
            return new RideModeBottomBarLayoutBindingLdrtlImpl(component, view);
          }
          if ("layout/ride_mode_bottom_bar_layout_0".equals(tag)) {
            return new RideModeBottomBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_mode_bottom_bar_layout is invalid. Received: " + tag);
        }
      }
    }
    // The switch covers every value from 1 to 10 and each case either returns or throws, so this
    // line is reached only for unregistered layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout, only the first view's tag is checked. No case builds a binding from
    // several views, so the method returns null unless this check throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    // The plain and layout-ldrtl tags of a layout map to the same resource id, so
    // "layout-ldrtl/driver_mode_poi_card_layout_0" and "layout/driver_mode_poi_card_layout_0" both
    // return R.layout.driver_mode_poi_card_layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the Integer; without it an unknown tag would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for a missing key, so any id outside 0 to 7 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.support.component.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the name table is built only when convertBrIdToString first touches
   * it; its ids mirror the constants in BR and must be kept in step with them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "endCall");
      sKeys.put(2, "goContact");
      sKeys.put(3, "goDial");
      sKeys.put(4, "goRecords");
      sKeys.put(5, "goSearch");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "vm");
    }
  }

  /**
   * Holds fifteen tag strings for the ten layouts, because five layouts also have a layout-ldrtl
   * tag pointing at the same resource id. This table is filled on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_driver_mode_0", R.layout.activity_driver_mode);
      sKeys.put("layout/activity_ridemode_add_rules_0", R.layout.activity_ridemode_add_rules);
      sKeys.put("layout/activity_ridemode_clock_rules_0", R.layout.activity_ridemode_clock_rules);
      sKeys.put("layout-ldrtl/car_mode_contact_card_layout_0", R.layout.car_mode_contact_card_layout);
      sKeys.put("layout/car_mode_contact_card_layout_0", R.layout.car_mode_contact_card_layout);
      sKeys.put("layout/clock_list_item_0", R.layout.clock_list_item);
      sKeys.put("layout/driver_mode_date_card_layout_0", R.layout.driver_mode_date_card_layout);
      sKeys.put("layout-ldrtl/driver_mode_date_card_layout_0", R.layout.driver_mode_date_card_layout);
      sKeys.put("layout/driver_mode_media_card_layout_0", R.layout.driver_mode_media_card_layout);
      sKeys.put("layout-ldrtl/driver_mode_media_card_layout_0", R.layout.driver_mode_media_card_layout);
      sKeys.put("layout-ldrtl/driver_mode_poi_card_layout_0", R.layout.driver_mode_poi_card_layout);
      sKeys.put("layout/driver_mode_poi_card_layout_0", R.layout.driver_mode_poi_card_layout);
      sKeys.put("layout/fragment_driver_mode_home_0", R.layout.fragment_driver_mode_home);
      sKeys.put("layout-ldrtl/ride_mode_bottom_bar_layout_0", R.layout.ride_mode_bottom_bar_layout);
      sKeys.put("layout/ride_mode_bottom_bar_layout_0", R.layout.ride_mode_bottom_bar_layout);
    }
  }
}
