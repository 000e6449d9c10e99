// Stand-in for the maker's tjsurvey module (问卷调查, absent from the tree): its provider implementation,
// opening the one plain stand-in screen with what it was handed.
package com.tj.tjsurvey;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

@Route(path = "/provider/tjsurvey")
public class TJSurveyProviderImpl implements TJSurveyProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchSurveyListActivity(Context context) {
        ModuleStandInActivity.launch(context, "问卷调查", new String[]{"问卷列表"}, null, null, null);
    }
}
