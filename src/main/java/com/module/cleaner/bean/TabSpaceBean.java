/*
 * Building reference that pairs an id with its name.
 */
package com.module.cleaner.bean;

import java.io.Serializable;

public class TabSpaceBean implements Serializable {

    public int spaceId;// 楼宇ID
    public String spaceName;// 楼宇名称
}
