/*
 * Describes one navigation node by ip and port, with region, weight, status, source and domain.
 * The single-string constructor parses "ip" or "ip:port". Both it and the two-argument constructor
 * mark the node ACTIVE with weight 100. The empty constructor leaves status null, so isActive
 * stays false until setStatus is called.
 */
package com.dradario.network.entity;

/**
 * 导航节点实体
 */
public class NavigationNodeEntity {

    // IP地址
    private String ip;
    private int port;
    private String region;
    private int weight;
    private String status;
    // 节点来源（如 FALLBACK）
    private String source;
    // 原始域名
    private String domain;

    public NavigationNodeEntity() {
        // 默认构造器
    }

    /**
     * 构造导航节点
     *
     * @param host IP地址或IP:Port格式，如 "203.0.113.4" 或 "203.0.113.4:8590"
     */
    public NavigationNodeEntity(String host) {
        if (host != null && host.contains(":")) {
            String[] parts = host.split(":");
            this.ip = parts[0];
            this.port = parts.length > 1 ? Integer.parseInt(parts[1]) : 8590;
        } else {
            this.ip = host;
            this.port = 8590; // 默认端口
        }
        this.status = "ACTIVE";
        this.weight = 100;
    }

    /**
     * 构造导航节点（指定IP和端口）
     *
     * @param ip   IP地址
     * @param port 端口号
     */
    public NavigationNodeEntity(String ip, int port) {
        this.ip = ip;
        this.port = port;
        this.status = "ACTIVE";
        this.weight = 100;
    }

    public String getAddress() {
        return ip + ":" + port;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getRegion() {
        return region;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isActive() {
        return "ACTIVE".equals(status);
    }

    /**
     * Case-sensitive match, so a null source or "fallback" gives false.
     */
    public boolean isFallback() {
        return "FALLBACK".equals(source);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "NavigationNodeEntity{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", region='" + region + '\'' +
                ", weight=" + weight +
                ", status='" + status + '\'' +
                ", source='" + source + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }
}
