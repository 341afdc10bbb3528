/*
 * Accessors for a comment's text, its author's name and id, and the name and id it replies to.
 */
package com.selronex.emd.social;

public interface CommentListener {
    String getName();

    void setName(String name);

    String getComment();

    void setComment(String comment);

    void setUserId(String userId);

    String getUserId();

    void setReplyName(String name);

    String getReplyName();

    void setReplyId(String replyId);

    String getReplyId();
}
