package com.installshield.wizard.service.security;

/**
 * A user account to create. Unset fields are null (or 0 for the expiration date).
 */
public class UserSpecification {

    private String userName;
    private String userFullName;
    private GroupSpecification[] groups;
    private String homeDirectory;
    private long accountExpirationDate;

    public UserSpecification(String userName, String userFullName, GroupSpecification[] groups,
                             String homeDirectory, long accountExpirationDate) {
        this.userName = userName;
        this.userFullName = userFullName;
        this.groups = groups;
        this.homeDirectory = homeDirectory;
        this.accountExpirationDate = accountExpirationDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public GroupSpecification[] getGroups() {
        return groups;
    }

    public String getHomeDirectory() {
        return homeDirectory;
    }

    /**
     * @return the expiration time in milliseconds since 1970, or 0 for none
     */
    public long getAccountExpirationDate() {
        return accountExpirationDate;
    }
}
