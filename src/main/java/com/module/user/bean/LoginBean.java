/*
 * Serializable login result that pairs the auth token with the member's account details, roles and
 * client grants.
 */
package com.module.user.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {
    public String token;
    public MemberInfoBean memberInfo;

    /**
     * Keeps account and member identities apart, each with its own id and name.
     */
    public static class MemberInfoBean implements Serializable {
        public int accountId;
        public String accountName;
        public int memberId;
        public String memberName;
        public String phoneNumber;
        public String email;
        public String photoUrl;
        /**
         * Permissions are held as a single string and are not parsed here.
         */
        public String permissions;
        public List<Integer> grantClinets;
        public List<RolesBean> roles;
        public String pushedMessages;

        /**
         * One role, as an id and name pair.
         */
        public static class RolesBean implements Serializable {
            public int roleId;
            public String roleName;
        }
    }
}
