/*
 * Base binding for the entry screen. The subclass passes the logo image, the app name label and
 * the register, log-in and skip buttons to the constructor, which keeps each one in a public final
 * field. No variable is bound, so callers read these fields to attach their own click handling.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of authentication_main: logo, app name, register, log in and skip.
 */
public abstract class AuthenticationMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView appLogo;

  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.Button btnRegister;

  @NonNull
  public final android.widget.Button btnSkip;

  @NonNull
  public final android.widget.TextView labelAppName;


  protected AuthenticationMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView appLogo, android.widget.Button btnLogin, android.widget.Button btnRegister, android.widget.Button btnSkip, android.widget.TextView labelAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnSkip = btnSkip;
    this.labelAppName = labelAppName;
  }
}
