/*
 * Wraps one content string given to the constructor and returned unchanged by getContent.
 */
package com.selronex.emd.utils.event;

public class ReportMessage {

    String content;

    public ReportMessage(String s) {
        content = s;
    }

    public String getContent() {
        return content;
    }
}
