/*
 * Binds call members into square grid cells: name, avatar, overlays chosen by status, an audio or
 * video mode icon, and in video mode the member's renderer view. Cell size comes from itemSize,
 * which stays 0 until reSetItemSize is called, so the owner sets it before binding or refreshing
 * items.
 */
package com.dornetra.call.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dornetra.call.R
import com.dornetra.call.entity.CallMemberEntity
import com.dornetra.call.util.removeSelfFromParent
import unnamed.ImageLoader

class GroupCallRvAdapter(private val isVideo: Boolean = false) :
    BaseQuickAdapter<CallMemberEntity, BaseViewHolder>(R.layout.item_rv_group_call) {

    private var itemSize = 0

    private fun initVideoRenderer(holder: BaseViewHolder, item: CallMemberEntity) {
        if (!isVideo) {
            return
        }
        val layout = holder.getView<ViewGroup>(R.id.renderer)
        // Recycled cells may still hold another member's renderer, so the container is emptied
        // first.
        layout.removeAllViews()
        // Both track and renderer must be present; otherwise the renderer container stays empty.
        if (item.videoTrack == null || item.videoRenderer == null) {
            return
        }
        val videoRenderer = item.videoRenderer
        if (videoRenderer != null) {
            // A View can have only one parent, so the renderer is detached from any previous cell
            // before being added here.
            videoRenderer.removeSelfFromParent()
            layout.addView(videoRenderer)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CallMemberEntity) {
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            this.height = itemSize
            this.width = itemSize
        }
        holder.setText(R.id.tv_name, item.member.name ?: "")
        val iv_head = holder.getView<ImageView>(R.id.iv_head).apply {
            // Clears the previous member's avatar so it doesn't show while the new image loads.
            setImageBitmap(null)
        }
        ImageLoader.getInstance().load(item.member.avatar ?: "")
            .placeholder(R.mipmap.default_avatar)
            .error(R.mipmap.default_avatar)
            .into(iv_head)
        // setGone hides the view when its condition is true: the user-info area hides for status 2
        // only in video mode, and the animation shows only for status 1.
        holder.setGone(R.id.area_user_info, isVideo && item.status == 2)
        holder.setGone(R.id.area_status, item.status == 2 || item.status == 3)
        holder.setGone(R.id.animation_view, item.status != 1)
        holder.setGone(R.id.area_status_error, item.status != 5 && item.status != 4)
        holder.setBackgroundResource(R.id.iv_mode, if (isVideo) R.drawable.icon_pop_call_video_red else R.drawable.icon_pop_call_audio_red)
        // 5: 已挂断, 4: 忙线
        holder.setText(
            R.id.tv_status_error, when (item.status) {
                5 -> StringUtils.getString(R.string.call_tips_hangup_simple)
                4 -> StringUtils.getString(R.string.call_tips_busy_simple)
                else -> ""
            }
        )
        initVideoRenderer(holder, item)
    }

    fun reSetItemSize(itemSize: Int) {
        this.itemSize = itemSize
    }
}
