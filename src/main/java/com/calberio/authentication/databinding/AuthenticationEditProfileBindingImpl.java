/*
 * Keeps the views of the profile-editing layout in step with an EditUserProfileViewModel and an
 * EditHandler. Setters and observed-field callbacks only set bits in mDirtyFlags under a lock and
 * ask for a rebind. executeBindings then takes and clears that mask in one step, and updates only
 * the views whose bits are set, re-registering each observable it reads. Four text fields also
 * flow back: their inverse listeners write edited text into the form's ObservableFields, which
 * then mark those fields dirty again. The included waiting view's binding is invalidated, given
 * the lifecycle owner and executed along with this one, and a click on the save button reaches
 * viewModel.update() through mCallback1.
 */
package com.calberio.authentication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.authentication.BR;
import com.calberio.authentication.R;

/**
 * Implements the click Listener so that mCallback1 can route the save button's click back into
 * this object through _internalCallbackOnClick, tagged with source id 1.
 */
public class AuthenticationEditProfileBindingImpl extends AuthenticationEditProfileBinding implements com.calberio.authentication.generated.callback.OnClickListener.Listener {

    /**
     * Static and built once in the static block: it tells mapBindings that the container in slot 1
     * holds the waiting-view layout, whose binding goes into slot 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 14 to 21 for views that mapBindings must find by id rather
     * than by tag; the constructor reads those slots when it passes views to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Created in the constructor with source id 1 and attached to the save button only during a
     * full rebind, which is dirty bit 0x400.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The layout root from slot 0; nothing is bound on it, but its tag is cleared like the other
     * bound views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The container from slot 1 that sIncludes names as the host of the waiting-view include.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Binding of the included waiting view from slot 13. Its visibility and text are driven from
     * executeBindings, and its own pending bindings are run at the end of each pass.
     */
    @NonNull
    private final com.calberio.authentication.databinding.AuthenticationWaitingViewBinding mboundView11;
    // Bits 0-7: observed fields, 8: handler, 9: viewModel, 10: initial binding, 11-14: loading branches, 15-17: observed fields 8-10
    private long mDirtyFlags = -1L;

