/*
 * Binds extended call members into the same square grid cells as GroupCallRvAdapter, reading name,
 * avatar and status straight from the entity. In video mode every cell receives the item's texture
 * renderer, with no track check. itemSize stays 0 until reSetItemSize is called.
 */
package com.dornetra.call.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dornetra.call.R
import com.dornetra.call.entity.CallMemberExEntity
import com.dornetra.call.util.removeSelfFromParent
import unnamed.ImageLoader

class GroupCallRvExAdapter(private val isVideo: Boolean = false) :
    BaseQuickAdapter<CallMemberExEntity, BaseViewHolder>(R.layout.item_rv_group_call) {

    private var itemSize = 0

    private fun initVideoRenderer(holder: BaseViewHolder, item: CallMemberExEntity) {
        if (!isVideo) {
            return
        }
        val layout = holder.getView<ViewGroup>(R.id.renderer)
        layout.removeAllViews()
        val videoRenderer = item.videoTextureRenderer
        // Detaching first is needed because Android rejects adding a view that already has a
        // parent.
        videoRenderer.removeSelfFromParent()
        layout.addView(videoRenderer)
    }

    override fun convert(holder: BaseViewHolder, item: CallMemberExEntity) {
        // Each cell becomes itemSize square; after reSetItemSize(300), cells bound afterwards are
        // 300x300.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            this.height = itemSize
            this.width = itemSize
        }
        holder.setText(R.id.tv_name, item.name ?: "")
        val iv_head = holder.getView<ImageView>(R.id.iv_head).apply {
            setImageBitmap(null)
        }
        ImageLoader.getInstance().load(item.avatar ?: "")
            .placeholder(R.mipmap.default_avatar)
            .error(R.mipmap.default_avatar)
            .into(iv_head)

        holder.setGone(R.id.area_user_info, isVideo && item.status == 2)
        holder.setGone(R.id.area_status, item.status == 2 || item.status == 3)
        holder.setGone(R.id.animation_view, item.status != 1)
        // The error area is shown only for status 4 or 5, the two cases that get text below; any
        // other status sets an empty string.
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
        // Returns immediately for audio-only adapters, leaving the renderer container untouched.
        initVideoRenderer(holder, item)
    }

    fun reSetItemSize(itemSize: Int) {
        this.itemSize = itemSize
    }
}
