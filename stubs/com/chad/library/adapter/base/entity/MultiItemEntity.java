/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (MultiItemEntity): a small working replacement written from this app's calls. */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
