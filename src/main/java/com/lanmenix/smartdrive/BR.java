/*
 * Assigns each bindable property name a fixed integer id, from 0 for _all up to 7 for vm, for
 * data-binding lookups.
 */
package com.lanmenix.smartdrive;

/**
 * BR.java
 * 生成的资源文件，用于关联APP和data binding库。
 */
public class BR {
  public static final int _all = 0;

  public static final int endCall = 1;

  public static final int goContact = 2;

  public static final int goDial = 3;

  public static final int goRecords = 4;

  public static final int goSearch = 5;

  public static final int viewModel = 6;

  public static final int vm = 7;
}
