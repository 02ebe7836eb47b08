/*
 * Callbacks an engine reports to its bound listener: room login results, stream joins and leaves,
 * per-stream audio and video mute changes, publish results, and low network quality per user.
 */
package com.dornetra.call.engine

interface CallEngineEvent {
    fun onLoginRoomSuccess(roomId: String)
    fun onLoginRoomFailed(roomId: String, msg: String)
    fun onStreamVideoMuteChange(streamId: String, isMute: Boolean)
    fun onStreamAudioMuteChange(streamId: String, isMute: Boolean)
    fun onStreamJoin(streamId: String)
    fun onStreamLeave(streamId: String)
    fun onPublishFailed(streamId: String, msg: String)
    fun onPublishSuccess(streamId: String)

    fun onNetworkQualityLow(userId: String)
}
