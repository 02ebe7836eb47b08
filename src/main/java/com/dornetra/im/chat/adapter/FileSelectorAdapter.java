/*
 * Shows folders and files as an expandable tree: a folder row click opens or closes the folder,
 * and a file row click adds or removes the file in selectedFiles. getItemType maps node classes to
 * view types 1 and 2, which must equal the providers' getItemViewType values. A file click is
 * checked against a size limit before the adapter toggles selection, rebinds all rows and notifies
 * the listener. File rows read selectedFiles while binding to draw their checkbox.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.adapter.BaseNodeAdapterExtKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.FileIconUtils;
import unnamed.ImageLoader;
import unnamed.TextFitUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Expandable list of folders and files with multi-selection of files.
 */
public class FileSelectorAdapter extends BaseNodeAdapter {

    public OnSelectionChangedListener listener;

    /**
     * A copy-on-write list, so iterating it while it changes does not throw.
     */
    public List<FileNode> selectedFiles = new CopyOnWriteArrayList<>();

    public FileSelectorAdapter(OnSelectionChangedListener listener) {
        this.listener = listener;
        // Folder rows span the full width; file rows use the normal span.
        addFullSpanNodeProvider(new ParentNodeProvider());
        addNodeProvider(new FileNodeProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> list, int position) {
        BaseNode baseNode = list.get(position);
        if (baseNode instanceof FolderNode) {
            return 1;
        }
        if (baseNode instanceof FileNode) {
            return 2;
        }
        // Any other node class gets -1, which matches neither registered provider.
        return -1;
    }

    public void toggleFileSelected(FileNode file) {
        if (file == null) return;
        // remove returns false when the file was not selected, and only then is it added, so one
        // call toggles membership.
        if (!selectedFiles.remove(file)) {
            selectedFiles.add(file);
        }
        // Every row is rebound so every checkbox reflects the current selection.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public List<FileNode> getSelectedFiles() {
        return selectedFiles;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * Starts collapsed, and its children are whatever list setChildNode last assigned.
     */
    public static class FolderNode extends BaseExpandNode {

        public String title;

        public List<BaseNode> childNodes;

        public void setTitle(String title) {
            this.title = title;
        }

        public FolderNode() {
            setExpanded(false);
        }

        public void setChildNode(List<BaseNode> childNodes) {
            this.childNodes = childNodes;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return childNodes;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FileNode extends BaseNode {

        public String filePath;
        /**
         * Filled by ellipsizeName with a shortened name. While it is empty, the row shows the full
         * path instead.
         */
        public String displayName;
        public long fileSize;
        public String fileHash;
        public String remark;
        public String thumbUrl;

        /**
         * True renders an icon-and-extension row, and false renders a thumbnail row loaded from
         * thumbUrl.
         */
        public boolean fileType;

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileHash() {
            return fileHash;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setFileType(boolean fileType) {
            this.fileType = fileType;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public boolean isFileType() {
            return fileType;
        }

        public void setFileHash(String fileHash) {
            this.fileHash = fileHash;
        }
    }

    public static class FileNodeProvider extends BaseNodeProvider {

        /**
         * Size limit in megabytes that onClick converts to bytes.
         */
        public long maxSizeMb;

        @Override
        public int getLayoutId() {
            return R.layout.item_file_selector_rv_type_file;
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        public FileNodeProvider() {
            String maxFileSize = UserManager.getInstance().getMaxFileSize();
            maxSizeMb = 200L;
            try {
                // Any parse failure, including a null setting, leaves the default of 200.
                maxSizeMb = Long.parseLong(maxFileSize);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Splits the path into a base name and "." plus the extension, then lets TextFitUtils fit
         * them into two lines. The node's display name is replaced only when the fit reports true.
         */
        public static void ellipsizeName(TextView tvName, FileSelectorAdapter.FileNode node) {
            String fileName = FileUtils.getFileNameNoExtension(node.getFilePath());
            String suffixPart = "." + FileUtils.getFileExtension(node.getFilePath());
            Pair<Boolean, String> objectPair = TextFitUtils.fitFileName(tvName, fileName, suffixPart, 2);
            if (objectPair.first) {
                node.setDisplayName(objectPair.second);
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode data) {

            FileSelectorAdapter.FileNode tempData = (FileSelectorAdapter.FileNode) data;
            if (tempData.isFileType()) {
                holder.setGone(R.id.iv_thumb_video, true);
                holder.setGone(R.id.iv_thumb_file, false);
                holder.setText(R.id.tv_file_extension, FileIconUtils.getExtensionText(tempData.getFilePath()));
                holder.setBackgroundResource(R.id.iv_thumb_file, FileIconUtils.getIconRes(tempData.getFilePath()));
                // The divider is hidden only on the last row of the adapter's whole flat data.
                // With 5 rows, only the row at position 4 hides it.
                int position = getAdapter().getItemPosition(data);
                holder.setGone(R.id.divider_bottom, !getAdapter().getData().isEmpty() && position == getAdapter().getData().size() - 1);
            } else {
                holder.setGone(R.id.iv_thumb_video, false);
                holder.setGone(R.id.iv_thumb_file, true);
                // Thumbnail rows always show the divider.
                holder.setGone(R.id.divider_bottom, false);
                ImageView itemView = holder.findView(R.id.iv_thumb_video);
                if (itemView != null) {
                    ImageLoader.getInstance().loadWithCache(tempData.getThumbUrl(), true)
                            .centerCrop(true)
                            .into(itemView);
                }
            }
            holder.setText(R.id.tv_size, ConvertUtils.byte2FitMemorySize(tempData.getFileSize(), 2));
            TextView titleText = holder.getView(R.id.tv_title);
            if (titleText != null) {
                titleText.setText(TextUtils.isEmpty(tempData.getDisplayName()) ? tempData.getFilePath() : tempData.getDisplayName());
                // Fitting is posted so the view is laid out and can be measured. It updates only
                // the node, so the shortened name appears the next time the row is bound.
                titleText.post(() -> ellipsizeName(titleText, tempData));
            }

            // The checkbox is drawn only when this provider is attached to a FileSelectorAdapter.
            if (getAdapter() != null && getAdapter() instanceof FileSelectorAdapter) {
                if (((FileSelectorAdapter) getAdapter()).getSelectedFiles().contains(tempData)) {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_checked);
                } else {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_uncheck);
                }
            }


        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            super.onClick(helper, view, data, position);
            FileSelectorAdapter.FileNode tempData = (FileSelectorAdapter.FileNode) data;
            // The limit is converted to bytes in long arithmetic: 200 MB gives 209,715,200 bytes.
            // A larger file shows a toast and is not toggled.
            if (tempData.getFileSize() > maxSizeMb * 1024 * 1024) {
                ToastUtils.showToast(R.string.ps_select_above_max_size);
                return;
            }
            if (getAdapter() != null && getAdapter() instanceof FileSelectorAdapter) {
                ((FileSelectorAdapter) getAdapter()).toggleFileSelected(tempData);
            }
        }

    }

    public static class ParentNodeProvider extends BaseNodeProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_file_selector_rv_type_parent;
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            super.onClick(helper, view, data, position);
            // Opens or closes the folder at the clicked position.
            BaseNodeAdapterExtKt.expandOrCollapseExt(getAdapter(), position, false, true, null);
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
            FileSelectorAdapter.FolderNode tempData = (FileSelectorAdapter.FolderNode) data;
            helper.setText(R.id.tv_title, tempData.getTitle());
            // An expanded folder shows iv_arrow_expand and hides iv_arrow_fold; a collapsed folder
            // shows the reverse.
            if (tempData.isExpanded()) {
                helper.setGone(R.id.iv_arrow_fold, true);
                helper.setGone(R.id.iv_arrow_expand, false);
            } else {
                helper.setGone(R.id.iv_arrow_fold, false);
                helper.setGone(R.id.iv_arrow_expand, true);
            }
        }
    }
}
