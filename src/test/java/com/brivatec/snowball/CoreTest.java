package com.brivatec.snowball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivatec.snowball.database.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SnowApp starts as the manifest's Application, and the signed-in user survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Test
    public void storedUserReadsBackThroughAFreshRepository() {
        SnowApp app = (SnowApp) RuntimeEnvironment.getApplication();
        UserEntity user = new UserEntity();
        user.setAccountId("1001");
        user.setToken("token-1");
        user.setNickName("Ann");
        SnowApp.Companion.getInstance().getMDataRepository().setUser(user);

        // A new repository, as after a restart, has nothing cached: MMKV's key and Room answer.
        UserEntity back = new DataRepository(app).getUser();
        assertEquals("token-1", back.getToken());
        assertEquals("Ann", back.getNickName());

        DataRepository repository = new DataRepository(app);
        repository.getUser();
        repository.setUser(null);
        assertNull(new DataRepository(app).getUser());
    }
}