    /**
     * Two-way path for the field shown as etEditInfoBirthday, which writes back into the form's
     * phone content, not into a date. It runs whenever the text changes, once setTextWatcher has
     * installed it during the full rebind.
     */
    private androidx.databinding.InverseBindingListener etEditInfoBirthdayandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.phone.content
            //         is viewModel.form.phone.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEditInfoBirthday);
            // localize variables for thread safety
            // viewModel.form.phone.content
            androidx.databinding.ObservableField<java.lang.String> viewModelFormPhoneContent = null;
            // viewModel.form.phone
            com.calberio.authentication.ui.common.views.PhoneFormItem viewModelFormPhone = null;
            // viewModel.form
            com.calberio.authentication.ui.profile.edit.EditProfileForm viewModelForm = null;
            // viewModel
            com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form.phone != null
            boolean viewModelFormPhoneJavaLangObjectNull = false;
            // viewModel.form.phone.content != null
            boolean viewModelFormPhoneContentJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Each link of viewModel.form.phone.content is checked in turn; if any link is null
            // the edited text is dropped, and nothing throws.
            if (viewModelJavaLangObjectNull) {



                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull) {


                    viewModelFormPhone = viewModelForm.getPhone();

                    viewModelFormPhoneJavaLangObjectNull = (viewModelFormPhone) != (null);
                    if (viewModelFormPhoneJavaLangObjectNull) {


                        viewModelFormPhoneContent = viewModelFormPhone.getContent();

                        viewModelFormPhoneContentJavaLangObjectNull = (viewModelFormPhoneContent) != (null);
                        if (viewModelFormPhoneContentJavaLangObjectNull) {


                            // Setting the ObservableField notifies slot 0, which sets dirty bit
                            // 0x1 and schedules a rebind. That rebind writes the same string back
                            // through TextViewBindingAdapter.setText, which leaves an unchanged
                            // text alone, so typing does not loop.
                            viewModelFormPhoneContent.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Same write-back pattern as the phone field, but for etEditInfoEmail into
     * viewModel.form.email.content, which is observed in slot 3 with dirty bit 0x8.
     */
    private androidx.databinding.InverseBindingListener etEditInfoEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.email.content
            //         is viewModel.form.email.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEditInfoEmail);
            // localize variables for thread safety
            // viewModel.form.email != null
            boolean viewModelFormEmailJavaLangObjectNull = false;
            // viewModel.form
            com.calberio.authentication.ui.profile.edit.EditProfileForm viewModelForm = null;
            // viewModel
            com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form.email
            com.calberio.authentication.ui.common.views.FormItem viewModelFormEmail = null;
            // viewModel.form.email.content
            androidx.databinding.ObservableField<java.lang.String> viewModelFormEmailContent1 = null;
            // viewModel.form.email.content != null
            boolean viewModelFormEmailContentJavaLangObjectNull = false;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull) {


                    viewModelFormEmail = viewModelForm.getEmail();

                    viewModelFormEmailJavaLangObjectNull = (viewModelFormEmail) != (null);
                    if (viewModelFormEmailJavaLangObjectNull) {


                        viewModelFormEmailContent1 = viewModelFormEmail.getContent();

                        viewModelFormEmailContentJavaLangObjectNull = (viewModelFormEmailContent1) != (null);
                        if (viewModelFormEmailContentJavaLangObjectNull) {


                            viewModelFormEmailContent1.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Write-back for etEditInfoFirstname into viewModel.form.firstName.content, which is observed
     * in slot 4 with dirty bit 0x10. A null view model, form, item or field leaves the edit
     * unsaved.
     */
    private androidx.databinding.InverseBindingListener etEditInfoFirstnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.firstName.content
            //         is viewModel.form.firstName.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEditInfoFirstname);
            // localize variables for thread safety
            // viewModel.form
            com.calberio.authentication.ui.profile.edit.EditProfileForm viewModelForm = null;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel
            com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel viewModel = mViewModel;
            // viewModel.form.firstName.content
            androidx.databinding.ObservableField<java.lang.String> viewModelFormFirstNameContent1 = null;
            // viewModel.form.firstName != null
            boolean viewModelFormFirstNameJavaLangObjectNull = false;
            // viewModel.form.firstName.content != null
            boolean viewModelFormFirstNameContentJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.form.firstName
            com.calberio.authentication.ui.common.views.FormItem viewModelFormFirstName = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull) {


                    viewModelFormFirstName = viewModelForm.getFirstName();

                    viewModelFormFirstNameJavaLangObjectNull = (viewModelFormFirstName) != (null);
                    if (viewModelFormFirstNameJavaLangObjectNull) {


                        viewModelFormFirstNameContent1 = viewModelFormFirstName.getContent();

                        viewModelFormFirstNameContentJavaLangObjectNull = (viewModelFormFirstNameContent1) != (null);
                        if (viewModelFormFirstNameContentJavaLangObjectNull) {


                            viewModelFormFirstNameContent1.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Write-back for etEditInfoLastname into viewModel.form.lastName.content, which is observed in
     * slot 5 with dirty bit 0x20. It follows the same null-checked chain as the other three
     * listeners.
     */
    private androidx.databinding.InverseBindingListener etEditInfoLastnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.lastName.content
            //         is viewModel.form.lastName.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEditInfoLastname);
            // localize variables for thread safety
            // viewModel
            com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel viewModel = mViewModel;
            // viewModel.form.lastName != null
            boolean viewModelFormLastNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.form.lastName
            com.calberio.authentication.ui.common.views.FormItem viewModelFormLastName = null;
            // viewModel.form.lastName.content
            androidx.databinding.ObservableField<java.lang.String> viewModelFormLastNameContent1 = null;
            // viewModel.form.lastName.content != null
            boolean viewModelFormLastNameContentJavaLangObjectNull = false;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            com.calberio.authentication.ui.profile.edit.EditProfileForm viewModelForm = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull) {


                    viewModelFormLastName = viewModelForm.getLastName();

                    viewModelFormLastNameJavaLangObjectNull = (viewModelFormLastName) != (null);
                    if (viewModelFormLastNameJavaLangObjectNull) {


                        viewModelFormLastNameContent1 = viewModelFormLastName.getContent();

                        viewModelFormLastNameContentJavaLangObjectNull = (viewModelFormLastNameContent1) != (null);
                        if (viewModelFormLastNameContentJavaLangObjectNull) {


                            viewModelFormLastNameContent1.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };

    static {
        // 22 is the total number of binding slots, 0 to 21; it must match the count passed to
        // mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Include entry for the container at slot 1. The layout name, its binding slot (13) and
        // its layout resource are parallel arrays, one entry each.
        sIncludes.setIncludes(1, 
            new String[] {"authentication_waiting_view"},
            new int[] {13},
            new int[] {R.layout.authentication_waiting_view});
        // Views listed here have ids but no binding expressions of their own. Slots 14 to 21
        // follow on directly after the include slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootScrollView, 14);
        sViewsWithIds.put(R.id.guideline_start, 15);
        sViewsWithIds.put(R.id.guideline_end, 16);
        sViewsWithIds.put(R.id.ico_edit_picture, 17);
        sViewsWithIds.put(R.id.til_edit_info_firstname, 18);
        sViewsWithIds.put(R.id.til_edit_info_lastname, 19);
        sViewsWithIds.put(R.id.til_edit_info_email, 20);
        sViewsWithIds.put(R.id.til_edit_info_password, 21);
    }

    public AuthenticationEditProfileBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 22-element array with the bound views, the
        // id-mapped views and the included binding, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass expects. The index order follows the
     * superclass parameters, so it is not the order of the slots.
     */
    private AuthenticationEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed-field slots, ids 0-10 as dispatched in onFieldChange.
        // Adding an observed value means raising this count, adding a case there and giving it a
        // new dirty bit.
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ScrollView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // mapBindings found these views by their layout tags; clearing the tags once the views are
        // held leaves each view's tag unset.
        this.btnEditAccountSave.setTag(null);
        this.etEditInfoBirthday.setTag(null);
        this.etEditInfoEmail.setTag(null);
        this.etEditInfoFirstname.setTag(null);
        this.etEditInfoLastname.setTag(null);
        this.etEditInfoPassword.setTag(null);
        this.ivEditInfoPicture.setTag(null);
        this.layoutEditInfoPicture.setTag(null);
        this.loginForm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.calberio.authentication.databinding.AuthenticationWaitingViewBinding) bindings[13];
        // Registers the included binding as a child of this one, so that it is treated as part of
        // this binding.
        setContainedBinding(this.mboundView11);
        this.tilEditInfoBirthday.setTag(null);
        this.tvEditInfoBirthdateWarning.setTag(null);
        // Ties this binding to the root view, so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.calberio.authentication.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback1 is assigned, because the full pass it schedules attaches that
        // callback to the save button and installs the text watchers.
        invalidateAll();
    }

    /**
     * Forces every section of executeBindings to run on the next pass, both here and in the
     * included waiting view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than OR-ing into it, because every test in
                // executeBindings includes bit 0x400, so the full-rebind bit alone already covers
                // every other bit.
                mDirtyFlags = 0x400L;
        }
        mboundView11.invalidateAll();
        // Only schedules the pass. Views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit set or the included waiting view still has pending
     * work. The lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a layout variable id to its typed setter. It returns false for an id that this
     * layout does not declare, so the caller can tell that the variable was not used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            // The cast throws ClassCastException if the value for BR.handler is not an
            // EditHandler, and the same applies to the view model below.
            setHandler((com.calberio.authentication.ui.profile.edit.EditHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and marks bit 0x100. On the next pass only the two 0x500 sections run,
     * which rebuild and reattach the three click listeners.
     */
    @Override
    public void setHandler(@Nullable com.calberio.authentication.ui.profile.edit.EditHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Stores the view model and marks bit 0x200. Every masked section in executeBindings includes
     * 0x200, so a new view model re-reads and re-registers all of its observables.
     */
    @Override
    public void setViewModel(@Nullable com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwarded to the included binding so that both follow the same lifecycle. LiveData
     * registered through updateLiveDataRegistration is observed only when a lifecycle owner is
     * set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered under a slot reports a change. A true result tells the
     * base class that a dirty bit was set and a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormPhoneContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFormImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFormEmailContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFormFirstNameContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFormLastNameContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError>) object, fieldId);
            case 7 :
                return onChangeViewModelWorkingText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
            case 9 :
            case 10 :
                // The three hasError slots share one handler, which turns the slot number into its
                // dirty bit.
                return onChangeViewModelFormHasError(localFieldId, fieldId);
        }
        return false;
    }
    /**
     * ObservableField and LiveData changes arrive with BR._all. Any other property id is ignored
     * and returns false, and the same holds for each of these slot handlers.
     */
    private boolean onChangeViewModelFormPhoneContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormPhoneContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelFormImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormEmailContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormEmailContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormFirstNameContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormFirstNameContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormLastNameContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormLastNameContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWorkingText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWorkingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormHasError(int localFieldId, int fieldId) {
        // Slots 8, 9 and 10 (first name, last name, e-mail hasError) set bits 0x8000, 0x10000 and 0x20000.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // For example, slot 9 gives 0x8000 << 1 = 0x10000, and slot 10 gives 0x20000.
                    mDirtyFlags |= 0x8000L << (localFieldId - 8);
            }
            return true;
        }
        return false;
    }

    /**
     * A single pass that applies all pending changes to the views. It re-reads only the view-model
     * paths whose bits are set, then writes only the matching views, so unchanged fields keep
     * their state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared in one locked step. A change that arrives during the pass
        // sets a fresh bit and is applied by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their null, 0 or default values when a link in the chain is missing.
        // For example, a null view model sends null text to every field and shows the form rather
        // than the waiting view.
        java.lang.String viewModelFormPhoneContentGet = null;
        androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError> viewModelErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormLastNameContent = null;
        java.lang.String viewModelFormLastNameContentGet = null;
        int viewModelLoadingBooleanViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormContent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWorkingText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormImageUrl = null;
        com.calberio.authentication.ui.common.views.PhoneFormItem viewModelFormPhone = null;
        java.lang.Boolean viewModelLoading1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormEmailContent = null;
        com.calberio.authentication.ui.common.views.FormItem viewModelFormFirstName = null;
        com.calberio.authentication.ui.common.views.FormItem viewModelFormEmail = null;
        com.calberio.authentication.ui.profile.edit.EditHandler handler = mHandler;
        android.view.View.OnClickListener handlerChangePhoneJavaLangObjectNullHandlerChangePhoneViewOnClickListenerNullHandlerChangePhone = null;
        int viewModelLoadingBooleanViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormFirstNameContent = null;
        java.lang.String viewModelFormEmailContentGet = null;
        android.view.View.OnClickListener handlerChangePasswordJavaLangObjectNullHandlerChangePasswordViewOnClickListenerNullHandlerChangePassword = null;
        boolean viewModelSafeUnboxViewModelLoadingValue = false;
        com.calberio.authentication.ui.common.views.FormItem viewModelFormLastName = null;
        java.lang.String viewModelFormImageUrlGet = null;
        com.calberio.authentication.ui.common.AuthenticationError viewModelErrorMessageValue = null;
        com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelFormFirstNameContentGet = null;
        com.calberio.authentication.ui.profile.edit.EditProfileForm viewModelForm = null;
        android.view.View.OnClickListener handlerChangePictureJavaLangObjectNullHandlerChangePictureViewOnClickListenerNullHandlerChangePicture = null;
        java.lang.Integer viewModelWorkingText1 = null;
        // The defaults stand when the view model or its form is null: the three registrations get
        // null, and each error value stays R.string.form_empty_error.
        androidx.databinding.ObservableInt[] viewModelFormHasError = new androidx.databinding.ObservableInt[3];
        int[] viewModelFormHasErrorGet = {R.string.form_empty_error, R.string.form_empty_error, R.string.form_empty_error};

        // 0x386ff covers bits 0-7 plus 9 (viewModel), 10 (full rebind) and 15-17. Only bit 8, the handler,
        // is left out, because nothing in this block reads the handler.
        if ((dirtyFlags & 0x386ffL) != 0) {


            // 0x3863b is bits 0, 1, 3, 4, 5, 9, 10 and 15-17: the form-backed fields plus viewModel
            // and full rebind. viewModel.getForm() is read only when one of them needs refreshing.
            if ((dirtyFlags & 0x3863bL) != 0) {

                    // The form is read once here and shared by every form-backed section below.
                    if (viewModel != null) {
                        // read viewModel.form
                        viewModelForm = viewModel.getForm();
                    }


                    // 0x601 means that phone content changed, the view model changed, or a full
                    // rebind was requested.
                    if ((dirtyFlags & 0x601L) != 0) {

                            if (viewModelForm != null) {
                                // read viewModel.form.phone
                                viewModelFormPhone = viewModelForm.getPhone();
                            }
                            if (viewModelFormPhone != null) {
                                // read viewModel.form.phone.content
                                viewModelFormContent = viewModelFormPhone.getContent();
                            }

                            // This moves slot 0's listener to the current content field, or
                            // removes it when the field is null, so an old field can no longer
                            // dirty this binding. It runs before get(), so the value read is the
                            // one being watched.
                            updateRegistration(0, viewModelFormContent);


                            if (viewModelFormContent != null) {
                                // read viewModel.form.phone.content.get()
                                viewModelFormPhoneContentGet = viewModelFormContent.get();
                            }
                    }
                    // Image URL, slot 1 with bit 0x2. The string is later passed to setUserImage.
                    if ((dirtyFlags & 0x602L) != 0) {

                            if (viewModelForm != null) {
                                // read viewModel.form.imageUrl
                                viewModelFormImageUrl = viewModelForm.getImageUrl();
                            }

                            updateRegistration(1, viewModelFormImageUrl);


                            if (viewModelFormImageUrl != null) {
                                // read viewModel.form.imageUrl.get()
                                viewModelFormImageUrlGet = viewModelFormImageUrl.get();
                            }
                    }
                    // Email content, slot 3 with bit 0x8. It feeds etEditInfoEmail.
                    if ((dirtyFlags & 0x608L) != 0) {

                            if (viewModelForm != null) {
                                // read viewModel.form.email
                                viewModelFormEmail = viewModelForm.getEmail();
                            }
                            if (viewModelFormEmail != null) {
                                // read viewModel.form.email.content
                                viewModelFormEmailContent = viewModelFormEmail.getContent();
                            }

                            updateRegistration(3, viewModelFormEmailContent);


                            if (viewModelFormEmailContent != null) {
                                // read viewModel.form.email.content.get()
                                viewModelFormEmailContentGet = viewModelFormEmailContent.get();
                            }
                    }
                    // First-name content, slot 4 with bit 0x10. It feeds etEditInfoFirstname.
                    if ((dirtyFlags & 0x610L) != 0) {

                            if (viewModelForm != null) {
                                // read viewModel.form.firstName
                                viewModelFormFirstName = viewModelForm.getFirstName();
                            }
                            if (viewModelFormFirstName != null) {
                                // read viewModel.form.firstName.content
                                viewModelFormFirstNameContent = viewModelFormFirstName.getContent();
                            }

                            updateRegistration(4, viewModelFormFirstNameContent);


                            if (viewModelFormFirstNameContent != null) {
                                // read viewModel.form.firstName.content.get()
                                viewModelFormFirstNameContentGet = viewModelFormFirstNameContent.get();
                            }
                    }
                    // Last-name content, slot 5 with bit 0x20. It feeds etEditInfoLastname.
                    if ((dirtyFlags & 0x620L) != 0) {

                            if (viewModelForm != null) {
                                // read viewModel.form.lastName
                                viewModelFormLastName = viewModelForm.getLastName();
                            }
                            if (viewModelFormLastName != null) {
                                // read viewModel.form.lastName.content
                                viewModelFormLastNameContent = viewModelFormLastName.getContent();
                            }

                            updateRegistration(5, viewModelFormLastNameContent);


                            if (viewModelFormLastNameContent != null) {
                                // read viewModel.form.lastName.content.get()
                                viewModelFormLastNameContentGet = viewModelFormLastNameContent.get();
                            }
                    }
                    // Slots 8-10 and bits 0x8000-0x20000 belong to the hasError of the first name, last name and e-mail.
                    if (viewModelForm != null) {
                        // read viewModel.form.firstName.hasError, viewModel.form.lastName.hasError, viewModel.form.email.hasError
                        viewModelFormHasError = new androidx.databinding.ObservableInt[] {viewModelForm.getFirstName().getHasError(), viewModelForm.getLastName().getHasError(), viewModelForm.getEmail().getHasError()};
                    }
                    // i = 0, 1 and 2 stand for first name, last name and e-mail in slots 8, 9 and
                    // 10. The same index picks the text input layout in the write loop further
                    // down.
                    for (int i = 0; i < 3; i++) {
                        // The shift binds tighter than |, so for i = 1 the mask is 0x600 |
                        // 0x10000. The section runs on a new view model, on a full rebind, or when
                        // that one hasError changes.
                        if ((dirtyFlags & (0x600L | 0x8000L << i)) != 0) {
                            // Re-registers the slot to the current ObservableInt, or to nothing
                            // when it is null, before reading it.
                            updateRegistration(8 + i, viewModelFormHasError[i]);
                            // read viewModel.form.*.hasError.get()
                            viewModelFormHasErrorGet[i] = viewModelFormHasError[i] != null ? viewModelFormHasError[i].get() : R.string.form_empty_error;
                        }
                    }
            }
            // Loading state, LiveData slot 2 with bit 0x4. It decides which of the form and the
            // waiting view is shown.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }

                    // Slot 2 is registered as LiveData, so it reports changes only while a
                    // lifecycle owner is set.
                    updateLiveDataRegistration(2, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoading1 = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelSafeUnboxViewModelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading1);
                // In this local copy of the mask, bits 11 to 14 record which branch the loading
                // value took.
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelSafeUnboxViewModelLoadingValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }



                    // read viewModel.loading.getValue() ? View.GONE : View.VISIBLE
                    viewModelLoadingBooleanViewGONEViewVISIBLE = ((viewModelSafeUnboxViewModelLoadingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingBooleanViewVISIBLEViewGONE = ((viewModelSafeUnboxViewModelLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Error message, LiveData slot 6 with bit 0x40. Its current value, which may be null,
            // is passed to setInputMode.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }

                    updateLiveDataRegistration(6, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                    }
            }
            // Working text, LiveData slot 7 with bit 0x80. It holds an Integer, which is handed to
            // the waiting view as is and may be null.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workingText
                        viewModelWorkingText = viewModel.getWorkingText();
                    }

                    updateLiveDataRegistration(7, viewModelWorkingText);


                    if (viewModelWorkingText != null) {
                        // read viewModel.workingText.getValue()
                        viewModelWorkingText1 = viewModelWorkingText.getValue();
                    }
            }
        }

        // 0x500 means the handler changed or a full rebind was requested. With a null handler all
        // three listeners stay null, and the later setOnClickListener calls clear them.
        if ((dirtyFlags & 0x500L) != 0) {

                if (handler != null) {
                    // read handler::changePhoto
                    handlerChangePictureJavaLangObjectNullHandlerChangePictureViewOnClickListenerNullHandlerChangePicture = (((((handler) != (null)) ? (handler.getChangePhoto()) : (null))));
                    // read handler::changePassword
                    handlerChangePasswordJavaLangObjectNullHandlerChangePasswordViewOnClickListenerNullHandlerChangePassword = (((((handler) != (null)) ? (handler.getChangePassword()) : (null))));
                    // read handler::changePhone
                    handlerChangePhoneJavaLangObjectNullHandlerChangePhoneViewOnClickListenerNullHandlerChangePhone = (((((handler) != (null)) ? (handler.getChangePhone()) : (null))));
                }
        }
        // One-time wiring that runs only on a full rebind. It covers the save callback, the four
        // text watchers that carry the inverse listeners, and the visibility of the birthday input
        // layout.
        if ((dirtyFlags & 0x400L) != 0) {

            this.btnEditAccountSave.setOnClickListener(mCallback1);
            // Only the last argument, the inverse listener, is set. The before, on and after text
            // hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEditInfoBirthday, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEditInfoBirthdayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEditInfoEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEditInfoEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEditInfoFirstname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEditInfoFirstnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEditInfoLastname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEditInfoLastnameandroidTextAttrChanged);
            // Shows or hides the birthday input layout from the boolean resource
            // authentication_allow_edit_phone. It is read once per full rebind and is not observed
            // afterwards.
            com.calberio.core.util.DataBindingAdapters.showHide(this.tilEditInfoBirthday, this.tilEditInfoBirthday.getResources().getBoolean(R.bool.authentication_allow_edit_phone));
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // etEditInfoBirthday gets the handler's changePhone listener, which matches the phone
            // content written to it below.
            this.etEditInfoBirthday.setOnClickListener(handlerChangePhoneJavaLangObjectNullHandlerChangePhoneViewOnClickListenerNullHandlerChangePhone);
            this.etEditInfoPassword.setOnClickListener(handlerChangePasswordJavaLangObjectNullHandlerChangePasswordViewOnClickListenerNullHandlerChangePassword);
            this.layoutEditInfoPicture.setOnClickListener(handlerChangePictureJavaLangObjectNullHandlerChangePictureViewOnClickListenerNullHandlerChangePicture);
        }
        // Each view write below is guarded by the same mask that read its value above, so the
        // value is always fresh when it is written.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEditInfoBirthday, viewModelFormPhoneContentGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEditInfoEmail, viewModelFormEmailContentGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEditInfoFirstname, viewModelFormFirstNameContentGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEditInfoLastname, viewModelFormLastNameContentGet);
        }
        // Writes each of the three error values to its text input layout. Index 0 is first name, 1
        // is last name and 2 is e-mail, the same order as the slots.
        for (int i = 0; i < 3; i++) {
            if ((dirtyFlags & (0x600L | 0x8000L << i)) != 0) {
                com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setErrorMessage(new com.google.android.material.textfield.TextInputLayout[] {this.tilEditInfoFirstname, this.tilEditInfoLastname, this.tilEditInfoEmail}[i], viewModelFormHasErrorGet[i]);
            }
        }
        // Sends the image URL, or null when there is no form, to setUserImage on the picture view.
        if ((dirtyFlags & 0x602L) != 0) {

            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setUserImage(this.ivEditInfoPicture, viewModelFormImageUrlGet);
        }
        // The two visibilities are always opposite. Loading true hides the form and shows the
        // waiting view, while false or null does the reverse, because safeUnbox maps null to
        // false.
        if ((dirtyFlags & 0x604L) != 0) {

            this.loginForm.setVisibility(viewModelLoadingBooleanViewGONEViewVISIBLE);
            this.mboundView11.getRoot().setVisibility(viewModelLoadingBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Passes the working-text value to the included binding, whose own pass applies it.
            this.mboundView11.setText(viewModelWorkingText1);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The error value, possibly null, is applied to tvEditInfoBirthdateWarning through
            // setInputMode.
            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setInputMode(this.tvEditInfoBirthdateWarning, viewModelErrorMessageValue);
        }
        // Runs the included waiting view's pending bindings now, after its text was set above, so
        // both bindings finish in the same pass.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.calberio.authentication.ui.profile.edit.EditUserProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The only callback is source id 1, the save button, so sourceId is not checked. When no
        // view model is set the click does nothing; otherwise it triggers update().
        if (viewModelJavaLangObjectNull) {


            viewModel.update();
        }
    }
}
