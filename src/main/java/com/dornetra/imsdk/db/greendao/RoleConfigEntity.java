/*
 * Holds one row of the global role_config table, keyed by roleId, which GroupMember.getRoleId
 * refers to.
 */
package com.dornetra.imsdk.db.greendao;

/** How a user role is named, and whether its name is shown. */
public class RoleConfigEntity {
    private Integer roleId;
    /**
     * Boxed, so it can be null even though the column is NOT NULL.
     */
    private Boolean showRoleName;
    private String roleName;
    private String enName;

    public Integer getRoleId() {
        return roleId;
    }

    public Boolean getShowRoleName() {
        return showRoleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getEnName() {
        return enName;
    }
}
