/*
 * Plain mutable holder for a company's profile, with one private field per attribute, a matching
 * getter and setter for each, and no other logic. Nothing validates, trims or converts input, so
 * each field starts null and keeps exactly what the last setter passed, null and empty strings
 * included.
 */
package com.selronex.emd.user.company.bean;

/**
 * Declares no constructor, so instances come from the implicit no-argument one and are filled one
 * field at a time through the setters.
 */
public class CreateCompanyEntity {

    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 公司logo
     */
    private String companyLogo;
    /**
     * 公司简介
     */
    private String companyIntro;

    /**
     * Stored as given; nothing checks that it is a well-formed web address.
     */
    private String companyWebsite;

    /**
     * 城市
     */
    private String companyCity;

    /**
     * Free text kept apart from companyCity; the class does nothing to keep the two consistent.
     */
    private String companyAddress;

    /**
     * 标签
     */
    private String tags;

    /**
     * Product description text that is paired in meaning with productFileUrl, though neither
     * setter touches the other field.
     */
    private String productContent;

    private String productFileUrl;

    /**
     * 联系电话
     */
    private String contactPhone;

    /**
     * The only non-String field; as a boxed Integer it can be null, so unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer companyNature;

    /**
     * Kept as a String rather than a number, so leading zeros or letters in the value survive
     * unchanged.
     */
    private String companyUscc;

    /**
     * Held as a single free-form String; no time format is parsed or enforced.
     */
    private String companyWorktime;

    /**
     * One String rather than a list, so any separator convention is left to the code that fills
     * and reads it.
     */
    private String companyWelfare;

    /**
     * 公司图片
     */
    private String companyImgs;

    /**
     * Set and read like the other fields; nothing in this class ties it to a particular user.
     */
    private String userPost;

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

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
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

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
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

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Integer getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(Integer companyNature) {
        this.companyNature = companyNature;
    }

    public String getCompanyUscc() {
        return companyUscc;
    }

    public void setCompanyUscc(String companyUscc) {
        this.companyUscc = companyUscc;
    }

    public String getCompanyWorktime() {
        return companyWorktime;
    }

    public void setCompanyWorktime(String companyWorktime) {
        this.companyWorktime = companyWorktime;
    }

    public String getCompanyWelfare() {
        return companyWelfare;
    }

    public void setCompanyWelfare(String companyWelfare) {
        this.companyWelfare = companyWelfare;
    }

    public String getCompanyImgs() {
        return companyImgs;
    }

    public void setCompanyImgs(String companyImgs) {
        this.companyImgs = companyImgs;
    }

    public String getUserPost() {
        return userPost;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }

    /**
     * Declared after the accessors, but it behaves like every other field and stays null until
     * setCompanyLicense is called.
     */
    private String companyLicense;

    public String getCompanyLicense() {
        return companyLicense;
    }

    public void setCompanyLicense(String companyLicense) {
        this.companyLicense = companyLicense;
    }
}
