/*
 * Binds the create-profile form layout to a RegistrationViewModel in both directions through
 * Android data binding. The constructor collects the views into a 20-slot array and queues a first
 * full pass. View-model changes, and changes to the observables it exposes, set bits in
 * mDirtyFlags under synchronized(this) and schedule executeBindings. That pass reads only the
 * dirty parts, re-registers observers on whatever objects it read, and pushes the values into the
 * views and the included waiting view. The inverse listeners carry typed text and checkbox state
 * back into the view model, and a submit click calls viewModel.next().
 */
package com.calberio.authentication.databinding;

import android.view.View;

import com.calberio.authentication.BR;

/**
 * Implementing the Listener interface lets the click wrapper built in the constructor with source
 * id 1 route submit-button clicks back into _internalCallbackOnClick on this binding.
 */
public class AuthenticationCreateProfileFragmentBindingImpl extends AuthenticationCreateProfileFragmentBinding implements com.calberio.authentication.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: the container at slot 1 hosts
     * authentication_waiting_view, whose child binding is stored at slot 13 of the bindings array.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are looked up by id rather than by binding tag, mapped to slots 14 to 19; they
     * receive no bound values but are still passed to the superclass constructor.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 20 must match the slot count given to mapBindings in the public
        // constructor, because slots 0 to 19 are all indexed there.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"authentication_waiting_view"},
            new int[] {13},
            new int[] {com.calberio.authentication.R.layout.authentication_waiting_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calberio.authentication.R.id.form_header, 14);
        sViewsWithIds.put(com.calberio.authentication.R.id.main_form, 15);
        sViewsWithIds.put(com.calberio.authentication.R.id.guideline_start, 16);
        sViewsWithIds.put(com.calberio.authentication.R.id.guideline_end, 17);
        sViewsWithIds.put(com.calberio.authentication.R.id.cgu_text, 18);
        sViewsWithIds.put(com.calberio.authentication.R.id.privacyText, 19);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Child binding for the included waiting view; its root visibility and its text are driven
     * from this class, and its own pending bindings run at the end of each pass here.
     */
    private final com.calberio.authentication.databinding.AuthenticationWaitingViewBinding mboundView13;
    private final androidx.constraintlayout.widget.Group mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cguCheckandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the CGU checkbox changes state and copies the new checked value into the view
        // model; with no view model set, the change is dropped.
        @Override
        public void onChange() {
            // viewModel.hasAcceptCGU follows the checkbox state
            boolean checked = cguCheck.isChecked();
            // Reading mViewModel once into a local keeps the null check and the call on the same
            // object even if setViewModel runs on another thread in between.
            com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setHasAcceptCGU(checked);
            }
        }
    };
    /**
     * Runs after each edit of the email field and writes the current text into form.email.content.
     */
    private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.form.email.content follows the input text
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Every link of form, email and content is checked, and a null at any level
                // silently discards the typed text instead of throwing.
                com.calberio.authentication.ui.register.RegisterUserForm viewModelForm = viewModel.getForm();
                if (viewModelForm != null) {
                    com.calberio.authentication.ui.common.views.FormItem viewModelFormEmail = viewModelForm.getEmail();
                    if (viewModelFormEmail != null) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelFormEmailContent = viewModelFormEmail.getContent();
                        if (viewModelFormEmailContent != null) {
                            // Setting the field notifies local field 4, which sets flag 0x10 and
                            // schedules a pass that writes the same string back into emailInput.
                            viewModelFormEmailContent.set(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same path as the email listener, but for the first-name field; it writes into
     * form.firstName.content, observed as local field 5.
     */
    private androidx.databinding.InverseBindingListener firstnameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.form.firstName.content follows the input text
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstnameInput);
            com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.calberio.authentication.ui.register.RegisterUserForm viewModelForm = viewModel.getForm();
                if (viewModelForm != null) {
                    com.calberio.authentication.ui.common.views.FormItem viewModelFormFirstName = viewModelForm.getFirstName();
                    if (viewModelFormFirstName != null) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelFormFirstNameContent = viewModelFormFirstName.getContent();
                        if (viewModelFormFirstNameContent != null) {
                            viewModelFormFirstNameContent.set(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same path again for the last-name field; it writes into form.lastName.content, observed as
     * local field 6.
     */
    private androidx.databinding.InverseBindingListener lastnameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.form.lastName.content follows the input text
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastnameInput);
            com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                com.calberio.authentication.ui.register.RegisterUserForm viewModelForm = viewModel.getForm();
                if (viewModelForm != null) {
                    com.calberio.authentication.ui.common.views.FormItem viewModelFormLastName = viewModelForm.getLastName();
                    if (viewModelFormLastName != null) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelFormLastNameContent = viewModelFormLastName.getContent();
                        if (viewModelFormLastNameContent != null) {
                            viewModelFormLastNameContent.set(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Mirrors the privacy checkbox into the view model through setHasAcceptedPrivacy; with no view
     * model set, the change is dropped.
     */
    private androidx.databinding.InverseBindingListener privacyCheckandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.hasAcceptedPrivacy follows the checkbox state
            boolean checked = privacyCheck.isChecked();
            com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setHasAcceptedPrivacy(checked);
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills a 20-slot array using the include and id
     * tables above, then hands it to the private constructor.
     */
    public AuthenticationCreateProfileFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AuthenticationCreateProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding tracks, matching local field ids 0
        // to 8 in onFieldChange; the casts pick slots by the fixed index layout.
        super(bindingComponent, root, 9
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing the tags that mapBindings used to find each bound view leaves them free for
        // other use once the array has been filled.
        this.btnLoginSubmit.setTag(null);
        this.cguCheck.setTag(null);
        this.emailInput.setTag(null);
        this.emailInputLayout.setTag(null);
        this.firstnameInput.setTag(null);
        this.firstnameInputLayout.setTag(null);
        this.lastnameInput.setTag(null);
        this.lastnameInputLayout.setTag(null);
        this.loginError.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (com.calberio.authentication.databinding.AuthenticationWaitingViewBinding) bindings[13];
        // Registers the waiting-view binding as a child of this one, so it is tied to this binding
        // rather than running on its own.
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.privacyCheck.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.calberio.authentication.generated.callback.OnClickListener(this, 1);
        // The first full pass is queued here, so every view gets its initial value and every
        // listener is wired even before a view model is set.
        invalidateAll();
    }

    /**
     * Sets flag 10 (0x400) as the only bit and replaces any earlier bits. Every mask tested in
     * executeBindings includes 0x400, so the next pass re-reads and re-applies everything and
     * re-installs the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        // The included waiting view keeps its own flags, so it must be invalidated separately to
        // refresh fully as well.
        mboundView13.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work as pending when this binding has any dirty bit or when the included
     * waiting-view binding still has something to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the viewModel variable belongs to this layout; any other id returns false so the caller
     * can tell the variable was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.calberio.authentication.ui.register.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 9 (0x200) appears in every mask in executeBindings except the listener block, so a new
     * view model, or null, triggers a full re-read and moves all observers to the new objects.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.calberio.authentication.ui.register.RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifying BR.viewModel tells anyone observing this binding that the variable changed,
        // and requestRebind then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding so that both this layout and the waiting view
     * have the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration, and ids
     * 0 to 8 line up with dirty bits 0 to 8. Returning true asks for a rebind, while an unknown id
     * returns false and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormFirstNameHasError((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFormEmailHasError((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelFormLastNameHasError((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFormEmailContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFormFirstNameContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFormLastNameContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError>) object, fieldId);
            case 8 :
                return onChangeViewModelWorkingText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is how set() on these observables reports
     * itself, marks the flag; a change with any other property id is ignored.
     */
    private boolean onChangeViewModelFormFirstNameHasError(androidx.databinding.ObservableInt ViewModelFormFirstNameHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormEmailHasError(androidx.databinding.ObservableInt ViewModelFormEmailHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormLastNameHasError(androidx.databinding.ObservableInt ViewModelFormLastNameHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData changes reach onFieldChange with BR._all as well, so a new loading value sets 0x8
     * and reruns only the blocks whose masks include it.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormEmailContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormEmailContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormFirstNameContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormFirstNameContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormLastNameContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFormLastNameContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new error value sets 0x80, which reruns only the error-message read and the setInputMode
     * call on loginError.
     */
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new working-text value sets 0x100, which reruns only the workingText read and the text
     * update on the waiting view.
     */
    private boolean onChangeViewModelWorkingText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWorkingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each dirty bit selects which view-model values are read and which views are written. A value
     * whose bits are clear keeps its default here and its view is left untouched, because the
     * matching write block is skipped as well.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFormLastNameContentGet = null;
        int viewModelButtonText = 0;
        com.calberio.authentication.ui.common.views.FormItem viewModelFormEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormLastNameContent = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrue = false;
        androidx.lifecycle.LiveData<com.calberio.authentication.ui.common.AuthenticationError> viewModelErrorMessage = null;
        androidx.databinding.ObservableInt viewModelFormFirstNameHasError = null;
        int viewModelFormFirstNameHasErrorGet = 0;
        com.calberio.authentication.ui.common.AuthenticationError viewModelErrorMessageGetValue = null;
        boolean viewModelHasAcceptedPrivacy = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormEmailContent = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrueViewGONEViewVISIBLE = 0;
        com.calberio.authentication.ui.common.views.FormItem viewModelFormFirstName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFormFirstNameContent = null;
        com.calberio.authentication.ui.register.RegisterUserForm viewModelForm = null;
        java.lang.Integer viewModelWorkingTextGetValue = null;
        int viewModelFormEmailHasErrorGet = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        com.calberio.authentication.ui.common.views.FormItem viewModelFormLastName = null;
        java.lang.String viewModelFormEmailContentGet = null;
        boolean viewModelHasAcceptCGU = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWorkingText = null;
        androidx.databinding.ObservableInt viewModelFormLastNameHasError = null;
        // When this is null every read below is skipped, so the views get the defaults: null text,
        // 0, false and loading false.
        com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelFormEmailHasError = null;
        java.lang.String viewModelFormFirstNameContentGet = null;
        int viewModelFormLastNameHasErrorGet = 0;

        // 0x7ff covers bits 0 to 10, every flag that can be set from outside this method; bits 11
        // to 14 are only ever set on the local copy.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x677 joins the six form-field bits (0x1, 0x2, 0x4, 0x10, 0x20, 0x40) with 0x200 and
            // 0x400. For example, an email edit sets 0x10: it passes here, skips the last-name
            // block (0x644), and inside the email block (0x612) skips hasError (0x602) but
            // re-reads content (0x610).
            if ((dirtyFlags & 0x677L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.form
                        viewModelForm = viewModel.getForm();
                    }

                if ((dirtyFlags & 0x644L) != 0) {

                        if (viewModelForm != null) {
                            // read viewModel.form.lastName
                            viewModelFormLastName = viewModelForm.getLastName();
                        }

                    if ((dirtyFlags & 0x604L) != 0) {

                            if (viewModelFormLastName != null) {
                                // read viewModel.form.lastName.hasError
                                viewModelFormLastNameHasError = viewModelFormLastName.getHasError();
                            }
                            // Points observer slot 2 at the ObservableInt just read, dropping the
                            // old one; a null here leaves the slot with nothing observed.
                            // Registering before get() means later changes still notify.
                            updateRegistration(2, viewModelFormLastNameHasError);


                            // A missing hasError object leaves 0, which is still passed to
                            // setErrorMessage for lastnameInputLayout.
                            if (viewModelFormLastNameHasError != null) {
                                // read viewModel.form.lastName.hasError.get()
                                viewModelFormLastNameHasErrorGet = viewModelFormLastNameHasError.get();
                            }
                    }
                    if ((dirtyFlags & 0x640L) != 0) {

                            if (viewModelFormLastName != null) {
                                // read viewModel.form.lastName.content
                                viewModelFormLastNameContent = viewModelFormLastName.getContent();
                            }
                            // Slot 6 now follows whichever content field this form holds, which
                            // keeps the text fed back by the inverse listener tied to the same
                            // object.
                            updateRegistration(6, viewModelFormLastNameContent);


                            if (viewModelFormLastNameContent != null) {
                                // read viewModel.form.lastName.content.get()
                                viewModelFormLastNameContentGet = viewModelFormLastNameContent.get();
                            }
                    }
                }
                if ((dirtyFlags & 0x612L) != 0) {

                        if (viewModelForm != null) {
                            // read viewModel.form.email
                            viewModelFormEmail = viewModelForm.getEmail();
                        }

                    if ((dirtyFlags & 0x602L) != 0) {

                            if (viewModelFormEmail != null) {
                                // read viewModel.form.email.hasError
                                viewModelFormEmailHasError = viewModelFormEmail.getHasError();
                            }
                            // Observer slot 1 follows the email hasError object, so a later set()
                            // on it reaches onFieldChange case 1.
                            updateRegistration(1, viewModelFormEmailHasError);


                            if (viewModelFormEmailHasError != null) {
                                // read viewModel.form.email.hasError.get()
                                viewModelFormEmailHasErrorGet = viewModelFormEmailHasError.get();
                            }
                    }
                    if ((dirtyFlags & 0x610L) != 0) {

                            if (viewModelFormEmail != null) {
                                // read viewModel.form.email.content
                                viewModelFormEmailContent = viewModelFormEmail.getContent();
                            }
                            // Observer slot 4 follows the email content field that the email
                            // inverse listener writes into.
                            updateRegistration(4, viewModelFormEmailContent);


                            if (viewModelFormEmailContent != null) {
                                // read viewModel.form.email.content.get()
                                viewModelFormEmailContentGet = viewModelFormEmailContent.get();
                            }
                    }
                }
                if ((dirtyFlags & 0x621L) != 0) {

                        if (viewModelForm != null) {
                            // read viewModel.form.firstName
                            viewModelFormFirstName = viewModelForm.getFirstName();
                        }

                    if ((dirtyFlags & 0x601L) != 0) {

                            if (viewModelFormFirstName != null) {
                                // read viewModel.form.firstName.hasError
                                viewModelFormFirstNameHasError = viewModelFormFirstName.getHasError();
                            }
                            // Observer slot 0 follows the first-name hasError object; the value
                            // read below goes to firstnameInputLayout.
                            updateRegistration(0, viewModelFormFirstNameHasError);


                            if (viewModelFormFirstNameHasError != null) {
                                // read viewModel.form.firstName.hasError.get()
                                viewModelFormFirstNameHasErrorGet = viewModelFormFirstNameHasError.get();
                            }
                    }
                    if ((dirtyFlags & 0x620L) != 0) {

                            if (viewModelFormFirstName != null) {
                                // read viewModel.form.firstName.content
                                viewModelFormFirstNameContent = viewModelFormFirstName.getContent();
                            }
                            // Observer slot 5 follows the first-name content field written by the
                            // first-name inverse listener.
                            updateRegistration(5, viewModelFormFirstNameContent);


                            if (viewModelFormFirstNameContent != null) {
                                // read viewModel.form.firstName.content.get()
                                viewModelFormFirstNameContentGet = viewModelFormFirstNameContent.get();
                            }
                    }
                }
            }
            // 0x608 is loading (0x8) plus the view-model and full-refresh bits; both visibilities
            // below come from the single boolean computed here.
            if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Passing the LiveData, or null, re-points observer slot 3 so that later loading
                // values reach onFieldChange case 3.
                updateLiveDataRegistration(3, viewModelLoading);



                // safeUnbox turns a null Boolean, whether the LiveData is missing or has no value
                // yet, into false, so an unknown loading state shows the form.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x608L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // The error value may be null, either because there is no LiveData or because none has
            // been posted, and that null is still passed to setInputMode.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(7, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                    }
            }
            // workingText holds an Integer that may stay null; it is passed as is to the waiting
            // view's setText.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workingText
                        viewModelWorkingText = viewModel.getWorkingText();
                    }
                    updateLiveDataRegistration(8, viewModelWorkingText);


                    if (viewModelWorkingText != null) {
                        // read viewModel.workingText.getValue()
                        viewModelWorkingTextGetValue = viewModelWorkingText.getValue();
                    }
            }
            // buttonText and the two acceptance flags are plain getters with no flag of their own,
            // so they are re-read only when the view model is replaced (0x200) or on a full
            // refresh (0x400).
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }


                    if (viewModel != null) {
                        // read viewModel.hasAcceptedPrivacy
                        viewModelHasAcceptedPrivacy = viewModel.getHasAcceptedPrivacy();
                    }


                    if (viewModel != null) {
                        // read viewModel.hasAcceptCGU
                        viewModelHasAcceptCGU = viewModel.getHasAcceptCGU();
                    }
            }
        }
        // Listener wiring depends only on bit 0x400, so it runs on the first pass and after each
        // invalidateAll, never on ordinary data changes.
        if ((dirtyFlags & 0x400L) != 0) {

            this.btnLoginSubmit.setOnClickListener(mCallback7);
            // Installs only the inverse listener on the CGU checkbox, with no extra change
            // callback, so toggling it calls cguCheckandroidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cguCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, cguCheckandroidCheckedAttrChanged);
            // Installs a text watcher whose before, on and after hooks are all null, so each edit
            // of emailInput calls only the email inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstnameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstnameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastnameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastnameInputandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacyCheck, (android.widget.CompoundButton.OnCheckedChangeListener)null, privacyCheckandroidCheckedAttrChanged);
        }
        // These three values share the 0x600 gate because they are read together in the block that
        // uses that mask.
        if ((dirtyFlags & 0x600L) != 0) {

            // This int goes to TextView.setText(int), which treats it as a string resource id.
            this.btnLoginSubmit.setText(viewModelButtonText);
            // The adapter only changes the box when the new state differs, so a value that came
            // from the inverse listener does not toggle the box again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cguCheck, viewModelHasAcceptCGU);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacyCheck, viewModelHasAcceptedPrivacy);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The text written back after an edit equals what the field already shows, which keeps
            // the edit loop with the email inverse listener from repeating.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelFormEmailContentGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The hasError int, or 0 when no hasError object exists, goes to setErrorMessage,
            // which decides what emailInputLayout displays.
            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setErrorMessage(this.emailInputLayout, viewModelFormEmailHasErrorGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstnameInput, viewModelFormFirstNameContentGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setErrorMessage(this.firstnameInputLayout, viewModelFormFirstNameHasErrorGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastnameInput, viewModelFormLastNameContentGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setErrorMessage(this.lastnameInputLayout, viewModelFormLastNameHasErrorGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The error object, possibly null, goes to setInputMode along with loginError.
            com.calberio.authentication.ui.common.AuthenticationBindingAdaptor.setInputMode(this.loginError, viewModelErrorMessageGetValue);
        }
        // The two views are exclusive: loading true makes the waiting view's root VISIBLE and the
        // form group mboundView2 GONE, while false or null does the reverse.
        if ((dirtyFlags & 0x608L) != 0) {

            this.mboundView13.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrueViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetBooleanTrueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The working-text value is pushed into the child binding, which applies it in its own
            // pass below.
            this.mboundView13.setText(viewModelWorkingTextGetValue);
        }
        // Runs the included binding's pending work after this pass has written its text, so the
        // waiting view shows the new value in the same frame.
        executeBindingsOn(mboundView13);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.calberio.authentication.ui.register.RegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click arriving before any view model is set does nothing; sourceId is not checked
        // because the only click wrapper routed here is the submit button's.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Submitting the form hands control to the view model; this binding does not read the
            // form fields on click itself.
            viewModel.next();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.form.firstName.hasError
        flag 1 (0x2L): viewModel.form.email.hasError
        flag 2 (0x4L): viewModel.form.lastName.hasError
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.form.email.content
        flag 5 (0x20L): viewModel.form.firstName.content
        flag 6 (0x40L): viewModel.form.lastName.content
        flag 7 (0x80L): viewModel.errorMessage
        flag 8 (0x100L): viewModel.workingText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) is false
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) is true
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) is false
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) is true
    flag mapping end*/
}
