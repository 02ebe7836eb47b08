/*
 * Holds the result of a navigation lookup: an app id, a list of IM server endpoints, navigation
 * metadata with an optional config, fallback domain lists and cache bookkeeping. Each nested type
 * has an empty constructor for filling by setters and a constructor that copies fields from the
 * matching Nav message. The outer class has no such constructor and is filled only through its
 * setters. Callers pick servers through four filters, which sort imServers by the exact strings
 * "http" and "tcp" in each endpoint's protocols. They decide on reuse through isCacheValid, which
 * needs cacheTime and cacheTtl both set to positive values first.
 */
package com.dradario.network.entity;

import com.dradario.network.proto.Nav;

import java.util.ArrayList;
import java.util.List;

/**
 * IM服务器列表实体
 * 包含导航元数据、IM服务器列表和降级端点信息
 */
public class IMServerListEntity {

    private String appId;

    /**
     * May be null or empty, and each filter method then returns a new empty list rather than null.
     * Entries may also be null, and every filter skips them.
     */
    private List<IMServerEndpoint> imServers;

    private NavigationMeta navigationMeta;

    /**
     * Stays null until setFallbackEndpoints is called; nothing in this class builds it.
     */
    private FallbackEndpoints fallbackEndpoints;

    // 缓存相关字段
    private long cacheTime;
    /**
     * isCacheValid reads this as seconds, multiplying it by 1000. The cacheTime field above is
     * compared with System.currentTimeMillis(), so it is in milliseconds. A value of 0 or below in
     * either field makes the cache invalid.
     */
    private long cacheTtl;

    private long serverTimestamp;

