/*
 * Binds each CptBean to a grid cell that shows the stall name, its state text and an icon chosen
 * by shape and availability. A paper-level icon is shown only when the stall has a device the
 * inline comment marks as paper.
 */
package com.module.cleaner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.cleaner.R;
import com.module.cleaner.bean.CptBean;
import com.module.cleaner.util.CleanerUtil;

import java.util.List;

public class CptMultiAdapter extends BaseQuickAdapter<CptBean, BaseViewHolder> {

    public CptMultiAdapter(List<CptBean> data) {
        super(R.layout.cleaner_item_list_loo_info_cpt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CptBean item) {
        helper.setText(R.id.loo_info_cpt_grid_tv_name, item.washroomInnerName);
        helper.setText(R.id.loo_info_cpt_grid_tv_state, CleanerUtil.getCptText(item.isHave));
        // When isHave is 1 the text is blue, and any other value makes it grey. The same flag then
        // picks the normal icon or the "_not" icon below, and shapeType 0 picks the squat image.
        helper.setTextColor(R.id.loo_info_cpt_grid_tv_state, item.isHave == 1 ? 0xFF007BC7 : 0xFFCACACA);

        if (item.isHave == 1) {
            helper.setBackgroundRes(R.id.loo_info_cpt_grid_iv_img, item.shapeType == 0 ? R.mipmap.ic_squat : R.mipmap.ic_matong);
        } else {
            helper.setBackgroundRes(R.id.loo_info_cpt_grid_iv_img, item.shapeType == 0 ? R.mipmap.ic_squat_not : R.mipmap.ic_matong_not);
        }

        // Hide the paper icon first, so a recycled cell does not keep the icon of an earlier
        // stall. The loop turns it back on only when a matching device exists.
        helper.setVisible(R.id.loo_info_cpt_grid_iv_paper, false);
        // The loop has no break, so when several paper devices are present the last one's alarms
        // value decides the icon.
        for (CptBean.AppCleanDevicesBean device : item.appCleanDevices) {
            if (device.categoryId == 301 || device.categoryId == 401) {
                //纸
                helper.setVisible(R.id.loo_info_cpt_grid_iv_paper, true);
                // alarms 0, 1 and 2 map to paper images 2, 1 and 3. Any other value leaves the
                // view visible but with a transparent background.
                if (device.alarms == 0) {
                    helper.setBackgroundRes(R.id.loo_info_cpt_grid_iv_paper, R.mipmap.ic_cpt_paper_2);
                } else if (device.alarms == 1) {
                    helper.setBackgroundRes(R.id.loo_info_cpt_grid_iv_paper, R.mipmap.ic_cpt_paper_1);
                } else if (device.alarms == 2) {
                    helper.setBackgroundRes(R.id.loo_info_cpt_grid_iv_paper, R.mipmap.ic_cpt_paper_3);
                } else {
                    helper.setBackgroundRes(R.id.loo_info_cpt_grid_iv_paper, R.drawable.common_bg_transparency);
                }
            }
        }
    }


}
