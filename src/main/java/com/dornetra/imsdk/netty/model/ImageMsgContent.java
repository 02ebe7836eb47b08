/*
 * Builds and reads the JSON body of an image message. obtain measures a local file, uploadedTo
 * swaps both paths for the uploaded address, and from parses stored JSON back into the body.
 */
package com.dornetra.imsdk.netty.model;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;

/**
 * The body of an image message (type 1): name is the image's address (its local path until it is
 * uploaded), iImg the thumbnail's, with the image's size in pixels.
 */
public class ImageMsgContent extends MsgContent {
    private String name;
    private String iImg;
    private int width;
    private int height;

    /** An image from a local file; without a thumbnail of its own, the image is its thumbnail. */
    public static ImageMsgContent obtain(String path, String thumbPath) {
        ImageMsgContent content = new ImageMsgContent();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are read, so no memory is spent on pixels. decodeFile then returns null
        // but fills in outWidth and outHeight.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        content.name = path;
        content.iImg = thumbPath == null ? path : thumbPath;
        // When the file cannot be decoded the bounds stay at -1, and max turns them into 0.
        content.width = Math.max(bounds.outWidth, 0);
        content.height = Math.max(bounds.outHeight, 0);
        return content;
    }

    public static ImageMsgContent from(String json) {
        return new Gson().fromJson(json, ImageMsgContent.class);
    }

    /** The same image once uploaded to url, which also serves as its thumbnail. */
    public ImageMsgContent uploadedTo(String url) {
        name = url;
        iImg = url;
        return this;
    }
}
