/*
 * Shows one vote fetched by the "id" extra and lets the user cast it. loadData fetches and parses
 * the vote, then showVote builds one check box row per option, each tagged with its VoteItem, and
 * showState decides whether the rows and the button are live. onOptionChecked applies the single
 * or multiple choice rule as boxes change. submit sends the checked item ids, copies the returned
 * counts into the tagged items and calls showState again. The checkBoxes list is the state every
 * step reads, and showVote rebuilds it on each load.
 */
package com.tj.tjvote;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情：题目与选项，单选或多选后投票，投过或不可投时显示各选项票数
 */
public class VoteDetailActivity extends JBaseActivity {
    /**
     * Taken from the "id" extra and 0 when that extra is missing; sent as is to both the detail
     * and ballot requests.
     */
    private int voteId;
    /**
     * Replaced on each successful load; after a ballot, submit updates it in place instead of
     * reloading.
     */
    private Vote vote;
    private EmptyLayout errorView;
    private ImageView ivImage;
    private TextView tvTitle, tvDesc, tvQuestion, tvInfo, btnVote;
    private LinearLayout llItems;
    /**
     * One box per shown option in display order; cleared and refilled by showVote, read by the
     * choice rule, selectedIds, showState and submit.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        voteId = getIntent().getIntExtra("id", 0);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        errorView = findViewById(R.id.view_error);
        ivImage = findViewById(R.id.iv_vote_image);
        tvTitle = findViewById(R.id.tv_vote_title);
        tvDesc = findViewById(R.id.tv_vote_desc);
        tvQuestion = findViewById(R.id.tv_vote_question);
        tvInfo = findViewById(R.id.tv_vote_info);
        llItems = findViewById(R.id.ll_vote_items);
        btnVote = findViewById(R.id.btn_vote);
        errorView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        btnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadData();
    }

    private void loadData() {
        // The loading state covers the screen until the response either hides it or switches it to
        // no data or failed.
        errorView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        VoteApi.ballotDetailed(voteId, 0, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                vote = VotePaser.ballotDetailed(result);
                // A null parse result shows no data, which is kept apart from the request itself
                // failing below.
                if (vote == null) {
                    errorView.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                    return;
                }
                errorView.hideAllView();
                showVote();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                errorView.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            }
        });
    }

    private void showVote() {
        GlideUtils.loadImage(ivImage, vote.getImage());
        tvTitle.setText(vote.getTitle());
        tvDesc.setText(vote.getDesc());
        // For example, multiple with a limit of 3 gives "多选，最多3项", multiple with a limit of 0 or
        // less gives plain "多选", and any other type gives "单选".
        String rule = vote.getType() == Vote.Type.multiple
                ? (vote.getMultiselectNumber() > 0 ? "多选，最多" + vote.getMultiselectNumber() + "项" : "多选") : "单选";
        tvQuestion.setText(vote.getQuestion() + "（" + rule + "）");
        // Clearing both the views and the boxes first keeps a reload from stacking a second set of
        // options.
        llItems.removeAllViews();
        checkBoxes.clear();
        if (vote.getVoteItems() != null) {
            for (VoteItem item : vote.getVoteItems()) {
                View row = LayoutInflater.from(this).inflate(R.layout.tjvote_item_vote_option, llItems, false);
                CheckBox cb = row.findViewById(R.id.cb_option);
                cb.setText(item.getTitle());
                // The tag lets later steps map a box back to its option and its id.
                cb.setTag(item);
                // The default state is set before the listener is attached, so it does not pass
                // through onOptionChecked.
                cb.setChecked(item.isDefault());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        onOptionChecked((CheckBox) buttonView, isChecked);
                    }
                });
                checkBoxes.add(cb);
                llItems.addView(row);
            }
        }
        showState();
    }

    /** 单选时只留刚选的一项；多选时不超过可选数 */
    private void onOptionChecked(CheckBox checked, boolean isChecked) {
        // Unchecking needs no rule, and this return also absorbs the setChecked(false) calls made
        // below.
        if (!isChecked) return;
        if (vote.getType() == Vote.Type.single) {
            for (CheckBox cb : checkBoxes) {
                if (cb != checked) cb.setChecked(false);
            }
        } else if (vote.getMultiselectNumber() > 0 && selectedIds().size() > vote.getMultiselectNumber()) {
            checked.setChecked(false);
            ToastUtils.showToast("最多可选" + vote.getMultiselectNumber() + "项");
        }
    }

    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) ids.add(String.valueOf(((VoteItem) cb.getTag()).getItemId()));
        }
        return ids;
    }

    /** 投过或不可投时显示票数，选项不可再选 */
    private void showState() {
        // Options are live only if voting is allowed and the user has not voted yet.
        boolean canVote = vote.isAllowVote() && !vote.isUserVoted();
        tvInfo.setText("已有" + vote.getTotal() + "人参与，共" + vote.getCount() + "票");
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox cb = checkBoxes.get(i);
            VoteItem item = (VoteItem) cb.getTag();
            cb.setEnabled(canVote);
            // The count label is found through the box's parent, so the box must stay a direct
            // child of the row that holds tv_option_count.
            TextView tvCount = ((View) cb.getParent()).findViewById(R.id.tv_option_count);
            tvCount.setVisibility(canVote ? View.GONE : View.VISIBLE);
            tvCount.setText(item.getCount() + "票 " + item.getPercent() + "%");
        }
        btnVote.setEnabled(canVote);
        // Being voted takes priority over the allowed flag when the label is chosen.
        btnVote.setText(vote.isUserVoted() ? "已投票" : vote.isAllowVote() ? "投票" : "投票未开放");
    }

    private void submit() {
        // When the user is not logged in, the login screen opens and no ballot is sent.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        List<String> ids = selectedIds();
        if (ids.isEmpty()) {
            ToastUtils.showToast("请选择投票选项");
            return;
        }
        // Disabled while the request runs so repeated taps send nothing more; each failure path
        // turns it back on.
        btnVote.setEnabled(false);
        // Selected ids are joined with commas, so items 3 and 7 give "3,7".
        VoteApi.addBallotData(User.getInstance().getUserId(), String.valueOf(voteId), TextUtils.join(",", ids), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Any result other than 1 is a rejection: the server's message is shown and the
                // button is enabled again.
                if (VotePaser.addBallotData(result) != 1) {
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                    btnVote.setEnabled(true);
                    return;
                }
                ToastUtils.showToastCustom("投票成功", VotePaser.getPoints(result));
                Vote counted = VotePaser.addBallotDataSucc(result);
                vote.setIsUserVoted(true);
                vote.setTotal(counted.getTotal());
                if (counted.getVoteItems() != null) {
                    int count = 0;
                    // Each returned option updates the tagged item with the same id, and its count
                    // is added to the new total. Counts of 12 and 8 set the vote count to 20.
                    for (VoteItem c : counted.getVoteItems()) {
                        count += c.getCount();
                        for (CheckBox cb : checkBoxes) {
                            VoteItem item = (VoteItem) cb.getTag();
                            if (item.getItemId() == c.getItemId()) {
                                item.setCount(c.getCount());
                                item.setPercent(c.getPercent());
                            }
                        }
                    }
                    vote.setCount(count);
                }
                // The vote is now marked voted, so this locks the boxes, shows the counts and sets
                // the voted label.
                showState();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("投票失败");
                btnVote.setEnabled(true);
            }
        });
    }
}
