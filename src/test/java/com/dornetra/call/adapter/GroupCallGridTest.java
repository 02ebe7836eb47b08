/*
 * Robolectric tests of the group call grid and of the call HTTP helper. The first test builds five
 * members with statuses 1 to 5, lays them out in a RecyclerView 100 by 1000 pixels, and reads
 * which parts of each cell are visible, for both voice and video adapters. The second test binds
 * one holder twice, first to a member with a renderer and then to one without, to check that the
 * video container is emptied. The third test destroys an activity first and then checks which
 * HttpHelper calls return null and which throw NetworkException.
 */
package com.dornetra.call.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.call.R;
import com.dornetra.call.entity.CallMemberEntity;
import com.dornetra.call.http.HttpHelper;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;
import com.hjq.http.exception.NetworkException;

import io.livekit.android.renderer.SurfaceViewRenderer;
import io.livekit.android.room.track.VideoTrack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GroupCallGridTest {
    /**
     * The rule is built with the id "u1", the same id that the first member gets in each test.
     */
    @Rule
    public ServerRule server = new ServerRule("u1");

    /** The cells of five members, of statuses 1 to 5, as the grid shows them. */
    private static List<View> cells(boolean video) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupCallRvAdapter adapter = new GroupCallRvAdapter(video);
        // eachStatusShowsItsParts expects this size as the layout width of every video cell.
        adapter.reSetItemSize(100);
        List<CallMemberEntity> members = new ArrayList<>();
        for (int status = 1; status <= 5; status++) {
            CallMemberDTO m = new CallMemberDTO();
            m.setId("u" + status);
            m.setName("Member " + status);
            // The loop value serves as status, id suffix and name suffix, so cell i holds status
            // i+1. The null track and null renderer leave each cell with no video.
            members.add(new CallMemberEntity(m, status, null, null, null, null));
        }
        adapter.setList(members);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so this
        // measure and layout must run first and all five rows must fit in the 1000-pixel height,
        // or the loop below would get null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 100, 1000);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            cells.add(grid.findViewHolderForAdapterPosition(i).itemView);
        }
        return cells;
    }

    /**
     * Builds a signature from the visible areas in a fixed order, with the error text appended
     * last. For example, a voice cell of status 4 yields "info status Busy" and a cell showing
     * nothing yields "".
     */
    private static String shown(View cell) {
        return (cell.findViewById(R.id.area_user_info).getVisibility() == View.VISIBLE ? "info " : "")
                + (cell.findViewById(R.id.area_status).getVisibility() == View.VISIBLE ? "status " : "")
                + (cell.findViewById(R.id.animation_view).getVisibility() == View.VISIBLE ? "ringing " : "")
                + (cell.findViewById(R.id.area_status_error).getVisibility() == View.VISIBLE
                ? ((TextView) cell.findViewById(R.id.tv_status_error)).getText() : "");
    }

    @Test
    public void eachStatusShowsItsParts() {
        // waiting, in the call, muted, no answer, left
        String[] voice = {"info status ringing ", "info ", "info ", "info status Busy", "info status Hung up"};
        // A video cell in the call shows nothing at all, while a voice cell of the same status
        // keeps its info visible.
        String[] video = {"info status ringing ", "", "info ", "info status Busy", "info status Hung up"};
        List<View> voiceCells = cells(false);
        List<View> videoCells = cells(true);
        for (int i = 0; i < 5; i++) {
            assertEquals("voice, status " + (i + 1), voice[i], shown(voiceCells.get(i)));
            assertEquals("video, status " + (i + 1), video[i], shown(videoCells.get(i)));
            assertEquals(100, videoCells.get(i).getLayoutParams().width);
        }
        assertEquals("Member 1", ((TextView) voiceCells.get(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aRecycledVideoCellDropsTheLastMembersVideo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupCallRvAdapter adapter = new GroupCallRvAdapter(true);
        SurfaceViewRenderer renderer = new SurfaceViewRenderer(activity);
        CallMemberDTO withVideo = new CallMemberDTO();
        withVideo.setId("u1");
        CallMemberDTO noVideoYet = new CallMemberDTO();
        noVideoYet.setId("u2");
        adapter.setList(List.of(
                new CallMemberEntity(withVideo, 2, null, new VideoTrack("camera", new org.webrtc.VideoTrack(1)), renderer, null),
                new CallMemberEntity(noVideoYet, 2, null, null, null, null)));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        // The holder is created and bound by hand without any layout, so the same holder serves
        // position 0 and then position 1, just as a recycled cell would.
        BaseViewHolder cell = adapter.createViewHolder(grid, adapter.getItemViewType(0));
        ViewGroup video = cell.getView(R.id.renderer);
        adapter.bindViewHolder(cell, 0);
        assertSame(renderer, video.getChildAt(0));
        adapter.bindViewHolder(cell, 1); // the cell is recycled for a member whose video has not come
        // The first member's renderer must not stay in the container when the cell is bound to a
        // member who has no renderer.
        assertEquals(0, video.getChildCount());
    }

    @Test
    public void confirmAndDiscardPassAMissingReplyTheOthersThrow() throws Exception {
        ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Driving the activity through pause, stop and destroy makes every call below run against
        // a destroyed activity.
        gone.pause().stop().destroy();
        // Confirm and discard of a single call return null here, while accept of a single call and
        // discard of a group call throw NetworkException.
        assertNull(HttpHelper.INSTANCE.confirmSingleCall(gone.get(), "call1"));
        assertNull(HttpHelper.INSTANCE.discardSingleCall(gone.get(), "call1", "hangup"));
        assertThrows(NetworkException.class, () -> HttpHelper.INSTANCE.acceptSingleCall(gone.get(), "call1"));
        assertThrows(NetworkException.class, () -> HttpHelper.INSTANCE.discardGroupCall(gone.get(), "call1", "hangup"));
    }
}
