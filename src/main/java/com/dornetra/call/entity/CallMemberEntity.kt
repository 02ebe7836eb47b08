/*
 * Holds one call member's info together with its LiveKit participant, video track, the surface or
 * texture renderer that shows it, and a status taken from the companion constants. Equality and
 * hashing use only member. Two entities for the same member therefore match even when their status
 * or media fields differ, so lookups in lists and sets still work as those mutable fields change.
 */
package com.dornetra.call.entity

import com.dornetra.imsdk.netty.model.call.CallMemberDTO
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.VideoTrack

class CallMemberEntity(
    var member: CallMemberDTO,
    var status: Int = STATUS_WAITING,
    var participant: Participant? = null,
    var videoTrack: VideoTrack? = null,
    var videoRenderer: SurfaceViewRenderer? = null,
    var videoTextureRenderer: TextureViewRenderer? = null
) {
    companion object {
        const val STATUS_WAITING = 1
        const val STATUS_NORMAL = 2
        const val STATUS_MUTE = 3
        const val STATUS_TIMEOUT = 4
        const val STATUS_LEAVE = 5
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CallMemberEntity

        if (member != other.member) return false

        return true
    }

    /**
     * Derived from member alone to agree with equals. Reassigning member while the entity sits in
     * a hashed collection leaves it under its old hash.
     */
    override fun hashCode(): Int {
        return member.hashCode()
    }

    override fun toString(): String {
        return "CallMemberEntity(member=$member, status=$status, participant=$participant, videoTrack=$videoTrack, videoRenderer=$videoRenderer, videoTextureRenderer=$videoTextureRenderer)"
    }
}
