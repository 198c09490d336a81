// Stand-in for Google Analytics ecommerce of Google Play services (not served by any registry): a
// plain stand-in holding the action ("purchase", ...) that HitBuilders.EventBuilder puts into the
// hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductAction {

    private final String mAction;

    public ProductAction(String action) {
        mAction = action;
    }

    /**
     * The action's hit parameters; used by HitBuilders.
     */
    public Map<String, String> build() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("&pa", mAction);
        return params;
    }
}
