package com.is.android;

/**
 * Property ids for bound variables of this module, as its data-binding mapper names them. Id 0
 * (_all) means every property changed at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int fields = 2;

  public static final int hideWhenWebLogin = 3;

  public static final int item = 4;

  public static final int listener = 5;

  public static final int liveService = 6;

  public static final int mapViewModel = 7;

  public static final int mustHide = 8;

  public static final int schedule = 9;

  public static final int title = 10;

  public static final int viewModel = 11;
}
