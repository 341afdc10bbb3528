/*
 * Holds what a player needs to start one video: the play-auth string, a video id, a title, a
 * wanted quality and a nested VideoMeta. The object travels between screens as a Parcelable.
 * Screens set the title and quality after the answer is parsed and before it reaches the player.
 * setQuality sets quality and the force flag together, and there is no setter for quality alone.
 * getVid prefers the payload's own vid and falls back to the meta's videoId. VideoMeta is nested
 * in the Parcel with writeParcelable and readParcelable, so each class must keep its own write and
 * read order in step.
 */
package com.selronex.emd.course.content.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Aliyun VOD play-auth payload (the "videoPlayAuth" of the video routes): the auth string, the
 * video's meta data, and the playback settings the screens set before handing it to the player
 * (quality, title).
 */
public class VideoAuthEntity implements Parcelable {
    /**
     * Raw id; read it through getVid, which may return the meta's id instead.
     */
    private String vid;
    private String playAuth;
    private String title;
    private String quality;
    /**
     * Travels in the Parcel as a byte, 1 for true and 0 for false.
     */
    private boolean forceQuality;
    private VideoMeta videoMeta;

    /**
     * Leaves every field null, false or zero, for filling through the setters.
     */
    public VideoAuthEntity() {
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public void setVideoMeta(VideoMeta videoMeta) {
        this.videoMeta = videoMeta;
    }

    /**
     * The video id; taken from the meta data when the payload carries no vid of its own.
     */
    public String getVid() {
        // For example, vid "" with a meta whose videoId is "abc" returns "abc". vid null with no
        // meta returns null.
        if ((vid == null || vid.isEmpty()) && videoMeta != null) {
            return videoMeta.getVideoId();
        }
        // A non-empty vid wins even when the meta carries a different id.
        return vid;
    }

    /**
     * Sets the wanted definition (e.g. "SD") and whether the player must keep to it.
     */
    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vid);
        dest.writeString(this.playAuth);
        dest.writeString(this.title);
        dest.writeString(this.quality);
        dest.writeByte(this.forceQuality ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name ahead of the fields and handles null, so a missing
        // meta reads back as null.
        dest.writeParcelable(this.videoMeta, flags);
    }

    protected VideoAuthEntity(Parcel in) {
        this.vid = in.readString();
        this.playAuth = in.readString();
        this.title = in.readString();
        this.quality = in.readString();
        this.forceQuality = in.readByte() != 0;
        // VideoMeta's class loader lets readParcelable resolve the class name that writeParcelable
        // stored.
        this.videoMeta = in.readParcelable(VideoMeta.class.getClassLoader());
    }

    /**
     * Looked up by name when a Parcel is unpacked; createFromParcel simply calls the Parcel
     * constructor.
     */
    public static final Creator<VideoAuthEntity> CREATOR = new Creator<VideoAuthEntity>() {
        @Override
        public VideoAuthEntity createFromParcel(Parcel source) {
            return new VideoAuthEntity(source);
        }

        @Override
        public VideoAuthEntity[] newArray(int size) {
            return new VideoAuthEntity[size];
        }
    };

    /**
     * The VideoMeta part of the play-auth answer.
     */
    public static class VideoMeta implements Parcelable {
        /**
         * getVid's fallback source when the outer vid is null or empty.
         */
        private String videoId;
        private String title;
        private String coverURL;
        /**
         * Written with writeDouble and read with readDouble, so the value comes back unchanged.
         */
        private double duration;
        private String status;

        public VideoMeta() {
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in the order the Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoId);
            dest.writeString(this.title);
            dest.writeString(this.coverURL);
            dest.writeDouble(this.duration);
            // status is written last, after the double; the constructor reads it in the same
            // place.
            dest.writeString(this.status);
        }

        protected VideoMeta(Parcel in) {
            this.videoId = in.readString();
            this.title = in.readString();
            this.coverURL = in.readString();
            this.duration = in.readDouble();
            this.status = in.readString();
        }

        /**
         * Needed by the outer readParcelable call to rebuild the nested meta.
         */
        public static final Creator<VideoMeta> CREATOR = new Creator<VideoMeta>() {
            @Override
            public VideoMeta createFromParcel(Parcel source) {
                return new VideoMeta(source);
            }

            @Override
            public VideoMeta[] newArray(int size) {
                return new VideoMeta[size];
            }
        };
    }
}
