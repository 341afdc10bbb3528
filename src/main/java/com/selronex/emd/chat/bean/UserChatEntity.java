/*
 * Represents one chat message and decides how the list adapter draws it. Through MultiItemEntity,
 * getItemType combines msgType with whether the sender is the viewer, as the attached
 * ChatRoomEntity reports, and picks one of the view-type constants; compareTo orders messages by
 * sendTime. setRoomEntity must be called before getItemType, isMe or getHeadImage runs, because
 * each of them calls into the room directly. Job, project and project-apply beans can also be
 * attached alongside the text.
 */
package com.selronex.emd.chat.bean;

import com.selronex.emd.wiki.company.bean.CompanyJobEntity;
import com.selronex.emd.wiki.company.bean.ProjectApplyEntity;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserChatEntity implements MultiItemEntity, Comparable<UserChatEntity> {
    private String id;
    private String imRoomId;
    private String msg;
    private int msgType;
    private long sendTime;
    private String fromUserId;
    private String toUserId;
    private long createTime;
    private long modifyTime;
    /**
     * Starts true, so a message counts as successful unless setSuccess(false) is called.
     */
    private boolean success = true;
    @imageType
    private int imageType = URL;
    /**
     * The marker annotation has no members and SOURCE retention, so it is dropped at compile time
     * and does not limit which ints are stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface imageType {

    }

    public static final int LOCAL = 1;
    public static final int URL = 16;

    private ChatRoomEntity mRoomEntity;
    private CompanyJobEntity companyJob;
    private ProjectEntity companyProject;
    private ProjectApplyEntity companyProjectApply;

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

    public ChatRoomEntity getRoomEntity() {
        return mRoomEntity;
    }

    public void setRoomEntity(ChatRoomEntity mRoomEntity) {
        this.mRoomEntity = mRoomEntity;
    }

    /**
     * Delegates the avatar lookup to the room, passing the caller's id rather than this message's
     * fromUserId.
     */
    public String getHeadImage(String fromUserId) {
        return mRoomEntity.getHeadImg(fromUserId);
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

    /**
     * View-type ids returned by getItemType: ME/OTHER and ME_IMAGE/OTHER_IMAGE are split by
     * sender, while JOB, PROJECT and SYSTEM are returned for either sender.
     */
    public static final int ME = 1;
    public static final int OTHER = 2;
    public static final int ME_IMAGE = 3;
    public static final int OTHER_IMAGE = 4;
    public static final int JOB = 5;
    public static final int PROJECT = 6;
    public static final int REQUEST = 7;
    public static final int NOTICE = 8;
    public static final int SYSTEM = 9;

    /**
     * msgType values 1 to 5 map by sender: 1 gives ME or OTHER, 2 gives ME_IMAGE or OTHER_IMAGE, 3
     * and 4 give JOB and PROJECT either way, and 5 gives NOTICE for the viewer but REQUEST for
     * anyone else. Any other value, including 0 for an unset type, falls through to SYSTEM.
     * Example: msgType 5 from another user yields 7.
     */
    @Override
    public int getItemType() {
        int msgType = getMsgType();
        if (mRoomEntity.isMe(fromUserId)) {
            if (msgType == 1) {
                return ME;
            } else if (msgType == 2) {
                return ME_IMAGE;
            } else if (msgType == 3) {
                return JOB;
            } else if (msgType == 4) {
                return PROJECT;
            } else if (msgType == 5) {
                return NOTICE;
            } else {
                return SYSTEM;
            }
        } else {
            if (msgType == 1) {
                return OTHER;
            } else if (msgType == 2) {
                return OTHER_IMAGE;
            } else if (msgType == 3) {
                return JOB;
            } else if (msgType == 4) {
                return PROJECT;
            } else if (msgType == 5) {
                return REQUEST;
            } else {
                return SYSTEM;
            }
        }
    }

    /**
     * Uses the same sender test as getItemType, for callers that need the side without the view
     * type.
     */
    public boolean isMe() {
        return mRoomEntity.isMe(fromUserId);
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
     * Ascending by sendTime. Equal times return 0, so two messages with the same
     * time compare as equal.
     */
    @Override
    public int compareTo(UserChatEntity o) {
        if (o.getSendTime() > getSendTime()) {
            return -1;
        } else {
            return o.getSendTime() == getSendTime() ? 0 : 1;
        }
    }

    public ProjectApplyEntity getCompanyProjectApply() {
        return companyProjectApply;
    }

    public void setCompanyProjectApply(ProjectApplyEntity companyProjectApply) {
        this.companyProjectApply = companyProjectApply;
    }
}
