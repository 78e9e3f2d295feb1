package com.module.cleaner.bean;

import java.io.Serializable;

/**
 * Member profile; the string fields start empty, so they stay non-null unless the response sets
 * them.
 */
public class UserBean implements Serializable {

    public String accountName = "";//是 帐号名称
    public String password = "";//是 密码
    public String memberNickname = "";//是 昵称
    public String memberName = "";//是 姓名
    public String phoneNumber = "";//是 电话
    public String email = "";//是 邮箱
    public String photo = "";//是 图片
    public String remark = "";//是 备注
    public String roleName = "";//是 角色名称
    public int id;//是 id
    public int roleId;//是 角色id
}
