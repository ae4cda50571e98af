/*
 * Gives typed access to the waiting view's text view. It holds the Integer shown there as a
 * bindable property, which subclasses set through setText and getText reads back.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_waiting_view: the text of the work in progress.
 */
public abstract class AuthenticationWaitingViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView waitingText;

  /**
   * Used as a string resource id, because the subclass passes it to TextView.setText(int). Null or
   * 0 leaves the shown text unchanged.
   */
  @Bindable
  protected java.lang.Integer mText;

  protected AuthenticationWaitingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView waitingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waitingText = waitingText;
  }

  public abstract void setText(@Nullable java.lang.Integer text);

  @Nullable
  public java.lang.Integer getText() {
    return mText;
  }
}
