/*
 * Walks every file in src/main/res/layout and inflates each one in an activity themed with
 * AppTheme. A layout whose name maps to a generated binding class goes through DataBindingUtil,
 * and each of its non-static view or nested-binding fields must be filled. Any other layout is
 * inflated plainly and must not carry a binding tag. Fixed counts and lists then pin both sets. A
 * second test repeats the binding check under sw600dp, where two layouts resolve to their tablet
 * implementations.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.discrete_seek_bar.DiscreteSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import de.hdodenhof.circleimageview.CircleImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Every layout of the app inflates under the app theme: each data-bound layout through its binding
 * (tag, view ids and view types as the binding expects, then a binding pass), each plain layout
 * through LayoutInflater with the views its code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Binding fields a variant leaves null because its layout has no such view. */
    private static final Map<String, Set<String>> ABSENT_IN_VARIANT = new HashMap<>();

    static {
        // The default variant of the studio schedule layout lacks these two views, which the
        // tablet variant must have.
        ABSENT_IN_VARIANT.put("FragmentScheduleStudioBindingImpl", set("navigationRecyclerView", "weekViewStudio"));
        ABSENT_IN_VARIANT.put("FragmentScheduleStudioBindingSw600dpImpl", set("tabLayout"));
        // Keys are the simple names of the generated Impl classes and are matched against the
        // binding's runtime class, so each entry applies to one layout variant only.
        ABSENT_IN_VARIANT.put("ListItemProfileScheduleEditBindingImpl", set("delimiter"));
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    /**
     * The theme has to be set before setup creates the activity, so that inflated layouts resolve
     * AppTheme attributes.
     */
    private static AppCompatActivity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Capitalises each underscore-separated part, so list_item_splash gives
     * net.garvedex.beautychance.databinding.ListItemSplashBinding. An empty part, as from a
     * doubled underscore, makes charAt throw.
     */
    private static String bindingName(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return "net.garvedex.beautychance.databinding." + name + "Binding";
    }

    /**
     * Reads the id from the R.layout field of that name; an unknown name throws
     * NoSuchFieldException.
     */
    private static int layoutId(String layout) throws Exception {
        return R.layout.class.getField(layout).getInt(null);
    }

    /** Inflates the layout through DataBindingUtil and checks the binding it gives. */
    private static ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, String layout) throws Exception {
        Class<?> type = Class.forName(bindingName(layout));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId(layout), parent, false);
        assertNotNull(layout + " gave no binding", binding);
        // The result must be the named binding type or a subclass of it, such as a variant's Impl
        // class.
        assertTrue(layout + " gave " + binding.getClass(), type.isInstance(binding));
        // Only fields listed for this exact runtime class are exempt; any other class gets an
        // empty set.
        Set<String> absent = ABSENT_IN_VARIANT.getOrDefault(binding.getClass().getSimpleName(), new HashSet<>());
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            // Fields holding nested bindings from include tags count as views here, so each of
            // them must be present too.
            boolean isView = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
            if (isView && !absent.contains(field.getName())) {
                assertNotNull(layout + " has no view for " + field.getName(), field.get(binding));
            }
        }
        // Runs one binding pass with every variable left at its default, so the binding
        // expressions are evaluated as well.
        binding.executePendingBindings();
        return binding;
    }

    /**
     * The type may be a supertype such as View or ViewGroup, so any subclass at that id passes.
     */
    private static void expect(View root, String layout, int id, Class<?> type) {
        View view = root.findViewById(id);
        assertNotNull(layout + " lacks " + root.getResources().getResourceEntryName(id), view);
        assertTrue(layout + ": " + root.getResources().getResourceEntryName(id) + " is " + view.getClass(), type.isInstance(view));
    }

    @Test
    public void everyLayoutInflatesAsItsCodeExpects() throws Exception {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);

        // The path is relative to the working directory, so the test has to run from the module
        // root; otherwise list returns null and the next assertion fails.
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        // Sorting fixes the inflation order, so a failure always points at the same layout.
        Arrays.sort(files);
        Map<String, View> plain = new HashMap<>();
        Map<String, ViewDataBinding> bound = new HashMap<>();
        for (String file : files) {
            // Every file is taken to end in .xml, and the layout name is the file name without
            // those four characters.
            String layout = file.substring(0, file.length() - ".xml".length());
            boolean hasBinding;
            try {
                Class.forName(bindingName(layout));
                hasBinding = true;
            } catch (ClassNotFoundException e) {
                hasBinding = false;
            }
            try {
                if (hasBinding) {
                    bound.put(layout, inflateBinding(inflater, parent, layout));
                } else {
                    View root = inflater.inflate(layoutId(layout), parent, false);
                    Object tag = root.getTag();
                    // A root tag that starts with layout marks a data-binding layout, so a plain
                    // layout carrying one has a name that did not map to its binding class.
                    assertFalse(layout + " is tagged for a binding that does not exist",
                            tag instanceof String && ((String) tag).startsWith("layout"));
                    plain.put(layout, root);
                }
            } catch (Exception | AssertionError e) {
                // Wraps any failure with the layout name, so the report shows which file broke.
                throw new AssertionError(layout + ": " + e, e);
            }
        }
        // Pins the number of data-bound layouts; adding or removing one means changing 69 here.
        assertEquals(69, bound.size());
        // Without qualifiers, the two layouts that have tablet variants resolve to their default
        // Impl classes.
        assertEquals(FragmentScheduleStudioBindingImpl.class, bound.get("fragment_schedule_studio").getClass());
        assertEquals(ListItemProfileScheduleEditBindingImpl.class, bound.get("list_item_profile_schedule_edit").getClass());

        // The plain layouts, with the views their inflaters look up.
        Map<String, Object[]> looked = new HashMap<>();
        // Each array alternates a view id with the type expected at that id.
        looked.put("dialog_add_master", new Object[]{R.id.new_master, View.class, R.id.exist_master, View.class});
        looked.put("dialog_add_master_to_contacts", new Object[]{R.id.master_phone_number, EditText.class,
                R.id.master_name, EditText.class, R.id.btnApply, Button.class, R.id.btnCancel, Button.class});
        looked.put("dialog_confirm_rejection", new Object[]{R.id.btnApply, Button.class, R.id.btnCancel, Button.class,
                R.id.title, TextView.class});
        looked.put("dialog_filter", new Object[]{R.id.btnApply, Button.class, R.id.btnCancel, Button.class,
                R.id.filter_distance, DiscreteSeekBar.class, R.id.select_on_map, TextView.class, R.id.filter_city, TextView.class});
        looked.put("dialog_image_view_layout", new Object[]{R.id.imageDialog, PhotoView.class});
        looked.put("dialog_info", new Object[]{R.id.info_text, TextView.class});
        looked.put("dialog_location_choosing", new Object[]{R.id.location_choosing_search, SearchView.class,
                R.id.location_choosing_container, RecyclerView.class});
        looked.put("dialog_policy", new Object[]{R.id.btnApply, Button.class, R.id.btnCancel, Button.class,
                R.id.info_label, TextView.class});
        looked.put("dialog_studio_title", new Object[]{R.id.studio_title, EditText.class, R.id.btnApply, View.class,
                R.id.btnCancel, View.class});
        looked.put("fragment_city_map", new Object[]{R.id.map, ViewGroup.class});
        looked.put("list_item_worktype", new Object[]{R.id.work_name, TextView.class, R.id.work_time, TextView.class});
        looked.put("view_master_cluster", new Object[]{R.id.tvClusterCount, TextView.class});
        looked.put("view_master_marker", new Object[]{R.id.ivMasterPhoto, CircleImageView.class});
        // An empty array means no views are looked up; the layout only has to inflate.
        looked.put("spinner_item", new Object[0]);
        // The plain set must match this list exactly, so a new plain layout needs an entry here.
        assertEquals(looked.keySet(), plain.keySet());
        for (Map.Entry<String, Object[]> entry : looked.entrySet()) {
            Object[] views = entry.getValue();
            // Steps through the id and class pairs two at a time; an array of odd length would
            // overrun at i + 1.
            for (int i = 0; i < views.length; i += 2) {
                expect(plain.get(entry.getKey()), entry.getKey(), (Integer) views[i], (Class<?>) views[i + 1]);
            }
        }
        // ArrayAdapter needs a TextView root.
        assertTrue(plain.get("spinner_item") instanceof TextView);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVariantsBindToTheirOwnImplementations() throws Exception {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        // Confirms through the app's own isTablet resource that the qualifier took effect before
        // the variant classes are checked.
        assertTrue(activity.getResources().getBoolean(R.bool.isTablet));

        // The same two layouts as in the default test now resolve to their Sw600dp
        // implementations, and the absent-field map exempts tabLayout for the studio schedule one.
        assertEquals(FragmentScheduleStudioBindingSw600dpImpl.class,
                inflateBinding(inflater, parent, "fragment_schedule_studio").getClass());
        assertEquals(ListItemProfileScheduleEditBindingSw600dpImpl.class,
                inflateBinding(inflater, parent, "list_item_profile_schedule_edit").getClass());
    }
}
