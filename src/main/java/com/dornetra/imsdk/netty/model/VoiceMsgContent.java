/*
 * Describes a voice message as a path, a duration and a protobuf VoiceMessage, built from a local
 * recording or parsed from received bytes, with setNetPath swapping in the uploaded address.
 */
package com.dornetra.imsdk.netty.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dornetra.imsdk.proto.message.VoiceMessage;

import java.io.File;

import unnamed.MediaDuration;

public class VoiceMsgContent extends MsgContent {

    private String path;//网络地址,本地地址

    private long length;
    private String name;
    private VoiceMessage mVoiceMessage;

    public VoiceMsgContent(String voiceName) {//本地
        this.path = voiceName;
        File file = new File(voiceName);
        name = file.getName();
        length = MediaDuration.voiceLength(voiceName);
        // The protobuf name holds the full local path, whereas the name field keeps only the file
        // name.
        mVoiceMessage = VoiceMessage.newBuilder()
                .setLength(MediaDuration.voiceLength(voiceName))
                .setName(voiceName)
                .build();
    }


    /**
     * A parse failure is only logged, leaving mVoiceMessage and path null and length zero; name is
     * set only by the path constructor.
     */
    public VoiceMsgContent(byte[] data) {
        try {
            mVoiceMessage = VoiceMessage.parseFrom(data);
            path = mVoiceMessage.getName();
            length = mVoiceMessage.getLength();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static VoiceMsgContent from(byte[] data) {
        return new VoiceMsgContent(data);
    }

    public static VoiceMsgContent obtain(String voiceName) {
        return new VoiceMsgContent(voiceName);
    }

    public long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public VoiceMessage getVoiceMessage() {
        return mVoiceMessage;
    }


    /**
     * Duration is measured again from path, which keeps its old value; only the protobuf carries
     * netPath.
     */
    public void setNetPath(String netPath) {
        mVoiceMessage = VoiceMessage.newBuilder()
                .setLength(MediaDuration.voiceLength(path))
                .setName(netPath)
                .build();
    }


    @Override
    public String toString() {
        return "VoiceMsgContent{" +
                "path='" + path + '\'' +
                ", length=" + length +
                ", name='" + name + '\'' +
                ", mVoiceMessage=" + mVoiceMessage +
                '}';
    }
}
