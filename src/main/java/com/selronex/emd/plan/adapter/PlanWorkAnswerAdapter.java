/*
 * Shows homework questions either for answering or for reviewing a stored answer. Type 1 is a
 * free-text question, type 2 single choice and type 3 multiple choice; the last two share one
 * layout. Choice rows host a nested RecyclerView whose PlanWorkSelectAdapter is handed the
 * question's own option list, so taps write checks straight into the PlanWorkEntity. For every
 * type, a null getUserAnswer() leaves the row editable. A non-null answer locks the row and shows
 * the reference answer, the score and a right or wrong mark.
 */
package com.selronex.emd.plan.adapter;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.R;
import com.selronex.emd.plan.bean.PlanAnswerEntity;
import com.selronex.emd.plan.bean.PlanWorkEntity;
import com.selronex.emd.plan.bean.PlanWorkOptionEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看答案适配类
 */
public class PlanWorkAnswerAdapter extends BaseMultiItemQuickAdapter<PlanWorkEntity, BaseViewHolder> {

    public PlanWorkAnswerAdapter(List<PlanWorkEntity> data) {
        super(data);
        addItemType(2, R.layout.item_plan_work_select);
        addItemType(3, R.layout.item_plan_work_select);
        addItemType(1, R.layout.item_plan_work_qusertion);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWorkEntity item) {
        switch (item.getItemType()) {
            case 1:/*问答题*/
                setQuestion(helper, item);
                break;
            case 2:/*单选*/
                setSingleList(helper, item);
                break;
            case 3:/*多选*/
                setMultipleList(helper, item);
                break;
        }
    }


