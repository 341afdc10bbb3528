// Stand-in for the Aliyun player SDK 5.x: kinds of player info.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
