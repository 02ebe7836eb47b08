/*
 * Lists sticker packages, each wrapped in a StickerPackageItem that pairs the package data with a
 * download state. Binding derives the progress bar, the add button's visibility, its label and its
 * enabled flag from that one number. To change a row's look, call setDownloadState and then rebind
 * that row.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.bean.StickersPackageBean;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoader;

/**
 * 表情商城展示表情包item
 */
public class FrgStickersMallPackageRvAdapter extends BaseQuickAdapter<FrgStickersMallPackageRvAdapter.StickerPackageItem, BaseViewHolder> {
    public FrgStickersMallPackageRvAdapter() {
        super(R.layout.item_frg_stickers_mall);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StickerPackageItem item) {
        ImageView iv = helper.getView(R.id.iv);
        // Cleared so a recycled row does not flash the previous thumbnail.
        iv.setImageBitmap(null);
        ImageLoader.getInstance().load(item.getPackageBean().getThumbUrl())
                .roundCorners(ConvertUtils.dp2px(8))
                .placeholder(R.drawable.error_image_icon)
                .error(R.drawable.error_image_icon)
                .into(iv);

        helper.setText(R.id.tv_title, item.getPackageBean().getName());
        //是否显示进度
        helper.setGone(R.id.pb_progress, StickerPackageItem.getDownloadState(item) != 1);
        helper.setGone(R.id.bt_add, StickerPackageItem.getDownloadState(item) == 1);
        int resId=StickerPackageItem.getDownloadState(item) == 2?R.string.chat_emoji_added:R.string.chat_emoji_add_to;
        //是否显示已添加还是显示添加到表情
        helper.setText(R.id.bt_add, resId);
        //下载后不能继续下载
        helper.setEnabled(R.id.bt_add, StickerPackageItem.getDownloadState(item) == 0);

    }


    /**
     * 商城表情包item
     */
    public static class StickerPackageItem {
        public StickersPackageBean packageBean;
        //下载状态   0：未下载   1：下载中   2：已下载
        public int downloadState;
        public StickerPackageItem(StickersPackageBean packageBean) {
            this.packageBean = packageBean;
            // Starts at 2 if the bean reports downloaded, else 0. State 1 is only reached through
            // setDownloadState.
            downloadState = packageBean.getDownLoad() ? 2 : 0;
        }

        public StickersPackageBean getPackageBean() {
            return packageBean;
        }

        public void setDownloadState(int downloadState) {
            this.downloadState = downloadState;
        }

        public static int getDownloadState(StickerPackageItem item){
            return item.downloadState;
        }
        /**
         * Equality and hash use only packageBean, so wrappers of equal beans match whatever their
         * download state, for example in list lookups.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            StickerPackageItem that = (StickerPackageItem) o;
            return Objects.equals(this.packageBean, that.packageBean);
        }

        @Override
        public int hashCode() {
            return Objects.hash(packageBean);
        }
    }
}
