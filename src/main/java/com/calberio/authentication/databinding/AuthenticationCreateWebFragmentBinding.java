/*
 * Base binding for the registration web page screen. The subclass hands the inflated ProgressBar
 * and WebView to the constructor, which keeps them in public final fields so callers can drive
 * both views directly. No variable is bound.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of authentication_create_web_fragment: the registration page and its progress.
 */
public abstract class AuthenticationCreateWebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.webkit.WebView webView;


  protected AuthenticationCreateWebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
