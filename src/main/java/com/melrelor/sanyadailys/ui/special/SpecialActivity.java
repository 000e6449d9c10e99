/*
 * Hosts a single SpecialStyle003Fragment built from the special ID carried in the intent; launch
 * packs that ID.
 */
package com.melrelor.sanyadailys.ui.special;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.special.newtemplate.SpecialStyle003Fragment;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 专题页：承载 003 风格的专题
 */
public class SpecialActivity extends JBaseActivity {

    public static final String EXTRA_SPECIAL_ID = "specialId";

    public static void launch(Context context, int specialId) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(EXTRA_SPECIAL_ID, specialId);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_single_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives ID 0, which is passed to the fragment unchanged.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_single_container,
                        SpecialStyle003Fragment.newInstance(getIntent().getIntExtra(EXTRA_SPECIAL_ID, 0)))
                .commit();
    }
}
