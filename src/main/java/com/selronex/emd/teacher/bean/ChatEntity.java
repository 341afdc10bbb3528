package com.selronex.emd.teacher.bean;

import com.selronex.emd.chat.bean.UserChatEntity;

/**
 * One message of a lecturer chat. Same record and row types as UserChatEntity; its room is a
 * teacher ChatRoomEntity, which must be set before the row is bound or compared.
 */
public class ChatEntity extends UserChatEntity {
}
