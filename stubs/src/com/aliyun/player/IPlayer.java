// Stand-in for the Aliyun player SDK 5.x (com.aliyun.sdk.android:AliyunPlayer, not served): the
// player interface, its states and listeners. AliPlayer is the stand-in that implements it.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {

    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    void prepare();

    void start();

    void pause();

    void stop();

    /** Position in ms */
    void seekTo(long position);

    void release();

    /** Length in ms; 0 for a live stream or before prepared */
    long getDuration();

    /** Position in ms */
    long getCurrentPosition();

    int getPlayerState();

    void setAutoPlay(boolean autoPlay);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }
}
