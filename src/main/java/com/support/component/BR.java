/*
 * Fixed integer IDs that data binding uses to name bindable variables; _all, which is zero, stands
 * for every variable at once.
 */
package com.support.component;

/**
 * Data binding variable IDs.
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
