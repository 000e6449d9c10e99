// Stand-in screen for the maker's modules absent from the tree (tjshare, tjanchorshow, tjintegralshop,
// tjsurvey, tjshake, tjscan, tjreport): one plain screen that shows what the provider was handed and,
// where it was handed data to act on, a button that sends it to the server action and shows the answer.
package com.tj.modulestandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;

import java.util.HashMap;

public class ModuleStandInActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_LINES = "lines";
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_ACTION_LABEL = "actionLabel";
    private static final String EXTRA_PARAMS = "params";

    /** Opens the screen; action null = nothing to send. */
    public static void launch(Context context, String title, String[] lines, String action, String actionLabel,
                              HashMap<String, String> params) {
        Intent intent = new Intent(context, ModuleStandInActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_LINES, lines)
                .putExtra(EXTRA_ACTION, action)
                .putExtra(EXTRA_ACTION_LABEL, actionLabel)
                .putExtra(EXTRA_PARAMS, params);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private TextView answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        root.addView(title);
        String[] lines = intent.getStringArrayExtra(EXTRA_LINES);
        if (lines != null) {
            for (String line : lines) {
                TextView text = new TextView(this);
                text.setText(line);
                root.addView(text);
            }
        }
        final String action = intent.getStringExtra(EXTRA_ACTION);
        if (action != null) {
            @SuppressWarnings("unchecked")
            final HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_PARAMS);
            Button send = new Button(this);
            send.setText(intent.getStringExtra(EXTRA_ACTION_LABEL));
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(action, params);
                }
            });
            root.addView(send);
            answer = new TextView(this);
            root.addView(answer);
        }
        setContentView(root);
    }

    private void send(String action, HashMap<String, String> params) {
        ModuleStandInApi.post(action, params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                answer.setText(r.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                answer.setText("请求失败");
            }
        });
    }
}
