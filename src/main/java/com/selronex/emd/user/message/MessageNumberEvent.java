package com.selronex.emd.user.message;

/**
 * 消息数量变化
 */

public class MessageNumberEvent {
}
