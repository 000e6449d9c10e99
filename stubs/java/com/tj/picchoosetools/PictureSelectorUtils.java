// Stand-in for the maker's picchoosetools module (absent from the tree): picks one image from the
// gallery or the camera (through PictureSelectActivity), cuts it to a centred square and hands the
// saved file's path to the listener.
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectorUtils {

    private static final PictureSelectorUtils instance = new PictureSelectorUtils();

    /** The listener of the pick that is running; PictureSelectActivity hands it the result. */
    ImageSelectCutResutStringListListener pending;

    public static PictureSelectorUtils getInstance() {
        return instance;
    }

    public void seletImagePhotoWithCut(Activity activity, ImageSelectCutResutStringListListener listener) {
        start(activity, listener, false);
    }

    public void makePhotoWithCut(Activity activity, ImageSelectCutResutStringListListener listener) {
        start(activity, listener, true);
    }

    private void start(Activity activity, ImageSelectCutResutStringListListener listener, boolean camera) {
        pending = listener;
        activity.startActivity(new Intent(activity, PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.EXTRA_CAMERA, camera));
    }
}
