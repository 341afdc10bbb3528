/*
 * Holds one chat message and decides which chat-list row layout shows it, from the message kind
 * (msgType) and from whether the current user sent it. Which side sent the message is decided by
 * the attached CompanyChatRoomEntity, so setRoomEntity must be called before getItemType, isMe or
 * getHeadImage. A message may also carry a job, a project or a project application. compareTo
 * orders messages by send time for sorting a conversation.
 */
package com.selronex.emd.wiki.company.bean;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompanyChatEntity implements MultiItemEntity, Comparable<CompanyChatEntity> {

    //图片来源类型
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LOCAL, URL})
    public @interface imageType {

    }

    /**
     * Row types for plain text messages: ME for the user's own, OTHER for the other side's. With
     * the codes below, each row type from 1 to 9 is distinct, so the adapter can switch on them.
     */
    public static final int ME = 1;
    public static final int OTHER = 2;

    //图片来源
    public static final int LOCAL = 1;
    /**
     * Image source codes form a separate set from the row types, so LOCAL equal to ME is not a
     * clash; URL is the default source for new messages.
     */
    public static final int URL = 16;

    //列表条目类型
    public static final int ME_IMAGE = 3;
    public static final int OTHER_IMAGE = 4;
    public static final int JOB = 5;
    public static final int PROJECT = 6;
    public static final int REQUEST = 7;
    public static final int NOTICE = 8;
    public static final int SYSTEM = 9;
    private String id;
    private String imRoomId;
    private String msg;
    /**
     * Starts true, so a message counts as successful unless something calls setSuccess(false).
     */
    private boolean success = true;
    //图片来源
    private @imageType
    int imageType = URL;
    private int msgType;
    private long sendTime;
    private String fromUserId;
    private String toUserId;
    private long createTime;
    private long modifyTime;
    private String toOutId;
    private String fromOutId;

    private CompanyJobEntity companyJob;

    private ProjectEntity companyProject;

    private ProjectApplyEntity companyProjectApply;

    private CompanyChatRoomEntity mRoomEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImRoomId() {
        return imRoomId;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }


    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public CompanyChatRoomEntity getRoomEntity() {
        return mRoomEntity;
    }

    public void setRoomEntity(CompanyChatRoomEntity roomEntity) {
        mRoomEntity = roomEntity;
    }

    /**
     * Passes the url to the room's getHeadImg; a NullPointerException follows if no room has been
     * set.
     */
    public String getHeadImage(String url) {
        return mRoomEntity.getHeadImg(url);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    @Override
    public int getItemType() {
        // Maps msgType to a row type, split by sender, and the two sides differ only for codes 1,
        // 2 and 5. For example, msgType 2 from the user gives ME_IMAGE (3) and from the other side
        // OTHER_IMAGE (4). msgType 5 gives NOTICE for the user and REQUEST for the other side. Any
        // code outside 1 to 5, such as 0 or 6, falls through to SYSTEM.
        int msgType = getMsgType();
        // The user is the sender if the room recognises either fromOutId or fromUserId, so a
        // message with only one of the two ids still matches.
        if (mRoomEntity.isMe(fromOutId) || mRoomEntity.isMe(fromUserId)) {//自己
            if (msgType == 1) return ME;
            if (msgType == 2) return ME_IMAGE;
            if (msgType == 3) return JOB;
            if (msgType == 4) return PROJECT;
            if (msgType == 5) return NOTICE;
        } else {//对方
            if (msgType == 1) return OTHER;
            if (msgType == 2) return OTHER_IMAGE;
            if (msgType == 3) return JOB;
            if (msgType == 4) return PROJECT;
            if (msgType == 5) return REQUEST;
        }
        //未知消息
        return SYSTEM;
    }

    /**
     * Uses the same sender test as getItemType, so the result always agrees with the side chosen
     * there.
     */
    public boolean isMe() {
        if (mRoomEntity.isMe(fromOutId) || mRoomEntity.isMe(fromUserId)) {
            return true;
        }
        return false;
    }

    public CompanyJobEntity getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(CompanyJobEntity companyJob) {
        this.companyJob = companyJob;
    }


    public ProjectEntity getCompanyProject() {
        return companyProject;
    }

    public void setCompanyProject(ProjectEntity companyProject) {
        this.companyProject = companyProject;
    }

    /**
     * Sorts in ascending send time, so earlier messages come first: this=100 and o=200 gives -1.
     * It compares values instead of subtracting them, so large long timestamps cannot overflow.
     * Equal times give 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(@NonNull CompanyChatEntity o) {
        if (o.getSendTime() > getSendTime()) {
            return -1;
        }
        if (o.getSendTime() == getSendTime()) {
            return 0;
        }
        return 1;
    }

    public String getToOutId() {
        return toOutId;
    }

    public void setToOutId(String toOutId) {
        this.toOutId = toOutId;
    }

    public String getFromOutId() {
        return fromOutId;
    }

    public void setFromOutId(String fromOutId) {
        this.fromOutId = fromOutId;
    }

    public ProjectApplyEntity getCompanyProjectApply() {
        return companyProjectApply;
    }

    public void setCompanyProjectApply(ProjectApplyEntity companyProjectApply) {
        this.companyProjectApply = companyProjectApply;
    }
}
