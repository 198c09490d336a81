// Stand-in for Google Analytics of Google Play services (not served by any registry): a plain
// stand-in. The builders make the hit's parameter map in the measurement protocol's names
// (&t hit type, &ec/&ea/&el/&ev event category/action/label/value, &prN.. products, &pa action).
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds Analytics hit parameter maps: EventBuilder keeps event fields in insertion order, and
 * build copies them, adds each product under a 1-based &prN prefix, then the product action's
 * fields.
 */
public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> mFields = new LinkedHashMap<>();
        private final List<Product> mProducts = new ArrayList<>();
        private ProductAction mProductAction;

        public EventBuilder() {
            mFields.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            mFields.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mFields.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mFields.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mFields.put("&ev", Long.toString(value));
            return this;
        }

        public EventBuilder addProduct(Product product) {
            mProducts.add(product);
            return this;
        }

        public EventBuilder setProductAction(ProductAction action) {
            mProductAction = action;
            return this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>(mFields);
            for (int i = 0; i < mProducts.size(); i++) {
                hit.putAll(mProducts.get(i).build("&pr" + (i + 1)));
            }
            if (mProductAction != null) {
                hit.putAll(mProductAction.build());
            }
            return hit;
        }
    }

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
