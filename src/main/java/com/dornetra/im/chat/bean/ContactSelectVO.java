/*
 * Holds one recipient and converts recipient lists between three forms. fullListConvert2SimpleList
 * parses a stored JSON list, simpleListConvert2FullList refreshes its entries against the owner's
 * contact store, and fullListCovert2SplitList splits the result into friend uids and group ids.
 * The type field decides whether contact or group is read at every step.
 */
package com.dornetra.im.chat.bean;

import android.util.Pair;

import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.GsonProvider;

/** A chosen recipient: a friend (type 306, contact set) or a group (type 305, group set). */
public class ContactSelectVO {
    private static final int TYPE_CONTACT = 306;
    private static final int TYPE_GROUP = 305;

    public int type;
    public ContactEntity contact;
    public GroupEntity group;

    /**
     * Each constructor sets one entity and the type that goes with it; the other entity stays
     * null.
     */
    public ContactSelectVO(ContactEntity contact) {
        this.type = TYPE_CONTACT;
        this.contact = contact;
    }

    public ContactSelectVO(GroupEntity group) {
        this.type = TYPE_GROUP;
        this.group = group;
    }

    /** The recipients in the JSON of a list of them (as Gson writes it), with what they carried. */
    public static List<ContactSelectVO> fullListConvert2SimpleList(String json) {
        List<ContactSelectVO> list = GsonProvider.get().fromJson(json, new TypeToken<List<ContactSelectVO>>() {
        }.getType());
        // Gson yields null for JSON null, so callers always get a list and never null.
        return list == null ? new ArrayList<>() : list;
    }

    /** The recipients as the owner's contact store has them now; those no longer stored are left out. */
    public static List<ContactSelectVO> simpleListConvert2FullList(String owner, List<ContactSelectVO> simple) {
        List<ContactSelectVO> full = new ArrayList<>();
        // simple must not be null. Each entry is looked up again, so the result carries the
        // store's current entities rather than the parsed ones.
        for (ContactSelectVO vo : simple) {
            // Entries of another type, or with no entity, are dropped without a lookup.
            if (vo.type == TYPE_CONTACT && vo.contact != null) {
                ContactEntity friend = ContactDaoManager.getInstance().getFriend(owner, vo.contact.getFriendUserUID());
                if (friend != null) {
                    full.add(new ContactSelectVO(friend));
                }
            } else if (vo.type == TYPE_GROUP && vo.group != null) {
                GroupEntity group = ContactDaoManager.getInstance().getGroup(owner, vo.group.getGroupId());
                if (group != null) {
                    full.add(new ContactSelectVO(group));
                }
            }
        }
        return full;
    }

    /** The friends' uids (first) and the groups' ids (second). */
    public static Pair<List<String>, List<String>> fullListCovert2SplitList(List<ContactSelectVO> list) {
        List<String> friends = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        // Expects each entry's entity to match its type, as simpleListConvert2FullList builds
        // them; within each list, order follows the input.
        for (ContactSelectVO vo : list) {
            if (vo.type == TYPE_CONTACT) {
                friends.add(vo.contact.getFriendUserUID());
            } else if (vo.type == TYPE_GROUP) {
                groups.add(vo.group.getGroupId());
            }
        }
        return new Pair<>(friends, groups);
    }
}
