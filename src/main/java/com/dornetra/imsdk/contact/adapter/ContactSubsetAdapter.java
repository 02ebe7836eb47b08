/*
 * Holds the node type for friend rows in a node-based contact list; each row carries its contact
 * and an online flag.
 */
package com.dornetra.imsdk.contact.adapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dornetra.imsdk.contact.model.ContactEntity;

import java.util.List;

/** The contact list's friend subsets; a friend row of one is a ContactItem. */
public class ContactSubsetAdapter {

    /** A friend under a subset, and whether they are online. */
    public static class ContactItem extends BaseNode {
        private final ContactEntity contact;
        private final boolean online;

        public ContactItem(ContactEntity contact, boolean online) {
            this.contact = contact;
            this.online = online;
        }

        public ContactEntity getContact() {
            return contact;
        }

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}
