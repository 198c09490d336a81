package net.garvedex.beautychance.presentation.login.authorization.common;

import android.databinding.ObservableField;

/**
 * The sign-in form: the phone number and the SMS code, both bound two-way to their fields.
 */
public class AuthViewModel {
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> sms = new ObservableField<>();
}
