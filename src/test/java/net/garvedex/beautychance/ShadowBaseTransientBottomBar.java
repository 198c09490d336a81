package net.garvedex.beautychance;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Keeps every snackbar shown in a test until the test ends. The support library's snackbar queue
 * holds a snackbar that waits behind the one on screen only weakly; in the test JVM a garbage
 * collection during the exit animation of the one on screen can drop it, so it would never show.
 */
@Implements(className = "android.support.design.widget.BaseTransientBottomBar", isInAndroidSdk = false)
public class ShadowBaseTransientBottomBar {
    private static final List<Object> SHOWN = new ArrayList<>();

    @RealObject
    private Object bar;

    @Implementation
    protected void show() {
        SHOWN.add(bar);
        reflector(BarReflector.class, bar).show();
    }

    static void forgetShown() {
        SHOWN.clear();
    }

    @ForType(className = "android.support.design.widget.BaseTransientBottomBar")
    interface BarReflector {
        @Direct
        void show();
    }
}
