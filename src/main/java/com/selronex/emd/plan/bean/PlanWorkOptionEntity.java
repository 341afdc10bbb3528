/*
 * Pairs an option's number and text with a local boolean; a new option starts unchecked because
 * check defaults to false until something sets it.
 */
package com.selronex.emd.plan.bean;

/**
 * An option of a choice question. check is the local selection state.
 */
public class PlanWorkOptionEntity {
    private String optionNo;
    private String optionContent;
    private boolean check;

    public String getOptionNo() {
        return optionNo;
    }

    public void setOptionNo(String optionNo) {
        this.optionNo = optionNo;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
