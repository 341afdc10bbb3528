/*
 * Lists a task outline made of type 1 title rows and type 0x10 task rows. Every row gets its title
 * after the base adapter's convert runs. Task rows are then styled by state, which picks the dot
 * drawable, the title colour and the icon.
 */
package com.selronex.emd.plan.adapter;

import android.graphics.Color;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.plan.bean.PlanTaskEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanTaskContentAdapter extends BaseEmdMultiItemQuickAdapter<PlanTaskEntity, BaseViewHolder> {

    public PlanTaskContentAdapter(List<PlanTaskEntity> data) {
        super(data);
        addItemType(1, R.layout.item_plan_task_content_title);
        addItemType(0x10, R.layout.item_plan_task_content_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanTaskEntity item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.getTitle());
        // Task rows have three states, and selected wins over status. Otherwise a null task status
        // or status 1 gives the cyan dot and dark title. Any other status gives the grey dot and
        // the same title colour with a lower alpha prefix (0x80 instead of 0xFF).
        if (item.getItemType() == 0x10) {
            if (item.isSelected()) {
                /*选中的状态*/
                helper.setBackgroundRes(R.id.point, R.drawable.point_blue_6);
                helper.setTextColor(R.id.tv_title, Color.parseColor("#FF0282FF"));
                helper.setImageResource(R.id.iv_image, R.mipmap.task_in);
            } else {
                if (item.getTaskStatus() == null || item.getTaskStatus().getTaskStatus() == 1) {
                    helper.setBackgroundRes(R.id.point, R.drawable.point_cyan_blue_6);
                    helper.setTextColor(R.id.tv_title, Color.parseColor("#FF2E2E30"));
                    // Task type 2 uses the file icon and every other type uses the video icon, in
                    // both unselected states.
                    if (item.getTaskType() == 2)
                        helper.setImageResource(R.id.iv_image, R.mipmap.task_file);
                    else
                        helper.setImageResource(R.id.iv_image, R.mipmap.task_video);
                } else {
                    helper.setBackgroundRes(R.id.point, R.drawable.point_glay_6);
                    helper.setTextColor(R.id.tv_title, Color.parseColor("#802E2E30"));

                    if (item.getTaskType() == 2)
                        helper.setImageResource(R.id.iv_image, R.mipmap.task_file);
                    else
                        helper.setImageResource(R.id.iv_image, R.mipmap.task_video);
                }
            }
        }
    }
}
