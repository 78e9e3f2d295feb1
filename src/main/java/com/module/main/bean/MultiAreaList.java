package com.module.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Area list item: type 0 is a head row, 1 a content row.
 */
public class MultiAreaList implements MultiItemEntity {
    public int itemType;
    public String name;

    public MultiAreaList(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
