/*
 * Plain data for one web page, with a getter and setter for each value. It is Serializable, so it
 * can travel in an Intent or a Bundle. QuickWebManager treats qaUuid as the page's identity, so
 * two objects with the same id count as one page.
 */
package com.dornetra.base.quickweb;

import java.io.Serializable;

/** A web page opened in the app: its id, name, icon and address. */
public class QuickWebEntity implements Serializable {
    private String qaUuid;
    private String qaName;
    private String qaAppPic;
    private String qaAppUrl;

    public String getQaUuid() {
        return qaUuid;
    }

    public void setQaUuid(String qaUuid) {
        this.qaUuid = qaUuid;
    }

    public String getQaName() {
        return qaName;
    }

    public void setQaName(String qaName) {
        this.qaName = qaName;
    }

    public String getQaAppPic() {
        return qaAppPic;
    }

    public void setQaAppPic(String qaAppPic) {
        this.qaAppPic = qaAppPic;
    }

    public String getQaAppUrl() {
        return qaAppUrl;
    }

    public void setQaAppUrl(String qaAppUrl) {
        this.qaAppUrl = qaAppUrl;
    }
}
