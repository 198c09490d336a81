// Stand-in for Google Analytics ecommerce of Google Play services (not served by any registry): a
// plain stand-in holding the product fields that HitBuilders.EventBuilder puts into the hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> mFields = new LinkedHashMap<>();

    public Product setName(String name) {
        mFields.put("nm", name);
        return this;
    }

    public Product setPrice(double price) {
        mFields.put("pr", Double.toString(price));
        return this;
    }

    /**
     * The product's hit parameters under the given prefix, e.g. "&pr1nm"; used by HitBuilders.
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : mFields.entrySet()) {
            params.put(prefix + field.getKey(), field.getValue());
        }
        return params;
    }
}
