/*
 * Base type for the create-profile form's binding. A concrete subclass passes the inflated views
 * to the constructor, which stores each one in a public final field, and it supplies setViewModel
 * to attach the RegistrationViewModel. Callers reach the inputs, their TextInputLayout wrappers,
 * the two consent check boxes and the submit button through these fields, and the view model is
 * kept in mViewModel. No getter for the view model is declared here, so code outside the hierarchy
 * can set it but not read it back through this type.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.ui.register.RegistrationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of authentication_create_profile_fragment: names, e-mail, the CGU and privacy
 * boxes with their links, the error text and submit, plus the bound RegistrationViewModel.
 */
public abstract class AuthenticationCreateProfileFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding instance refers
   * to one inflated view tree for its whole life.
   */
  @NonNull
  public final MaterialButton btnLoginSubmit;

  /**
   * The CGU and privacy check boxes each have a separate TextView (cguText, privacyText), so the
   * checked state and the text are read from different fields.
   */
  @NonNull
  public final AppCompatCheckBox cguCheck;

  @NonNull
  public final TextView cguText;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Each TextInputEditText field pairs with a TextInputLayout field of the same prefix: the edit
   * text holds the typed value and the layout wraps it.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstnameInput;

  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final TextView formHeader;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputEditText lastnameInput;

  @NonNull
  public final TextInputLayout lastnameInputLayout;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final MaterialCardView mainForm;

  @NonNull
  public final AppCompatCheckBox privacyCheck;

  @NonNull
  public final TextView privacyText;

  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * The view arguments are assigned by position, so a subclass must pass them in exactly this
   * order. _localFieldCount goes to ViewDataBinding.
   */
  protected AuthenticationCreateProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLoginSubmit, AppCompatCheckBox cguCheck, TextView cguText, TextInputEditText emailInput,
      TextInputLayout emailInputLayout, TextInputEditText firstnameInput, TextInputLayout firstnameInputLayout,
      TextView formHeader, Guideline guidelineEnd, Guideline guidelineStart, TextInputEditText lastnameInput,
      TextInputLayout lastnameInputLayout, TextView loginError, MaterialCardView mainForm,
      AppCompatCheckBox privacyCheck, TextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginSubmit = btnLoginSubmit;
    this.cguCheck = cguCheck;
    this.cguText = cguText;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.firstnameInput = firstnameInput;
    this.firstnameInputLayout = firstnameInputLayout;
    this.formHeader = formHeader;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lastnameInput = lastnameInput;
    this.lastnameInputLayout = lastnameInputLayout;
    this.loginError = loginError;
    this.mainForm = mainForm;
    this.privacyCheck = privacyCheck;
    this.privacyText = privacyText;
  }

  /**
   * The annotation allows a null view model, and the implementation decides what is bound in that
   * case.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);
}
