/*
 * Serializable user profile record. Every String field starts as an empty string rather than null,
 * so a fresh instance can be read without null checks, while id and roleId default to 0.
 */
package com.module.user.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

   public int                     id;
   public String                     accountName = "";
   public String                     password = "";
   public String                     memberNickname = "";
   public String                     memberName = "";
   public String                     phoneNumber = "";
   public String                     email = "";//邮箱
   public String                     photo = "";
   public String                     remark = "";
   public int                     roleId;
   public String                     roleName = "";

}
