package com.dornetra.imsdk.netty.model;

/** The base of a message's content: text, voice, video and the rest. */
public abstract class MsgContent {
}
