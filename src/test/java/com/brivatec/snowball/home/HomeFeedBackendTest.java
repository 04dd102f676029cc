package com.brivatec.snowball.home;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivatec.snowball.DataRepository;
import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.HomeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.net.data.CommentResult;
import com.brivatec.snowball.net.data.DynamicListResult;
import com.brivatec.snowball.net.netdata.StatusResult;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed's jobs through DataRepository's own calls against the backend replacement: a post one
 * user publishes shows in another's feed with its topic and place, and likes, comments, follows,
 * deletes and search change what the feed answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedBackendTest {
    private SnowBackend backend;
    private HomeArea home;
    private DataRepository repository;
    private User ann;
    private User bob;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        home = HomeArea.of(backend.store());
        repository = SnowApp.Companion.getInstance().getMDataRepository();
        ann = backend.store().addUser("13800000001", "pw", "Ann");
        bob = backend.store().addUser("13800000002", "pw", "Bob");
    }

    private void signIn(User user) {
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setNickName(user.nickName);
        entity.setToken(backend.store().issueToken(user));
        repository.setUser(entity);
    }

    private static <T> T await(Flowable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribe(result::set, error::set);
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    private void publish(String content, String secret, String topicId, String parentId) {
        StatusResult r = await(repository.pubPhotoApi("1", "", content, "http://img/a.jpg", "", "",
                "Snow Park", secret, "", "", "", "", topicId, parentId, "1"));
        assertEquals(200, r.getCode());
    }

    private List<DynamicListResult.DynamicListData> feed(int type) {
        DynamicListResult r = await(repository.getHome4Api(0, type, "-1", "-1"));
        assertEquals(200, r.getCode());
        return r.getData();
    }

    @Test
    public void publishedPostShowsInAnotherUsersFeedWithTopicAndPlace() {
        home.addTopic(7, 1, "Powder");
        signIn(ann);
        publish("first run", "0", "7", "1");

        signIn(bob);
        List<DynamicListResult.DynamicListData> list = feed(0);
        assertEquals(1, list.size());
        assertEquals("first run", list.get(0).getContent());
        assertEquals("Ann", list.get(0).getNickName());
        assertEquals("Powder", list.get(0).getFeedLabelName());
        assertEquals("Snow Park", list.get(0).getPosition());
    }

    @Test
    public void privatePostIsSeenByItsAuthorOnly() {
        signIn(ann);
        publish("just me", "1", "-1", "-1");
        assertEquals(1, feed(0).size());
        signIn(bob);
        assertEquals(0, feed(0).size());
    }

    @Test
    public void likeAndCommentChangeTheCounts() {
        signIn(ann);
        publish("like me", "0", "-1", "-1");
        signIn(bob);
        String feedId = String.valueOf(feed(0).get(0).getFeedId());

        assertEquals(200, await(repository.likeDyanmic(feedId, String.valueOf(ann.accountId), 0, null)).getCode());
        assertEquals(200, await(repository.commentDynamic(feedId, null, "nice line", String.valueOf(ann.accountId), 0, null)).getCode());
        DynamicListResult.DynamicListData row = feed(0).get(0);
        assertEquals(1, row.getLaudCount());
        assertEquals("1", row.getLaudFlag());
        assertEquals(1, row.getReplyCount());
        assertEquals("Bob", row.getReplyName());

        CommentResult comments = await(repository.getCommentByPage(feedId, String.valueOf(ann.accountId), 0));
        assertEquals("nice line", comments.getData().get(0).getContent());

        assertEquals(200, await(repository.unLikeDynamic(feedId, 0, null)).getCode());
        assertEquals(0, feed(0).get(0).getLaudCount());
    }

    @Test
    public void followingTabShowsFollowedAuthorsOnly() {
        signIn(ann);
        publish("from ann", "0", "-1", "-1");
        signIn(bob);
        assertEquals(0, feed(1).size());
        assertEquals(200, await(repository.focusPeople(String.valueOf(ann.accountId))).getCode());
        assertEquals(1, feed(1).size());
        assertEquals(0, feed(0).get(0).getAttention());
        assertEquals(200, await(repository.unFocusPeople(String.valueOf(ann.accountId))).getCode());
        assertEquals(0, feed(1).size());
    }

    @Test
    public void onlyTheAuthorDeletesAPost() {
        signIn(ann);
        publish("to delete", "0", "-1", "-1");
        String feedId = String.valueOf(feed(0).get(0).getFeedId());
        signIn(bob);
        assertNotEquals(200, await(repository.deleteDynamic(feedId)).getCode());
        signIn(ann);
        assertEquals(200, await(repository.deleteDynamic(feedId)).getCode());
        assertTrue(feed(0).isEmpty());
        assertTrue(home.posts().isEmpty());
    }

    @Test
    public void searchFindsThePostAndItsAuthor() {
        signIn(ann);
        publish("carving on blue slopes", "0", "-1", "-1");
        signIn(bob);
        DynamicListResult posts = await(repository.searchDynamic(0, "blue"));
        assertEquals(1, posts.getData().size());
        assertEquals(0, await(repository.searchDynamic(0, "red")).getData().size());
        assertEquals(ann.accountId, await(repository.getSearchPeople(0, "An")).getData().get(0).getAccountId());
    }
}