    /**
     * 单选列表
     */
    private void setSingleList(BaseViewHolder holder, PlanWorkEntity item) {
        // The number shown is formatted from the question's position in getData().
        holder.setText(R.id.tv_sort, EmdUtil.formatInt(getData().indexOf(item)));
        holder.setText(R.id.tv_type, R.string.single_choice);
        setTitle(holder, item);

        RecyclerView recyclerView = holder.getView(R.id.rc_list);
        // The nested adapter is created only on the first bind of this view and is reused when the
        // holder is recycled. Its listener and data are therefore reset on every bind by the
        // branches below.
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();

        List<PlanWorkOptionEntity> option = item.getOptions();

        if (adapter == null) {
            adapter = new PlanWorkSelectAdapter(new ArrayList<>(), true);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            recyclerView.setAdapter(adapter);
        }

        PlanAnswerEntity answerEntity = item.getUserAnswer();
        changeAnswer(holder, answerEntity);
        // In review mode the click listener is removed. An option is marked checked when its
        // getOptionNo() equals the whole stored answer.
        if (answerEntity != null) {
            adapter.setOnItemClickListener(null);
            showSelectAnswer(holder, item, answerEntity);
            String userAnswer = answerEntity.getAnswer();
            for (PlanWorkOptionEntity entity : option) {
                if (entity.getOptionNo().equals(userAnswer))
                    entity.setCheck(true);
            }
            setRightOrError(holder, answerEntity);
        } else {
            // In answer mode a tap checks the tapped option and unchecks all others. Tapping
            // position 2 of four options leaves only index 2 checked.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<PlanWorkOptionEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(i == position);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // Handing over the item's own list keeps the checks made by taps on the item, so they
        // survive scrolling and rebinding.
        adapter.setNewData(option);
    }

    /**
     * 多选列表
     */
    private void setMultipleList(BaseViewHolder holder, PlanWorkEntity item) {
        holder.setText(R.id.tv_sort, EmdUtil.formatInt(getData().indexOf(item)));
        holder.setText(R.id.tv_type, R.string.multiple_choice);
        setTitle(holder, item);

        RecyclerView recyclerView = holder.getView(R.id.rc_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();

        List<PlanWorkOptionEntity> option = item.getOptions();

        if (adapter == null) {
            // Built in multiple mode, so the option icons use the multiple-choice images.
            adapter = new PlanWorkSelectAdapter(new ArrayList<>(), false);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            recyclerView.setAdapter(adapter);
        }

        PlanAnswerEntity answerEntity = item.getUserAnswer();
        changeAnswer(holder, answerEntity);
        if (answerEntity != null) {
            adapter.setOnItemClickListener(null);
            showSelectAnswer(holder, item, answerEntity);
            String userAnswer = answerEntity.getAnswer();

            for (PlanWorkOptionEntity entity : option) {
                // Multiple answers are matched by substring: a stored answer "AC" checks the
                // options numbered "A" and "C".
                if (userAnswer.contains(entity.getOptionNo()))
                    entity.setCheck(true);
            }
            setRightOrError(holder, answerEntity);
        } else {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each tap toggles only the tapped option and leaves the others as they are.
                    PlanWorkOptionEntity entity = (PlanWorkOptionEntity) adapter.getData().get(position);
                    entity.setCheck(!entity.isCheck());
                    adapter.notifyDataSetChanged();
                }
            });
        }
        adapter.setNewData(option);
    }

    /**
     * Handles free-text questions. While unanswered, the EditText writes every change back through
     * item.setText. Once answered, it shows the stored text read-only, together with the answer
     * key and the score.
     */
    private void setQuestion(BaseViewHolder holder, PlanWorkEntity item) {
        holder.setText(R.id.tv_sort, EmdUtil.formatInt(getData().indexOf(item)));
        holder.setText(R.id.tv_type, R.string.single_choice);

        setTitle(holder, item);

        EditText editText = holder.getView(R.id.et_answer);

        PlanAnswerEntity answerEntity = item.getUserAnswer();
        holder.setGone(R.id.tv_score, answerEntity != null);
        holder.setGone(R.id.tv_content, answerEntity != null);
        holder.setGone(R.id.tv_answer, answerEntity != null);

        if (answerEntity == null) {
            editText.setEnabled(true);
            //移除复用视图上旧的监听
            TextWatcher watcher = (TextWatcher) editText.getTag(R.id.emd_id);
            if (watcher != null) {
                editText.removeTextChangedListener(watcher);
            }
            // The text is restored before the new watcher is added, so restoring it does not
            // trigger a write-back.
            editText.setText(item.getText());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            editText.addTextChangedListener(textWatcher);
            editText.setTag(R.id.emd_id, textWatcher);
        } else {
            // The watcher is also removed in review mode, so showing the stored answer does not
            // write into item.
            TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.emd_id);
            if (oldWatcher != null) {
                editText.removeTextChangedListener(oldWatcher);
                editText.setTag(R.id.emd_id, null);
            }
            editText.setText(answerEntity.getAnswer());
            editText.setEnabled(false);
            holder.setText(R.id.tv_answer, "正确答案:  ");
            holder.setText(R.id.tv_content, item.getAnswerKey());
            // TextUtils.isEmpty treats null and "" alike. Either case shows a fixed not-yet-scored
            // message; otherwise the score is shown between its label and unit.
            holder.setText(R.id.tv_score, TextUtils.isEmpty(answerEntity.getScore()) ? "导师暂未评分"
                    : "得分:  " + answerEntity.getScore() + "分"
            );

        }
    }

    /**
     * Fills the review texts for choice questions: the reference answer after its label, the
     * answer key, and the score of the stored answer.
     */
    private void showSelectAnswer(BaseViewHolder holder, PlanWorkEntity item, PlanAnswerEntity entity) {
        holder.setText(R.id.tv_answer, "正确答案:  " + item.getRefAnswer());
        holder.setText(R.id.tv_content, item.getAnswerKey());
        holder.setText(R.id.tv_score, "得分:  " + entity.getScore() + "分");
    }

    //显示和隐藏答案
    private void changeAnswer(BaseViewHolder holder, PlanAnswerEntity entity) {
        // The divider and the three review texts are visible only when an answer exists. Recycled
        // rows therefore hide them again when rebound to an unanswered question.
        holder.setGone(R.id.line, entity != null);
        holder.setGone(R.id.tv_score, entity != null);
        holder.setGone(R.id.tv_content, entity != null);
        holder.setGone(R.id.tv_answer, entity != null);
    }

    private void setTitle(BaseViewHolder holder, PlanWorkEntity entity) {
        // The title is followed by a score suffix. Both spans run from the end of the title to the
        // end of the string, so only the suffix is recoloured and drawn at 12dp. For example, a
        // 10-character title puts both spans on index 10 onward.
        SpannableString spannableString = new SpannableString(entity.getQuestionTitle() + "(分值: " + entity.getScoreDefault() + "分)");
        spannableString.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.teacher_tag_normal)),
                entity.getQuestionTitle().length(),
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new AbsoluteSizeSpan(12, true),
                entity.getQuestionTitle().length(),
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        holder.setText(R.id.tv_title, spannableString);
    }

    private void setRightOrError(BaseViewHolder holder, PlanAnswerEntity entity) {
        // Right status -1 keeps the question number and hides the mark. Any other status hides the
        // number and shows the mark: 0 gives the error image and every other value gives the right
        // image.
        holder.setGone(R.id.tv_sort, entity.getRightStatus() == -1);
        holder.setGone(R.id.iv_right, entity.getRightStatus() != -1);

        holder.setImageResource(R.id.iv_right,
                entity.getRightStatus() == 0
                        ? R.mipmap.task_error
                        : R.mipmap.task_right
        );
    }

}
