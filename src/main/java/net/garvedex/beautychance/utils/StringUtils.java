/*
 * Checks email syntax against the platform's email pattern, which must match the whole input; null
 * or empty input is invalid.
 */
package net.garvedex.beautychance.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class StringUtils {

    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

}
