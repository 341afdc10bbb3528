// Stand-in for the Aliyun player demo UI: inline (Small) or full-screen (Full) player.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small,
    Full
}
