/*
 * Tests the chat's file-detail screen with downloads stepped by hand. A known 40 KiB pattern is
 * uploaded to get a real path, a file message from u2 with that path is saved in u1's store, and
 * the screen is opened by chat id and message fp. The test pauses the looper of the download
 * HandlerThread and runs its tasks one at a time, so progress, stop and resume can be checked at
 * exact byte counts. The rest of the download is then left to run. button idles the main looper
 * first, so the label reflects updates that were posted to it.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import fast.im.app.ServerRule;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageManager;
import unnamed.HttpCallback;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 40 KiB is 40,960 bytes, or five 8 KiB pieces, so each piece adds exactly 20% to the
     * progress.
     */
    private final byte[] bytes = new byte[40 * 1024];

    @Before
    public void allowStorage() {
        // Storage is granted before every test because each one may start a download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        for (int i = 0; i < bytes.length; i++) {
            // The pattern repeats every 251 bytes, which does not divide 8 KiB, so a piece saved
            // at the wrong offset fails the byte comparison.
            bytes[i] = (byte) (i % 251);
        }
    }

    /** Puts the bytes on the stand-in server as report.pdf; gives their address. */
    private String upload() throws IOException {
        File file = new File(app.getCacheDir(), "report.pdf");
        Files.write(file.toPath(), bytes);
        String[] url = {null};
        HttpClient.upload("/file/upload", file, Collections.emptyMap(), new HttpCallback<HttpData<UploadResult>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<UploadResult> result) {
                url[0] = result.getData().getUrl();
            }

            @Override
            public void onFail(Exception e) {
                // The error text goes into url[0] so the wait still ends; the download then fails
                // on that address.
                url[0] = e.toString();
            }
        });
        ServerRule.waitFor(() -> url[0] != null);
        return url[0];
    }

    /** Bob's file message in Ann's chat with him, opened as the chat's file row opens it. */
    private FileDetailActivity open(String fp, String path) {
        MsgBean msg = new MsgBean();
        msg.setOwner("u1");
        msg.setFp(fp);
        msg.setTargetId("u2");
        msg.setFromRealUid("u2");
        msg.setMessageType(MsgBean.TYPE_FILE);
        // The JSON gives the name, server path and size, here 40960, which the screen shows and
        // downloads from.
        msg.setContent("{\"name\":\"report.pdf\",\"path\":\"" + path + "\",\"size\":" + bytes.length + "}");
        // The message is saved under owner u1 so the screen, opened for chat u2, finds it by its
        // fp.
        ChatMessageManager.getInstance().save(msg);
        Intent intent = new Intent(app, FileDetailActivity.class).putExtra("chatId", "u2").putExtra("msgFp", fp).putExtra("isGroup", false);
        return Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
    }

    private static String button(FileDetailActivity screen) {
        // Label updates posted to the main thread are run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.mBinding.tvDownloadProgress.getText().toString();
    }

    /** The downloads' thread, to take its 8 KiB steps one by one. */
    private static Looper downloads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The thread is matched by its class and the name "Aria"; if no such thread is running
            // yet, the helper fails.
            if (thread instanceof HandlerThread && thread.getName().equals("Aria")) {
                return ((HandlerThread) thread).getLooper();
            }
        }
        throw new AssertionError("no download thread");
    }

    @Test
    public void downloadsStopsResumesFromWhereItStoppedOpensAndForwards() throws IOException {
        FileDetailActivity screen = open("fp1", upload());
        assertEquals("report.pdf", screen.mBinding.tvFileName.getText().toString());
        assertEquals("Size: 40.00KB", screen.mBinding.tvFileSize.getText().toString());
        assertEquals("Download", button(screen));

        Looper downloads = downloads();
        // With the looper paused, the click only queues work, and each runOneTask then runs a
        // single step.
        shadowOf(downloads).pause();
        screen.mBinding.btDownload.performClick();
        for (int step = 0; step < 3; step++) { // the request, then two 8 KiB pieces
            shadowOf(downloads).runOneTask();
        }
        // Two 8 KiB pieces out of 40 KiB gives 16,384 / 40,960 = 40%.
        assertEquals("Downloading 40%", button(screen));
        assertEquals("16.00KB", screen.mBinding.tvProgressSize.getText().toString());

        screen.mBinding.btDownload.performClick(); // stop
        // One task handles the stop, after which the label offers Continue and the partial file
        // keeps its 16 KiB.
        shadowOf(downloads).runOneTask();
        assertEquals("Continue", button(screen));
        File target = new File(ChatHistoryManager.getInstance().getDownloadPath("u2", screen.msg));
        assertEquals(16 * 1024, target.length());

        screen.mBinding.btDownload.performClick(); // resume: the rest is asked for by Range
        shadowOf(downloads).runOneTask();
        // The two tasks are the new request and one more piece, bringing the total to 16 + 8 = 24
        // KiB.
        shadowOf(downloads).runOneTask();
        // Called only to idle the main looper, so that the size label is current.
        button(screen);
        assertEquals("24.00KB", screen.mBinding.tvProgressSize.getText().toString());
        // unPause lets the remaining two pieces run without stepping.
        shadowOf(downloads).unPause();
        ServerRule.waitFor(() -> "Open".equals(screen.mBinding.tvDownloadProgress.getText().toString()));
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
        // Once the download completes, the saved path is written back to the stored message.
        assertEquals(target.getPath(), ChatMessageManager.getInstance().find("u1", "fp1").getLocalFilePath());

        screen.mBinding.btDownload.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("fast.im.app.fileprovider", viewer.getData().getAuthority());

        // The header icon opens a menu popup, taken as the content view's last child, and its
        // tv_forward starts the picker.
        screen.findViewById(R.id.header_right_icon_iv).performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_forward).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactsSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("fp1", picker.getStringExtra("msgFp"));
        // The default of true means a missing isGroupMsg extra would fail the check, not pass it.
        assertFalse(picker.getBooleanExtra("isGroupMsg", true));
    }

    @Test
    public void aFileMissingOnTheServerFailsAndCanBeTriedAgain() {
        // Nothing was uploaded at this path, so the download request fails.
        FileDetailActivity screen = open("fp2", "/files/999/report.pdf");
        screen.mBinding.btDownload.performClick();
        ServerRule.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download", button(screen));
        // With downloadId back at -1 and the label back at Download, the user can start again.
        assertEquals(-1, screen.downloadId);
    }

    @Test
    public void aMessageNotInTheChatClosesThePage() {
        // There is no isGroup extra and the fp was never saved, so the screen finishes during
        // setup.
        FileDetailActivity screen = Robolectric.buildActivity(FileDetailActivity.class, new Intent(app, FileDetailActivity.class)
                .putExtra("chatId", "u2").putExtra("msgFp", "nope")).setup().get();
        assertTrue(screen.isFinishing());
        // The toast is posted to the main looper, which is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This message is no longer here", ShadowToast.getTextOfLatestToast());
    }
}
