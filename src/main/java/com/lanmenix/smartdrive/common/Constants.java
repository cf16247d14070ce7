/*
 * Holds string constants: application IDs and display labels for two navigation apps and for
 * seventeen other third-party apps, plus an app-store page URL prefix that ends with an open id
 * parameter.
 */
package com.lanmenix.smartdrive.common;

/**
 * Every field is public static final String, so each value is a compile-time constant copied into
 * the classes that use it, and a change needs those classes recompiled.
 */
public class Constants {

    // Navigation App
    public static final String PKG_GOOGLE_MAP = "com.google.android.apps.maps";
    /**
     * Each PKG_ value is an exact application ID and must match a package name character for
     * character.
     */
    public static final String PKG_WAZE = "com.waze";


    /**
     * Display labels for the two navigation apps; each APP_ constant has a PKG_ constant with the
     * same suffix.
     */
    public static final String APP_GOOGLE_MAP = "Google Map";
    public static final String APP_WAZE = "Waze";


    // App package name
    public static final String PKG_WHATS_APP = "com.whatsapp";
    /**
     * Application IDs of the other apps; each one has an APP_ label with the same suffix further
     * down, for example PKG_ZOMATO and APP_ZOMATO.
     */
    public static final String PKG_YOUTUBE = "com.google.android.youtube";
    public static final String PKG_YANDEX_FOOD = "ru.foodfox.courier.debug.releaseserver";
    public static final String PKG_INSTAGRAM = "com.instagram.android";
    public static final String PKG_RAPPI = "com.grability.rappi";
    public static final String PKG_GOJEK = "com.gojek.app";
    public static final String PKG_SWIGGY = "in.swiggy.android";
    public static final String PKG_ZOMATO = "com.application.zomato";
    public static final String PKG_UBER_EATS = "com.ubercab.eats";
    public static final String PKG_FOODPANDA = "com.logistics.rider.foodpanda";
    public static final String PKG_GOLOVO_RIDER = "com.logistics.rider.glovo";
    public static final String PKG_TALABAT_RIDER = "com.logistics.rider.talabat";
    public static final String PKG_CAREEM = "com.careem.acma";
    public static final String PKG_GRAB_DRIVER = "com.grabtaxi.driver2";
    public static final String PKG_DIDI_FOOD = "com.xiaojukeji.didi.global.customer";
    public static final String PKG_BLINKIT = "com.grofers.customerapp";
    public static final String PKG_GOLOVO_COURIERS = "com.glovoapp.courier";

    // App name
    public static final String APP_WHATS_APP = "WhatsApp";
    /**
     * Labels are fixed strings rather than string resources, so they do not change with the device
     * locale.
     */
    public static final String APP_YOUTUBE = "YouTube";
    public static final String APP_YANDEX_FOOD = "Yandex Food";
    public static final String APP_INSTAGRAM = "Instagram";
    public static final String APP_RAPPI = "Rappi";
    public static final String APP_GOJEK = "Gojek";
    public static final String APP_SWIGGY = "Swiggy";
    public static final String APP_ZOMATO = "Zomato";
    public static final String APP_UBER_EATS = "Uber Eats";
    public static final String APP_FOODPANDA = "Foodpanda";
    public static final String APP_GOLOVO_RIDER = "Glovo Rider";
    public static final String APP_TALABAT_RIDER = "Talabat Rider";
    public static final String APP_CAREEM = "Careem";
    public static final String APP_GRAB_DRIVER = "Grab Driver";
    public static final String APP_DIDI_FOOD = "DiDi Food";
    public static final String APP_BLINKIT = "Blinkit";
    public static final String APP_GOLOVO_COURIERS = "Glovo Couriers";

    // Shop URI
    public static final String GOOGLE_PLAY_URI = "https://play.google.com/store/apps/details?id=";

}
