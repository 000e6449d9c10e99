// Stand-in for the app's backend (which can't be had): members — registration, login, SMS codes, profile,
// third-party accounts, daily sign-in and points, collections list, messages, feedback, addresses, uploads.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Members start from data/users.json and live in memory for the run. An SMS code "sent" by getAuthCode is kept in
 * the state map "authCodes" (phone → code), which is where a run reads it; it is used up by a successful check.
 */
final class UserActions {
    private UserActions() {}

    static void install(Map<String, Action> t) {
        t.put("mobilePhoneExist", UserActions::phoneExist);
        t.put("getAuthCode", UserActions::authCode);
        t.put("checkAuthCode", UserActions::checkAuthCode);
        t.put("memberRegister", UserActions::register);
        t.put("memberLogin", UserActions::login);
        t.put("updatePassword", UserActions::updatePassword);
        t.put("thirdPlatformLogin", UserActions::thirdLogin);
        t.put("updateRegister", UserActions::updateProfile);
        t.put("boundMobilephone", UserActions::bindPhone);
        t.put("boundOrRemoveBoundOpenid", UserActions::bindOpenid);
        t.put("deleteMember", UserActions::deleteMember);
        t.put("sign", UserActions::sign);
        t.put("getMemberSignAndScore", UserActions::signAndScore);
        t.put("scoreDetails", UserActions::scoreDetails);
        t.put("listMemberCollect", UserActions::collections);
        t.put("listMyComment", UserActions::myComments);
        t.put("findSelfMassageListByMemberId", UserActions::messages);
        t.put("findMassageByMemberIdAndMsgId", UserActions::message);
        t.put("deleteSelfMassageByMassageId", UserActions::deleteMessage);
        t.put("saveFeedback", UserActions::feedback);
        t.put("listAddress", UserActions::listAddress);
        t.put("addAddress", UserActions::addAddress);
        t.put("updateAddress", UserActions::updateAddress);
        t.put("deleteAddress", UserActions::deleteAddress);
        t.put("updateDefaultAddress", UserActions::defaultAddress);
        t.put("uploadFile", UserActions::upload);
        t.put("uploadMemberPhoto", UserActions::upload);
        t.put("upfile/*", UserActions::uploaded);
    }

    // ---- state ----

