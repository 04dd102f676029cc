/*
 * Checks the topic picker against topics stored on the test backend, and checks what it sends back
 * when one is tapped. Three topics are added: one with group 0 and two with group 1. The list must
 * end up with the two group-1 topics. Tapping the second row must post that topic to the
 * "key_topic_select" bus channel as id, group and name joined by commas, and must close the
 * picker.
 */
package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.ui4.pub.Pub4TopicActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.project.snowballs.snowballs.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic picker lists the server's topics of a group; the tapped one goes back as "id,group,name". */
@RunWith(RobolectricTestRunner.class)
public class TopicPickTest {
    @Test
    public void tappedTopicIsHandedToThePublishScreen() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        HomeArea home = HomeArea.of(backend.store());
        home.addTopic(1, 0, "Tracks");
        home.addTopic(11, 1, "Powder");
        home.addTopic(12, 1, "Park");
        AtomicReference<Object> picked = new AtomicReference<>();
        // observeForever captures the bus value without a lifecycle owner, so the test can read it
        // after the activity has finished.
        LiveEventBus.get().with("key_topic_select").observeForever(picked::set);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pub4TopicActivity.class);
        Pub4TopicActivity activity = Robolectric.buildActivity(Pub4TopicActivity.class, intent).setup().get();
        waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.rvSelectList);
            // Both the adapter count and the number of laid-out rows must be 2 before row 1 can be
            // clicked.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && list.getChildCount() == 2;
        });
        RecyclerView list = activity.findViewById(R.id.rvSelectList);
        list.getChildAt(1).performClick();

        waitUntil(() -> picked.get() != null);
        // Row 1 is the topic with id 12 in group 1, so the posted value is its id, group and name
        // joined by commas.
        assertEquals("12,1,Park", picked.get());
        assertTrue(activity.isFinishing());
    }
}
