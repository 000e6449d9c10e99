/*
 * Checks EmptyLayout on its own, built from the application context with no activity. It starts
 * with the loading view shown and the message container gone. The no-data and failed statuses hide
 * the loading view and put their messages in tv_msg. A click on the container calls the retry
 * listener, and hideAllView hides the whole layout.
 */
package com.tj.tjbase.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tj.tjbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    @Test
    public void switchesBetweenLoadingEmptyErrorAndHidden() {
        EmptyLayout layout = new EmptyLayout(RuntimeEnvironment.getApplication());
        View loading = layout.findViewById(R.id.empty_loading);
        View container = layout.findViewById(R.id.ll_empty_container);
        TextView message = layout.findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, container.getVisibility());

        layout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("暂无数据", message.getText().toString());

        layout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
        assertEquals("加载失败，点击重试", message.getText().toString());

        // A one-element array lets the lambda record the call, because a lambda cannot assign a
        // local variable.
        boolean[] retried = {false};
        layout.setRetryListener(() -> retried[0] = true);
        container.performClick();
        assertTrue(retried[0]);

        layout.hideAllView();
        assertEquals(View.GONE, layout.getVisibility());
    }
}
