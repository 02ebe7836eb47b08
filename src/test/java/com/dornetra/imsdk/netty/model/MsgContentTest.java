/*
 * Round-trips message bodies through the forms they travel in: text content through Gson JSON,
 * voice and video through their protobuf bytes, a call event through an Android Parcel, and system
 * content from a JSON string. Each test builds a value with the class's own factory or setters,
 * encodes it, decodes it with the matching from, parseFrom or CREATOR, and compares fields.
 * Robolectric supplies the Parcel implementation.
 */
package com.dornetra.imsdk.netty.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dornetra.imsdk.netty.model.call.BizCallEvent;
import com.dornetra.imsdk.netty.model.call.CallMemberDTO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MsgContentTest {

    @Test
    public void textWithMentionAndLinkSurvivesItsJson() {
        HashMap<String, Object> mention = new HashMap<>();
        mention.put("uid", "u1");
        mention.put("name", "Ann");
        mention.put("start", 0);
        // Each mention is a plain map with uid, name and start, and start 0 places it at the
        // text's leading at-sign.
        TextMsgContent sent = TextMsgContent.obtain("@Ann see https://example.org/a", new ArrayList<>(Arrays.asList(mention)));
        // URLs are expected to be extracted from the text when obtain runs, before any JSON.
        assertEquals(Arrays.asList("https://example.org/a"), sent.getUrls());

        TextMsgContent read = TextMsgContent.from(new Gson().toJson(sent));
        assertEquals("@Ann see https://example.org/a", read.getContent());
        // The expected AtUser carries only the uid, so equality is expected to rest on the uid,
        // and the name is checked separately.
        assertEquals(Arrays.asList(new TextMsgContent.AtUser("u1")), read.getAtUsers());
        assertEquals("Ann", read.getAtUsers().get(0).getName());
        assertEquals(Arrays.asList("https://example.org/a"), read.getUrls());

        TextMsgContent plain = TextMsgContent.from(new Gson().toJson(TextMsgContent.obtain("hello")));
        // Content without mentions reads back with a null list, not an empty one.
        assertNull(plain.getAtUsers());
        read.setTranslateLocal("hallo");
        // Once a local translation is set, the shown content is the translation.
        assertEquals("hallo", read.getRealShowContent());
    }

    @Test
    public void voiceAndVideoBodiesKeepTheirFieldsThroughEncodeAndParse() {
        VoiceMsgContent voice = VoiceMsgContent.obtain("/sdcard/rec/a.amr");
        voice.setNetPath("https://files.example.org/a.amr");
        // Only the net path set after obtain is checked after parsing, read back through getPath.
        VoiceMsgContent readVoice = VoiceMsgContent.from(voice.getVoiceMessage().toByteArray());
        assertEquals("https://files.example.org/a.amr", readVoice.getPath());

        VideoMsgContent video = VideoMsgContent.obtain("/sdcard/v.mp4", "/sdcard/v.jpg");
        // setNetPath takes the thumbnail first and the video second, the reverse of obtain's
        // order.
        video.setNetPath("https://files.example.org/v.jpg", "https://files.example.org/v.mp4");
        VideoMsgContent readVideo = VideoMsgContent.from(video.getVideoMessage().toByteArray());
        assertEquals("https://files.example.org/v.mp4", readVideo.getVideoPath());
        assertEquals("https://files.example.org/v.jpg", readVideo.getThumbPath());
        assertEquals(video.getWidth(), readVideo.getWidth());
    }

    @Test
    public void callEventKeepsItsMembersThroughAParcel() {
        CallMemberDTO ann = new CallMemberDTO();
        ann.setId("u1");
        ann.setName("Ann");
        BizCallEvent event = new BizCallEvent();
        event.setCallType(2);
        event.setRoomUsers(new ArrayList<>(Arrays.asList(ann)));

        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; otherwise createFromParcel would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        BizCallEvent read = BizCallEvent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // setCallType(2) is expected to make isVideo true.
        assertTrue(read.isVideo());
        assertEquals("Ann", read.getRoomUsers().get(0).getName());
        CallMemberDTO sameId = new CallMemberDTO();
        sameId.setId("u1");
        // A fresh member carrying only the id is found, so contains is expected to match on the
        // id.
        assertTrue(read.getRoomUsers().contains(sameId));
    }

    @Test
    public void systemContentParsesItsUsersAndExtra() {
        SystemMsgContent content = SystemMsgContent.fromJson("{\"operatedUsers\":[{\"uid\":\"u1\",\"name\":\"Ann\"}],\"extra\":\"x\"}");
        assertEquals("Ann", content.getOperatedUsers().get(0).getName());
        assertEquals("x", content.getExtra());
        assertTrue(content.isNeedDisplay());
        // An empty string gives null rather than empty content.
        assertNull(SystemMsgContent.fromJson(""));
    }
}
