/*
 * Gives typed access to the four views of the authentication_user_document_fragment layout: an
 * upload button and three text views. A subclass finds the views and passes them to the protected
 * constructor. The static inflate methods build a binding from the layout with the data binding
 * library's default component.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calberio.authentication.R;

/**
 * Holds the views of authentication_user_document_fragment: the document's status, what was received, and upload.
 */
public abstract class AuthenticationUserDocumentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnUpload;

  @NonNull
  public final android.widget.TextView statusDescription;

  @NonNull
  public final android.widget.TextView statusTitle;

  @NonNull
  public final android.widget.TextView uploadInfo;


  /**
   * The views arrive already found. _localFieldCount is passed unchanged to the base class.
   */
  protected AuthenticationUserDocumentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnUpload, android.widget.TextView statusDescription, android.widget.TextView statusTitle, android.widget.TextView uploadInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.statusDescription = statusDescription;
    this.statusTitle = statusTitle;
    this.uploadInfo = uploadInfo;
  }

  /**
   * Inflates the layout under root. With attachToRoot false, root only supplies layout parameters,
   * and the caller adds the view itself.
   */
  @NonNull
  public static AuthenticationUserDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AuthenticationUserDocumentFragmentBinding>inflateInternal(inflater, R.layout.authentication_user_document_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works like the overload above, but with no parent and no attachment, so the returned root gets
   * no layout parameters from a container.
   */
  @NonNull
  public static AuthenticationUserDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AuthenticationUserDocumentFragmentBinding>inflateInternal(inflater, R.layout.authentication_user_document_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }
}
