/*
 * Lists group activity levels, one row per level showing its name and the minimum score needed to
 * reach it.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.im.chat.R;

import java.util.List;

public class GroupActiveConfigAdapter extends BaseQuickAdapter<GroupActiveConfigurationApi.Result.LevelsDTO, BaseViewHolder> {

    public GroupActiveConfigAdapter(@Nullable List<GroupActiveConfigurationApi.Result.LevelsDTO> data) {
        super(R.layout.item_group_active_config, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GroupActiveConfigurationApi.Result.LevelsDTO item) {
        helper.setText(R.id.tv_level_name, item.getLevel());
        // Appending an empty string makes the score text for the CharSequence form of setText.
        helper.setText(R.id.tv_level_integral, item.getMinScore()+ "");

    }
}
