/*
 * Drives a small BaseFragment subclass through adding, visibility changes and removal. The tests
 * pin down when loadData runs, that EventBus registration follows isEventBusEnabled and lasts only
 * while the view exists, and that showToast shows the given text.
 */
package com.sylatix.module.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Counts loadData calls and lets each test choose what isEventBusEnabled returns.
     */
    public static class CountingFragment extends BaseFragment {
        int loads;
        boolean eventBus;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getContext());
        }

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        protected boolean isEventBusEnabled() {
            return eventBus;
        }

        @Subscribe
        public void onEvent(String event) {
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private void add(CountingFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void loadsOnViewCreationAndWhenVisibleAndRegistersForTheViewsLifetime() {
        CountingFragment fragment = new CountingFragment();
        fragment.eventBus = true;
        // Setting the hint before the fragment has a view loads nothing; the first load comes when
        // the view is created on add.
        fragment.setUserVisibleHint(true);
        assertEquals(0, fragment.loads);

        add(fragment);
        assertEquals(1, fragment.loads);
        assertTrue(EventBus.getDefault().isRegistered(fragment));
        fragment.setUserVisibleHint(true);
        assertEquals(2, fragment.loads);

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        // After removal the view is gone, so a visible hint no longer loads and the count stays at
        // 2.
        fragment.setUserVisibleHint(true);
        assertEquals(2, fragment.loads);
    }

    @Test
    public void staysOffTheEventBusUnlessEnabledAndShowsToasts() {
        CountingFragment fragment = new CountingFragment();
        add(fragment);
        assertFalse(EventBus.getDefault().isRegistered(fragment));

        fragment.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }
}
