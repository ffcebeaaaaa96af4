package com.zalnono.im.video.view;

import android.graphics.Bitmap;

/**
 * CameraView
 */
public interface CameraView {
    /**
     * 根据状态进行UI初始化
     */
    void resetState(int type);

    /**
     * 确认状态
     */
    void confirmState(int type);

    /**
     * 设置提示文字
     */
    void setTip(String tip);

    /**
     * 开始preview
     */
    void startPreviewCallback();

    //播放视频
    void playVideo(Bitmap firstFrame, String url);

    //停止播放视频
    void stopVideo();

    //拍照显示
    void showPicture(Bitmap bitmap, boolean isVertical);

    //判断是否需要设置聚焦
    boolean handlerFoucs(float x, float y);
}
