/*
 * Carries one company's profile, its open jobs and a UI expanded flag, and travels between Android
 * components as a Parcelable. CompanyAdapter reads the flag to choose the arrow and to decide
 * whether the details section shows, and it reads jobs to build one row per job. Fifteen fields
 * are parcelled, and writeToParcel and the Parcel constructor must list them in the same order
 * with the same types. jobs is rebuilt through JobEntity.CREATOR, so JobEntity must stay
 * Parcelable.
 */
package com.selronex.emd.course.content.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selronex.emd.utils.EmdUtil;

import java.util.ArrayList;

public class HomeCompanyEntity implements Parcelable {

    private String companyId;
    private String companyName;
    private String companyIntro;
    private String companyWebsite;
    /**
     * Stored as a raw int, but the getter returns the String that EmdUtil.getCompanySize produces
     * from it, so the getter and setter types differ.
     */
    private int companySize;
    private String companyCity;
    /**
     * View state is kept on the model rather than on the holder, so an expanded row stays expanded
     * after recycling; it is parcelled as one byte.
     */
    private boolean expanded;
    private String companyLogo;
    private ArrayList<JobEntity> jobs;
    private int jobNum;
    private String companyFinance;
    private String companyIndustry;
    /**
     * followNum and youFollow are strings and are carried without parsing.
     */
    private String followNum;
    private String youFollow;

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getYouFollow() {
        return youFollow;
    }

    public void setYouFollow(String youFollow) {
        this.youFollow = youFollow;
    }

    public ArrayList<JobEntity> getJobs() {
        return jobs;
    }

    public void setJobs(ArrayList<JobEntity> jobs) {
        this.jobs = jobs;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Declared after the accessors but parcelled last, after youFollow.
     */
    private String tags;


    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getCompanySize() {
        // Each call converts the stored number again; CompanyAdapter shows the resulting text in
        // tv_employee.
        return EmdUtil.getCompanySize(companySize);
    }

    public void setCompanySize(int companySize) {
        this.companySize = companySize;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getJobNum() {
        return jobNum;
    }

    public void setJobNum(int jobNum) {
        this.jobNum = jobNum;
    }

    public String getCompanyFinance() {
        return companyFinance;
    }

    public void setCompanyFinance(String companyFinance) {
        this.companyFinance = companyFinance;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.companyIntro);
        dest.writeString(this.companyWebsite);
        dest.writeInt(this.companySize);
        dest.writeString(this.companyCity);
        // The boolean is written as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyLogo);
        // A null jobs list is written as a length of -1, and createTypedArrayList then returns
        // null, so null survives the round trip.
        dest.writeTypedList(this.jobs);
        dest.writeInt(this.jobNum);
        dest.writeString(this.companyFinance);
        dest.writeString(this.companyIndustry);
        dest.writeString(this.followNum);
        dest.writeString(this.youFollow);
        dest.writeString(this.tags);
    }

    public HomeCompanyEntity() {
    }

    protected HomeCompanyEntity(Parcel in) {
        this.companyId = in.readString();
        this.companyName = in.readString();
        this.companyIntro = in.readString();
        this.companyWebsite = in.readString();
        this.companySize = in.readInt();
        this.companyCity = in.readString();
        this.expanded = in.readByte() != 0;
        this.companyLogo = in.readString();
        // JobEntity.CREATOR rebuilds each job; this matches only because the list was written with
        // writeTypedList.
        this.jobs = in.createTypedArrayList(JobEntity.CREATOR);
        this.jobNum = in.readInt();
        this.companyFinance = in.readString();
        this.companyIndustry = in.readString();
        this.followNum = in.readString();
        this.youFollow = in.readString();
        this.tags = in.readString();
    }

    /**
     * The framework uses this to unparcel through the protected constructor and to allocate arrays
     * of this type.
     */
    public static final Creator<HomeCompanyEntity> CREATOR = new Creator<HomeCompanyEntity>() {
        @Override
        public HomeCompanyEntity createFromParcel(Parcel source) {
            return new HomeCompanyEntity(source);
        }

        @Override
        public HomeCompanyEntity[] newArray(int size) {
            return new HomeCompanyEntity[size];
        }
    };
}
