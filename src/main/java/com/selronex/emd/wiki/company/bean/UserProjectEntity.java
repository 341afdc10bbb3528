package com.selronex.emd.wiki.company.bean;

import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;

/**
 * A project the user takes part in. Same record as ProjectEntity, plus youStatus: the user's own
 * state in the project.
 */
public class UserProjectEntity extends ProjectEntity {
    private int youStatus;

    public int getYouStatus() {
        return youStatus;
    }

    public void setYouStatus(int youStatus) {
        this.youStatus = youStatus;
    }
}
