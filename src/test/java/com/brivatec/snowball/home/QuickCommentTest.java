package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.ui4.home.InputData;
import com.brivatec.snowball.ui4.home.InputWidgetActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HOME-06: the feed's quick comment box sends the typed text as a comment on the post. */
@RunWith(RobolectricTestRunner.class)
public class QuickCommentTest {
    @Test
    public void typedCommentIsStoredOnThePost() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        HomeArea home = HomeArea.of(backend.store());
        User ann = backend.store().addUser("13800000001", "pw", "Ann");
        User bob = backend.store().addUser("13800000002", "pw", "Bob");
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(ann.accountId));
        entity.setToken(backend.store().issueToken(ann));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
        // Ann publishes through the app's own call; Bob's comment goes on it.
        SnowApp.Companion.getInstance().getMDataRepository().pubPhotoApi("1", "", "first run",
                "", "", "", "", "0", "", "", "", "", "-1", "-1", "1").subscribe();
        waitUntil(() -> !home.posts().isEmpty());
        HomeArea.Post post = home.posts().get(0);

        entity = new UserEntity();
        entity.setAccountId(String.valueOf(bob.accountId));
        entity.setToken(backend.store().issueToken(bob));
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);

        InputWidgetActivity.Companion.setInputData(
                new InputData(String.valueOf(post.feedId), String.valueOf(ann.accountId), ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputWidgetActivity.class);
        InputWidgetActivity activity = Robolectric.buildActivity(InputWidgetActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText("nice line");
        ((TextView) activity.findViewById(R.id.txtPublish)).performClick();

        waitUntil(() -> post.comments.size() == 1);
        assertEquals("nice line", post.comments.get(0).content);
        assertEquals(bob.accountId, post.comments.get(0).fromUid);
    }
}
