package com.installshield.wizard.service.security;

/**
 * A group to create or refer to.
 */
public class GroupSpecification {

    private String groupName;

    public GroupSpecification(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
