/*
 * Shows one activity, fetched by the activityId extra, and offers two buttons. One opens the entry
 * list, passing the voting settings of the loaded activity; the other opens sign-up. The huodong
 * field starts null and is filled only by a successful detail response. That field connects the
 * network callback to the entry-list button.
 */
package com.tj.tjhuodong;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.bean.HuodongBean;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

/**
 * 活动详情：封面、时间、介绍，进入参赛列表（投票）或报名
 */
public class HuodongDetailActivity extends JBaseActivity {
    private HuodongBean huodong;

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_detail;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("活动详情");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        findViewById(R.id.tv_join_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before the detail has loaded, or after the parse failed, are
                // ignored, because all the extras below come from huodong.
                if (huodong == null) return;
                // These five extras are the settings HuodongJoinlistActivity reads for the entry
                // list and for voting: the form type, single or multiple choice, how many may be
                // picked, and the vote count.
                Intent intent = new Intent(mContext, HuodongJoinlistActivity.class);
                intent.putExtra("activityId", huodong.getId());
                intent.putExtra("applyFormType", huodong.getApplyFormType());
                intent.putExtra("isMultiselect", huodong.isMultiselect());
                intent.putExtra("multiselectNumber", huodong.getMultiselectNumber());
                intent.putExtra("voteTimes", huodong.getVoteTimes());
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up receives no extras, so it does not depend on the detail having loaded.
                startActivity(new Intent(mContext, HuodongSignUpActivity.class));
            }
        });
        // A missing extra falls back to 0 and is still sent to the server.
        HuodongApi.getHuodongDetail(getIntent().getIntExtra("activityId", 0), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A parse failure leaves huodong null, so the page stays empty and the entry-list
                // button stays inert.
                huodong = HuodongJsonParser.getHuodongDetail(result);
                if (huodong != null) {
                    ((TextView) findViewById(R.id.tv_title)).setText(huodong.getTitle());
                    ((TextView) findViewById(R.id.tv_time)).setText("活动时间：" + huodong.getStartTime() + " 至 " + huodong.getEndTime());
                    ((TextView) findViewById(R.id.tv_content)).setText(huodong.getContent());
                    GlideUtils.loadImage(findViewById(R.id.iv_cover), huodong.getImgUrl());
                }
            }
        });
    }
}
