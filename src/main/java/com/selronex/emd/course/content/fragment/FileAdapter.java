/*
 * Binds one course file entry to a list row. It picks an icon from the extension at the end of the
 * material URL, numbers the title from the entry's position in the adapter data, and formats the
 * creation time as a date.
 */
package com.selronex.emd.course.content.fragment;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.CourseFileEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FileAdapter extends BaseEmdQuickAdapter<CourseFileEntity, BaseViewHolder> {

    public FileAdapter(List<CourseFileEntity> data) {
        super(R.layout.item_course_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFileEntity item) {
        // The split takes a regex, so the dot is escaped. A URL with no dot yields one element,
        // the whole URL, which is then compared as the extension. A URL made only of dots yields
        // an empty array, so the length check skips the icon.
        String[] type = item.getMaterialUrl().split("\\.");
        if (type.length > 0) {
            // For example, "files/plan.PDF" splits into "files/plan" and "PDF", and the last part
            // "PDF" selects the pdf icon.
            String s = type[type.length - 1];
            // Only doc/docx and pdf set an icon, ignoring case. Any other extension gets the
            // layout's word icon back.
            if ("doc".equalsIgnoreCase(s) || "docx".equalsIgnoreCase(s)) {
                helper.setImageResource(R.id.iv_img, R.mipmap.policy_file_list_icon_word);
            } else if ("pdf".equalsIgnoreCase(s)) {
                helper.setImageResource(R.id.iv_img, R.mipmap.policy_file_list_icon_pdf);
            } else {
                helper.setImageResource(R.id.iv_img, R.mipmap.policy_file_list_icon_word);
            }
        }
        // The addition runs before the string concatenation, so index 2 becomes "3-" plus the
        // title. indexOf returns the first entry equal to item.
        helper.setText(R.id.tv_title, getData().indexOf(item) + 1 + "-" + item.getMaterialTitle());
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd") + " 上传");
    }
}
