package com.selronex.emd.teacher.bean;

import android.text.TextUtils;

/**
 * Room context of a lecturer chat (chatRoomObj). Besides the user-to-user room fields it names the
 * lecturer's user id (teacherId) and may carry the room's display name and head image.
 */
public class ChatRoomEntity extends com.selronex.emd.chat.bean.ChatRoomEntity {
    private String teacherId;
    private String name;
    private String headImg;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name the server gave the room, or else the other participant's nickname.
     */
    @Override
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return super.getName();
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
