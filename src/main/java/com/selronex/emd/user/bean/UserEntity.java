package com.selronex.emd.user.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class UserEntity {

    @Id
    private long userId;
    private long birthday;
    private String userName;
    private String phone;
    private String userHeadImg;
    private String nickName;
    private String token;
    private String userDes;
    private String homeCity;
    private int followNum;
    private int followingNum;
    private int courseOrderNum;
    @JSONField(name = "schoolObj")
    @Convert(converter = SchoolEntityConvert.class, columnType = String.class)
    private SchoolEntity school = new SchoolEntity();
    @JSONField(name = "facultyObj")
    @Convert(converter = SchoolEntityConvert.class, columnType = String.class)
    private SchoolEntity faculty = new SchoolEntity();
    @JSONField(name = "majorObj")
    @Convert(converter = SchoolEntityConvert.class, columnType = String.class)
    private SchoolEntity major = new SchoolEntity();
    @JSONField(name = "classObj")
    @Convert(converter = SchoolEntityConvert.class, columnType = String.class)
    private SchoolEntity classroom = new SchoolEntity();
    private long changeTime;
    private boolean youFollow;
    private String lecturerId;
    private String studentId;
    @JSONField(name = "cv")
    private String resume;
    private String stuMajor;
    private String stuSchool;
    private String stuName;
    private String stuGrade;
    private int agentNum;

    @Keep
    public UserEntity(long userId, String userName, String phone, String userHeadImg,
                      String nickName, String token, String userDes, String homeCity,
                      String studentId, String stuName, String stuGrade, String resume,
                      int followNum, int followingNum, int courseOrderNum, long birthday,
                      boolean youFollow, String lecturerId, String stuSchool, String stuMajor,
                      SchoolEntity school, SchoolEntity faculty, SchoolEntity major,
                      SchoolEntity classroom, long changeTime) {
        this.userId = userId;
        this.userName = userName;
        this.phone = phone;
        this.userHeadImg = userHeadImg;
        this.nickName = nickName;
        this.token = token;
        this.userDes = userDes;
        this.homeCity = homeCity;
        this.studentId = studentId;
        this.stuName = stuName;
        this.stuGrade = stuGrade;
        this.resume = resume;
        this.followNum = followNum;
        this.followingNum = followingNum;
        this.courseOrderNum = courseOrderNum;
        this.birthday = birthday;
        this.youFollow = youFollow;
        this.lecturerId = lecturerId;
        this.stuSchool = stuSchool;
        this.stuMajor = stuMajor;
        this.school = school;
        this.faculty = faculty;
        this.major = major;
        this.classroom = classroom;
        this.changeTime = changeTime;
    }

    @Generated(hash = 1433178141)
    public UserEntity() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SchoolEntity getSchool() {
        return school == null ? new SchoolEntity() : school;
    }

    public void setSchool(SchoolEntity school) {
        this.school = school;
    }

    public SchoolEntity getFaculty() {
        return faculty;
    }

    public void setFaculty(SchoolEntity faculty) {
        this.faculty = faculty;
    }

    public SchoolEntity getMajor() {
        return major == null ? new SchoolEntity() : major;
    }

    public void setMajor(SchoolEntity major) {
        this.major = major;
    }

    public SchoolEntity getClassroom() {
        return classroom;
    }

    public void setClassroom(SchoolEntity classroom) {
        this.classroom = classroom;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public boolean isYouFollow() {
        return youFollow;
    }

    public void setYouFollow(boolean youFollow) {
        this.youFollow = youFollow;
    }

    public String getUserDes() {
        return userDes;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowingNum() {
        return followingNum;
    }

    public void setFollowingNum(int followingNum) {
        this.followingNum = followingNum;
    }

    public int getCourseOrderNum() {
        return courseOrderNum;
    }

    public void setCourseOrderNum(int courseOrderNum) {
        this.courseOrderNum = courseOrderNum;
    }

    public boolean getYouFollow() {
        return this.youFollow;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public static class SchoolEntityConvert implements PropertyConverter<SchoolEntity, String> {

        @Override
        public SchoolEntity convertToEntityProperty(String databaseValue) {
            return JSON.parseObject(databaseValue, SchoolEntity.class);
        }

        @Override
        public String convertToDatabaseValue(SchoolEntity entityProperty) {
            return JSON.toJSONString(entityProperty);
        }
    }

    public String getLecturerId() {
        return this.lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getResume() {
        return this.resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStuName() {
        return this.stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuGrade() {
        return this.stuGrade;
    }

    public void setStuGrade(String stuGrade) {
        this.stuGrade = stuGrade;
    }

    public String getStuSchool() {
        return this.stuSchool;
    }

    public void setStuSchool(String stuSchool) {
        this.stuSchool = stuSchool;
    }

    public String getStuMajor() {
        return this.stuMajor;
    }

    public void setStuMajor(String stuMajor) {
        this.stuMajor = stuMajor;
    }

    public int getAgentNum() {
        return this.agentNum;
    }

    public void setAgentNum(int agentNum) {
        this.agentNum = agentNum;
    }
}
