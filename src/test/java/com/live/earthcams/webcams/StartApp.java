package com.live.earthcams.webcams;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.live.earthcams.webcams.Activity.activity_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app from its launcher on the sample backend
 * and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.useSampleBackend();
        activity_main main = AppHost.launch(activity_main.class);
        ViewPager pager = main.findViewById(R.id.pager);
        StringBuilder out = new StringBuilder("Main screen pages:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.append(" [").append(pager.getAdapter().getPageTitle(i)).append("]");
        }
        out.append("\nCategories:");
        RecyclerView list = main.findViewById(R.id.categories);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append("\n  ").append(((TextView) list.getChildAt(i).findViewById(R.id.category_name)).getText());
        }
        System.out.println(out);
    }
}
