/*
 * Holds the details of one company as plain mutable state, filled through setters and read through
 * getters with no validation or copying. Every accessor passes its field straight through except
 * getCompanySize, which stores an int but returns a String built by EmdUtil.getCompanySize, so
 * that property's setter and getter have different types. Object fields that were never set read
 * as null, ints as 0 and flags as false.
 */
package com.selronex.emd.wiki.fragment.bean;

import com.selronex.emd.utils.EmdUtil;

import java.util.List;

public class CompanyDetailsEntity {

    private String companyId;    //公司id
    private String companyName;    //公司名称
    private String companyIntro;    //公司介绍
    private String companyWebsite;    //公司官网
    /**
     * Stored as a raw int code, but callers can never read it back as an int, because
     * getCompanySize converts it to text.
     */
    private int companySize;    //公司规模
    private String companyCity;    //公司城市地址
    private String companyJob;    //公司职能
    private String companyFinance;    //公司融资
    private String companyWelfare;    //公司福利
    private String companyIndustry;    //公司行业
    private String companyAddress;    //公司地址
    private String fullName;    //公司全称
    private String setupTime;    //公司成立的时间
    private String registCapital;    //公司注册资本
    private String legalPerson;    //公司法人代表
    private String companyLogo;    //公司头像
    private int commentNum;    //评论数量
    private int jobNum;    //职位数量
    private String companyUscc;    //统一社会信用代码
    /**
     * Read back as the raw int, unlike companySize, so turning it into a label is left to the
     * caller.
     */
    private int companyNature; //企业性质
    private String companyWorktime; //上班和下班时间
    /**
     * Read through isYou and written through setYou; it stays false unless set.
     */
    private boolean you;            //是否是你
    private String productContent;            //产品内容
    private String productFileUrl;            //产品文件url
    /**
     * The list passed to setUserCompanies is kept by reference and returned by the getter, so a
     * change made through either side shows on the other; it is null until set.
     */
    private List<CompanyPositionEntity> userCompanies; //当前有的职位
    /**
     * Shared the same way as userCompanies: the album list is held by reference and is null until
     * setCompanyImgs runs.
     */
    private List<CompanyAlbumEntity> companyImgs;  //相册
    /**
     * Kept as a long with no unit conversion here, so getCreateTime returns exactly the scale the
     * setter received.
     */
    private long createTime;    //创建商家时间
    private long modifyTime;    //最近一次修改商家时间
    /**
     * Defaults to false, so a company reads as not followed until setYouFollow(true) is called.
     */
    private boolean youFollow; //true 你关注当前企业
    private int followNum;         //关注的数量
    private String tags;           //标签
    private String contactPhone;//联系方式
    private int showStatus;   //公司展示状态
    /**
     * The only field without a description; getCompanyLicense and setCompanyLicense pass this
     * String through unchanged.
     */
    private String companyLicense;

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

    /**
     * Converts the stored int on every call, so the result always reflects the latest
     * setCompanySize; an object built without that setter passes 0 to EmdUtil.getCompanySize.
     */
    public String getCompanySize() {
        return EmdUtil.getCompanySize(companySize);
    }

    /**
     * Takes the int code, not the String that getCompanySize returns, so a value read from the
     * getter cannot be passed back into this setter.
     */
    public void setCompanySize(int companySize) {
        this.companySize = companySize;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyJob() {
        return companyJob;
    }

    public void setCompanyJob(String companyJob) {
        this.companyJob = companyJob;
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

    /**
     * Uses the is prefix, the JavaBean form for a boolean property named youFollow.
     */
    public boolean isYouFollow() {
        return youFollow;
    }

    public void setYouFollow(boolean youFollow) {
        this.youFollow = youFollow;
    }

    public String getCompanyFinance() {
        return companyFinance;
    }

    public void setCompanyFinance(String companyFinance) {
        this.companyFinance = companyFinance;
    }

    public String getCompanyWelfare() {
        return companyWelfare;
    }

    public void setCompanyWelfare(String companyWelfare) {
        this.companyWelfare = companyWelfare;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSetupTime() {
        return setupTime;
    }

    public void setSetupTime(String setupTime) {
        this.setupTime = setupTime;
    }

    public String getRegistCapital() {
        return registCapital;
    }

    public void setRegistCapital(String registCapital) {
        this.registCapital = registCapital;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getJobNum() {
        return jobNum;
    }

    public void setJobNum(int jobNum) {
        this.jobNum = jobNum;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCompanyUscc() {
        return companyUscc;
    }

    public void setCompanyUscc(String companyUscc) {
        this.companyUscc = companyUscc;
    }

    public int getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(int companyNature) {
        this.companyNature = companyNature;
    }

    public String getCompanyWorktime() {
        return companyWorktime;
    }

    public void setCompanyWorktime(String companyWorktime) {
        this.companyWorktime = companyWorktime;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public String getProductFileUrl() {
        return productFileUrl;
    }

    public void setProductFileUrl(String productFileUrl) {
        this.productFileUrl = productFileUrl;
    }

    /**
     * Returns the stored reference itself, which may be null, so callers should check before
     * iterating.
     */
    public List<CompanyPositionEntity> getUserCompanies() {
        return userCompanies;
    }

    public void setUserCompanies(List<CompanyPositionEntity> userCompanies) {
        this.userCompanies = userCompanies;
    }

    public List<CompanyAlbumEntity> getCompanyImgs() {
        return companyImgs;
    }

    public void setCompanyImgs(List<CompanyAlbumEntity> companyImgs) {
        this.companyImgs = companyImgs;
    }

    /**
     * Returns the stored flag, which is false unless setYou(true) was called.
     */
    public boolean isYou() {
        return you;
    }

    public void setYou(boolean you) {
        this.you = you;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getCompanyLicense() {
        return companyLicense;
    }

    public void setCompanyLicense(String companyLicense) {
        this.companyLicense = companyLicense;
    }
}
