package com.selronex.emd.plan.listener;

import com.selronex.emd.plan.bean.PlanTaskEntity;

/**
 * Clicks from the plan task holders, handled by PlanTaskActivity.
 */
public interface PlanTaskClickListener {

    /**
     * A task of the list was picked (PlanTaskContentHolder).
     */
    void onClickTask(PlanTaskEntity entity);

    /**
     * "参考答案" of the current task (PlanTaskWorkHolder).
     */
    void onClickAnswer();
}
