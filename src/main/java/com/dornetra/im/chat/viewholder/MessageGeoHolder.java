/*
 * Shows a location message. The constructor finds the header views, the place name, the detail
 * line, the cover image and the long-click area, and registers a GeoViewType once per view type.
 * The two setters write straight to their text views, and loadCover hands the URL to the base
 * loadImage helper.
 */
package com.dornetra.im.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.view.CornerImageView;

import unnamed.GeoViewType;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 位置
 */
public class MessageGeoHolder extends BaseMessageHolder {

    // 地址
    public TextView locationNameView;
    // 地址详情
    public TextView locationDetailView;
    // 封面
    public CornerImageView coverView;
    // 长按区域
    public View longClickArea;

    public MessageGeoHolder(@NonNull View itemView, Boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);
        timeText = itemView.findViewById(R.id.item_message_geo_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        avatarView = itemView.findViewById(R.id.item_message_geo_avatar);

        statusIcon = itemView.findViewById(R.id.item_message_geo_status_iv);

        longClickArea = itemView.findViewById(R.id.area_long_click);
        locationNameView = itemView.findViewById(R.id.item_geo_location_tv);
        locationDetailView = itemView.findViewById(R.id.item_geo_location_detail_tv);
        coverView = itemView.findViewById(R.id.item_geo_cover_iv);

        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new GeoViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // Long-click and click both go to the same area rather than to the cover image.
        bindLongClick(longClickArea, position);
        bindClickListener(longClickArea, position);
    }

    public void setLocationName(String name) {
        // There is no null check here, unlike loadCover, so the layout must contain both text
        // views.
        locationNameView.setText(name);
    }

    public void setLocationDetail(String detail) {
        locationDetailView.setText(detail);
    }

    public void loadCover(String url) {
        // A layout without a cover view simply skips the load.
        if (coverView != null) {
            loadImage(url, coverView, false);
        }
    }
}
