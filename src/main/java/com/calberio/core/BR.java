/*
 * Integer ids for the data binding variable names used in this module. The values match the
 * bicollector BR constants one for one, with _all as 0 and the rest alphabetical.
 */
package com.calberio.core;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int fields = 2;

  public static final int handler = 3;

  public static final int hideWhenWebLogin = 4;

  public static final int item = 5;

  public static final int line = 6;

  public static final int listener = 7;

  public static final int liveService = 8;

  public static final int mapViewModel = 9;

  public static final int mustHide = 10;

  public static final int schedule = 11;

  public static final int section = 12;

  public static final int text = 13;

  public static final int title = 14;

  public static final int viewModel = 15;
}
