/*
 * Shared contract for setting a codec-name whitelist on either encoder factory.
 */
package com.dornetra.call.engine.livekit.encoder

interface WhitelistEncoderFactory {
    var codecWhitelist: List<String>?
}
