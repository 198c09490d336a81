// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt. One autocomplete prediction. Its place id is
// the predicted text itself, which GeoDataApi.getPlaceById looks up again.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {

    private final String mFullText;
    private final String mQuery;

    AutocompletePrediction(String fullText, String query) {
        mFullText = fullText;
        mQuery = query;
    }

    /**
     * The predicted text, with the given style (if any) on the part that matches the query.
     */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(mFullText);
        int start = mFullText.toLowerCase(Locale.ROOT).indexOf(mQuery.toLowerCase(Locale.ROOT));
        if (matchStyle != null && start >= 0 && !mQuery.isEmpty()) {
            text.setSpan(CharacterStyle.wrap(matchStyle), start, start + mQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public String getPlaceId() {
        return mFullText;
    }
}
