// Stand-in for PictureSelector's LocalMedia (the served v3 lacks members the code calls): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
