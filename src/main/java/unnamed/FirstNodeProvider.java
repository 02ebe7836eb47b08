/*
 * Draws the top-level nodes of a two-level node list and handles their taps. convert sets the
 * title, the check icon and the arrow from the FirstNode's state. A tap on the row goes to the
 * adapter's expandOrCollapse. A tap on the check icon goes to the registered listener, which
 * decides what selection changes.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.imsdk.contact.bean.FirstNode;

import fast.im.app.R;

/**
 * A section header of the target picker (view type 0): its title and a box that selects the whole
 * section. Tapping the row opens or closes the section, unless it always shows its targets.
 */
public class FirstNodeProvider extends BaseNodeProvider {
    /**
     * Optional. While it is null, taps on the check icon do nothing.
     */
    private Listener listener;

    public FirstNodeProvider() {
        // Registering the check icon sends its taps to onChildClick rather than onClick.
        addChildClickViewIds(R.id.iv_check);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // The adapter hands items of view type 0 to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forward_first_node;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        FirstNode node = (FirstNode) item;
        helper.setText(R.id.tv_title, node.getTitle());
        helper.setImageResource(R.id.iv_check, node.isSelected() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        // Sections whose isShowChiled is true hide the arrow, since their row tap never collapses
        // them.
        helper.setGone(R.id.iv_arrow, node.isShowChiled());
        // The arrow is rotated 90 degrees while the section is expanded and 0 while it is
        // collapsed.
        helper.getView(R.id.iv_arrow).setRotation(node.isExpanded() ? 90 : 0);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // Sections with isShowChiled set ignore row taps and stay as they are.
        if (!((FirstNode) data).isShowChiled()) {
            getAdapter().expandOrCollapse(position);
        }
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // Passes the node itself, so the listener can read and change its selection.
        if (listener != null) {
            listener.onFirstNodeClick((FirstNode) data);
        }
    }

    public interface Listener {
        void onFirstNodeClick(FirstNode firstNode);
    }
}
