/*
 * Defines the string values for call media type and chat type, with StringDef annotations that let
 * lint check that parameters take only these values.
 */
package com.dornetra.call.http

import androidx.annotation.StringDef

object BizCallType {
    const val CALL_TYPE_VOICE = "Voice"
    const val CALL_TYPE_VIDEO = "Video"
    const val CHAT_TYPE_SINGLE = "SINGLE_CHAT"
    const val CHAT_TYPE_GROUP = "GROUP_CHAT"

    @StringDef(CALL_TYPE_VOICE, CALL_TYPE_VIDEO)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CallType

    @StringDef(CHAT_TYPE_SINGLE, CHAT_TYPE_GROUP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChatType
}
