/*
 * Holds a contact's address and area as read-only values, null until filled.
 */
package com.dornetra.base.entity;

/** Where a contact is online from: the address and its area. */
public class ContactIPEntity {
    private String ip;
    private String area;

    public String getIp() {
        return ip;
    }

    public String getArea() {
        return area;
    }
}
