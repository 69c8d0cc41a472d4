package com.live.earthcams.webcams.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.earthcams.webcams.AppHost;
import com.live.earthcams.webcams.R;
import com.live.earthcams.webcams.TranslationsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;

/** Job 7 rule: a category of 12 cameras shows 9, and the other 3 once the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagingTest {
    @Test
    public void nextPageAfterScrollToEnd() throws Exception {
        twelveCameras(AppHost.useSampleBackend());
        AppHost.launch(activity_main.class);
        AppHost.runUntil(() -> cameras() == 12, 60);
        Selected_category screen = Robolectric.buildActivity(Selected_category.class,
                new Intent(AppHost.app(), Selected_category.class).putExtra("EXTRA_ID", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.cams);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 9, 20);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(8);
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12, 20);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.place)).getText().toString());
        }
        assertEquals(12, names.size());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void twelveCameras(Path backend) throws Exception {
        StringBuilder json = new StringBuilder("[{\"id\":1,\"name\":\"Many\",\"items\":[");
        for (int i = 1; i <= 12; i++) {
            Path image = backend.resolve("images/cam" + i + ".png");
            Files.copy(backend.resolve("images/beach1.png"), image);
            json.append(i > 1 ? "," : "").append(String.format("{\"name\":\"Cam %d\",\"link\":\"https://example.com/%d\","
                    + "\"image\":\"%s\",\"country\":\"X\",\"no\":\"%d\",\"coord\":[\"%d\",\"%d\"]}", i, i, image.toUri(), 200 + i, i, i));
        }
        Files.write(backend.resolve("storage/YOUR_STORAGE_BUCKET/new_data.json"), json.append("]}]").toString().getBytes());
    }

    private static int cameras() {
        FutureTask<Integer> f = new FutureTask<>(() -> TranslationsProvider.getInstance().getdatabase_instance().productDao().getAllCam().size());
        new Thread(f).start();
        try {
            return f.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
