package com.melrelor.sanyadailys.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melrelor.sanyadailys.AppTestBase;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.basic.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the news and home-tab tests share: the way from the app's start to MainActivity, and reading screens. */
abstract class NewsTestSupport extends AppTestBase {

    /** Launcher → agreement → skip the start ad → MainActivity. */
    static MainActivity openMain() {
        Activity splash = launch();
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        View skip = splash.findViewById(R.id.daojishi_ll);
        assertTrue(runUntil(() -> skip.getVisibility() == View.VISIBLE, 5000));
        skip.performClick();
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 2000));
        return (MainActivity) next(splash);
    }

    /** The first fragment of type cls, searched through fm and its children. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    static <T extends Fragment> T find(Activity activity, Class<T> cls) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
    }

    /** Texts of the shown TextViews under v, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Lays v out at 1080 x height so that list rows get bound. */
    static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }
}
