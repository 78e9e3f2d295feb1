/*
 * Plain greenDAO entity for the logged-in member: a local autoincrement key, the unique server
 * uid, and text fields for account, names, role, phone and photo. UserDao maps each field to a
 * column of table USER in declaration order, and UserDaoHelper stores and finds rows by uid.
 */
package com.common.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Logged-in member stored locally (table "USER"). uid is the server member id, also kept in SP
 * "uid", and is unique.
 */
@Entity
public class User {

    /**
     * Null until the row is first inserted; UserDao.updateKeyAfterInsert then sets it to the new
     * row id, and update needs it set.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Unique, so INSERT OR REPLACE with an existing uid replaces that row instead of adding a
     * second one.
     */
    @Index(unique = true)
    private int uid;
    private String account;
    private String memberNickname;
    private String memberName;
    private String roleName;
    private String phoneNumber;
    /**
     * Any of these text fields may be null; the DAO then leaves its column NULL.
     */
    private String photo;

    /**
     * Argument order matches the column order read by UserDao.readEntity, offsets 0 to 7.
     */
    public User(Long id, int uid, String account, String memberNickname, String memberName,
            String roleName, String phoneNumber, String photo) {
        this.id = id;
        this.uid = uid;
        this.account = account;
        this.memberNickname = memberNickname;
        this.memberName = memberName;
        this.roleName = roleName;
        this.phoneNumber = phoneNumber;
        this.photo = photo;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMemberNickname() {
        return this.memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
