/*
 * Binds the ride-sharing profile screen to RideSharingUserProfileViewModel. The profile LiveData
 * fills the phone, email, birth date and address texts and the three preference switches.
 * Per-field LiveData booleans show or hide those texts, and two more LiveData fill the document
 * and community labels. The 33 identified views and the root ScrollView are looked up once and
 * passed to the base class. Dirty bit 1 comes from invalidateAll and bit 0 from setViewModel;
 * executeBindings subscribes when either is set and a lifecycle owner exists.
 */
package com.calberio.ridesharing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.calberio.ridesharing.BR;
import com.calberio.ridesharing.R;
import com.calberio.ridesharing.ui.profile.display.RideSharingUserProfileViewModel;

public class RidesharingUserProfileViewBindingImpl extends RidesharingUserProfileViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot from 1 to 33 of the bindings array; slot 0 holds the root, which
    // carries no id here.
    sViewsWithIds.put(R.id.addVehiclesButton, 1);
    sViewsWithIds.put(R.id.addressDetailTextView, 2);
    sViewsWithIds.put(R.id.addressImageView, 3);
    sViewsWithIds.put(R.id.addressTextView, 4);
    sViewsWithIds.put(R.id.birthDateImageView, 5);
    sViewsWithIds.put(R.id.birthDateTextView, 6);
    sViewsWithIds.put(R.id.communitiesCardView, 7);
    sViewsWithIds.put(R.id.communitiesTextView, 8);
    sViewsWithIds.put(R.id.communityImageView, 9);
    sViewsWithIds.put(R.id.communityTextView, 10);
    sViewsWithIds.put(R.id.contact_info, 11);
    sViewsWithIds.put(R.id.documentCardView, 12);
    sViewsWithIds.put(R.id.documentImageView, 13);
    sViewsWithIds.put(R.id.documentTextView, 14);
    sViewsWithIds.put(R.id.documentValueTextView, 15);
    sViewsWithIds.put(R.id.editCommunitiesButton, 16);
    sViewsWithIds.put(R.id.editDocumentButton, 17);
    sViewsWithIds.put(R.id.editPreferencesButton, 18);
    sViewsWithIds.put(R.id.ic_email, 19);
    sViewsWithIds.put(R.id.ic_phone, 20);
    sViewsWithIds.put(R.id.iv_profile_edit, 21);
    sViewsWithIds.put(R.id.loginError, 22);
    sViewsWithIds.put(R.id.preferenceEmail, 23);
    sViewsWithIds.put(R.id.preferenceSmoking, 24);
    sViewsWithIds.put(R.id.preferenceSms, 25);
    sViewsWithIds.put(R.id.preferencesCardView, 26);
    sViewsWithIds.put(R.id.preferencesTextView, 27);
    sViewsWithIds.put(R.id.title_info_profil, 28);
    sViewsWithIds.put(R.id.txtItemEmail, 29);
    sViewsWithIds.put(R.id.txtItemPhone, 30);
    sViewsWithIds.put(R.id.vehiclesCardView, 31);
    sViewsWithIds.put(R.id.vehiclesLinearLayout, 32);
    sViewsWithIds.put(R.id.vehiclesTextView, 33);
  }

  private long mDirtyFlags = -1L;

  public RidesharingUserProfileViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 34 slots: the root plus the 33 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private RidesharingUserProfileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the root ScrollView
    // in slot 0 is passed 28th, between preferencesTextView and title_info_profil. A cast that
    // does not match the layout fails with ClassCastException here, at construction.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (com.google.android.material.card.MaterialCardView) bindings[11]
        , (com.google.android.material.card.MaterialCardView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (com.calberio.ridesharing.ui.profile.display.UserPreferencesSwitchView) bindings[23]
        , (com.calberio.ridesharing.ui.profile.display.UserPreferencesSwitchView) bindings[24]
        , (com.calberio.ridesharing.ui.profile.display.UserPreferencesSwitchView) bindings[25]
        , (com.google.android.material.card.MaterialCardView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (com.google.android.material.card.MaterialCardView) bindings[31]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.TextView) bindings[33]
        );
    this.rootScrollView.setTag(null);
    // Links this binding to the root view after the root's plain tag is cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 marks a full rebind; setViewModel adds bit 0.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id is refused with false.
    if (BR.viewModel == variableId) {
      setViewModel((RideSharingUserProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RideSharingUserProfileViewModel ViewModel) {
    // Stores the model, marks bit 0, notifies listeners, then schedules executeBindings.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  private static void visible(View view, Boolean shown) {
    // Only Boolean.TRUE shows the view; false and a null emission both give GONE.
    view.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RideSharingUserProfileViewModel viewModel = mViewModel;
    // Read once so that the check and every observe call below use the same owner.
    LifecycleOwner owner = getLifecycleOwner();
    // For example, a fresh binding has 0x2 from invalidateAll; setViewModel makes it 0x3. Either
    // value passes, but observers are added only if a lifecycle owner is already set, since the
    // flags are cleared above in any case.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null && owner != null) {
      viewModel.getProfileRideSharing().observe(owner, profile -> {
        this.txtItemPhone.setText(profile.getPhone());
        this.txtItemEmail.setText(profile.getEmail());
        this.birthDateTextView.setText(profile.getBirthDate());
        this.addressTextView.setText(profile.getAddress());
        this.addressDetailTextView.setText(profile.getAddressDetail());
        this.preferenceSmoking.setState(profile.getAcceptSmokers());
        // A missing notifications object turns both the SMS and the email switches off instead of
        // throwing.
        this.preferenceSms.setState(profile.getNotifications() != null && profile.getNotifications().getSms());
        this.preferenceEmail.setState(profile.getNotifications() != null && profile.getNotifications().getEmail());
      });
      // The profile observer sets these texts; the visibility LiveData only show or hide them,
      // each driving one view.
      viewModel.getPhoneVisibility().observe(owner, shown -> visible(this.txtItemPhone, shown));
      viewModel.getEmailVisibility().observe(owner, shown -> visible(this.txtItemEmail, shown));
      viewModel.getBirthDateVisibility().observe(owner, shown -> visible(this.birthDateTextView, shown));
      viewModel.getAddressVisibility().observe(owner, shown -> visible(this.addressTextView, shown));
      viewModel.getAddressDetailVisibility().observe(owner, shown -> visible(this.addressDetailTextView, shown));
      // Method references pass each emitted value straight to setText.
      viewModel.getDocumentInformation().observe(owner, this.documentValueTextView::setText);
      viewModel.getJoinedCommunity().observe(owner, this.communityTextView::setText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
