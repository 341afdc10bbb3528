package com.selronex.emd.login.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 本地键值 (token, userId, first_open …). The primary key is a fixed index per key
 * (EmdConfig.USER_*), so saving a key again updates the same row.
 */
@Entity
public class KeyEntity {

    @Id
    private Long _id;
    @Index(unique = true)
    private String key;
    private String value;

    public KeyEntity(Long _id, String key, String value) {
        this._id = _id;
        this.key = key;
        this.value = value;
    }

    public KeyEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
