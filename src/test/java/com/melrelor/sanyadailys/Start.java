package com.melrelor.sanyadailys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start command (no test, asserts nothing): `mvn test -Dtest=Start`. Starts the stand-in server,
 * launches the manifest's launcher (SplashActivity) under the real App, agrees to the agreement dialog, lets
 * the start ad run on to MainActivity, and prints what each screen shows, saving target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a 1080x1920 screen
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        run(1000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("1-agreement", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.btn_agree).performClick();
        runUntil(() -> splash.findViewById(R.id.daojishi_ll).getVisibility() == View.VISIBLE, 60000);
        run(500);
        show("2-start-ad", splash.getWindow().getDecorView());
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 60000);
        Activity main = next(splash);
        run(3000);
        show("3-" + main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    /** Lays the screen out at 1080x1920, prints its visible texts and saves it as target/start-NAME.png. */
    private static void show(String name, View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
