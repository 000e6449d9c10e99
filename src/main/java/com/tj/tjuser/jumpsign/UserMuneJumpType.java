/*
 * Maps integer codes to screens across modules. launchUserMineActivity switches on the code and
 * hands off to a module's provider wrapper (integral shop, scan, anchor show, vote, media
 * subscription, web or user). For two codes it starts an app activity directly. A code with no
 * case falls out of the switch and nothing opens. launchUserMineLinkModule takes a link instead of
 * a code: it opens the link in the web module, or shows a toast when the link is empty.
 */
package com.tj.tjuser.jumpsign;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melrelor.sanyadailys.ui.find.AppFindServiceActivity;
import com.melrelor.sanyadailys.ui.home.CityActivity;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

/**
 * The class has only static members, so callers use the constants and launchers without an
 * instance.
 */
public class UserMuneJumpType {

    /**
     * Codes 11 to 31 have no 20, and the 110 to 114 group is not in order. Change values only
     * together with whatever sends them.
     */
    public static final int IntegralShopType = 11;
    public static final int HistoryRecordType = 12;
    public static final int MyIntegralType = 13;
    public static final int MyOlderType = 14;
    public static final int MyActivityType = 15;
    public static final int SYSType = 16;

    public static final int SettingType = 17;
    public static final int AboutUsType = 18;
    public static final int MyAnchorType = 19;
    public static final int MyCommentType = 21;
    public static final int MyCollectType = 22;
    public static final int MyHistroyType = 23;
    public static final int AGREEMENT_PRIVACY = 24;
    public static final int AGREEMENT_USER = 25;//用户
    public static final int MINE_FIND_LINK = 26;
    public static final int MineVoteType = 27;
    public static final int MineMessageType = 28;
    public static final int MineFeedBackType = 29;
    public static final int FindServiceType = 30;//服务中心
    public static final int CityType = 31;//切换城市

    /**
     * There is no constant for 111, so a key of 111 matches no case and opens nothing.
     */
    public static final int MyInvitefriendsType = 113;
    public static final int MyLamMedia = 114;
    public static final int MySubscribeType = 112;
    public static final int MyBaoLiaoType = 110;

    public static void launchUserMineActivity(Context context, int key) {
        // Each case ends with break. A key that matches no case, such as 20, 26 or 111, leaves the
        // method without starting anything.
        switch (key) {
            case IntegralShopType://积分商场
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(context);
                break;
            case MyBaoLiaoType://我的爆料
                TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(context);
                break;
            // HistoryRecordType (12) opens the lottery record through launchMyLotteryRecord.
            // MyHistroyType (23) goes to launchHistroyActivity, so the two codes lead to different
            // screens.
            case HistoryRecordType://我的中奖纪录
                TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(context);
                break;
            case MyIntegralType://我的积分
                // This case calls the wrapper's launchMyIntegral, a different method name from
                // launchUserIntegral in the user provider.
                TJUserProviderImplWrap.getInstance().launchMyIntegral(context);
                break;
            case MyOlderType://我的订单
                TJIntegralShopProviderImplWrap.getInstance().launchUserOrderActivity(context);
                break;
            case MyActivityType:
                TJUserProviderImplWrap.getInstance().launchHuodong(context);
                break;
            case SYSType:
                //系统扫描
                TJScanProviderImplWrap.getInstance().launcScanHome(context);
                break;
            case MyAnchorType://我的主播
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                break;
            case SettingType:
                TJUserProviderImplWrap.getInstance().launchSettingActivity(context);
                break;
            case AboutUsType:
                TJUserProviderImplWrap.getInstance().launchUserAboutWeb(context);
                break;
            case MyCommentType:
                TJUserProviderImplWrap.getInstance().launchCommentActivity(context);
                break;
            case MyCollectType:
                TJUserProviderImplWrap.getInstance().launchCollectActivity(context);
                break;
            case MyHistroyType:
                TJUserProviderImplWrap.getInstance().launchHistroyActivity(context);
                break;
            // Both agreement codes open fixed addresses from Config in the web module.
            // MINE_FIND_LINK (26) has no case, so it opens nothing through this switch.
            case AGREEMENT_PRIVACY:
                //隐私政策
                TJWebProviderImplWrap.getInstance().launchWeb(context, Config.URL_PRIVACY);
                break;
            case AGREEMENT_USER:
                TJWebProviderImplWrap.getInstance().launchWeb(context, Config.URL_USER_AGREEMENT);
                break;
            case MineVoteType:
                //我的投票
                TJVoteProviderImplWrap.getInstance().launchVoteListWithMine(context);
                break;
            case MineMessageType:
                //我的消息
                TJUserProviderImplWrap.getInstance().launchUserMessageActivity(context);
                break;
            case MineFeedBackType:
                //意见反馈
                TJUserProviderImplWrap.getInstance().launchFeeback(context);
                break;
            case MySubscribeType:
                //我的订阅
                TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(context);
                break;
            case MyInvitefriendsType:
                //邀请好友
                TJUserProviderImplWrap.getInstance().launchInviteFriendsActivity(context);
                break;
            case MyLamMedia:
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                break;
            case FindServiceType:
                // These two cases start the activities directly with the given context instead of
                // going through a provider wrapper.
                context.startActivity(new Intent(context, AppFindServiceActivity.class));
                break;
            case CityType:
                context.startActivity(new Intent(context, CityActivity.class));
                break;
        }
    }

    public static void launchUserMineLinkModule(Context context, String link){
        // TextUtils.isEmpty covers both null and "". Either one shows a "temporarily unavailable"
        // toast and returns before the web module is called.
        if (TextUtils.isEmpty(link)){
            ToastUtils.showToast("该功能暂时无法使用，请耐心等候");
            return;
        }

        TJWebProviderImplWrap.getInstance().launchWeb(context, link);
    }

}
