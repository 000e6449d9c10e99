// Stand-in for the maker's tjreport module (reporting a content, absent from the tree): its provider
// implementation. The report screen shows the content handed over; its button sends the report to the
// server action "addReport" and shows the answer.
package com.tj.tjreport;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjreport.TJReportProvider;

import java.util.HashMap;

@Route(path = "/provider/tjreport")
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchReportActivity(Context context, String title, int realId, int contentType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("realId", String.valueOf(realId));
        params.put("contentType", String.valueOf(contentType));
        ModuleStandInActivity.launch(context, "举报", new String[]{title, "id: " + realId + "  类型: " + contentType},
                "addReport", "举报", params);
    }
}
