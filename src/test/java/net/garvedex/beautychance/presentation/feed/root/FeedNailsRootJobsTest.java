/*
 * Checks that the main screen opens on the root fragment. Its two tabs, News and Works, drive a
 * pager with the feed at page 0 and the nail works at page 1, and tapping the second tab turns the
 * pager and resumes the works fragment.
 */
package net.garvedex.beautychance.presentation.feed.root;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.feed.common.FeedNailsViewPager;
import net.garvedex.beautychance.presentation.feed.nails.NailsFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The feed and nails root screen with its two tabs. */
public class FeedNailsRootJobsTest extends JobTestBase {

    @Test
    public void mainOpensFeedRootWithNewsAndWorksTabs() {
        signIn("+380501112233", 1, "Anna Master");
        MainActivity main = startFromSplash();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedNailsRootFragment);
        TabLayout tabs = main.findViewById(R.id.feedNailsTabs);
        ViewPager pager = main.findViewById(R.id.feedNailsPager);
        FeedNailsViewPager pages = (FeedNailsViewPager) pager.getAdapter();
        // Exactly two tabs, matching the two pager pages checked below.
        assertEquals(2, tabs.getTabCount());
        assertEquals("News", tabs.getTabAt(0).getText().toString());
        assertEquals("Works", tabs.getTabAt(1).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pages.getItem(0) instanceof FeedFragment);
        assertTrue(pages.getItem(1) instanceof NailsFragment);

        // tapping the Works tab turns the pager to the nail works page
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Selecting through the tab view is expected to move the pager; the wait lets the page
        // change finish on the looper.
        waitFor(() -> pager.getCurrentItem() == 1);
        // isResumed confirms the works fragment is running, not just returned by getItem.
        assertTrue(pages.getItem(1).isResumed());
    }
}
