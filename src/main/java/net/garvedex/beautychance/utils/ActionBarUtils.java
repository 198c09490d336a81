/*
 * Static helpers change a BaseActivity's custom app bar by finding views by id: they lay the
 * content under the bar or below it, hide or show the bar, and toggle the back, filter and
 * add-contact buttons. Every method casts the passed Context to BaseActivity, so callers must pass
 * such an activity whose layout holds the expected ids. The two move methods rewire the
 * container's top constraint inside the root ConstraintLayout and reverse each other's constraint,
 * title visibility and elevation changes.
 */
package net.garvedex.beautychance.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.BaseActivity;

/**
 *
 * This class has a main methods to manage ActionBar in whole application
 *
 */

public final class ActionBarUtils {


    /**
     * Method for setting Backgroung to ActionBar
     *
     * @param activity
     * @param background
     */
    public static void setActionBarBackground(Context activity, final Drawable background) {
        ((BaseActivity) activity).getSupportActionBar().setBackgroundDrawable(background);
    }

    /**
     * Method move ActionBar to back, so the content is laid out under it
     *
     * @param activity
     */
    public static void moveActionBarToBack(Context activity) throws Exception {

        // A ClassCastException, for a root that is not a ConstraintLayout, is rethrown as a
        // checked Exception naming the required layout.
        ConstraintLayout constraintLayout;
        try{
            constraintLayout = (ConstraintLayout) ((BaseActivity) activity).findViewById(R.id.root);
        }
        catch (Exception e){
            throw new Exception("The toolbar should be inside the ConstraintLayout with the name root");
        }

        // The set is cloned from the current layout so that applying it back changes only the
        // container's top constraint. Tying that top to the parent's top lets the content fill the
        // space behind the bar.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        constraintSet.connect(
                R.id.container,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0);


        constraintSet.applyTo(constraintLayout);

        ((BaseActivity) activity).findViewById(R.id.title).setVisibility(View.INVISIBLE);

        // The elevation and z-order change is posted to run later on the UI thread rather than
        // immediately. Elevation 0 removes the bar's shadow, and bringToFront draws the bar above
        // the container that now lies under it. setElevation exists only from API 21, hence the
        // version check.
        try{
            final AppBarLayout appBarLayout = (AppBarLayout) ((BaseActivity) activity).findViewById(R.id.appBarLayout);
            appBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 21) {
                        appBarLayout.setElevation(0);
                    }
                    appBarLayout.bringToFront();
                }
            });
        }
        catch (Exception e){
            throw new Exception("Should be AppBarLayout with name appBarLayout");
        }
    }

    /**
     * Method for hiding ActionBar
     *
     */
    public static void hideActionBar(Context activity) {
        ((BaseActivity) activity).findViewById(R.id.appBarLayout).setVisibility(View.GONE);
    }

    /**
     * Method for showing ActionBar
     *
     */
    public static void showActionBar(Context activity) {
        ((BaseActivity) activity).findViewById(R.id.appBarLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Method move ActionBar to forward Over view
     *
     * @param activity
     */
    public static void moveActionBarToForward(Context activity) throws Exception {
        ConstraintLayout constraintLayout;
        try{
            constraintLayout = (ConstraintLayout) ((BaseActivity) activity).findViewById(R.id.root);
        }
        catch (Exception e){
            throw new Exception("The toolbar should be inside the ConstraintLayout with the name root");
        }

        ConstraintSet constraintSet = new ConstraintSet();

        constraintSet.clone(constraintLayout);

        // Pinning the container's top to the bar's bottom stacks the content below the bar again,
        // which undoes moveActionBarToBack.
        constraintSet.connect(R.id.container,
                ConstraintSet.TOP,
                R.id.appBarLayout,
                ConstraintSet.BOTTOM,
                0);

        constraintSet.applyTo(constraintLayout);

        ((BaseActivity) activity).findViewById(R.id.title).setVisibility(View.VISIBLE);

        try{
            final AppBarLayout appBarLayout = (AppBarLayout) ((BaseActivity) activity).findViewById(R.id.appBarLayout);
            // Elevation goes back to 8 pixels on API 21 and above, set directly rather than
            // posted.
            if (Build.VERSION.SDK_INT >= 21) {
                appBarLayout.setElevation(8.0f);
            }
        }
        catch (Exception e){
            throw new Exception("Should be AppBarLayout with name appBarLayout");
        }
    }

    /**
     * Menu item with add contact button
     *
     */
    public static void setDisplayAddContactEnabled(final Context activity, boolean isEnabled, View.OnClickListener listener) {
        // Each call replaces the click listener whether the button is shown or hidden, so passing
        // null clears it.
        ImageView btn = (ImageView) ((BaseActivity) activity).findViewById(R.id.add_contact_button);
        btn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(listener);
    }

    /**
     * Menu item with filter button
     *
     */
    public static void setDisplayFilterEnabled(final Context activity, boolean isEnabled, View.OnClickListener listener) {
        ImageView btn = (ImageView) ((BaseActivity) activity).findViewById(R.id.filter_button);
        btn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(listener);
    }

    public static void setDisplayHomeAsUpEnabled(final Context activity, boolean isEnabled) {
        // The back button always calls the activity's onBackPressed; isEnabled only controls
        // visibility, and each call installs a new listener.
        ImageView btn = (ImageView) ((BaseActivity) activity).findViewById(R.id.back_button);
        btn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) activity).onBackPressed();
            }
        });
    }
}
