/*
 * Tests the file-detail screen for a file known only by its URL. The file is uploaded first so
 * that it has a real download address, then the screen is started through its start helper. The
 * download button is driven through start, pause, resume and open. The button label is the state
 * check: "Download", then "Continue" after pausing, then "Open" once the whole file is saved where
 * ChatHistoryManager resolves it.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.oss.core.UploadResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Random;

import fast.im.app.ServerRule;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class CommonFileDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** FileProvider keeps each authority's roots in a static cache, which would point later tests at this test's data folder. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of the androidx FileProvider, reached by reflection, so
        // this step depends on that field name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadsPausesResumesAndOpens() throws Exception {
        // Three MiB (3,145,728 bytes) keeps the download running long enough for the second click
        // to pause it before it completes.
        byte[] bytes = new byte[3 * 1024 * 1024];
        // A fixed seed gives the same bytes on every run, so any mismatch can be reproduced.
        new Random(7).nextBytes(bytes);
        File local = File.createTempFile("report", ".pdf");
        Files.write(local.toPath(), bytes);
        String[] url = {null};
        // Only onSucceed is overridden, so a failed upload leaves url[0] null and the wait below
        // never ends with an address.
        HttpClient.upload("/file/upload", local, Collections.emptyMap(), new HttpCallback<HttpData<UploadResult>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<UploadResult> result) {
                url[0] = result.getData().getUrl();
            }
        });
        ServerRule.waitFor(() -> url[0] != null);
        // The permission is granted before the screen is created, so the download clicks below run
        // with it in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);

        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The size passed is the uploaded byte count, 3,145,728.
        CommonFileDetailActivity.start(host, "report.pdf", url[0], bytes.length);
        ActivityController<CommonFileDetailActivity> controller = Robolectric.buildActivity(CommonFileDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        CommonFileDetailActivity screen = controller.get();
        assertEquals("Download", screen.mBinding.tvDownloadProgress.getText().toString());
        screen.mBinding.btDownload.performClick(); // starts
        screen.mBinding.btDownload.performClick(); // pauses
        // contentEquals compares with whatever CharSequence the TextView holds.
        ServerRule.waitFor(() -> "Continue".contentEquals(screen.mBinding.tvDownloadProgress.getText()));
        screen.mBinding.btDownload.performClick(); // resumes
        ServerRule.waitFor(() -> "Open".contentEquals(screen.mBinding.tvDownloadProgress.getText()));
        // The file is read back where ChatHistoryManager resolves the name and URL, and must match
        // the uploaded bytes exactly.
        File saved = new File(ChatHistoryManager.getInstance().resolveLocalPath("report.pdf", url[0]));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        screen.mBinding.btDownload.performClick(); // opens it in a viewer app
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer is handed a content URI under the app's FileProvider authority, not a plain
        // file path.
        assertEquals("fast.im.app.fileprovider", view.getData().getAuthority());
        controller.destroy();
    }
}
