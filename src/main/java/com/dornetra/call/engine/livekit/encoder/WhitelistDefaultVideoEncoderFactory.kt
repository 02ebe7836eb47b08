/*
 * Wraps WebRTC's default encoder factory so it advertises only codecs named in codecWhitelist.
 * With a null whitelist every codec passes; with an empty list none does, since each codec's name
 * is matched exactly against the list.
 */
package com.dornetra.call.engine.livekit.encoder

import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.VideoCodecInfo

class WhitelistDefaultVideoEncoderFactory(
    eglContext: EglBase.Context?,
    enableIntelVp8Encoder: Boolean,
    enableH264HighProfile: Boolean,
) : DefaultVideoEncoderFactory(eglContext, enableIntelVp8Encoder, enableH264HighProfile),
    WhitelistEncoderFactory {

    override var codecWhitelist: List<String>? = null

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        val codecs = super.getSupportedCodecs()

        val filtered = codecs.filter {
            // has no whitelist - no filtering.
            codecWhitelist?.contains(it.name) ?: true
        }.toTypedArray()

        return filtered
    }
}
