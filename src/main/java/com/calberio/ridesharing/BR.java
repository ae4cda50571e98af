/*
 * Declares integer ids 0 through 15 for bindable property names; they are the same pairs that this
 * package's mapper turns back into strings.
 */
package com.calberio.ridesharing;

public class BR {
  public static final int _all;

  public static final int data;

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

  public static final int viewModel;

  static {
    // Because these three are assigned in a static block rather than inline, they are not
    // compile-time constants, so other classes read them at run time and cannot use them as switch
    // case labels.
    _all = 0;
    data = 1;
    viewModel = 15;
  }
}
