package android.databinding;

/**
 * Provides instances for non-static binding adapters. The app's only adapters
 * (ProfileFragment.bindImage, Price.setText/getText) are static, so there is nothing to provide.
 */
public interface DataBindingComponent {
}
