package com.selronex.emd.wiki.policy.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 已下载的文件: the remote url and the local path it was saved to. One row per url.
 */
@Entity
public class PolicyFileEntity {

    @Id(autoincrement = true)
    private Long _id;
    @Index(unique = true)
    private String url;
    private String path;

    public PolicyFileEntity(Long _id, String url, String path) {
        this._id = _id;
        this.url = url;
        this.path = path;
    }

    public PolicyFileEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
