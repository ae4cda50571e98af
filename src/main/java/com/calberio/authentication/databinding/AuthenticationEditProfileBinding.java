/*
 * Base binding for the edit-profile screen. The constructor stores the inflated picture views, the
 * five text entries with their layouts, the birthdate warning and the save button in public final
 * fields. Two @Bindable fields hold the EditHandler and the EditUserProfileViewModel. Subclasses
 * must implement both setters. Only the handler has a getter here, so the view model can be
 * written through setViewModel but not read back through this type.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.ui.profile.edit.EditHandler;
import com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of authentication_edit_profile: photo, names, e-mail, phone and password
 * entries and save, plus the bound EditHandler and EditUserProfileViewModel.
 */
public abstract class AuthenticationEditProfileBinding extends ViewDataBinding {
  /**
   * Save is a plain MaterialButton field, and this type attaches no listener to it.
   */
  @NonNull
  public final MaterialButton btnEditAccountSave;

  /**
   * Each etEditInfo edit text has a tilEditInfo layout with the same suffix: the edit text holds
   * the value and the layout wraps it.
   */
  @NonNull
  public final TextInputEditText etEditInfoBirthday;

  @NonNull
  public final TextInputEditText etEditInfoEmail;

  @NonNull
  public final TextInputEditText etEditInfoFirstname;

  @NonNull
  public final TextInputEditText etEditInfoLastname;

  @NonNull
  public final TextInputEditText etEditInfoPassword;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Two distinct image views are stored for the picture area, icoEditPicture and
   * ivEditInfoPicture, so code that changes the photo must pick the right one.
   */
  @NonNull
  public final AppCompatImageView icoEditPicture;

  @NonNull
  public final AppCompatImageView ivEditInfoPicture;

  @NonNull
  public final FrameLayout layoutEditInfoPicture;

  @NonNull
  public final MaterialCardView loginForm;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextInputLayout tilEditInfoBirthday;

  @NonNull
  public final TextInputLayout tilEditInfoEmail;

  @NonNull
  public final TextInputLayout tilEditInfoFirstname;

  @NonNull
  public final TextInputLayout tilEditInfoLastname;

  @NonNull
  public final TextInputLayout tilEditInfoPassword;

  /**
   * The birthdate warning is a separate text view from tilEditInfoBirthday, so a birthdate message
   * can be shown outside the input's own layout.
   */
  @NonNull
  public final AppCompatTextView tvEditInfoBirthdateWarning;

  @Bindable
  protected EditHandler mHandler;

  @Bindable
  protected EditUserProfileViewModel mViewModel;

  /**
   * The nineteen view arguments are assigned by position, so a subclass must pass them in exactly
   * this order. Swapping two of the same type, such as two TextInputEditText views, would compile
   * but wire the wrong views.
   */
  protected AuthenticationEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnEditAccountSave,
      TextInputEditText etEditInfoBirthday,
      TextInputEditText etEditInfoEmail,
      TextInputEditText etEditInfoFirstname,
      TextInputEditText etEditInfoLastname,
      TextInputEditText etEditInfoPassword,
      Guideline guidelineEnd,
      Guideline guidelineStart,
      AppCompatImageView icoEditPicture,
      AppCompatImageView ivEditInfoPicture,
      FrameLayout layoutEditInfoPicture,
      MaterialCardView loginForm,
      ScrollView rootScrollView,
      TextInputLayout tilEditInfoBirthday,
      TextInputLayout tilEditInfoEmail,
      TextInputLayout tilEditInfoFirstname,
      TextInputLayout tilEditInfoLastname,
      TextInputLayout tilEditInfoPassword,
      AppCompatTextView tvEditInfoBirthdateWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditAccountSave = btnEditAccountSave;
    this.etEditInfoBirthday = etEditInfoBirthday;
    this.etEditInfoEmail = etEditInfoEmail;
    this.etEditInfoFirstname = etEditInfoFirstname;
    this.etEditInfoLastname = etEditInfoLastname;
    this.etEditInfoPassword = etEditInfoPassword;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icoEditPicture = icoEditPicture;
    this.ivEditInfoPicture = ivEditInfoPicture;
    this.layoutEditInfoPicture = layoutEditInfoPicture;
    this.loginForm = loginForm;
    this.rootScrollView = rootScrollView;
    this.tilEditInfoBirthday = tilEditInfoBirthday;
    this.tilEditInfoEmail = tilEditInfoEmail;
    this.tilEditInfoFirstname = tilEditInfoFirstname;
    this.tilEditInfoLastname = tilEditInfoLastname;
    this.tilEditInfoPassword = tilEditInfoPassword;
    this.tvEditInfoBirthdateWarning = tvEditInfoBirthdateWarning;
  }

  /**
   * Declared abstract so that the implementation can mark the handler as changed and schedule a
   * rebind, which a plain field write would not do.
   */
  public abstract void setHandler(@Nullable EditHandler handler);

  @Nullable
  public EditHandler getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable EditUserProfileViewModel viewModel);
}
