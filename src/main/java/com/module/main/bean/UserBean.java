package com.module.main.bean;

import java.io.Serializable;

/**
 * In the sample, most text fields come back as empty strings rather than absent, so check them for
 * emptiness as well as null.
 */
public class UserBean implements Serializable {
    /**
     * id : 1
     * memberName : 管理员
     * memberNickname :
     * accountName :
     * password :
     * phoneNumber :
     * email :
     * roleId : 1
     * roleName :
     * photo :
     * remark :
     */

    public int id;
    public String memberName;
    public String memberNickname;
    public String accountName;
    public String password;
    public String phoneNumber;
    public String email;
    public int roleId;
    public String roleName;
    public String photo;
    public String remark;


}
