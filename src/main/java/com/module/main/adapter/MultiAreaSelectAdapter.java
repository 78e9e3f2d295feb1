/*
 * Shows MultiAreaList entries in two row styles, a heading row and a plain row, and picks the
 * layout from each entry's item type. Both styles show only the entry's name.
 */
package com.module.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.main.R;
import com.module.main.bean.MultiAreaList;

import java.util.List;

public class MultiAreaSelectAdapter extends BaseMultiItemQuickAdapter<MultiAreaList, BaseViewHolder> {
    public MultiAreaSelectAdapter(List<MultiAreaList> data) {
        super(data);
        // 0: head item, 1: content item
        addItemType(0, R.layout.main_item_list_area_select_head);
        addItemType(1, R.layout.main_item_list_area_select);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiAreaList item) {
        // Branches on the view type registered in the constructor, so the name goes into the text
        // view of the matching layout. Any other type is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.item_list_area_select_head_name, item.name);
                break;
            case 1:
                helper.setText(R.id.item_list_area_select_name, item.name);
                break;
        }

    }

}
