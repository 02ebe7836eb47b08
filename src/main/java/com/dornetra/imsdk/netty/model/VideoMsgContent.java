/*
 * Describes a video message as dimensions, duration, file names and paths, paired with a protobuf
 * VideoMessage ready to send. The path constructor reads a local video and thumbnail, and the byte
 * constructor parses a received message. setNetPath later replaces the protobuf with one that
 * points at uploaded copies.
 */
package com.dornetra.imsdk.netty.model;

import android.graphics.BitmapFactory;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dornetra.imsdk.proto.message.VideoMessage;

import java.io.File;

import unnamed.MediaDuration;

public class VideoMsgContent extends MsgContent {

    private int width;
    private int height;
    private String videoName;
    private String thumbName;
    private long length;

    private String thumbPath;
    private String videoPath;

    private VideoMessage mVideoMessage;

    public VideoMsgContent(String videoS, String thumbS) {
        thumbPath = thumbS;
        videoPath = videoS;
        File videoSS = new File(videoS);
        File thumbFile = new File(thumbS);
        videoName = videoSS.getName();
        length = MediaDuration.videoLength(videoS);
        thumbName = thumbFile.getName();

        // inJustDecodeBounds makes decodeFile read only the image size without allocating pixels;
        // when decoding fails, Android sets outWidth and outHeight to -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbS, options);
        width = options.outWidth;
        height = options.outHeight;

        // The protobuf stores full local paths in name and cImg, while videoName and thumbName
        // keep only the last path segment.
        mVideoMessage = VideoMessage.newBuilder()
                .setCWidth(width)
                .setCHeight(height)
                .setName(videoS)
                .setCImg(thumbS)
                .setLength(MediaDuration.videoLength(videoS))
                .build();
    }

    /**
     * If parsing fails, the exception is only logged, leaving mVideoMessage null and the numbers
     * zero. Only the path fields are filled here; videoName and thumbName come only from the path
     * constructor.
     */
    public VideoMsgContent(byte[] data) {
        try {
            mVideoMessage = VideoMessage.parseFrom(data);
            width = mVideoMessage.getCWidth();
            height = mVideoMessage.getCHeight();
            length = mVideoMessage.getLength();
            videoPath = mVideoMessage.getName();
            thumbPath = mVideoMessage.getCImg();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static VideoMsgContent from(byte[] data) {
        return new VideoMsgContent(data);
    }

    public static VideoMsgContent obtain(String videoPath, String thumbPath) {
        return new VideoMsgContent(videoPath, thumbPath);
    }


    public int getHeight() {
        return height;
    }

    public long getLength() {
        return length;
    }

    public String getThumbName() {
        return thumbName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public VideoMessage getVideoMessage() {
        return mVideoMessage;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Keeps the stored width and height and measures the length again from the local videoPath,
     * which must still name a readable file; the local path fields stay unchanged.
     */
    public void setNetPath(String netThumbPath, String netPath) {
        mVideoMessage = VideoMessage.newBuilder()
                .setCWidth(width)
                .setCHeight(height)
                .setName(netPath)
                .setCImg(netThumbPath)
                .setLength(MediaDuration.videoLength(videoPath))
                .build();
    }


    @Override
    public String toString() {
        return "VideoMsgContent{" +
                "width=" + width +
                ", height=" + height +
                ", videoName='" + videoName + '\'' +
                ", thumbName='" + thumbName + '\'' +
                ", length=" + length +
                ", thumbPath='" + thumbPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", mVideoMessage=" + mVideoMessage +
                '}';
    }
}
