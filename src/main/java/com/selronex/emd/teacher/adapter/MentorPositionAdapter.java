package com.selronex.emd.teacher.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.teacher.bean.MentorPointEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 担任职务: one input row per MentorPointEntity. What the user types is written straight back into
 * the row's entity, so the screen reads the duties from getData() when saving.
 */
public class MentorPositionAdapter extends BaseEmdQuickAdapter<MentorPointEntity, BaseViewHolder> {

    public MentorPositionAdapter(List<MentorPointEntity> data) {
        super(R.layout.item_mentor_position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MentorPointEntity item) {
        EditText input = helper.getView(R.id.et_input);
        // A recycled row keeps its watcher; it is pointed at the new entity before the text is
        // set, so setting the text writes the same value back instead of into the old entity.
        PointWatcher watcher = (PointWatcher) input.getTag(R.id.et_input);
        if (watcher == null) {
            watcher = new PointWatcher();
            input.addTextChangedListener(watcher);
            input.setTag(R.id.et_input, watcher);
        }
        watcher.mEntity = item;
        input.setText(item.getPoint());
        input.setHint("请输入担任职务");
    }

    /**
     * Copies the row's text into the entity bound to the row at the time.
     */
    private static class PointWatcher implements TextWatcher {

        MentorPointEntity mEntity;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEntity != null) {
                mEntity.setPoint(s.toString().trim());
            }
        }
    }
}
