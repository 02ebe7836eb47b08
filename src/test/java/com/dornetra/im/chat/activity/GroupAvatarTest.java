/*
 * Checks that GroupInfoActivity uploads a picked image and keeps the uploaded URL as g1's avatar.
 * A real 8x8 PNG is written to a temporary folder, and the info screen is built from the intent a
 * host started for result. Once groupEntity has loaded, the avatar row's click is answered with
 * that file as a GET_CONTENT result.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import fast.im.app.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GroupAvatarTest {
    @Rule
    public ServerRule server = new ServerRule("u1");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedImageBecomesTheGroupAvatar() throws Exception {
        File png = folder.newFile("avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupInfoActivity.start(host, "g1", "Team", "");
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // The group loads asynchronously, so the avatar row is clicked only after groupEntity is
        // set.
        ServerRule.waitFor(() -> info.groupEntity != null);

        info.mBinding.groupInfoAvatarLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // The wait needs both infoChanged and an avatar under the server's /files/ URL, showing
        // the upload finished and the entity took the new address.
        ServerRule.waitFor(() -> info.infoChanged && info.groupEntity.getGroupAvatar() != null
                && info.groupEntity.getGroupAvatar().startsWith(server.server.url() + "/files/"));
        info.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The stored avatar name ends in .jpg although a PNG was picked.
        assertTrue(info.groupEntity.getGroupAvatar().endsWith(".jpg"));
    }
}
