// Stand-in for the maker's picchoosetools module (absent from the tree): the screen behind
// PictureSelectorUtils. It asks the system for an image (ACTION_GET_CONTENT) or a photo
// (ACTION_IMAGE_CAPTURE), cuts it to a centred square, saves it as JPEG in the cache and reports the path.
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                Bitmap picked;
                if (data.getData() != null) {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    picked = BitmapFactory.decodeStream(in);
                    in.close();
                } else {
                    picked = (Bitmap) data.getExtras().get("data");
                }
                if (picked != null) {
                    int side = Math.min(picked.getWidth(), picked.getHeight());
                    Bitmap cut = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2,
                            (picked.getHeight() - side) / 2, side, side);
                    File file = new File(getCacheDir(), "cut_" + System.currentTimeMillis() + ".jpg");
                    OutputStream out = new FileOutputStream(file);
                    cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    paths.add(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageSelectCutResutStringListListener listener = PictureSelectorUtils.getInstance().pending;
        PictureSelectorUtils.getInstance().pending = null;
        if (listener != null) listener.callBack(paths);
        finish();
    }
}
