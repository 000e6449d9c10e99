/*
 * Tests the flash-sale shop API against the test server, along with the store goods adapter. data
 * turns one API call into a blocking wait: the Request lambda is handed a callback that stores the
 * answer, the clock runs until the answer arrives, and the answer's data object is returned. ids
 * joins the ids of a list's items with spaces, so a whole page is checked in one comparison.
 */
package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrelor.sanyadailys.ui.flashsale.adapter.StoreDetailFlashSaleAdapter;
import com.melrelor.sanyadailys.ui.flashsale.api.FlashSaleApi;
import com.melrelor.sanyadailys.ui.flashsale.bean.FlashSaleContent;
import com.melrelor.sanyadailys.ui.o2o.bean.PageOne;
import com.tj.tjbase.http.CallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Flash-sale goods lists from the stand-in shop (mobile/shangou.php on the host setting) and their list adapter. */
public class FlashSaleTest extends AppTestBase {

    private static PageOne page(int no, int size) {
        // An anonymous PageOne that reports only the page number and page size given.
        return new PageOne() {
            @Override
            public int getPageNo() {
                return no;
            }

            @Override
            public int getPageSize() {
                return size;
            }
        };
    }

    private static JSONObject data(Request request) throws Throwable {
        // A one-element array, because the callback can only capture effectively final locals yet
        // must hand the result back.
        String[] answer = new String[1];
        // Only onSuccess stores an answer, so a request that fails leaves answer[0] null; runUntil
        // then gives up after 10 s and the assertion fails.
        request.send(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }
        });
        assertTrue(runUntil(() -> answer[0] != null, 10000));
        // Throws JSONException if the answer has no data object.
        return new JSONObject(answer[0]).getJSONObject("data");
    }

    /** One call of the shop's API, handed the callback that takes its answer. */
    private interface Request {
        /**
         * Declared to throw Throwable so lambdas can call API methods that declare checked
         * exceptions.
         */
        void send(CallBack<String> cb) throws Throwable;
    }

    private static String ids(JSONObject data) throws Exception {
        StringBuilder s = new StringBuilder();
        // For a list of ids 4 and 9 this builds "4 9 ", and the trailing space is trimmed off.
        for (int i = 0; i < data.getJSONArray("list").length(); i++) s.append(data.getJSONArray("list").getJSONObject(i).getInt("id")).append(' ');
        return s.toString().trim();
    }

    @Test
    public void goodsListsPageAsAsked() throws Throwable {
        // 特产 (category 2) in 三亚市: goods 2, 3, 4, 9; the second page of two
        JSONObject d = data(cb -> FlashSaleApi.getFlashSalesGoods(2, 0, "三亚市", null, 0, 0, null, page(2, 2), cb));
        // Page 2 of size 2 skips the first two of the four goods and leaves 4 and 9, while total
        // still counts all four.
        assertEquals(4, d.getInt("total"));
        assertEquals("4 9", ids(d));
        // a store's recommended goods (the number sent as a second commend), first page of two
        d = data(cb -> FlashSaleApi.storeGoodLists("1", 1, page(1, 2), cb));
        // Three recommended goods in all; page one of size two gives ids 1 and 2.
        assertEquals(3, d.getInt("total"));
        assertEquals("1 2", ids(d));
    }

    @Test
    public void paymentRefundAndReturnFindTheOrderByTheNumberTheySend() throws Throwable {
        // seed orders of member 1001: FS5001 to pay, FS5002 shipped; these requests carry no member
        assertEquals(2, data(cb -> FlashSaleApi.payment("FS5001", 5001, 1, cb)).getInt("state"));   // paid
        assertEquals(5, data(cb -> FlashSaleApi.returnpayment("FS5001", 5001, cb)).getInt("state"));   // refund asked
        assertEquals("FS5002", data(cb -> FlashSaleApi.setReturnsOrder("FS5002", 5002, "尺码不合适", "", cb)).getString("order_sn"));
    }

    @Test
    public void theStoreAdapterBindsAGoodsItemsFields() throws Throwable {
        JSONObject d = data(cb -> FlashSaleApi.getFlashSalesGoods(0, 0, null, "T恤", 0, 0, null, page(1, 10), cb));
        // Gson maps the list's JSON items onto FlashSaleContent, and the TypeToken keeps the
        // list's element type.
        List<FlashSaleContent> goods = new Gson().fromJson(d.getJSONArray("list").toString(), new TypeToken<List<FlashSaleContent>>() {}.getType());
        StoreDetailFlashSaleAdapter adapter = new StoreDetailFlashSaleAdapter();
        adapter.setColumn(goods);
        // A bare FrameLayout serves as the parent, and view type 0 is asked for.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("椰树印花T恤", ((TextView) holder.itemView.findViewById(R.id.tv_goods_name)).getText().toString());
        // The price is shown with a currency sign and two decimals.
        assertEquals("¥59.00", ((TextView) holder.itemView.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("已售120", ((TextView) holder.itemView.findViewById(R.id.tv_goods_sales)).getText().toString());
        // Tapping this item shows a toast saying its type is not yet supported.
        holder.itemView.performClick();
        assertEquals("暂不支持此类型", ShadowToast.getTextOfLatestToast());
    }
}
