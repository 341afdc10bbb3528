/*
 * Holds one user's result for a plan task: scores, comment, status, type, requirement text, an
 * answer-check flag and a video authorization. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move all thirteen fields in the same fixed
 * order, and CREATOR calls that constructor to rebuild the object.
 */
package com.selronex.emd.plan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selronex.emd.course.content.bean.VideoAuthEntity;

public class UserLearnEntity implements Parcelable {

    /**
     * PlanId : fed2d5f2630240ea8e714d6f2bc3fa63
     * RequireId : 73938316abca4d1f9017001403217b08
     * TotalScore : 10
     * UserScore : 10
     * TotalQuestion : 5
     * Comment :
     * TaskStatus : 1
     * TaskType : 1
     * TaskId : 8590b14fd3a140acb10a33fbaaa7dd3b
     * TaskRequire : 测试
     * CheckAnswer : true
     * Auth : {}
     * RefVodId :
     */

    private String planId;
    private String requireId;
    /**
     * Field types decide the Parcel calls: strings use writeString and readString, ints use
     * writeInt and readInt, so changing a field's type means changing both methods.
     */
    private String totalScore;
    private int userScore;
    private String totalQuestion;
    private String comment;
    private int taskStatus;
    private int taskType;
    private String taskId;
    private String taskRequire;
    private boolean checkAnswer;
    private VideoAuthEntity auth;
    private String refVodId;

    public String getRequireId() {
        return requireId;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskRequire() {
        return taskRequire;
    }

    public void setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
    }

    public boolean isCheckAnswer() {
        return checkAnswer;
    }

    public void setCheckAnswer(boolean checkAnswer) {
        this.checkAnswer = checkAnswer;
    }

    public VideoAuthEntity getAuth() {
        return auth;
    }

    public void setAuth(VideoAuthEntity auth) {
        this.auth = auth;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getRefVodId() {
        return refVodId;
    }

    public void setRefVodId(String refVodId) {
        this.refVodId = refVodId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.planId);
        dest.writeString(this.requireId);
        dest.writeString(this.totalScore);
        dest.writeInt(this.userScore);
        dest.writeString(this.totalQuestion);
        dest.writeString(this.comment);
        dest.writeInt(this.taskStatus);
        dest.writeInt(this.taskType);
        dest.writeString(this.taskId);
        dest.writeString(this.taskRequire);
        // checkAnswer is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.checkAnswer ? (byte) 1 : (byte) 0);
        // auth is written together with its class name, so VideoAuthEntity must itself be
        // Parcelable; a null auth is written as a null marker and read back as null.
        dest.writeParcelable(this.auth, flags);
        dest.writeString(this.refVodId);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor; without it, new UserLearnEntity() followed by setters would not compile.
     */
    public UserLearnEntity() {
    }

    protected UserLearnEntity(Parcel in) {
        this.planId = in.readString();
        this.requireId = in.readString();
        this.totalScore = in.readString();
        this.userScore = in.readInt();
        this.totalQuestion = in.readString();
        this.comment = in.readString();
        this.taskStatus = in.readInt();
        this.taskType = in.readInt();
        this.taskId = in.readString();
        this.taskRequire = in.readString();
        this.checkAnswer = in.readByte() != 0;
        // The class loader of VideoAuthEntity is passed so readParcelable can load that class when
        // it reads the stored class name.
        this.auth = in.readParcelable(VideoAuthEntity.class.getClassLoader());
        this.refVodId = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<UserLearnEntity> CREATOR = new Parcelable.Creator<UserLearnEntity>() {
        @Override
        public UserLearnEntity createFromParcel(Parcel source) {
            return new UserLearnEntity(source);
        }

        @Override
        public UserLearnEntity[] newArray(int size) {
            return new UserLearnEntity[size];
        }
    };
}
