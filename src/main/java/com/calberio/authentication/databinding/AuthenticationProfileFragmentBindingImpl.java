/*
 * Maps the inflated profile layout into view fields and keeps them in step with four LiveData
 * values from UserProfileViewModel: loading, profile, errorMessage and workingText. Changes are
 * recorded as bits in mDirtyFlags by setViewModel, by LiveData callbacks through onFieldChange and
 * by invalidateAll; requestRebind later runs executeBindings, which snapshots and clears those
 * bits and updates only the views whose inputs changed. The included waiting view has its own
 * binding, which receives the lifecycle owner, takes part in invalidation and pending checks, and
 * is executed at the end of each pass.
 */
package com.calberio.authentication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.authentication.BR;

public class AuthenticationProfileFragmentBindingImpl extends AuthenticationProfileFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the size of the bindings array filled by mapBindings; slot 1 (the
        // ConstraintLayout) holds an include of authentication_waiting_view whose binding is
        // stored in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"authentication_waiting_view"},
            new int[] {7},
            new int[] {com.calberio.authentication.R.layout.authentication_waiting_view});
        // Views with ids but no bound expressions are placed by id into slots 8 to 12 so the
        // constructor can hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calberio.authentication.R.id.contact_info, 8);
        sViewsWithIds.put(com.calberio.authentication.R.id.title_info_profil, 9);
        sViewsWithIds.put(com.calberio.authentication.R.id.iv_profile_edit, 10);
        sViewsWithIds.put(com.calberio.authentication.R.id.ic_phone, 11);
        sViewsWithIds.put(com.calberio.authentication.R.id.ic_email, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.calberio.authentication.databinding.AuthenticationWaitingViewBinding mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;

    public AuthenticationProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 13-slot array, using sIncludes
        // and sViewsWithIds to place each view or included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AuthenticationProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the four LiveData slots (0 to 3) that onFieldChange and
        // updateLiveDataRegistration use; slot 0 is the root ScrollView, 4 the phone text, 5 the
        // email text and 6 the error text.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the layout tag that mapBindings used to locate this view.
        this.loginError.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.calberio.authentication.databinding.AuthenticationWaitingViewBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.rootScrollView.setTag(null);
        this.txtItemEmail.setTag(null);
        this.txtItemPhone.setTag(null);
        // Stores this binding on the root view so a later bind(view) can find it instead of
        // mapping again.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so views are filled even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) lies inside every mask tested in executeBindings (0x31, 0x32,
                // 0x34, 0x38), so the next pass recomputes all views; assignment rather than OR
                // drops any earlier bits, which are covered anyway.
                mDirtyFlags = 0x20L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending change here or in the included binding means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves state untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.calberio.authentication.ui.profile.display.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calberio.authentication.ui.profile.display.UserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is in all four LiveData masks, so a new model makes every LiveData be
            // re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so it can observe LiveData on its own.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 profile, 2
        // errorMessage, 3 workingText; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProfile((androidx.lifecycle.LiveData<com.calberio.model.authentication.data.user.UserInfo.Default>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError>) object, fieldId);
            case 3 :
                return onChangeViewModelWorkingText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfile(androidx.lifecycle.LiveData<com.calberio.model.authentication.data.user.UserInfo.Default> ViewModelProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 1, which the 0x32 mask picks up to refresh the email, phone and
                    // phone group.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 2, which the 0x34 mask picks up to refresh the error view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWorkingText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWorkingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 3, which the 0x38 mask picks up to refresh the waiting text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelProfileEmail = null;
        com.calberio.authentication.ui.common.AuthenticationError viewModelErrorMessageValue = null;
        com.calberio.authentication.ui.profile.display.UserProfileViewModel viewModel = mViewModel;
        java.lang.Integer viewModelWorkingTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingValueUnboxed = false;
        androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError> viewModelErrorMessage = null;
        androidx.lifecycle.LiveData<com.calberio.model.authentication.data.user.UserInfo.Default> viewModelProfile = null;
        com.calberio.model.authentication.data.user.UserInfo.Default viewModelProfileValue = null;
        boolean getPhoneViewVISIBLEViewINVISIBLE = false;
        java.lang.String viewModelProfilePhone = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWorkingText = null;

        // 0x3f covers flags 0 to 5, the only bits that ever require reading from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is loading (0x1), model (0x10) or full invalidation (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registering with the current LiveData, or null when there is no model,
                    // moves observation of slot 0 to whatever the model now exposes.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingValueUnboxed = viewModelLoading.getValue();
                    }


                    // read ViewModelLoading.getValue()
                    viewModelLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValueUnboxed);
                // A null value unboxes to false, so missing loading data reads as not loading.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadingValueUnboxed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read ViewModelLoading.getValue() ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingValueUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModelLoading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 is profile (0x2), model or full invalidation.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profile
                        viewModelProfile = viewModel.getProfile();
                    }
                    updateLiveDataRegistration(1, viewModelProfile);


                    if (viewModelProfile != null) {
                        // read viewModel.profile.getValue()
                        viewModelProfileValue = viewModelProfile.getValue();
                    }


                    if ((dirtyFlags & 0x32L) != 0) {
                        // A null profile leaves email and phone null, which clears both texts and
                        // hides the phone group below.
                        if(viewModelProfileValue != null) {
                            // read viewModel.profile.getValue().email
                            viewModelProfileEmail = viewModelProfileValue.getEmail();

                            // read viewModel.profile.getValue().phone
                            viewModelProfilePhone = viewModelProfileValue.getPhone();
                        }
                    // read !TextUtils.isEmpty(viewModel.profile.getValue().phone)
                    getPhoneViewVISIBLEViewINVISIBLE = !android.text.TextUtils.isEmpty(viewModelProfilePhone);
                    }
            }
            // 0x34 is errorMessage (0x4), model or full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(2, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                    }
            }
            // 0x38 is workingText (0x8), model or full invalidation.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workingText
                        viewModelWorkingText = viewModel.getWorkingText();
                    }
                    updateLiveDataRegistration(3, viewModelWorkingText);


                    if (viewModelWorkingText != null) {
                        // read viewModel.workingText.getValue()
                        viewModelWorkingTextValue = viewModelWorkingText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The error value, possibly null, is handed to a project adapter that applies it to
            // the error view.
            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setInputMode(this.loginError, viewModelErrorMessageValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView11.getRoot().setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The Integer may be null when there is no model or value; it is passed unchanged to
            // the included binding.
            this.mboundView11.setText(viewModelWorkingTextValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The phone group's visibility follows the non-empty phone check computed above.
            com.calberio.core.util.DataBindingAdapters.showHide(this.mboundView3, getPhoneViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemEmail, viewModelProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtItemPhone, viewModelProfilePhone);
        }
        // Runs the included binding after its text and root visibility are set here, so its own
        // pending changes apply in the same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.profile
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel.workingText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): ViewModelLoading.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewModelLoading.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ViewModelLoading.getValue() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): ViewModelLoading.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
