/*
 * Data for one discovery entry as the server sends it: id, name, icon and page address, read
 * through getters only.
 */
package com.dornetra.base.quickweb;

/** A discovery entry: a web page the home screen offers. */
public class DiscoveryEntity {
    private String discoverUuid;
    private String discoverName;
    private String discoverIcon;
    private String discoverUrl;

    public String getDiscoverUuid() {
        return discoverUuid;
    }

    public String getDiscoverName() {
        return discoverName;
    }

    public String getDiscoverIcon() {
        return discoverIcon;
    }

    public String getDiscoverUrl() {
        return discoverUrl;
    }
}
