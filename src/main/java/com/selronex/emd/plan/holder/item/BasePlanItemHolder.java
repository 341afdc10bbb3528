/*
 * Base for plan detail items built from a JobIntroductionEntity. setEntity must come before
 * onInit, because onInit runs initView and then onUpdate, and both read the entity.
 */
package com.selronex.emd.plan.holder.item;

import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.plan.bean.JobIntroductionEntity;

public abstract class BasePlanItemHolder extends BaseItemHolder {

    protected JobIntroductionEntity mEntity;

    public JobIntroductionEntity getEntity() {
        return mEntity;
    }

    public void setEntity(JobIntroductionEntity entity) {
        mEntity = entity;
    }

    @Override
    protected void onInit() {
        initView();
        onUpdate();
    }

    protected abstract void initView();

    public abstract void onUpdate();

    public abstract void onDestroy();
}
