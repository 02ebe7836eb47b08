/*
 * Wraps the call-signalling endpoints as synchronous HttpClient.postSync requests, one function
 * per step of a one-to-one call (request, accept, confirm, discard) and of a group call (request,
 * accept, discard, join, invite). Each builds a PhoneCallApi or GroupCallApi with its path and the
 * hash, mode or ids it needs, and returns the parsed HttpData. A null result becomes a
 * NetworkException, except in confirmSingleCall and discardSingleCall, which return null. The two
 * extension checks turn an unsuccessful body into the same exception, so callers can handle every
 * failure in one catch.
 */
package com.dornetra.call.http

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.exception.NetworkException
import com.dornetra.base.http.HttpData
import com.dornetra.call.http.api.GroupCallApi
import com.dornetra.call.http.api.PhoneCallApi
import com.dornetra.imsdk.netty.model.call.CallMemberDTO
import com.dornetra.imsdk.netty.model.call.GroupCallEvent
import unnamed.HttpClient
import unnamed.ResponseTypeToken
import unnamed.UserManager

object HttpHelper {
    /**
     * Returns true only when isSucceed holds and otherwise throws, so the Boolean is never false
     * and works as an assertion inside a try block.
     */
    @Throws(NetworkException::class)
    fun HttpData<*>.isResponseSuccess(): Boolean {
        if (this.isSucceed()) {
            return true
        }
        throw NetworkException("Execute failed")
    }


    /**
     * Stricter than isResponseSuccess: a successful response with null data also throws, so a
     * reply with no payload counts as failure.
     */
    @Throws(NetworkException::class)
    fun HttpData<*>.isResponseSuccessWithData(): Boolean {
        if (this.isSucceed() && this.data != null) {
            return true
        }
        throw NetworkException("Execute failed")
    }

    /**
     * Sends callModel as the mode and chatId as to_id. A null parse result is thrown as
     * NetworkException, so the return is never null.
     */
    @Throws(Exception::class)
    fun requestSingleCall(lifecycleOwner: LifecycleOwner, callModel: Int, chatId: String): HttpData<PhoneCallApi.PhoneCall> {
        return HttpClient.postSync<HttpData<PhoneCallApi.PhoneCall>>(lifecycleOwner, PhoneCallApi("/phone/requestCall").setMode(callModel).setTo_id(chatId), object : ResponseTypeToken<HttpData<PhoneCallApi.PhoneCall>>() {})
            ?: throw NetworkException("Execute failed")
    }

    @Throws(Exception::class)
    fun acceptSingleCall(lifecycleOwner: LifecycleOwner, hash: String): HttpData<PhoneCallApi.PhoneCall> {
        return HttpClient.postSync<HttpData<PhoneCallApi.PhoneCall>>(lifecycleOwner, PhoneCallApi("/phone/acceptCall").setHash(hash), object : ResponseTypeToken<HttpData<PhoneCallApi.PhoneCall>>() {})
            ?: throw NetworkException("Execute failed")
    }

    /**
     * Unlike request and accept, a null result is returned rather than thrown, so callers must
     * null-check before calling isResponseSuccess.
     */
    @Throws(Exception::class)
    fun confirmSingleCall(lifecycleOwner: LifecycleOwner, hash: String): HttpData<PhoneCallApi.PhoneCall>? {
        return HttpClient.postSync<HttpData<PhoneCallApi.PhoneCall>>(lifecycleOwner, PhoneCallApi("/phone/confirmCall").setHash(hash), object : ResponseTypeToken<HttpData<PhoneCallApi.PhoneCall>>() {})
    }

    /**
     * Sends the hash with a reason string and, like confirmSingleCall, may return null.
     */
    @Throws(Exception::class)
    fun discardSingleCall(lifecycleOwner: LifecycleOwner, hash: String, reason: String): HttpData<PhoneCallApi.PhoneCall>? {
        return HttpClient.postSync<HttpData<PhoneCallApi.PhoneCall>>(
            lifecycleOwner,
            PhoneCallApi("/phone/discardCall").setHash(hash).setReason(reason),
            object : ResponseTypeToken<HttpData<PhoneCallApi.PhoneCall>>() {})
    }

    /**
     * Sends the filtered members as to_id; for example, members [A, me, B] send [A, B]. If
     * userInfo is null, the comparison is against null, so no member with a non-null id is
     * removed.
     */
    @Throws(Exception::class)
    fun requestGroupCall(lifecycleOwner: LifecycleOwner, callModel: Int, chatId: String, groupMembers: List<CallMemberDTO>?): HttpData<GroupCallEvent> {
        // Everyone except the current user; stays null when no members are given
        val userIds = groupMembers?.filter { it.id != UserManager.getInstance().userInfo?.userUid }?.map { it.id }?.toMutableList()
        return HttpClient.postSync<HttpData<GroupCallEvent>>(
            lifecycleOwner,
            GroupCallApi("/phone/group/request").setMode(callModel).setChatId(chatId).setTo_id(userIds),
            object : ResponseTypeToken<HttpData<GroupCallEvent>>() {})
            ?: throw NetworkException("Execute failed")
    }

    @Throws(Exception::class)
    fun acceptGroupCall(lifecycleOwner: LifecycleOwner, hash: String): HttpData<GroupCallEvent> {
        return HttpClient.postSync<HttpData<GroupCallEvent>>(lifecycleOwner, GroupCallApi("/phone/group/accept").setHash(hash), object : ResponseTypeToken<HttpData<GroupCallEvent>>() {})
            ?: throw NetworkException("Execute failed")
    }

    /**
     * Unlike discardSingleCall, a null result throws here.
     */
    @Throws(Exception::class)
    fun discardGroupCall(lifecycleOwner: LifecycleOwner, hash: String, reason: String): HttpData<GroupCallEvent> {
        return HttpClient.postSync<HttpData<GroupCallEvent>>(
            lifecycleOwner,
            GroupCallApi("/phone/group/discard").setHash(hash).setReason(reason),
            object : ResponseTypeToken<HttpData<GroupCallEvent>>() {})
            ?: throw NetworkException("Execute failed")
    }

    @Throws(Exception::class)
    fun joinGroupCall(lifecycleOwner: LifecycleOwner, hash: String): HttpData<GroupCallEvent> {
        return HttpClient.postSync<HttpData<GroupCallEvent>>(lifecycleOwner, GroupCallApi("/phone/group/join").setHash(hash), object : ResponseTypeToken<HttpData<GroupCallEvent>>() {})
            ?: throw NetworkException("Execute failed")
    }

    /**
     * The filtered ids go in user_id, where requestGroupCall uses to_id.
     */
    @Throws(Exception::class)
    fun inviteGroupCallMembers(lifecycleOwner: LifecycleOwner, hash: String, groupMembers: List<CallMemberDTO>?): HttpData<GroupCallEvent> {
        // Everyone except the current user; stays null when no members are given
        val userIds = groupMembers?.filter { it.id != UserManager.getInstance().userInfo?.userUid }?.map { it.id }?.toMutableList()
        return HttpClient.postSync<HttpData<GroupCallEvent>>(lifecycleOwner, GroupCallApi("/phone/group/invite").setHash(hash).setUser_id(userIds), object : ResponseTypeToken<HttpData<GroupCallEvent>>() {})
            ?: throw NetworkException("Execute failed")
    }
}
