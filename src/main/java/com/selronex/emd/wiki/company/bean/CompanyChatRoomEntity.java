package com.selronex.emd.wiki.company.bean;

import com.selronex.emd.chat.bean.ChatRoomEntity;

/**
 * Room context of a company (job or project) chat. Same record as the user-to-user ChatRoomEntity:
 * meId must be set before isMe, getHeadImg or getName are asked.
 */
public class CompanyChatRoomEntity extends ChatRoomEntity {
}
