/*
 * Applies the same codec-name whitelist to LiveKit's simulcast encoder factory wrapper, filtering
 * what super.getSupportedCodecs reports. A null whitelist leaves the list unchanged; names must
 * equal VideoCodecInfo.name exactly, so a case difference excludes a codec.
 */
package com.dornetra.call.engine.livekit.encoder

import io.livekit.android.webrtc.SimulcastVideoEncoderFactoryWrapper
import org.webrtc.EglBase
import org.webrtc.VideoCodecInfo

class WhitelistSimulcastVideoEncoderFactory(
    sharedContext: EglBase.Context?,
    enableIntelVp8Encoder: Boolean,
    enableH264HighProfile: Boolean,
) : SimulcastVideoEncoderFactoryWrapper(sharedContext, enableIntelVp8Encoder, enableH264HighProfile),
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
