/*
 * Links the authorization screen's layout to an AuthViewModel, which holds the phone and sms text,
 * and to an EventDelegate, which receives the clicks. The constructor collects the views once
 * through mapBindings. Setters and field observers record what changed as bits in mDirtyFlags,
 * which is guarded by synchronized(this). executeBindings then reads and clears those bits and
 * pushes auth.phone and auth.sms into the two EditTexts; on a full invalidation it also attaches
 * the click listeners and text watchers. User edits flow back into the view model through the two
 * inverse listeners, and clicks reach the delegate through _internalCallbackOnClick, keyed by
 * source id.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract;
import net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel;

public class FragmentAuthorizationBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slot in the
     * bindings array. Slots 8 to 15 follow slots 0 to 7, which hold the tagged, bound views and
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index here must match the slot that the constructor casts from the bindings array.
        sViewsWithIds.put(R.id.imageView2, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.phone_root, 11);
        sViewsWithIds.put(R.id.tiPhone, 12);
        sViewsWithIds.put(R.id.sms_root, 13);
        sViewsWithIds.put(R.id.tiSms, 14);
        sViewsWithIds.put(R.id.auth_progress_bar, 15);
    }

    /**
     * Public view references, each filled from a fixed slot of the bindings array in the
     * constructor.
     */
    @NonNull
    public final android.widget.ProgressBar authProgressBar;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView button2;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView button3;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageView2;
    @NonNull
    public final android.widget.EditText phone;
    @NonNull
    public final android.widget.RelativeLayout phoneRoot;
    @NonNull
    public final android.widget.EditText sms;
    @NonNull
    public final android.widget.RelativeLayout smsRoot;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.support.design.widget.TextInputLayout tiPhone;
    @NonNull
    public final android.support.design.widget.TextInputLayout tiSms;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Each listener carries a source id, and _internalCallbackOnClick switches on that id to pick
     * the delegate method.
     */
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener enterSmsClickListener;
    private final View.OnClickListener contactClickListener;
    private final View.OnClickListener aboutClickListener;
    private final View.OnClickListener privacyPolicyClickListener;
    /**
     * The root and the three text links are bound through expressions but have no id, so they are
     * reachable only through these private fields.
     */
    @NonNull
    private final android.widget.RelativeLayout rootView;
    @NonNull
    private final android.widget.TextView aboutView;
    @NonNull
    private final android.widget.TextView privacyPolicyView;
    @NonNull
    private final android.widget.TextView contactView;
    /**
     * Read afresh on every rebind, edit and click, so a new view model takes effect without
     * re-creating the listeners.
     */
    @Nullable
    private AuthViewModel mAuth;
    @Nullable
    private AuthorizationContract.EventDelegate mEvent;
    /**
     * Runs from the phone EditText's text watcher after the user edits. It copies the current text
     * into auth.phone. That write fires onFieldChange, which sets bit 0x1 and schedules a rebind.
     */
    private InverseBindingListener phoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of auth.phone.get()
            //         is auth.phone.set((String) callbackArg.get())
            String callbackArgauthPhoneGet0 = TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // auth
            net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel auth = mAuth;
            // auth.phone
            android.databinding.ObservableField<java.lang.String> authPhone = null;
            // auth != null
            boolean authJavaLangObjectNull = false;
            // auth.phone != null
            boolean authPhoneJavaLangObjectNull1 = false;
            // auth.phone != null
            boolean authPhoneJavaLangObjectNull = false;

            // mAuth is copied into a local first, so a concurrent setAuth cannot swap it between
            // the null check and the write.
            authJavaLangObjectNull = (auth) != (null);
            if (authJavaLangObjectNull) {

                authPhoneJavaLangObjectNull1 = (auth.phone) != (null);
                authPhoneJavaLangObjectNull = authPhoneJavaLangObjectNull1;
            }
            // The edit is dropped silently when auth or auth.phone is null, for example before
            // setAuth has been called.
            if (authPhoneJavaLangObjectNull) {

                authPhone = auth.phone;
                authPhone.set(((String) (callbackArgauthPhoneGet0)));
            }
        }
    };
    /**
     * Mirror of phoneTextAttrChanged for the sms EditText and auth.sms; a change from here comes
     * back as bit 0x2.
     */
    private InverseBindingListener smsTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of auth.sms.get()
            //         is auth.sms.set((String) callbackArg.get())
            String callbackArgauthSmsGet0 = TextViewBindingAdapter.getTextString(sms);
            // localize variables for thread safety
            // auth.sms
            android.databinding.ObservableField<java.lang.String> authSms = null;
            // auth != null
            boolean authJavaLangObjectNull = false;
            // auth.sms != null
            boolean authSmsJavaLangObjectNull1 = false;
            // auth
            net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel auth = mAuth;
            // auth.sms != null
            boolean authSmsJavaLangObjectNull = false;

            // Both auth and auth.sms must be non-null; otherwise the typed code is not stored
            // anywhere.
            authJavaLangObjectNull = (auth) != (null);
            if (authJavaLangObjectNull) {

                authSmsJavaLangObjectNull1 = (auth.sms) != (null);
                authSmsJavaLangObjectNull = authSmsJavaLangObjectNull1;
            }
            if (authSmsJavaLangObjectNull) {

                authSms = auth.sms;
                authSms.set(((String) (callbackArgauthSmsGet0)));
            }
        }
    };
    /**
     * Bits: 0x1 is auth.phone changed, 0x2 is auth.sms changed, 0x4 is the event set, 0x8 is auth
     * set, and 0x10 is a full invalidation. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Takes the inflated root and fills every view field from the slots that mapBindings produces.
     */
    public FragmentAuthorizationBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the two observed-field slots, 0 for auth.phone and 1 for auth.sms, which
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2);
        // Allocates 16 slots: the root at 0, the seven bound views at 1 to 7, and the eight
        // id-only views from sViewsWithIds at 8 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.authProgressBar = ((android.widget.ProgressBar) bindings[15]);
        this.button2 = ((android.support.v7.widget.AppCompatImageView) bindings[2]);
        // Clears the layout tag that was used only to find this view during mapping.
        this.button2.setTag(null);
        this.button3 = ((android.support.v7.widget.AppCompatImageView) bindings[4]);
        this.button3.setTag(null);
        this.imageView2 = ((android.support.v7.widget.AppCompatImageView) bindings[8]);
        this.rootView = ((android.widget.RelativeLayout) bindings[0]);
        this.rootView.setTag(null);
        this.aboutView = ((android.widget.TextView) bindings[5]);
        this.aboutView.setTag(null);
        this.privacyPolicyView = ((android.widget.TextView) bindings[6]);
        this.privacyPolicyView.setTag(null);
        this.contactView = ((android.widget.TextView) bindings[7]);
        this.contactView.setTag(null);
        this.phone = ((android.widget.EditText) bindings[1]);
        this.phone.setTag(null);
        this.phoneRoot = ((android.widget.RelativeLayout) bindings[11]);
        this.sms = ((android.widget.EditText) bindings[3]);
        this.sms.setTag(null);
        this.smsRoot = ((android.widget.RelativeLayout) bindings[13]);
        this.textView = ((android.widget.TextView) bindings[10]);
        this.tiPhone = ((android.support.design.widget.TextInputLayout) bindings[12]);
        this.tiSms = ((android.support.design.widget.TextInputLayout) bindings[14]);
        this.title = ((android.widget.TextView) bindings[9]);
        // Tags the root with this binding, so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        loginClickListener = new OnClickListener(this, 1);
        // These source ids (1 login, 2 enterSms, 3 about, 4 privacy policy, 5 contact) must equal
        // the case labels in _internalCallbackOnClick. The creation order does not matter.
        enterSmsClickListener = new OnClickListener(this, 2);
        contactClickListener = new OnClickListener(this, 5);
        aboutClickListener = new OnClickListener(this, 3);
        privacyPolicyClickListener = new OnClickListener(this, 4);
        // Sets bit 0x10, so the first executeBindings attaches the listeners and text watchers and
        // loads both fields.
        invalidateAll();
    }

    @NonNull
    public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_authorization under the given parent; DataBindingUtil then
        // creates the binding.
        return (FragmentAuthorizationBinding) DataBindingUtil.<FragmentAuthorizationBinding>inflate(inflater, R.layout.fragment_authorization, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.fragment_authorization, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAuthorizationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthorizationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this exact layout is accepted; a view inflated from any other
        // layout throws here instead of failing later on a wrong cast.
        if (!"layout/fragment_authorization_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthorizationBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. The other bits are not needed, because every update mask
            // below includes 0x10.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.event: {
                setEvent((AuthorizationContract.EventDelegate) variable);
                break;
            }
            case BR.auth: {
                setAuth((AuthViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    /**
     * Bit 0x4 triggers none of the view updates in executeBindings, because the delegate is read
     * only when a click arrives.
     */
    public void setEvent(@Nullable AuthorizationContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Nullable
    public AuthorizationContract.EventDelegate getEvent() {
        return mEvent;
    }

    /**
     * Bit 0x8 falls inside both text masks, so the next pass re-registers the observers on the new
     * auth's fields and reloads both texts.
     */
    public void setAuth(@Nullable AuthViewModel Auth) {
        this.mAuth = Auth;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.auth);
        super.requestRebind();
    }

    @Nullable
    public AuthViewModel getAuth() {
        return mAuth;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAuthPhone((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeAuthSms((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeAuthPhone(ObservableField<String> AuthPhone, int fieldId) {
        // Only fieldId 0 marks the phone text dirty; notifications under any other id are ignored
        // and return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAuthSms(ObservableField<String> AuthSms, int fieldId) {
        // Same rule as onChangeAuthPhone, but it sets bit 0x2 for the sms field.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Changes that arrive while the views are
        // updated set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // auth.phone
        android.databinding.ObservableField<java.lang.String> authPhone = null;
        // auth.sms
        android.databinding.ObservableField<java.lang.String> authSms = null;
        // auth.phone.get()
        java.lang.String authPhoneGet = null;
        // event
        net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract.EventDelegate event = mEvent;
        // auth.sms.get()
        java.lang.String authSmsGet = null;
        // auth
        net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel auth = mAuth;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 together: a reason to re-read the view model. Event-only
        // changes (0x4) skip it.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is 0x1, 0x8 and 0x10. For example, setAuth leaves 0x8, and 0x8 & 0x19 is
            // nonzero, so the phone branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (auth != null) {
                        // read auth.phone
                        authPhone = auth.phone;
                    }
                    // Runs even when authPhone is null, so a new or null auth replaces the
                    // observer on the old view model's phone field.
                    updateRegistration(0, authPhone);


                    // With no auth or no phone field, authPhoneGet stays null and the EditText
                    // receives null text.
                    if (authPhone != null) {
                        // read auth.phone.get()
                        authPhoneGet = authPhone.get();
                    }
            }
            // 0x1a is 0x2, 0x8 and 0x10: the sms-side counterpart of the phone mask.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (auth != null) {
                        // read auth.sms
                        authSms = auth.sms;
                    }
                    // Slot 1 here must match case 1 in onFieldChange.
                    updateRegistration(1, authSms);


                    if (authSms != null) {
                        // read auth.sms.get()
                        authSmsGet = authSms.get();
                    }
            }
        }
        // Only a full invalidation, as from the constructor, reaches here. The listeners are fixed
        // objects that read mAuth and mEvent when they run, so attaching them once is enough.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button2.setOnClickListener(loginClickListener);
            this.button3.setOnClickListener(enterSmsClickListener);
            this.aboutView.setOnClickListener(aboutClickListener);
            this.privacyPolicyView.setOnClickListener(privacyPolicyClickListener);
            this.contactView.setOnClickListener(contactClickListener);
            // Only the inverse listener is passed; the before, during and after callbacks are left
            // null.
            TextViewBindingAdapter.setTextWatcher(this.phone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sms, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, smsTextAttrChanged);
        }
        // The text is pushed after the watchers are attached, both in the same pass.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.phone, authPhoneGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.sms, authSmsGet);
        }
    }

    /**
     * Reads mEvent at click time. A click is ignored while no delegate is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // auth
                net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel auth = mAuth;
                // event
                net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // The current auth is passed as it stands, possibly null; the delegate reads
                    // the phone and sms values from it.
                    event.login(auth);
                }
                break;
            }
            case 2: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // auth
                net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel auth = mAuth;
                // event
                net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // Also sends the current auth, so the delegate can read the sms code typed
                    // through smsTextAttrChanged.
                    event.enterSms(auth);
                }
                break;
            }
            case 5: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // The contact, about and privacy policy clicks pass no arguments and do not
                    // read auth.
                    event.onContactClick();
                }
                break;
            }
            case 3: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onAboutClick();
                }
                break;
            }
            case 4: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.AuthorizationContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onPrivacyPolicyClick();
                }
                break;
            }
        }
    }
}
