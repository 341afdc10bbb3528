/*
 * Describes one NFT shown for a lecturer: name, intro, a resource URL, a chain type code and a
 * creation time, each read and written through plain accessors with no checks.
 */
package com.selronex.emd.teacher.bean;

/**
 * An NFT of a lecturer. nftType is a chain type code (see ChainTypeEntity).
 */
public class TeacherNftEntity {
    private String id;
    private String nftName;
    private String nftIntro;
    /**
     * Kept as a String code rather than an int, so it matches chain type codes by text.
     */
    private String nftType;
    /**
     * Address of the NFT's resource; nothing here checks that it is a well-formed URL.
     */
    private String nftResourceUrl;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNftName() {
        return nftName;
    }

    public void setNftName(String nftName) {
        this.nftName = nftName;
    }

    public String getNftIntro() {
        return nftIntro;
    }

    public void setNftIntro(String nftIntro) {
        this.nftIntro = nftIntro;
    }

    public String getNftType() {
        return nftType;
    }

    public void setNftType(String nftType) {
        this.nftType = nftType;
    }

    public String getNftResourceUrl() {
        return nftResourceUrl;
    }

    public void setNftResourceUrl(String nftResourceUrl) {
        this.nftResourceUrl = nftResourceUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
