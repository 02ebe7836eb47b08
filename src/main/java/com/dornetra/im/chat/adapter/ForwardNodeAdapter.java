/*
 * Drives a two-level tree of forward targets. FirstNode headers span the full row, and SecondNode
 * children are drawn by a provider built with the role-name mode. Header and child clicks are
 * relayed to one SelectionListener. Selection lives on the SecondNode objects: setPeerSelected
 * marks every enabled child sharing a peer uid across all groups. refreshSelection then redraws
 * and rebuilds the selected list, deduplicated by peer uid and without excluded nodes, before
 * reporting it.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dornetra.imsdk.contact.bean.FirstNode;
import com.dornetra.imsdk.contact.bean.SecondNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import unnamed.AppSettings;
import unnamed.ChildNodeProvider;
import unnamed.FirstNodeProvider;

/**
 * 转发聊天记录用的页面
 */
public class ForwardNodeAdapter extends BaseNodeAdapter {
    /**
     * Nodes never reported as selected, matched with equals. The whole list is replaced by
     * setExcludedNodes.
     */
    public List<SecondNode> excludedNodes=new CopyOnWriteArrayList<>(); //剔除的数据
    public SelectionListener listener;
    /**
     * Rebuilt in place on each collect, and the same instance is handed to callers and the
     * listener, so a held reference changes after later refreshes.
     */
    public List<SecondNode> selectedNodes=new ArrayList<>();//选中的数据
    public int nodeType;

    public interface SelectionListener {
        void onSelectionChanged(List<SecondNode> selectedNodes);
        void onFirstNodeClick(FirstNode firstNode);
        void onChildNodeClick(BaseNode childNode);
    }

    /**
     * The relays read the listener field at click time, so setSelectionListener can be called
     * after construction.
     */
    public ForwardNodeAdapter(boolean selectionMode) {
        FirstNodeProvider firstNodeProvider = new FirstNodeProvider();
        firstNodeProvider.setListener(new FirstNodeProvider.Listener() {
            @Override
            public void onFirstNodeClick(FirstNode firstNode) {
                if(listener != null){
                    listener.onFirstNodeClick(firstNode);
                }
            }
        });
        // Full span makes each header take a whole row when the layout has several columns.
        addFullSpanNodeProvider(firstNodeProvider);
        nodeType= AppSettings.getInstance().getRoleNameMode();
        ChildNodeProvider childNodeProvider=new ChildNodeProvider(nodeType);
        childNodeProvider.setListener(new ChildNodeProvider.Listener() {
            @Override
            public void onChildNodeClick(BaseNode childNode) {
                if(listener != null){
                    listener.onChildNodeClick(childNode);
                }
            }
        });
        addNodeProvider(childNodeProvider);
    }


    public List<SecondNode> getSelectedNodes() {
        return selectedNodes;
    }

    /**
     * Returns 0 for FirstNode, 1 for SecondNode and -1 for anything else.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof FirstNode) {
            return 0;
        } else if (node instanceof SecondNode) {
            return 1;
        }
        return -1;
    }

    /**
     * 设置排除的成员
     */
    public void setExcludedNodes(List<SecondNode> excludedNodes) {
        this.excludedNodes = excludedNodes;
    }

    /**
     * 设置监听
     */
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新数据状态
     */
    public void refreshSelection() {
        // Redraws before reporting so the rows and the listener see the same selection.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(collectSelectedNodes());
        }
    }

    /**
     * Visits only top-level nodes and their direct children. Top-level nodes themselves are never
     * added.
     */
    public List<SecondNode> collectSelectedNodes() {
        selectedNodes.clear();
        getData().forEach(this::collectSelectedChildren);
        return selectedNodes;
    }

    private void collectSelectedChildren(BaseNode node) {
        // Nodes with no children are skipped.
        if (node == null || node.getChildNode() == null || node.getChildNode().size() <= 0) {
            return;
        }
        node.getChildNode().forEach(this::addSelectedNode);
    }

    /**
     * Scans the children of every top-level node, so a peer listed under several groups is toggled
     * everywhere at once.
     */
    public void setPeerSelected(SecondNode data, boolean selected) {
        getData().forEach(parent ->
                applySelectionToChildren(data, selected, parent));
    }


    /**
     * Each child is cast to SecondNode, so a child of another type throws ClassCastException.
     */
    private void addSelectedNode(BaseNode node) {
        SecondNode child = (SecondNode) node;
        boolean isExtList = false;
        // A linear scan by peer uid keeps only the first occurrence in data order. For example, a
        // contact listed under two groups is added once.
        for (BaseNode selectedNode : selectedNodes) {
            SecondNode secondChild = (SecondNode) selectedNode;
            if(secondChild.getPeerUid().equals(child.getPeerUid())){
                isExtList=true;
            }
        }
        // Added only if selected, not excluded and not already collected.
        if (!excludedNodes.contains(child)&&child.isSelected()&&!isExtList){
            selectedNodes.add(child);
        }

    }

    public static void applySelectionToChildren(final SecondNode data, final boolean selected, BaseNode parent) {
        if (parent == null || parent.getChildNode() == null || parent.getChildNode().size() <= 0) {
            return;
        }
        parent.getChildNode().forEach(child -> setSelectedIfSamePeer(data, selected, child));
    }

    /**
     * Null or empty peer uids never match, and disabled children keep their current state.
     */
    public static void setSelectedIfSamePeer(final SecondNode source, final boolean selected, BaseNode target) {
        SecondNode second = (SecondNode) target;
        if (!TextUtils.isEmpty(source.getPeerUid()) && !TextUtils.isEmpty(second.getPeerUid())
                && source.getPeerUid().equals(second.getPeerUid())
         && second.isEnabled()
        ) {
            second.setSelected(selected);
        }
    }
}
