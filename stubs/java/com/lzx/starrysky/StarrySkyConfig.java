// Stand-in for StarrySky's StarrySkyConfig: the Playback to use and whether to show a notification.
package com.lzx.starrysky;

import com.lzx.starrysky.playback.player.Playback;

/**
 * Holds just a Playback and a notification flag; an unset Playback stays null, which leaves the
 * player control without one.
 */
public class StarrySkyConfig {

    private final Playback playback;
    private final boolean openNotification;

    private StarrySkyConfig(Builder builder) {
        playback = builder.playback;
        openNotification = builder.openNotification;
    }

    public Playback getPlayback() {
        return playback;
    }

    public boolean isOpenNotification() {
        return openNotification;
    }

    public static class Builder {
        private Playback playback;
        private boolean openNotification;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        public Builder isOpenNotification(boolean openNotification) {
            this.openNotification = openNotification;
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
