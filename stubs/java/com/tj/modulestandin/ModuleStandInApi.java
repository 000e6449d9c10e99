// Stand-in for the server calls of the maker's modules absent from the tree: posts an action with its
// parameters (and the logged-in member's memberId) to TJBase host + action through the tjbase http layer.
package com.tj.modulestandin;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

import java.util.Map;

public class ModuleStandInApi extends BaseApi {

    public static Callback.Cancelable post(String action, Map<String, String> params, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams(action);
        for (Map.Entry<String, String> param : params.entrySet()) {
            reqParams.addBodyParameter(param.getKey(), param.getValue());
        }
        setMemberId(reqParams);
        return post(reqParams, callback);
    }

    public static Callback.Cancelable get(String action, Map<String, String> params, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams(action);
        for (Map.Entry<String, String> param : params.entrySet()) {
            reqParams.addQueryStringParameter(param.getKey(), param.getValue());
        }
        setMemberId(reqParams);
        return get(reqParams, callback);
    }
}