    public String getAppId() {
        return appId;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public FallbackEndpoints getFallbackEndpoints() {
        return fallbackEndpoints;
    }

    /**
     * Keeps each non-null endpoint whose protocols list holds exactly "http", matched
     * case-sensitively by List.contains. An endpoint listing both "http" and "tcp" also shows up
     * in getTcpEndpoints and getMixedEndpoints. A fresh list is built on every call, so adding to
     * or removing from it leaves imServers unchanged, though the endpoint objects are shared.
     */
    public List<IMServerEndpoint> getHttpEndpoints(){
        // A null or empty source returns an empty list, never null.
        if (imServers ==null || imServers.isEmpty()){
            return new ArrayList<>();
        }
        List<IMServerEndpoint> httpEndpoints = new ArrayList<>();
        for (IMServerEndpoint endpoint : imServers){
            if (endpoint !=null && endpoint.getProtocols()!=null && endpoint.getProtocols().contains("http")){
                httpEndpoints.add(endpoint);
            }
        }
        return httpEndpoints;
    }

    /**
     * Returns the stored list itself, which may be null, unlike the filter methods.
     */
    public List<IMServerEndpoint> getImServers() {
        return imServers;
    }

    /**
     * Both "http" and "tcp" must be present. For example, ["http","tcp","ws"] qualifies, but
     * ["http"] alone does not.
     */
    public List<IMServerEndpoint> getMixedEndpoints() {
        if (imServers ==null || imServers.isEmpty()){
            return new ArrayList<>();
        }
        List<IMServerEndpoint> mixedEndpoints = new ArrayList<>();
        for (IMServerEndpoint endpoint : imServers){
            if (endpoint !=null && endpoint.getProtocols()!=null && endpoint.getProtocols().contains("http") && endpoint.getProtocols().contains("tcp")){
                mixedEndpoints.add(endpoint);
            }
        }
        return mixedEndpoints;
    }

    public NavigationMeta getNavigationMeta() {
        return navigationMeta;
    }

    /**
     * An endpoint lands here when its protocols list is null or holds neither "http" nor "tcp",
     * for example null, [] or ["HTTP"], since the check is case-sensitive. Together with
     * getHttpEndpoints and getTcpEndpoints, this covers every non-null endpoint at least once.
     */
    public List<IMServerEndpoint> getNoProtocolEndpoints(){
        if (imServers ==null || imServers.isEmpty()){
            return new ArrayList<>();
        }
        List<IMServerEndpoint> noProtocolEndpoints = new ArrayList<>();
        for (IMServerEndpoint endpoint : imServers){
            if (endpoint !=null && (endpoint.getProtocols()==null || (!endpoint.getProtocols().contains("http") && !endpoint.getProtocols().contains("tcp")))){
                noProtocolEndpoints.add(endpoint);
            }
        }
        return noProtocolEndpoints;

    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * Same filter as getHttpEndpoints but for "tcp". An endpoint with only ["tcp"] appears here
     * and in neither the http nor the mixed list.
     */
    public List<IMServerEndpoint> getTcpEndpoints(){
        if (imServers ==null || imServers.isEmpty()){
            return new ArrayList<>();
        }
        List<IMServerEndpoint> tcpEndpoints = new ArrayList<>();
        for (IMServerEndpoint endpoint : imServers){
            if (endpoint !=null && endpoint.getProtocols()!=null && endpoint.getProtocols().contains("tcp")){
                tcpEndpoints.add(endpoint);
            }
        }
        return tcpEndpoints;
    }

    /**
     * Valid only when cacheTime and cacheTtl are both positive and the elapsed milliseconds stay
     * below cacheTtl seconds. With cacheTime = T and cacheTtl = 300, it is valid while now - T <
     * 300000, so at exactly T + 300000 it is already stale. A newly built instance, with both
     * fields still 0, is always invalid.
     */
    public boolean isCacheValid(){
        return  cacheTime >0 && cacheTtl >0 && System.currentTimeMillis()-cacheTime<cacheTtl*1000;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheTtl(long cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    public void setFallbackEndpoints(FallbackEndpoints fallbackEndpoints) {
        this.fallbackEndpoints = fallbackEndpoints;
    }

    public void setImServers(List<IMServerEndpoint> imServers) {
        this.imServers = imServers;
    }

    public void setNavigationMeta(NavigationMeta navigationMeta) {
        this.navigationMeta = navigationMeta;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the whole tree, including each
        // endpoint, ends up in one string.
        return "IMServerListEntity{" +
                "appId='" + appId + '\'' +
                ", imServers=" + imServers +
                ", navigationMeta=" + navigationMeta +
                ", fallbackEndpoints=" + fallbackEndpoints +
                ", cacheTime=" + cacheTime +
                ", cacheTtl=" + cacheTtl +
                ", serverTimestamp=" + serverTimestamp +
                '}';
    }

    /**
     * 导航元数据
     */
    public static class NavigationMeta{
        /**
         * Left null when the Nav message carries no config, so callers of getConfig must check for
         * null.
         */
        private NavigationConfig config;

        private String navVersion;

        private long nextUpdateTime;

        private String traceId;

        public NavigationMeta() {
        }

        /**
         * Copies version, next update time and trace id as they are, but wraps the config only
         * when hasConfig() reports it present. A missing config therefore stays null instead of
         * becoming a NavigationConfig full of defaults.
         */
        public NavigationMeta(Nav.NavigationMeta navigationMeta){
            this.navVersion=navigationMeta.getNavVersion();
            if (navigationMeta.hasConfig()){
                this.config = new NavigationConfig(navigationMeta.getConfig());
            }
            this.nextUpdateTime=navigationMeta.getNextUpdateTime();
            this.traceId=navigationMeta.getTraceId();
        }

        public NavigationConfig getConfig() {
            return config;
        }

        public String getNavVersion() {
            return navVersion;
        }

        public long getNextUpdateTime() {
            return nextUpdateTime;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setConfig(NavigationConfig config) {
            this.config = config;
        }

        public void setNavVersion(String navVersion) {
            this.navVersion = navVersion;
        }

        public void setNextUpdateTime(long nextUpdateTime) {
            this.nextUpdateTime = nextUpdateTime;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        @Override
        public String toString() {
            return "NavigationMeta{" +
                    "navVersion='" + navVersion + '\'' +
                    ", config=" + config +
                    ", nextUpdateTime=" + nextUpdateTime +
                    ", traceId='" + traceId + '\'' +
                    '}';
        }
    }

    /**
     * 降级端点配置
     */
    public static class FallbackEndpoints{
        /**
         * The empty constructor leaves both lists null until their setters run. The converting
         * constructor fills them from the Nav message.
         */
        private List<String> domesticEndpoints;

        private List<String> overseasEndpoints;

        public FallbackEndpoints() {
        }

        /**
         * Assigns the domestic and overseas lists directly, without filtering or validating any
         * entry.
         */
        public FallbackEndpoints(Nav.FallbackEndpoints fallbackEndpoints){
            this.domesticEndpoints=fallbackEndpoints.getDomesticList();
            this.overseasEndpoints=fallbackEndpoints.getOverseasList();
        }

        public List<String> getDomesticEndpoints() {
            return domesticEndpoints;
        }

        public List<String> getOverseasEndpoints() {
            return overseasEndpoints;
        }

        public void setDomesticEndpoints(List<String> domesticEndpoints) {
            this.domesticEndpoints = domesticEndpoints;
        }

        public void setOverseasEndpoints(List<String> overseasEndpoints) {
            this.overseasEndpoints = overseasEndpoints;
        }

        @Override
        public String toString() {
            return "FallbackEndpoints{" +
                    "domesticEndpoints=" + domesticEndpoints +
                    ", overseasEndpoints=" + overseasEndpoints +
                    '}';
        }
    }

    /**
     * IM服务器端点信息
     */
    public static class IMServerEndpoint{
        private String serverId;

        private String ip;

        private int port;

        private int weight;

        private String region;

        private String status;

        private long latency;

        private String clusterId;

        private int load;

        /**
         * The exact strings "http" and "tcp" in this list decide which of the outer filter lists
         * this endpoint joins. A null list puts it in getNoProtocolEndpoints.
         */
        private List<String> protocols;

        public IMServerEndpoint() {
        }

        /**
         * Copies every field of the Nav endpoint one to one, including the protocols list, so the
         * outer filters see exactly the protocols the message carried.
         */
        public IMServerEndpoint(Nav.IMServerEndpoint endpoint){
            this.serverId=endpoint.getServerId();
            this.ip=endpoint.getIp();
            this.port=endpoint.getPort();
            this.weight=endpoint.getWeight();
            this.region=endpoint.getRegion();
            this.status=endpoint.getStatus();
            this.latency=endpoint.getLatency();
            this.clusterId=endpoint.getClusterId();
            this.load=endpoint.getLoad();
            this.protocols=endpoint.getProtocolsList();
        }

        public String getClusterId() {
            return clusterId;
        }

        public String getIp() {
            return ip;
        }

        public long getLatency() {
            return latency;
        }

        public int getLoad() {
            return load;
        }

        public int getPort() {
            return port;
        }

        public List<String> getProtocols() {
            return protocols;
        }

        public String getRegion() {
            return region;
        }

        public String getServerId() {
            return serverId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * 获取完整的TCP地址
         */
        public String getTcpUrl(){
            return ip +":"+ port;
        }

        public int getWeight() {
            return weight;
        }

        // Setter 方法
        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLatency(long latency) {
            this.latency = latency;
        }

        public void setLoad(int load) {
            this.load = load;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setProtocols(List<String> protocols) {
            this.protocols = protocols;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public boolean isActive(){
            // Case-insensitive, so "active" and "Active" also count. A null status gives false
            // because equalsIgnoreCase is called on the literal. NavigationNodeEntity.isActive, by
            // contrast, matches case-sensitively.
            return "ACTIVE".equalsIgnoreCase(status);
        }

        @Override
        public String toString() {
            return "IMServerEndpoint{" +
                    "serverId='" + serverId + '\'' +
                    ", ip='" + ip + '\'' +
                    ", port=" + port +
                    ", weight=" + weight +
                    ", region='" + region + '\'' +
                    ", status='" + status + '\'' +
                    ", latency=" + latency +
                    ", clusterId='" + clusterId + '\'' +
                    ", load=" + load +
                    ", protocols=" + protocols +
                    '}';
        }
    }

    /**
     * 导航配置
     */
    public static class NavigationConfig{
        /**
         * All values are copied as raw numbers from the Nav config, with no unit conversion or
         * range check here.
         */
        private int connectTimeout;
        private int readTimeout;
        private int maxRetryCount;
        private int raceTimeout;
        private int cacheDuration;
        private boolean enableNetworkDetect;
        /**
         * Both URL lists come from the Nav message's list fields, and the empty constructor leaves
         * them null.
         */
        private List<String> sentryUrls;
        private List<String> loganUrls;

        public NavigationConfig() {
        }

        /**
         * Maps the eight Nav config fields one to one with no defaults applied, so a zero in the
         * message stays zero here.
         */
        public NavigationConfig(Nav.NavigationConfig config){
            this.connectTimeout=config.getConnectTimeout();
            this.readTimeout=config.getReadTimeout();
            this.maxRetryCount=config.getMaxRetryCount();
            this.raceTimeout=config.getRaceTimeout();
            this.cacheDuration=config.getCacheDuration();
            this.enableNetworkDetect=config.getEnableNetworkDetect();
            this.sentryUrls=config.getSentryUrlsList();
            this.loganUrls=config.getLoganUrlsList();
        }

        public int getCacheDuration() {
            return cacheDuration;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public List<String> getLoganUrls() {
            return loganUrls;
        }

        public int getMaxRetryCount() {
            return maxRetryCount;
        }

        public int getRaceTimeout() {
            return raceTimeout;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public List<String> getSentryUrls() {
            return sentryUrls;
        }

        public boolean isEnableNetworkDetect() {
            return enableNetworkDetect;
        }

        public void setCacheDuration(int cacheDuration) {
            this.cacheDuration = cacheDuration;
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setEnableNetworkDetect(boolean enableNetworkDetect) {
            this.enableNetworkDetect = enableNetworkDetect;
        }

        public void setLoganUrls(List<String> loganUrls) {
            this.loganUrls = loganUrls;
        }

        public void setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
        }

        public void setRaceTimeout(int raceTimeout) {
            this.raceTimeout = raceTimeout;
        }

        public void setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
        }

        public void setSentryUrls(List<String> sentryUrls) {
            this.sentryUrls = sentryUrls;
        }

        @Override
        public String toString() {
            return "NavigationConfig{" +
                    "connectTimeout=" + connectTimeout +
                    ", readTimeout=" + readTimeout +
                    ", maxRetryCount=" + maxRetryCount +
                    ", raceTimeout=" + raceTimeout +
                    ", cacheDuration=" + cacheDuration +
                    ", enableNetworkDetect=" + enableNetworkDetect +
                    ", sentryUrls=" + sentryUrls +
                    ", loganUrls=" + loganUrls +
                    '}';
        }
    }
}
