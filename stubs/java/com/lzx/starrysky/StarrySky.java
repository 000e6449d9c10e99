// Stand-in for StarrySky (a Kotlin audio player library): StarrySky.Companion.init(...) sets it up
// once, StarrySky.Companion.with() gives the player control.
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    public static final Companion Companion = new Companion();

    private static Application sApplication;
    private static PlayerControl sPlayerControl;

    public static final class Companion {
        private Companion() {
        }

        public void init(Application application, StarrySkyConfig config) {
            sApplication = application;
            sPlayerControl = new PlayerControl(config == null ? null : config.getPlayback());
        }

        /** Without init the control has no Playback and only keeps the list and the state. */
        public PlayerControl with() {
            if (sPlayerControl == null) sPlayerControl = new PlayerControl(null);
            return sPlayerControl;
        }

        public Application getContext() {
            return sApplication;
        }
    }
}
