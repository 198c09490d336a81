// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt. Which kind of places autocomplete predicts.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    public static final int TYPE_FILTER_NONE = 0;
    public static final int TYPE_FILTER_CITIES = 5;

    private final int mTypeFilter;

    private AutocompleteFilter(int typeFilter) {
        mTypeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return mTypeFilter;
    }

    public static final class Builder {

        private int mTypeFilter = TYPE_FILTER_NONE;

        public Builder setTypeFilter(int typeFilter) {
            mTypeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(mTypeFilter);
        }
    }
}
