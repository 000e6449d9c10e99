/*
 * Builds GET requests for the vote endpoints on top of BaseApi. Each static method gets request
 * params for a named endpoint and adds its own query fields. Some also add shared fields through
 * the base helpers, such as member, user, page or node values. It then sends the request, and the
 * raw string response goes to the caller's callback, so parsing is left to the caller.
 */
package com.tj.tjvote.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class VoteApi extends BaseApi {

    /**
     * 获取投票列表
     * @param isMine
     * @param page
     * @param callback
     */
    public static void listBallot(final boolean isMine, final Page page, final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listBallot");
        // Only the "mine" listing adds the member id; when isMine is false neither type nor member
        // id is sent.
        if (isMine){
            params.addQueryStringParameter("type",1);//1代表查询我已经投过的
            setMemberId(params);
        }
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 获取投票详情
     * @param voteId
     * @param cId
     * @param callback
     */
    public static void ballotDetailed(int voteId, int cId, final Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", voteId);
        // A cId of 0 is treated as absent and is left out of the query.
        if (cId != 0)
            params.addQueryStringParameter("cId", cId);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void addBallotData(int memberId,String voteId,String itemIds,final Callback.CommonCallback<String> callback){
        ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId",memberId);
        params.addQueryStringParameter("ballotId", voteId);
        params.addQueryStringParameter("itemIds", itemIds);
        // This is the only request here that enables DES on its params, and its member id comes
        // from the caller instead of a helper.
        params.setEnableDES(true);
        get(params, callback);
    }

    /**
     * 验证用户是否已经投过该投票
     * @param ballotId
     */
    public static void validateHasBallotOrNotByMember(int ballotId,final Callback.CommonCallback<String> callback) {
        ReqParams params=getReqParams("validateHasBallotOrNotByMember");
        params.addQueryStringParameter("ballotId",ballotId);
        setUserInfoId(params);
        get(params,callback);
    }
}
