/*
 * Checks that generated protobuf messages keep their fields through toByteArray and parseFrom,
 * including repeated, bytes and map fields. It also checks that ChatType.forNumber gives null for
 * a number with no constant. No Android runtime is needed, so it runs on the plain JUnit runner.
 */
package com.dornetra.imsdk.proto.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;

import org.junit.Test;

public class ProtoMessagesTest {

    @Test
    public void chatMessageKeepsItsFieldsThroughEncodeAndParse() throws Exception {
        AtMessage sent = AtMessage.newBuilder()
                .setContent("hi @Ann")
                .addAllAtInfo(java.util.Collections.singletonList(AtInfo.newBuilder().setUId("u1").setUNick("Ann").build()))
                .build();
        AtMessage read = AtMessage.parseFrom(sent.toByteArray());
        assertEquals("hi @Ann", read.getContent());
        assertEquals("u1", read.getAtInfo(0).getUId());
        assertEquals("Ann", read.getAtInfo(0).getUNick());

        // The request covers a bytes body and a headers map, and parsing rebuilds both.
        RequestMessage request = RequestMessage.newBuilder().setPath("/msg").setRequestId("r1")
                .setBytesBody(ByteString.copyFromUtf8("body")).putAllHeaders(java.util.Collections.singletonMap("token", "t")).build();
        RequestMessage readRequest = RequestMessage.parseFrom(request.toByteArray());
        assertEquals("/msg", readRequest.getPath());
        assertEquals("t", readRequest.getHeadersMap().get("token"));
        assertEquals("body", readRequest.getBytesBody().toStringUtf8());

        FriendDelMessage deleted = FriendDelMessage.parseFrom(FriendDelMessage.newBuilder().setFUid("f9").build().toByteArray());
        assertEquals("f9", deleted.getFUid());
    }

    @Test
    public void chatTypeNumbersOutsideTheWireRangeGiveNull() {
        assertEquals(ChatType.GroupChat, ChatType.forNumber(1));
        assertEquals(6, ChatType.NetCallChat.getNumber());
        // 7 lies past NetCallChat's 6, so forNumber returns null instead of throwing.
        assertNull(ChatType.forNumber(7));
    }
}
