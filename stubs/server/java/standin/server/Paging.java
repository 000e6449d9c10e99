// Stand-in for the app's backend (which can't be had): one page of a list, as {list, total, pageNo, pageSize}.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Paging {
    public static final int DEFAULT_SIZE = 10;

    private Paging() {}

    /** The page number the client sent (pageNo; also pageNumber, pagenumber, page, currentPage). */
    public static int pageNo(Request req, int firstPage) {
        return req.integer(firstPage, "pageNo", "pageNumber", "pagenumber", "page", "currentPage");
    }

    /** The page size the client sent (pageSize; also pagesize, size, rows), else DEFAULT_SIZE. */
    public static int pageSize(Request req) {
        int n = req.integer(DEFAULT_SIZE, "pageSize", "pagesize", "size", "rows");
        return n > 0 ? n : DEFAULT_SIZE;
    }

    /** The requested page of all; firstPage is the number the client gives its first page (0 or 1). */
    public static JsonObject page(List<? extends JsonElement> all, Request req, int firstPage) {
        int no = Math.max(pageNo(req, firstPage), firstPage);
        int size = pageSize(req);
        long from = (long) (no - firstPage) * size;
        JsonArray list = new JsonArray();
        for (long k = from; k < Math.min(all.size(), from + size); k++) list.add(all.get((int) k));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        o.addProperty("pageNo", no);
        o.addProperty("pageSize", size);
        return o;
    }
}
