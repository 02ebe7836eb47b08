package com.dornetra.call.engine

import android.app.Application
import android.view.TextureView

/**
 * 直播抽象引擎能力
 */
interface CallEngine {
    //引擎初始化
    fun init(app: Application)

    //引擎注销
    fun release()

    //引擎是否可用
    fun isEngineActive(): Boolean

    //登录房间
    fun loginRoom(
        roomId: String,
        token: String,
        userId: String,
        userName: String,
    )

    //切换房间
    fun switchRoom(roomId: String)

    //绑定引擎事件
    fun bindEvent(event: CallEngineEvent)

    //解除绑定事件
    fun unBindEvent()

    //退出房间
    fun logoutRoom()

    //开始预览
    fun startPreview(streamId: String, textureView: TextureView)

    //结束预览
    fun stopPreview()

    //开始推流
    fun startPublish(
        streamId: String,
        openVideo: Boolean,
        openAudio: Boolean,
        textureView: TextureView?,
    )

    //结束推流
    fun stopPublish()

    //是否处于预览状态
    fun isPreview(): Boolean

    //切换前后置摄像头
    fun switchCamara()

    //是否使用前置摄像头
    fun isUseFrontCamera(): Boolean

    //打开摄像头
    fun openCamara()

    //关闭摄像头
    fun closeCamara()

    //摄像头是否打开
    fun isCameraOpen(): Boolean

    //打开麦克风
    fun openMic()

    //关闭麦克风
    fun closeMic()

    //麦克风是否打开
    fun isMicOpen(): Boolean

    //打开扬声器
    fun openSpeaker()

    //关闭扬声器
    fun closeSpeaker()

    //扬声器是否打开
    fun isSpeakerOpen(): Boolean

    //开始共享屏幕
    fun openScreenShare()

    //关闭共享屏幕
    fun closeScreenShare()

}
