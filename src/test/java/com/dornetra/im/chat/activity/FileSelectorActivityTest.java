/*
 * Drives FileSelectorActivity under Robolectric against a server rule signed in as u1. The tests
 * seed videos into the media store and chat files on disk, open the screen, and wait until the
 * first folder node has children. They then tap rows of the grouped list and check the send
 * button's label and the path list the screen returns as its result. Tap positions count folder
 * rows and their expanded children in adapter order, so each tap depends on the ones before it.
 */
package com.dornetra.im.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.FileSelectorAdapter;
import com.dornetra.imsdk.netty.model.MsgBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import fast.im.app.ServerRule;
import unnamed.ChatMessageManager;

@RunWith(RobolectricTestRunner.class)
public class FileSelectorActivityTest {
    /**
     * Bytes in a mebibyte; 200 * MB is 209,715,200, the size the limit test treats as exactly
     * allowed.
     */
    private static final long MB = 1024 * 1024;

    /**
     * Supplies the test server and the signed-in user u1 for every test.
     */
    @Rule
    public ServerRule server = new ServerRule("u1");

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowStorage() {
        // Every test lists the device's videos, so the video read permission is granted before
        // each one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** A video in the device's media store (which takes the size it is told); gives its path. */
    private String video(String name, long size) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // RELATIVE_PATH files the entry under Movies/, so the DATA column read back below is a
        // path in that folder.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/");
        values.put(MediaStore.Video.Media.SIZE, size);
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The insert creates only a store row, so the row's DATA column is queried to learn the
        // file path the store assigned.
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            // Creates the file at that path with three bytes; the screen sees the SIZE column, so
            // a 3-byte file can be listed as 200 MB or more.
            String path = write(new File(c.getString(0))).getPath();
            // Registers an 8x8 frame at time 0 for this path, so frame extraction for the video
            // finds one.
            ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            return path;
        }
    }

    /**
     * Creates any missing parent folders, writes three bytes and returns the same File; used for
     * both videos and received chat files.
     */
    private static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private static FileSelectorActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume.
        FileSelectorActivity screen = Robolectric.buildActivity(FileSelectorActivity.class, intent).setup().get();
        // The list fills asynchronously, so the wait holds until the first node, a folder, has
        // loaded children, which every first tap relies on.
        ServerRule.waitFor(() -> !screen.adapter.getData().isEmpty()
                && !((FileSelectorAdapter.FolderNode) screen.adapter.getData().get(0)).getChildNode().isEmpty());
        return screen;
    }

    private static void tap(FileSelectorActivity screen, int position) {
        RecyclerView list = screen.mBinding.rv;
        // Measuring and laying out at 1000x3000 px creates view holders for the tapped positions;
        // without a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void picksAFileOfTheChatAndAVideoAndReturnsTheirPaths() throws IOException {
        String clip = video("clip.mp4", 3);
        // The path holds the chat id u2 and the fp fp1 that the message below uses.
        String report = write(new File(app.getFilesDir(), "download/u2/fp1/report.pdf")).getPath();
        MsgBean msg = new MsgBean();
        msg.setOwner("u1");
        msg.setFp("fp1");
        msg.setTargetId("u2");
        msg.setFromRealUid("u2");
        // A received file message in chat u2, saved so the selector's received-files folder lists
        // report.pdf, with its local path pointing at the file written above.
        msg.setMessageType(MsgBean.TYPE_FILE);
        msg.setContent("{\"name\":\"report.pdf\",\"path\":\"/files/9/report.pdf\",\"size\":3}");
        msg.setLocalFilePath(report);
        ChatMessageManager.getInstance().save(msg);

        // the chat's file menu names the chat
        FileSelectorActivity screen = open(new Intent(app, FileSelectorActivity.class).putExtra("chatId", "u2"));
        // With a chat id the videos folder comes first, and its title carries its count of one.
        assertEquals("Videos (1)", ((FileSelectorAdapter.FolderNode) screen.adapter.getData().get(0)).getTitle());
        // Positions shift as folders open: with received files opened at 1, its file sits at 2,
        // and opening videos at 0 then puts clip.mp4 at 1.
        tap(screen, 1); // opens "Received files"
        tap(screen, 2); // report.pdf
        tap(screen, 0); // opens the videos
        tap(screen, 1); // clip.mp4
        // One item picked from each folder gives a count of two on the button.
        assertEquals("Send (2)", screen.sendButton.getText().toString());

        screen.sendButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The paths come back in pick order, report before clip.
        assertEquals(Arrays.asList(report, clip), shadowOf(screen).getResultIntent().getStringArrayListExtra("pathList"));
    }

    @Test
    public void aVideoOverTheServersLimitIsNotPicked() throws IOException {
        // One video exactly at 200 * MB and one a byte over pin the boundary from both sides.
        video("limit.mp4", 200 * MB);
        video("over.mp4", 200 * MB + 1);
        // mass send names no chat: videos only
        FileSelectorActivity screen = open(new Intent(app, FileSelectorActivity.class));
        // Without a chatId the adapter holds only the video folder.
        assertEquals(1, screen.adapter.getData().size());
        tap(screen, 0);
        // Opening the folder at 0 lists limit.mp4 at 1 and over.mp4 at 2.
        tap(screen, 2);
        // Idles the main looper so the toast from the refused tap is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("The file is too large to send", ShadowToast.getTextOfLatestToast());
        // Nothing was picked, so the send button stays invisible.
        assertEquals(View.INVISIBLE, screen.sendButton.getVisibility());
        tap(screen, 1); // exactly the limit is allowed
        assertEquals("Send (1)", screen.sendButton.getText().toString());
    }

    @Test
    public void aDocumentPickedOnTheDeviceIsReturnedAlone() throws IOException {
        video("clip.mp4", 3);
        File document = write(new File(app.getExternalFilesDir(null), "notes.txt"));
        FileSelectorActivity screen = open(new Intent(app, FileSelectorActivity.class));
        // The header's selector button adds a popup as the last child of the content view, and its
        // device-files entry starts the system picker.
        screen.mBinding.areaHeader.btSelector.performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_device_files).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        assertEquals(Arrays.asList(document.getPath()), shadowOf(screen).getResultIntent().getStringArrayListExtra("pathList"));
    }
}
