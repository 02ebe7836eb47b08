/*
 * Carries a navigation reply through two protobuf layers: the outer NavMessage and the server-list
 * body nested inside it as bytes. The parsed endpoints and meta are then copied into
 * IMServerListEntity, and its grouping by protocol and its cache expiry are checked. A second test
 * checks how NavigationNodeEntity reads a port from its address string.
 */
package com.dradario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.proto.Nav;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavTest {

    /**
     * Every endpoint shares port 9000 and the Active status; only the address and the protocol
     * list vary.
     */
    private static Nav.IMServerEndpoint endpoint(String ip, String... protocols) {
        return Nav.IMServerEndpoint.newBuilder().setIp(ip).setPort(9000).setStatus("Active")
                .addAllProtocols(Arrays.asList(protocols)).build();
    }

    @Test
    public void serverListReplyReachesTheEntitiesThroughEncodeAndParse() throws Exception {
        // Three endpoints: tcp only, http plus tcp, and an uppercase HTTP.
        Nav.IMServerListResponseBody body = Nav.IMServerListResponseBody.newBuilder()
                .addImEndpoints(endpoint("203.0.113.1", "tcp"))
                .addImEndpoints(endpoint("203.0.113.2", "http", "tcp"))
                .addImEndpoints(endpoint("203.0.113.3", "HTTP"))
                .setMeta(Nav.NavigationMeta.newBuilder().setNavVersion("v2").setTraceId("t1"))
                .setCacheTtl(300).build();
        Nav.NavMessage reply = Nav.NavMessage.newBuilder().setDataType(Nav.NavMessage.DataType.imServerListResp)
                .setImServerListResponse(Nav.IMServerListResponse.newBuilder().setStatusCode(200)
                        .setResponseBody(body.toByteString()).setServerTimestamp(42)).build();

        Nav.NavMessage read = Nav.NavMessage.parseFrom(reply.toByteArray());
        assertEquals(Nav.NavMessage.DataType.imServerListResp, read.getDataType());
        // The body is a nested message stored as bytes, so it needs its own parseFrom.
        Nav.IMServerListResponseBody readBody =
                Nav.IMServerListResponseBody.parseFrom(read.getImServerListResponse().getResponseBody());

        IMServerListEntity entity = new IMServerListEntity();
        List<IMServerListEntity.IMServerEndpoint> servers = new ArrayList<>();
        for (Nav.IMServerEndpoint e : readBody.getImEndpointsList()) {
            servers.add(new IMServerListEntity.IMServerEndpoint(e));
        }
        entity.setImServers(servers);
        entity.setNavigationMeta(new IMServerListEntity.NavigationMeta(readBody.getMeta()));
        entity.setCacheTtl(readBody.getCacheTtl());

        // Two tcp endpoints: the tcp-only one and the mixed one.
        assertEquals(2, entity.getTcpEndpoints().size());
        // getTcpUrl joins the address and the port with a colon.
        assertEquals("203.0.113.1:9000", entity.getTcpEndpoints().get(0).getTcpUrl());
        // protocol names match exactly: "HTTP" is neither http nor tcp
        assertEquals(1, entity.getHttpEndpoints().size());
        // The http plus tcp endpoint is the one mixed endpoint, and the uppercase one falls into
        // the no-protocol group.
        assertEquals(1, entity.getMixedEndpoints().size());
        assertEquals("203.0.113.3", entity.getNoProtocolEndpoints().get(0).getIp());
        assertTrue(entity.getTcpEndpoints().get(0).isActive());
        assertEquals("v2", entity.getNavigationMeta().getNavVersion());

        // With no cache time set, the cache counts as invalid.
        assertFalse(entity.isCacheValid());
        entity.setCacheTime(System.currentTimeMillis());
        assertTrue(entity.isCacheValid());
        // A cache time 301 seconds old is past the 300-second TTL set above, so the cache is
        // stale.
        entity.setCacheTime(System.currentTimeMillis() - 301_000);
        assertFalse(entity.isCacheValid());
    }

    @Test
    public void navigationNodeTakesTheDefaultPortWhenNoneIsGiven() {
        NavigationNodeEntity node = new NavigationNodeEntity("example.org");
        // An address without a port gets the default 8590.
        assertEquals(8590, node.getPort());
        assertTrue(node.isActive());
        // A port after the colon takes the place of the default.
        assertEquals(81, new NavigationNodeEntity("example.org:81").getPort());
    }
}
