/*
 * Holds shared constants for behavior records: a system id, a contract id, and behavior tag
 * strings each paired with a numeric behavior type.
 */
package com.selronex.emd.utils;

/**
 * Fields declared in an interface are implicitly public static final, so callers read them as
 * plain constants.
 */
public interface WeChainConfig {

    /**
     * 系统ID
     */
    String APP_ID = "1";
    int WE_ID_TYPE = 0;

    /**
     * 合同ID 存证请求id
     */
    String CONTRACT_ID = "1";

    /**
     * 描述:加入课程请求业务标识
     */
    String JOIN_COURSE_TAG = "behavior.join.course";
    /**
     * The plan tags pair, in this order, with types 11 to 14 below: join plan, study task, finish
     * task, sign group.
     */
    String JOIN_PLAN_TAG = "behavior.join.plan";
    String PLAN_STUDY_TAG = "behavior.study.plan.task";
    String PLAN_TASK_TAG = "behavior.finish.plan.task";
    String PLAN_SIGN_TAG = "behavior.sign.plan.group";
    /**
     * 描述:直播课程生命周期业务标识
     */
    String COURSE_LIVE_TAG = "behavior.study.course.live";
    /**
     * 描述:录播课程生命周期业务标识
     */
    String COURSE_RECORDING_TAG = "behavior.study.course.vod";

    /**
     * 描述:打卡信息生命周期业务标识
     */
    String COURSE_SIGN_TAG = "behavior.sign.course.live";


    /**
     * 描述:加入课程的行为
     */

    int JOIN_COURSE_TYPE = 1;
    /**
     * 描述:加入计划的行为
     */
    int JOIN_PLAN_TYPE = 11;
    /**
     * 描述:加入计划学习任务的行为
     */
    int PLAN_STUDY_TYPE = 12;
    /**
     * 描述:计划任务的行为
     */
    int PLAN_TASK_TYPE = 13;
    /**
     * 描述:计划打卡的行为
     */
    int PLAN_SIGN_TYPE = 14;

    /**
     * 描述:直播课程生命周期业务标识行为
     */
    int COURSE_LIVE_TYPE = 4;
    /**
     * 描述:录播课程生命周期业务标识
     */
    int COURSE_RECORDING_TYPE = 2;

    /**
     * 描述:打卡信息生命周期业务标识
     */
    int COURSE_SIGN_TYPE = 5;

}
