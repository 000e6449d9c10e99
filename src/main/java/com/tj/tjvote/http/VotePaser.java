/*
 * Turns the raw JSON strings returned by the vote endpoints into app objects. Most methods pass
 * the string through filterData from BaseJsonParser and then read fields by name. Any missing
 * field or JSON error is caught and its stack trace printed. The method then returns a fallback
 * instead of throwing: null, 0, a partly filled object, or an empty TemplateStyle. Callers must
 * check for these fallbacks, since they do not look like errors.
 */
package com.tj.tjvote.http;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VotePaser extends BaseJsonParser {

    /**
     * 获取投票列表
     * 如果数据为空则返回：null
     *
     * @param result
     * @return
     */
    public static List<RainbowBean> listBallot(String result) {
        if (TextUtils.isEmpty(result)) return null;
        List<RainbowBean> rainbowBeanList=null;
        try {
            JSONObject root = filterData(result);

            // The template style is read once and applied to every item; if templateStyle is
            // missing, the exception leaves the result null.
            JSONObject templateStyle=root.getJSONObject("templateStyle");
            String style=templateStyle.getString("style");

            JSONArray rootList = root.getJSONArray("list");
            // An empty or missing list keeps the return value null rather than an empty list.
            if(!isEmptyJSONArray(rootList)){
                //定义一个集合
                rainbowBeanList=new ArrayList<>();
                RainbowBean rainbowBean;
                for (int i = 0; i < rootList.length(); i++) {
                    JSONObject jsonObject = rootList.getJSONObject(i);

                    int id=jsonObject.getInt("id");
                    String title=jsonObject.getString("title");
                    String startTime=jsonObject.getString("startTime");
                    String endTime=jsonObject.getString("endTime");
                    String imgUrl=jsonObject.getString("imgUrl");
                    int ballotStatus=jsonObject.getInt("ballotStatus");

                    // The factory gets the vote content type and the style string, and the
                    // vote-specific fields below are set only when it returns a RainbowVoteBean.
                    rainbowBean= RainbowContentTypeFactory.getRainbowBean(id,id,TypeContent.VOTE.value(),0,style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(startTime);
                    rainbowBean.setSource("");
                    List<String> imgList=new ArrayList<>();
                    imgList.add(imgUrl);
                    rainbowBean.setImgList(imgList);

                    if(rainbowBean instanceof RainbowVoteBean){
                       ((RainbowVoteBean)rainbowBean).setState(ballotStatus+"");
                        ((RainbowVoteBean)rainbowBean).setStartTime(startTime);
                        ((RainbowVoteBean)rainbowBean).setEndTime(endTime);
                        ((RainbowVoteBean)rainbowBean).setJoinNum(0+"");
                    }

                    rainbowBeanList.add(rainbowBean);
                }
            }
        } catch (Exception e) {
            // If one item fails partway through the loop, the items added before it are still
            // returned.
            e.printStackTrace();
        }
        return rainbowBeanList;
    }

    /**
     * 获取投票详情
     * 返回数据为空则 ：null
     *
     * @param result
     * @return
     */
    public static Vote ballotDetailed(String result) {
        // vote stays null if a field read before construction fails; a failure while reading items
        // returns a Vote holding the items parsed so far.
        Vote vote = null;
        try {
            JSONObject root = filterData(result);
            JSONObject data = root.getJSONObject("data");

            int id = data.getInt("id");
            String title = data.getString("title");
            String imgPath = data.getString("ballotImagePath");
            String des = data.getString("description");
            String question=data.getString("subtopicTitle");
            // Only status 1 allows voting; any other value disallows it.
            boolean isAllowVote = data.getInt("status") == 1;
            int voteTotal = data.getInt("sum");
            int voteCount = data.getInt("count");
            int isMultipleSelect = data.getInt("multipleChoise");//1 多选，0单选
            int multiselectNumber = data.getInt("multiselectNumber");//多选最多可选字段
            int drawRaffleId = data.getInt("drawRaffleId");
            boolean isUserVoted = data.getBoolean("isBalloted");//用户是否已经投过

            vote = new Vote();
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(imgPath);
            vote.setDesc(des);
            vote.setTotal(voteTotal);
            vote.setCount(voteCount);
            vote.setIsAllowVote(isAllowVote);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(question);
            vote.setType(isMultipleSelect == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);

            JSONArray rootList = data.getJSONArray("itemList");
            if (!isEmptyJSONArray(rootList)) {
                List<VoteItem> voteItemList = new ArrayList<>();
                vote.setVoteItems(voteItemList);
                for (int i = 0; i < rootList.length(); i++) {
                    JSONObject object = rootList.getJSONObject(i);
                    int itemId = object.getInt("itemId");
                    String itemTitle = object.getString("itemTitle");
                    String itemImg = object.getString("imagePath");
                    int itemTotal = object.getInt("amount");
                    boolean defaultSelected = object.getInt("isDefault") == 1;

                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(itemImg);
                    item.setCount(itemTotal);
                    item.setIsDefault(defaultSelected);
                    // The percent is this item's amount over the top-level count, truncated:
                    // amount 3 and count 8 give 0.375, times 100 is 37.5, stored as 37. With count
                    // 0 the float division gives Infinity or NaN, which the int cast turns into
                    // Integer.MAX_VALUE or 0.
                    item.setPercent((int) ((itemTotal / (float) voteCount) * 100));
                    voteItemList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }


    /**
     * 投票
     *
     * @return 返回投票状态
     */
    public static int addBallotData(String result) {
        // An empty response and a parse failure both return 0, so 0 cannot be told apart from a
        // server status of 0.
        if (TextUtils.isEmpty(result)) return 0;
        try {
            JSONObject root = filterData(result);
            return root.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取投票积分
     *
     * @return 如果 积分为0，说明没有找到对应积分数据
     */
    public static int getPoints(String result) {
        if (TextUtils.isEmpty(result)) return 0;
        try {
            // The suc flag is read from the unfiltered response before filterData runs.
            JSONObject response = new JSONObject(result);
            int state = response.getInt("suc");
            //suc不为1时不解析积分
            if(state != 1)return  0;
            JSONObject root = filterData(result);
            return root.getInt("points");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 投票成功后请求的数值做更新处理
     *
     * @return 解析失败时返回的对象只包含已解析的数据
     */
    public static Vote addBallotDataSucc(String result) {
        // The Vote is created up front, so a failure still returns an object holding whatever was
        // set first, such as a total without items.
        Vote vote=new Vote();

        try {
            JSONObject root = filterData(result);
            int count=root.getInt("count");
            JSONObject votes=root.getJSONObject("vote");

            int total=votes.getInt("total");
            vote.setTotal(total);

            JSONArray rootList = votes.getJSONArray("itemList");
            if (!isEmptyJSONArray(rootList)) {
                List<VoteItem> voteItemList = new ArrayList<>();
                vote.setVoteItems(voteItemList);

                for (int i = 0; i < rootList.length(); i++) {
                    JSONObject object = rootList.getJSONObject(i);
                    int itemId = object.getInt("itemId");
                    String itemTitle = object.getString("title");
                    String resourceUrl = object.getString("resourceUrl");
                    int itemCount = object.getInt("count");

                    VoteItem item = new VoteItem();
                    item.setItemId(itemId);
                    item.setTitle(itemTitle);
                    item.setImage(resourceUrl);
                    item.setCount(itemCount);
                    // The percent uses the same truncation, but its denominator is the
                    // response-level count: count 4 and an item count of 1 give 25.
                    item.setPercent((int) ((itemCount / (float) count) * 100));
                    voteItemList.add(item);
                }
            }

            return vote;
        }catch (Exception e){
            e.printStackTrace();
        }
        return vote;
    }

    public static TemplateStyle getTemplateTheme(String result) {
        //直接返回一个无效的实例
        if(TextUtils.isEmpty(result)) return new TemplateStyle();
        try{
            TemplateStyle templateStyle=new TemplateStyle();
            JSONObject root=filterData(result);
            JSONObject templateJson=root.getJSONObject("templateStyle");
            // The theme field, not style, is stored as the template's style.
            String style=templateJson.getString("theme");
            templateStyle.setStyle(style);
            return templateStyle;
        }catch (Exception e){
            e.printStackTrace();
        }
        // A parse failure returns null, while empty input returns an empty TemplateStyle, so
        // callers must handle both.
        return null;
    }
}
