// Stand-in for the mall server www.mall.example: catalogue and user state, loaded from one data file.
package mallstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/** The catalogue (categories, goods, ads by position id, brands, notice) and the users, carts and SMS codes. */
public class MallData {
    static final SecureRandom RND = new SecureRandom();
    final JSONObject root;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** "mobile|scene" -> {code, until (epoch seconds)}. */
    final Map<String, String[]> sms = new LinkedHashMap<>();

    MallData(String file) throws Exception {
        root = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Object o : arr("users")) users.put(((JSONObject) o).getString("mobile"), (JSONObject) o);
    }

    JSONArray arr(String k) { JSONArray a = root.getJSONArray(k); return a == null ? new JSONArray() : a; }

    static String img(String kind, Object id) { return "/Public/upload/" + kind + "/" + id + ".png"; }

    // ---- catalogue ----
    /** The tree as CategoryListDao reads it: a JSON object text whose values are the categories' own JSON texts. */
    String categoryTree() {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        for (Object o : arr("categories")) {
            JSONObject c = (JSONObject) o, out = new JSONObject(true);
            out.put("id", c.getString("id"));
            out.put("name", c.getString("name"));
            out.put("sort_order", c.getString("sort_order"));
            JSONArray tm = new JSONArray();
            for (Object t : c.getJSONArray("tmenu")) {
                JSONObject g = (JSONObject) t, go = new JSONObject(true);
                go.put("id", g.getString("id"));
                go.put("name", g.getString("name"));
                JSONArray subs = new JSONArray();
                for (Object s : g.getJSONArray("sub_menu")) {
                    JSONObject so = new JSONObject(true);
                    so.putAll((JSONObject) s);
                    so.put("image", img("category", so.get("id")));
                    subs.add(so);
                }
                go.put("sub_menu", subs);
                tm.add(go);
            }
            out.put("tmenu", tm);
            m.put(c.getString("id"), out.toJSONString());
        }
        return JSON.toJSONString(m);
    }

    JSONObject goods(int id) {
        for (Object o : arr("goods")) if (((JSONObject) o).getIntValue("goods_id") == id) return goodsOut((JSONObject) o);
        return null;
    }

    static JSONObject goodsOut(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.putAll(g);
        o.put("original_img", img("goods", g.get("goods_id")));
        return o;
    }

    /** Page p (from 1) of the home "guess" list; empty past the last page. */
    JSONArray goodsPage(int p, int size) {
        JSONArray all = arr("goods"), out = new JSONArray();
        for (int i = Math.max(0, (p - 1) * size); p >= 1 && i < all.size() && i < p * size; i++) out.add(goodsOut(all.getJSONObject(i)));
        return out;
    }

    JSONArray ads(String pid, int limit) {
        JSONArray list = root.getJSONObject("ads").getJSONArray(pid), out = new JSONArray();
        for (int i = 0; list != null && i < list.size() && out.size() < limit; i++) {
            JSONObject a = new JSONObject(true);
            a.put("pid", pid);
            a.putAll(list.getJSONObject(i));
            a.put("ad_code", "/Public/upload/ad/" + pid + "_" + (i + 1) + ".png");
            out.add(a);
        }
        return out;
    }

    JSONArray brands(int limit) {
        JSONArray out = new JSONArray();
        for (Object o : arr("brands")) {
            if (out.size() >= limit) break;
            JSONObject b = new JSONObject(true);
            b.putAll((JSONObject) o);
            b.put("logo", img("brand", b.get("id")));
            b.put("url", "/Mobile/Goods/goodsList/brand_id/" + b.get("id"));
            out.add(b);
        }
        return out;
    }

    /** The data of /Mobile/Index/index: the notice, the first 8 brands and the home ad positions (their ads are fetched by position id). */
    JSONObject home() {
        JSONObject d = new JSONObject(true), info = new JSONObject();
        info.put("info", root.getString("notice"));
        d.put("info", info);
        d.put("brand_list", brands(8));
        JSONArray pos = new JSONArray();
        for (Object o : arr("positions")) {
            JSONObject p = new JSONObject(true);
            p.putAll((JSONObject) o);
            p.put("ad_code", "");
            p.put("ad_link", "");
            pos.add(p);
        }
        d.put("ad_list", pos);
        return d;
    }

    // ---- users ----
    JSONObject user(String name) {
        if (name == null) return null;
        JSONObject u = users.get(name);
        if (u != null) return u;
        for (JSONObject x : users.values()) if (name.equalsIgnoreCase(x.getString("email"))) return x;
        return null;
    }

    JSONObject addUser(String mobile, String password, String inviter) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", users.values().stream().mapToInt(x -> x.getIntValue("user_id")).max().orElse(0) + 1);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
        u.put("level", 1);
        u.put("user_money", "0.00");
        u.put("frozen_money", "0.00");
        u.put("reg_time", Instant.now().getEpochSecond());
        u.put("new_user", 1);
        u.put("first_leader", inviter != null && inviter.matches("\\d{1,9}") ? Integer.parseInt(inviter) : 0);
        u.put("last_sign", "");
        u.put("cart", new JSONArray());
        users.put(mobile, u);
        return u;
    }

    String levelName(JSONObject u) {
        JSONArray l = arr("levels");
        int i = u.getIntValue("level") - 1;
        return l.isEmpty() ? "" : l.getString(Math.max(0, Math.min(i, l.size() - 1)));
    }

    boolean signedToday(JSONObject u) { return LocalDate.now().toString().equals(u.getString("last_sign")); }

    /** The user record as the app's UserBean/StoreUserBean read it (no password, cart or store block). */
    JSONObject userOut(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.putAll(u);
        o.remove("password");
        o.remove("cart");
        o.remove("store");
        o.put("head_pic", u.containsKey("head_pic") ? u.getString("head_pic") : img("head", u.get("user_id")));
        o.put("level_name", levelName(u));
        for (String k : new String[]{"points", "pay_points", "coupon_count", "collect_count", "waitPay", "waitSend", "waitReceive", "waitComment", "return_count", "order_count"})
            o.putIfAbsent(k, 0);
        return o;
    }

    /** The running sign-in streak: kept while the last sign was today or yesterday. */
    int streak(JSONObject u) {
        String last = u.getString("last_sign");
        return signedToday(u) || LocalDate.now().minusDays(1).toString().equals(last) ? u.getIntValue("sign_continuous") : 0;
    }

    JSONObject cart(JSONObject u) {
        JSONArray list = new JSONArray();
        double total = 0;
        int n = 0;
        JSONArray cart = u.getJSONArray("cart");
        for (int i = 0; cart != null && i < cart.size(); i++) {
            JSONObject c = cart.getJSONObject(i), g = goods(c.getIntValue("goods_id"));
            if (g == null) continue;
            JSONObject it = new JSONObject(true);
            it.put("id", i + 1);
            it.put("goods_id", g.get("goods_id"));
            it.put("goods_name", g.get("goods_name"));
            it.put("goods_price", g.get("shop_price"));
            it.put("original_img", g.get("original_img"));
            it.put("num", c.getIntValue("num"));
            it.put("goods_num", c.getIntValue("num"));
            it.put("selected", true);
            list.add(it);
            total += c.getIntValue("num") * Double.parseDouble(g.getString("shop_price"));
            n += c.getIntValue("num");
        }
        JSONObject d = new JSONObject(true);
        d.put("cartList", list);
        d.put("total_price", String.format("%.2f", total));
        d.put("cart_num", n);
        return d;
    }

    // ---- SMS codes ----
    String newSms(String mobile, String scene) {
        String code = String.format("%06d", RND.nextInt(1000000));
        sms.put(mobile + "|" + scene, new String[]{code, String.valueOf(Instant.now().getEpochSecond() + 600)});
        return code;
    }

    String sms(String mobile, String scene) {
        String[] c = sms.get(mobile + "|" + scene);
        return c == null || Long.parseLong(c[1]) < Instant.now().getEpochSecond() ? null : c[0];
    }

    /** Checks and uses up the code. */
    boolean useSms(String mobile, String scene, String code) {
        String c = sms(mobile, scene);
        if (c == null || !c.equals(code)) return false;
        sms.remove(mobile + "|" + scene);
        return true;
    }
}
