/*
 * Carries one candidate URL for a race between nodes, tagged with a node kind from the NodeType
 * constants and an optional sort value. Each constructor stamps a trace id once at creation, and
 * sort stays 0 when the two-argument constructor is used.
 */
package com.dradario.network.entity;

import unnamed.TraceIds;

/**
 * 竞速URL
 */
public class NetRaceEntity {

    private String url;
    @NodeType
    private String nodeType;
    private String traceId;
    private int sort;

    public NetRaceEntity(String url,@NodeType String nodeType){
        this.url=url;
        this.nodeType=nodeType;
        // The millisecond suffix alone cannot tell apart entities created within the same
        // millisecond.
        this.traceId= TraceIds.prefix()+System.currentTimeMillis();
    }

    public NetRaceEntity(String url,@NodeType String nodeType,int sort){
        this.url=url;
        this.nodeType=nodeType;
        this.sort=sort;
        this.traceId=TraceIds.prefix()+System.currentTimeMillis();
    }

    public String getNodeType() {
        return nodeType;
    }

    public int getSort() {
        return sort;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUrl() {
        return url;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "NetRaceEntity{" +
                "url='" + url + '\'' +
                ", traceId='" + traceId + '\'' +
                ", nodeType='" + nodeType + '\'' +
                ", sort=" + sort +
                '}';
    }

    public @interface NodeType {
        String UNSPECIFIED = "unspecified";
        String IP = "ip";
        String DNS = "dns";
    }

}