    static List<JsonObject> members(Store s) {
        return s.state("members", () -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.object("users").getAsJsonArray("members")) l.add(e.getAsJsonObject().deepCopy());
            return l;
        });
    }

    static Map<String, String> authCodes(Store s) {
        return s.state("authCodes", HashMap::new);
    }

    private static JsonObject byPhone(Store s, String phone) {
        if (phone == null) return null;
        for (JsonObject m : members(s)) if (phone.equals(Store.s(m, "mobilephone"))) return m;
        return null;
    }

    private static JsonObject byId(Store s, String id) {
        if (id == null) return null;
        for (JsonObject m : members(s)) if (id.equals(Store.s(m, "memberId"))) return m;
        return null;
    }

    private static JsonObject byOpenid(Store s, String openid, int platform) {
        if (openid == null) return null;
        for (JsonObject m : members(s)) {
            for (JsonElement e : m.getAsJsonArray("thirdPlatforms")) {
                JsonObject p = e.getAsJsonObject();
                if (openid.equals(Store.s(p, "openid")) && Store.i(p, "platformFlag", 0) == platform) return m;
            }
        }
        return null;
    }

    /** The member as the app reads it (no password), with points when some were just given. */
    private static JsonObject view(JsonObject m, int points) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        v.addProperty("points", points);
        return v;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** Points with a ledger line for scoreDetails. */
    private static void award(Store s, String member, int points, String title) {
        s.addPoints(member, points);
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("points", points);
        line.addProperty("time", now());
        s.<Map<String, List<JsonObject>>>state("scoreLog", HashMap::new).computeIfAbsent(member, k -> new ArrayList<>()).add(line);
    }

    /** True and the code used up when it matches the last one sent to phone. */
    private static boolean takeCode(Store s, String phone, String code) {
        if (phone == null || code == null || !code.equals(authCodes(s).get(phone))) return false;
        authCodes(s).remove(phone);
        return true;
    }

    private static JsonObject newMember(Store s) {
        JsonObject m = new JsonObject();
        int id = s.nextId();
        m.addProperty("memberId", id);
        m.addProperty("mobilephone", "");
        m.addProperty("password", "");
        m.addProperty("nickName", "");
        m.addProperty("sex", "0");
        m.addProperty("photoUrl", "");
        m.addProperty("pictureId", "");
        m.addProperty("email", "");
        m.addProperty("province", "");
        m.addProperty("city", "");
        m.addProperty("county", "");
        m.addProperty("invitationCode", "RD" + id);
        m.add("thirdPlatforms", new JsonArray());
        members(s).add(m);
        return m;
    }

    // ---- phone, codes, register, login ----

    /** suc 1 when the number is free (not registered), suc 0 when a member has it. */
    private static Reply phoneExist(Request req) {
        String phone = req.param("mobilePhone", "mobilephone");
        if (phone == null) return Reply.fail("请输入手机号");
        return byPhone(req.store(), phone) == null ? Reply.ok("手机号可用", null) : Reply.fail("该手机号已注册");
    }

    private static Reply authCode(Request req) {
        String phone = req.param("mobilephone", "mobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail("手机号码格式不正确");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        authCodes(req.store()).put(phone, code);
        return Reply.ok("验证码已发送", null);
    }

    private static Reply checkAuthCode(Request req) {
        String phone = req.param("mobilePhone", "mobilephone");
        if (!takeCode(req.store(), phone, req.param("authCode"))) return Reply.fail("验证码错误");
        if (byPhone(req.store(), phone) != null) return Reply.fail("该手机号已被其他账号绑定");
        return Reply.ok("验证成功", null);
    }

    private static Reply register(Request req) {
        Store s = req.store();
        String phone = req.param("mobilePhone", "mobilephone");
        String password = req.param("password");
        if (phone == null || password == null) return Reply.fail("请输入手机号和密码");
        if (byPhone(s, phone) != null) return Reply.fail("该手机号已注册");
        if (!takeCode(s, phone, req.param("authCode"))) return Reply.fail("验证码错误");
        JsonObject m = newMember(s);
        m.addProperty("mobilephone", phone);
        m.addProperty("password", password);
        String inviter = req.param("inviterInvitationCode");
        if (inviter != null) m.addProperty("inviterInvitationCode", inviter);
        int points = Store.i(s.object("users"), "registerPoints", 0);
        award(s, Store.s(m, "memberId"), points, "注册奖励");
        return Reply.ok("注册成功", view(m, points));
    }

    private static Reply login(Request req) {
        JsonObject m = byPhone(req.store(), req.param("mobilephone", "mobilePhone"));
        if (m == null) return Reply.fail("该手机号未注册");
        String password = Store.s(m, "password");
        if (password == null || password.isEmpty() || !password.equals(req.param("password"))) return Reply.fail("密码错误");
        return Reply.ok("登录成功", view(m, 0));
    }

    private static Reply updatePassword(Request req) {
        Store s = req.store();
        String phone = req.param("mobilePhone", "mobilephone");
        JsonObject m = byPhone(s, phone);
        if (m == null) return Reply.fail("该手机号未注册");
        String password = req.param("newPassword");
        if (password == null) return Reply.fail("请输入新密码");
        if (!takeCode(s, phone, req.param("authCode"))) return Reply.fail("验证码错误");
        m.addProperty("password", password);
        return Reply.ok("密码修改成功", null);
    }

    /** Signs in the member bound to (openid, platformFlag), creating one on the first visit. */
    private static Reply thirdLogin(Request req) {
        Store s = req.store();
        String openid = req.param("openid");
        int platform = req.integer(0, "platformFlag");
        if (openid == null || platform < 1 || platform > 3) return Reply.fail("第三方账号无效");
        JsonObject m = byOpenid(s, openid, platform);
        int points = 0;
        if (m == null) {
            m = newMember(s);
            m.addProperty("nickName", req.str("nickname", ""));
            m.addProperty("photoUrl", req.str("headerimg", ""));
            m.addProperty("sex", req.str("gender", "0"));
            JsonObject p = new JsonObject();
            p.addProperty("platformFlag", platform);
            p.addProperty("openid", openid);
            p.addProperty("nickname", req.str("nickname", ""));
            m.getAsJsonArray("thirdPlatforms").add(p);
            points = Store.i(s.object("users"), "registerPoints", 0);
            award(s, Store.s(m, "memberId"), points, "注册奖励");
        }
        return Reply.ok("登录成功", view(m, points));
    }

    // ---- profile ----

    private static Reply updateProfile(Request req) {
        Store s = req.store();
        JsonObject m = byId(s, req.member());
        if (m == null) return Reply.fail("请先登录");
        String phone = req.param("mobilephone");
        if (phone != null && !"null".equals(phone) && !phone.equals(Store.s(m, "mobilephone"))) {
            JsonObject other = byPhone(s, phone);
            if (other != null) return Reply.fail("该手机号已被其他账号绑定");
            m.addProperty("mobilephone", phone);
        }
        String password = req.param("password");
        if (password != null && !"null".equals(password)) m.addProperty("password", password);
        String[][] fields = {{"nickName", "nickName"}, {"sex", "sex"}, {"email", "email"}, {"province", "province"},
                {"city", "city"}, {"county", "county"}};
        for (String[] f : fields) {
            if (req.params().containsKey(f[0])) {
                String v = req.str(f[0], "");
                m.addProperty(f[1], "null".equals(v) ? "" : v);
            }
        }
        int resource = req.integer(0, "resourceId");
        Map<Integer, JsonObject> uploads = s.state("uploadInfo", HashMap::new);
        if (uploads.containsKey(resource)) {
            m.addProperty("pictureId", String.valueOf(resource));
            m.addProperty("photoUrl", Store.s(uploads.get(resource), "url"));
        }
        return Reply.ok("保存成功", view(m, 0));
    }

    /**
     * Gives the third-party member (openid, platformFlag) a phone. existOrNot 1: the phone's member takes the third-party
     * account over (the third-party-only member is dropped); 0: the third-party member gets the phone and password.
     */
    private static Reply bindPhone(Request req) {
        Store s = req.store();
        String phone = req.param("mobilephone");
        int platform = req.integer(0, "platformFlag");
        JsonObject third = byOpenid(s, req.param("openid"), platform);
        if (third == null) return Reply.fail("第三方账号不存在");
        if (!takeCode(s, phone, req.param("authCode"))) return Reply.fail("验证码错误");
        JsonObject owner = byPhone(s, phone);
        if (req.integer(0, "existOrNot") == 1) {
            if (owner == null) return Reply.fail("该手机号未注册");
            if (owner != third) {
                for (JsonElement e : third.getAsJsonArray("thirdPlatforms")) owner.getAsJsonArray("thirdPlatforms").add(e);
                members(s).remove(third);
            }
        } else {
            if (owner != null) return Reply.fail("该手机号已注册");
            String password = req.param("password");
            if (password == null) return Reply.fail("请设置密码");
            third.addProperty("mobilephone", phone);
            third.addProperty("password", password);
        }
        return Reply.ok("绑定成功", null);
    }

    /** boundType 1 binds (openid, platformFlag) to the member, 0 removes the member's account of that platform. */
    private static Reply bindOpenid(Request req) {
        Store s = req.store();
        JsonObject m = byId(s, req.member());
        if (m == null) return Reply.fail("请先登录");
        int platform = req.integer(0, "platformFlag");
        if (platform < 1 || platform > 3) return Reply.fail("平台无效");
        JsonArray platforms = m.getAsJsonArray("thirdPlatforms");
        if (req.integer(1, "boundType") == 1) {
            String openid = req.param("openid");
            if (openid == null) return Reply.fail("第三方账号无效");
            JsonObject owner = byOpenid(s, openid, platform);
            if (owner != null && owner != m) return Reply.fail("该第三方账号已绑定其他用户");
            for (JsonElement e : platforms) {
                if (Store.i(e.getAsJsonObject(), "platformFlag", 0) == platform) return Reply.fail("已绑定该平台");
            }
            JsonObject p = new JsonObject();
            p.addProperty("platformFlag", platform);
            p.addProperty("openid", openid);
            p.addProperty("nickname", req.str("nickName", ""));
            platforms.add(p);
            return Reply.ok("绑定成功", null);
        }
        for (int i = platforms.size() - 1; i >= 0; i--) {
            if (Store.i(platforms.get(i).getAsJsonObject(), "platformFlag", 0) == platform) {
                platforms.remove(i);
                return Reply.ok("解绑成功", null);
            }
        }
        return Reply.fail("未绑定该平台");
    }

    private static Reply deleteMember(Request req) {
        JsonObject m = byId(req.store(), req.member());
        if (m == null) return Reply.fail("请先登录");
        members(req.store()).remove(m);
        return Reply.ok("注销成功", null);
    }

    // ---- sign-in and points ----

    private static Map<String, String> signDays(Store s) {
        return s.state("signDays", HashMap::new);
    }

    /** Once a day: data {points, totalScore}; a second sign the same day is refused. */
    private static Reply sign(Request req) {
        Store s = req.store();
        String member = req.member();
        if (byId(s, member) == null) return Reply.fail("请先登录");
        String today = LocalDate.now().toString();
        if (today.equals(signDays(s).get(member))) return Reply.fail("今日已签到");
        signDays(s).put(member, today);
        int points = Store.i(s.object("users"), "signPoints", 0);
        award(s, member, points, "每日签到");
        JsonObject d = new JsonObject();
        d.addProperty("points", points);
        d.addProperty("totalScore", s.points(member));
        return Reply.ok("签到成功", d);
    }

    private static Reply signAndScore(Request req) {
        Store s = req.store();
        String member = req.member();
        if (byId(s, member) == null) return Reply.fail("请先登录");
        JsonObject d = new JsonObject();
        d.addProperty("isSign", LocalDate.now().toString().equals(signDays(s).get(member)));
        d.addProperty("score", s.points(member));
        return Reply.ok(d);
    }

    /** {totalScore, list: ledger newest first, total}. */
    private static Reply scoreDetails(Request req) {
        Store s = req.store();
        String member = req.member();
        if (byId(s, member) == null) return Reply.fail("请先登录");
        List<JsonObject> log = new ArrayList<>(s.<Map<String, List<JsonObject>>>state("scoreLog", HashMap::new)
                .getOrDefault(member, new ArrayList<>()));
        Collections.reverse(log);
        JsonObject d = Paging.page(log, req, 0);
        d.addProperty("totalScore", s.points(member));
        return Reply.ok(d);
    }

    // ---- collections (kept by NewsActions under "collections") and own comments ----

    /** Page of the member's collections, latest first: {id, contentId, contentType, isSpecial, title, imgUrl, source, publishTime}. */
    private static Reply collections(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        Map<String, LinkedHashMap<Integer, JsonObject>> all = req.store().state("collections", HashMap::new);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all.getOrDefault(member, new LinkedHashMap<>()).values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.i(c, "id", 0));
            o.addProperty("contentId", Store.i(c, "contentId", 0));
            o.addProperty("contentType", Store.i(c, "contentType", 5));
            o.addProperty("isSpecial", Store.i(c, "fromFlag", 0));
            for (String k : new String[]{"title", "imgUrl", "source", "publishTime"}) o.addProperty(k, Store.s(c, k) == null ? "" : Store.s(c, k));
            list.add(o);
        }
        Collections.reverse(list);
        return Reply.ok(Paging.page(list, req, 0));
    }

    private static Reply myComments(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        List<JsonObject> comments = s.state("comments", () -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.array("comments")) l.add(e.getAsJsonObject().deepCopy());
            return l;
        });
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : comments) if (member.equals(Store.s(c, "memberId"))) mine.add(c);
        Collections.reverse(mine);
        return Reply.ok(Paging.page(mine, req, 0));
    }

    // ---- messages: the seed messages go to every member; read and deleted marks per member ----

    private static Set<String> marks(Store s, String kind) {
        return s.state("msg" + kind, HashSet::new);
    }

    private static List<JsonObject> inbox(Store s, String member) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.object("users").getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String key = member + "#" + Store.i(m, "id", 0);
            if (marks(s, "Deleted").contains(key)) continue;
            m.addProperty("alreadyReadType", marks(s, "Read").contains(key) ? 1 : 0);
            l.add(m);
        }
        Collections.reverse(l);
        return l;
    }

    /** data {arrJson: page, total}. */
    private static Reply messages(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        JsonObject d = Paging.page(inbox(req.store(), member), req, 0);
        d.add("arrJson", d.remove("list"));
        return Reply.ok(d);
    }

    /** data {modelJson: message}; marks it read. */
    private static Reply message(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        int id = req.integer(0, "messageId");
        for (JsonObject m : inbox(req.store(), member)) {
            if (Store.i(m, "id", 0) == id) {
                marks(req.store(), "Read").add(member + "#" + id);
                m.addProperty("alreadyReadType", 1);
                JsonObject d = new JsonObject();
                d.add("modelJson", m);
                return Reply.ok(d);
            }
        }
        return Reply.fail("消息不存在");
    }

    private static Reply deleteMessage(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        int id = req.integer(0, "massageId", "messageId");
        for (JsonObject m : inbox(req.store(), member)) {
            if (Store.i(m, "id", 0) == id) {
                marks(req.store(), "Deleted").add(member + "#" + id);
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.fail("消息不存在");
    }

    // ---- feedback ----

    private static Reply feedback(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        String text = req.param("feedbackContent");
        if (text == null || text.trim().isEmpty()) return Reply.fail("反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("id", req.store().nextId());
        f.addProperty("memberId", member);
        f.addProperty("feedbackContent", text.trim());
        f.addProperty("time", now());
        req.store().<List<JsonObject>>state("feedbacks", ArrayList::new).add(f);
        return Reply.ok("反馈成功", null);
    }

    // ---- addresses ----

    private static List<JsonObject> addresses(Store s, String member) {
        return s.<Map<String, List<JsonObject>>>state("addresses", HashMap::new).computeIfAbsent(member, k -> new ArrayList<>());
    }

    private static JsonObject address(Store s, String addressId) {
        for (List<JsonObject> l : s.<Map<String, List<JsonObject>>>state("addresses", HashMap::new).values()) {
            for (JsonObject a : l) if (String.valueOf(Store.i(a, "addressId", 0)).equals(addressId)) return a;
        }
        return null;
    }

    private static Reply listAddress(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses(req.store(), member)) list.add(a);
        d.add("list", list);
        d.addProperty("total", list.size());
        return Reply.ok(d);
    }

    private static final String[] ADDRESS_FIELDS = {"nice", "phone", "province", "city", "county", "address"};

    private static Reply addAddress(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        if (req.param("nice") == null || req.param("phone") == null || req.param("address") == null) return Reply.fail("请填写完整的收货信息");
        List<JsonObject> l = addresses(req.store(), member);
        JsonObject a = new JsonObject();
        a.addProperty("addressId", req.store().nextId());
        for (String k : ADDRESS_FIELDS) a.addProperty(k, req.str(k, ""));
        a.addProperty("status", l.isEmpty() ? 1 : 0);
        l.add(a);
        return Reply.ok("添加成功", a);
    }

    private static Reply updateAddress(Request req) {
        JsonObject a = address(req.store(), req.param("addressId"));
        if (a == null) return Reply.fail("地址不存在");
        for (String k : ADDRESS_FIELDS) if (req.param(k) != null) a.addProperty(k, req.param(k));
        return Reply.ok("修改成功", a);
    }

    private static Reply deleteAddress(Request req) {
        String id = req.param("addressId");
        for (List<JsonObject> l : req.store().<Map<String, List<JsonObject>>>state("addresses", HashMap::new).values()) {
            if (l.removeIf(a -> String.valueOf(Store.i(a, "addressId", 0)).equals(id))) return Reply.ok("删除成功", null);
        }
        return Reply.fail("地址不存在");
    }

    /** status 1 makes the address its member's only default. */
    private static Reply defaultAddress(Request req) {
        String id = req.param("addressId");
        for (List<JsonObject> l : req.store().<Map<String, List<JsonObject>>>state("addresses", HashMap::new).values()) {
            if (address(req.store(), id) == null || !l.contains(address(req.store(), id))) continue;
            for (JsonObject a : l) a.addProperty("status", String.valueOf(Store.i(a, "addressId", 0)).equals(id) ? req.integer(1, "status") : 0);
            return Reply.ok("设置成功", null);
        }
        return Reply.fail("地址不存在");
    }

    // ---- uploads: kept in memory, served back at /upfile/<id> ----

    /** Multipart "file": data {id, url}; the url serves the bytes back. */
    private static Reply upload(Request req) {
        Request.Upload f = req.files().get("file");
        if (f == null || f.data.length == 0) return Reply.fail("请选择文件");
        Store s = req.store();
        int id = s.nextId();
        s.<Map<Integer, Request.Upload>>state("uploads", HashMap::new).put(id, f);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("url", req.base() + "upfile/" + id);
        s.<Map<Integer, JsonObject>>state("uploadInfo", HashMap::new).put(id, d);
        String member = req.member();
        JsonObject m = req.path.endsWith("uploadMemberPhoto") ? byId(s, member) : null;
        if (m != null) {
            m.addProperty("pictureId", String.valueOf(id));
            m.addProperty("photoUrl", Store.s(d, "url"));
        }
        return Reply.ok("上传成功", d);
    }

    private static Reply uploaded(Request req) {
        String id = req.path.substring(req.path.lastIndexOf('/') + 1);
        Request.Upload f;
        try {
            f = req.store().<Map<Integer, Request.Upload>>state("uploads", HashMap::new).get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            f = null;
        }
        if (f == null) return Reply.fail("文件不存在").status(404);
        return Reply.bytes(f.contentType == null ? "application/octet-stream" : f.contentType, f.data);
    }
}
