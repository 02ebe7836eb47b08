/*
 * Top level of the two-level target picker tree. The node list library reads getChildNode to find
 * the SecondNode targets under each section, and reads BaseExpandNode's expanded flag to decide
 * whether they show. type, title, selected and showChiled are plain values that the picker sets
 * and reads back.
 */
package com.dornetra.imsdk.contact.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A section of the target picker (type 0 recent chats, 1 a friend subset, 2 groups): a title over
 * its targets. It starts collapsed; showChiled marks a section that always shows its targets.
 */
public class FirstNode extends BaseExpandNode {
    private int type;
    private String title;
    private List<BaseNode> childNode;
    private boolean selected;
    private boolean showChiled;

    /**
     * Collapsed by default, so a new section shows only its title until it is expanded.
     */
    public FirstNode() {
        setExpanded(false);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned as set, without a copy. It is null until setChildNode is called.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowChiled() {
        return showChiled;
    }

    public void setShowChiled(boolean showChiled) {
        this.showChiled = showChiled;
    }
}
