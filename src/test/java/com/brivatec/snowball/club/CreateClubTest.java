/*
 * Drives CreateClubActivity, opened with an empty CLUBID extra, through the whole create form. A
 * first create with no logo must show the upload prompt. A temporary file is then returned for the
 * ACTION_PICK request, the name and intro are typed, and a city is chosen in a dialog. Once the
 * fragment's photoHead is filled, create is tapped again. The first club in the backend store is
 * compared field by field with the form, and its id with Ann's clubId.
 */
package com.brivatec.snowball.club;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brivatec.snowball.backend.ClubArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.zgroup.activity.CreateClubActivity;
import com.brivatec.snowball.ui.zgroup.fragment.CreateClubFragment;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A user picks a logo, types name and intro, picks a city and creates a club. */
@RunWith(RobolectricTestRunner.class)
public class CreateClubTest {
    private SnowBackend backend;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
    }

    @Test
    public void createdClubIsStoredWithTheForm() throws Exception {
        User ann = ClubTestSupport.logIn(backend, "13800000081", "Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateClubActivity.class)
                .putExtra(CreateClubActivity.CLUBID, "");
        CreateClubActivity activity = Robolectric.buildActivity(CreateClubActivity.class, intent).setup().get();

        // Create is tapped before any logo is chosen, and the latest toast must be the logo
        // prompt.
        activity.findViewById(R.id.txtCreate).performClick();
        assertEquals("请上传俱乐部头像", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ivLogo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Three bytes are enough for the file, because the test checks only that photoHead holds
        // the upload path, not the image.
        File logo = File.createTempFile("logo", ".jpg");
        Files.write(logo.toPath(), new byte[] {1, 2, 3});
        // receiveResult answers the pending pick request as if a gallery had returned this file
        // URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        ((EditText) activity.findViewById(R.id.edtName)).setText("Powder Club");
        ((EditText) activity.findViewById(R.id.edtDetail)).setText("We ski");
        activity.findViewById(R.id.txtCity).performClick();
        // The city picker opens as a dialog, so the city is chosen by its shown text in the latest
        // dialog.
        ClubTestSupport.clickInDialog("张家口");
        CreateClubFragment form = (CreateClubFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The second create waits until the fragment holds a photoHead from the picked logo, so
        // the logo check does not stop the submit again.
        waitUntil(() -> !form.getPhotoHead().isEmpty());
        activity.findViewById(R.id.txtCreate).performClick();
        waitUntil(() -> !ClubArea.of(backend.store()).clubs().isEmpty());

        ClubArea.Club club = ClubArea.of(backend.store()).clubs().get(0);
        assertEquals("Powder Club", club.clubName);
        assertEquals("We ski", club.detail);
        assertEquals("张家口", club.city);
        // photoHead is also the failure message, so a failing run shows the stored value.
        assertTrue(club.photoHead, club.photoHead.contains("brivatec-clubimg/"));
        // The created club's id must be written onto the creating account's clubId.
        assertEquals(club.clubId, ann.clubId);
        waitUntil(activity::isFinishing);
    }
}
