package com.zalnono.im.video.proxy;

/**
 * A media player as UIKitVideoView hands it to its listeners.
 */
public interface IPlayer {

    interface OnPreparedListener {
        void onPrepared(IPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IPlayer mp, int what, int extra);
    }
}
