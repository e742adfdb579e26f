/*
 * Exercises the app's request layer: NetUtil and IDao calls against MallServer, and every IDao
 * request form against a JDK HttpServer that records, per path, what it received and answers with
 * a reply chosen per path. Outcomes reach the res map through the INetResult callbacks, keyed by
 * request id. Tests wait on that map with await, which idles the main looper because replies come
 * from OkHttp's threads.
 */
package com.solrotec.diyoupinmall;

import static com.solrotec.diyoupinmall.MallTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.dalravia.net.*;
import com.dalravia.net.builder.HeadBuilder;
import com.dalravia.net.callback.*;
import com.solrotec.diyoupinmall.base.DiYouPinApplication;
import com.solrotec.diyoupinmall.dao.LoginDao;
import com.solrotec.diyoupinmall.net.NetInter;
import com.solrotec.diyoupinmall.util.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import mallstub.MallServer;
import okhttp3.*;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private final DiYouPinApplication app = (DiYouPinApplication) RuntimeEnvironment.getApplication();
    /**
     * Outcome per request id, as "ok <json>", "err <code> <msg>" or "fail <msg>"; onNoConnet has
     * no id, so it goes under key 0, and two calls would give "noconnnoconn".
     */
    private final Map<Integer, String> res = new HashMap<>();
    private final Map<String, String> seen = new ConcurrentHashMap<>(), replies = new ConcurrentHashMap<>();
    private final INetResult result = new INetResult() {
        public void onRequestSuccess(int t, JSONObject o) { res.put(t, "ok " + o); }
        public void onRequestError(int t, int c, String m) { res.put(t, "err " + c + " " + m); }
        public void onRequestFailed(int t, String m) { res.put(t, "fail " + m); }
        public void onNoConnet() { res.merge(0, "noconn", String::concat); }
    };
    /**
     * Only id 12 throws from the success hook; the last reply case expects IDao to report that as
     * error -1 with message "hook".
     */
    private final IDao dao = new IDao(app, result) {
        public void onRequestSuccess(JSONObject r, int id) throws IOException { if (id == 12) throw new IOException("hook"); }
    };
    private HttpServer srv;

    private String serve() throws IOException {
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        srv.createContext("/", x -> {
            String p = x.getRequestURI().getPath(), ct = x.getRequestHeaders().getFirst("Content-Type");
            // The record is method, URI, DTOAUTH and content type cut at the first ";", which
            // keeps multipart boundaries and charsets out of the expected text; a missing type
            // shows as "-" and a missing DTOAUTH as "null".
            seen.put(p, x.getRequestMethod() + " " + x.getRequestURI() + " " + x.getRequestHeaders().getFirst("DTOAUTH") + " "
                    + (ct == null ? "-" : ct.split(";")[0]) + "\n" + new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            // Paths without a set reply get status 1 with data {"k":"v"}, the shape every success
            // assertion expects.
            byte[] b = replies.getOrDefault(p, "{\"status\":1,\"data\":{\"k\":\"v\"}}").getBytes("UTF-8");
            // Length -1 tells the JDK server there is no body, which the HEAD reply and the empty
            // reply case need; only /500 gets status 500.
            x.sendResponseHeaders(p.equals("/500") ? 500 : 200, b.length == 0 ? -1 : b.length);
            if (b.length > 0) x.getResponseBody().write(b);
            x.close();
        });
        srv.start();
        return "http://127.0.0.1:" + srv.getAddress().getPort();
    }

    @After
    public void stop() {
        MallTestSupport.settle();
        if (srv != null) srv.stop(0);
    }

    /**
     * The empty key, null key and null value are there to be dropped: every expected request
     * carries only a=1 and b=x y.
     */
    private static RunerParams params() {
        RunerParams p = new RunerParams();
        p.put("a", 1);
        p.put("b", "x y");
        p.put("", 2);
        p.put(null, 3);
        p.put("c", (Object) null);
        return p;
    }

    @Test // the app's route: NetUtil.thisAppGet posts a NetInter to the stand-in, reported under its code
    public void appRequestsReachTheStandIn() {
        MallTestSupport.freshServer();
        // Results land under each NetInter's code: 101 for home data and 121 for the login check,
        // which fails with -1 because freshServer left no session.
        NetUtil.thisAppGet(dao, NetInter.getHomeData, null);
        NetUtil.thisAppGet(dao, NetInter.isLogin, p -> p.put("x", 1));
        await("replies", () -> res.size() == 2);
        assertTrue(res.get(101).contains("\"brand_list\":[{"));
        assertEquals("err -1 未登录", res.get(121));
    }

    @Test // each IDao form and HeadBuilder arrive as written; RunerParams drops empty keys and null values
    public void everyRequestFormReachesTheServerAsWritten() throws Exception {
        String u = serve();
        RunerParams h = NetUtil.getNoramlHeaders();
        File f = new File(Files.createTempDirectory("up").toFile(), "pic.png");
        Files.write(f.toPath(), "PNG".getBytes());
        // An empty reply for /head makes the HEAD callback receive an empty string, hence the
        // expected "head ".
        replies.put("/head", "");
        ArrayMap<String, File> files = new ArrayMap<>();
        files.put("img", f);
        dao.get(u + "/get", params(), 1);
        dao.getWithHeader(u + "/geth?r=9", params(), h, 2);
        dao.post(u + "/post", params(), 3);
        dao.postString(u + "/posts", params(), 4, this);
        dao.postWithHeader(u + "/posth", params(), h, 5);
        dao.postWithHeader_JSON(u + "/json", params(), h, 6);
        // A raw string body is also sent as application/json: replacing "json " in j changes only
        // the path, giving "POST /raw DAssist application/json".
        dao.postWithHeader_JSON(u + "/raw", "[1,2]", h, 7);
        dao.postWihtHeaders(u + "/multi", params(), Collections.singletonMap("img", f), h, 8);
        // Files given as an ArrayMap get the part filename "file" plus their key, "fileimg" here,
        // while postWihtHeaders keeps "pic.png".
        dao.post(u + "/multik", params(), files, 9);
        new HeadBuilder().url(u + "/head").addParams("a", "1").addHeader("DTOAUTH", "H").id(10).build().execute(new StringCallback() {
            public void onError(Call c, Exception e, int id) { res.put(id, "fail " + e); }
            public void onResponse(String r, int id) { res.put(id, "head " + r); }
        });
        await("all", () -> res.size() == 10);
        for (int i = 1; i <= 9; i++) assertEquals("ok {\"k\":\"v\"}", res.get(i));
        assertEquals("head ", res.get(10));
        // Form bodies encode the space as %20, while GET query strings use +.
        String fm = " application/x-www-form-urlencoded\na=1&b=x%20y", j = "POST /json DAssist application/json\n";
        String[][] want = {{"/get", "GET /get?a=1&b=x+y null -\n"}, {"/geth", "GET /geth?r=9&a=1&b=x+y DAssist -\n"},
                {"/post", "POST /post null" + fm}, {"/posts", "POST /posts null" + fm}, {"/posth", "POST /posth DAssist" + fm},
                {"/json", j + "{\"a\":\"1\",\"b\":\"x y\"}"}, {"/raw", j.replace("json ", "raw ") + "[1,2]"}, {"/head", "HEAD /head?a=1 H -\n"}};
        for (String[] w : want) assertEquals(w[1], seen.get(w[0]));
        // Multipart bodies are matched part by part: field a with length 1, the img part's name
        // and filename, and the three-byte file content.
        String[][] multi = {{"/multi", "DAssist", "pic.png"}, {"/multik", "null", "fileimg"}};
        for (String[] m : multi) {
            String s = seen.get(m[0]);
            assertTrue(s, s.startsWith("POST " + m[0] + " " + m[1] + " multipart/form-data\n") && s.contains("name=\"a\"\r\nContent-Length: 1\r\n\r\n1\r\n")
                    && s.contains("name=\"img\"; filename=\"" + m[2] + "\"\r\n") && s.contains("Content-Length: 3\r\n\r\nPNG\r\n"));
        }
    }

    @Test // the jar keeps the session cookie across a restart; logout blanks "uscs"
    public void cookiesOutliveARestartAndLogoutBlanksTheSession() {
        MallTestSupport.freshServer();
        SharedPreferences jar = app.getSharedPreferences(DiYouPinApplication.COOKIE_PREFS, Context.MODE_PRIVATE);
        LoginDao login = new LoginDao(app, result);
        // This first request gets a PHPSESSID cookie; the captcha below is drawn under that
        // session, so MallServer.captcha(sid) can read its code back.
        login.isLogin();
        await("isLogin", () -> res.containsKey(121));
        String sid = jar.getString("mall_cookie_PHPSESSID", null);
        assertNotNull(sid);
        OkHttpUtils.get().url(NetInter.getVerifyCode.getUrl()).id(1).build().execute(new BitmapCallback() {
            public void onError(Call c, Exception e, int id) { res.put(id, "fail " + e); }
            public void onResponse(Bitmap b, int id) { res.put(id, "captcha"); }
        });
        await("captcha", () -> res.containsKey(1));
        login.doLogin("13800000000", "123456", MallServer.captcha(sid));
        await("login", () -> res.containsKey(105));
        assertTrue(res.get(105), res.get(105).startsWith("ok "));
        assertEquals("13800000000", MallServer.sessionUser(sid));
        OkHttpClient before = OkHttpUtils.getOkHttpClient();
        // onCreate builds a new OkHttp client; the login check then succeeding shows the new
        // client still sends the saved session.
        app.onCreate();
        assertNotSame(before, OkHttpUtils.getOkHttpClient());
        res.clear();
        login.isLogin();
        await("isLogin again", () -> res.containsKey(121));
        assertTrue(res.get(121), res.get(121).startsWith("ok "));
        // Clearing the login flag leaves the uscs cookie stored as an empty string rather than
        // removing it.
        AppUtil.setUserIsLogin(app, false);
        assertEquals("", jar.getString("mall_cookie_uscs", null));
    }

    @Test // each reply form reduces to its outcome
    public void replyFormsReduceAsIDaoSays() throws Exception {
        String u = serve();
        // Status 1 yields data and status 0 yields -1 with msg; code 1 alone succeeds and any
        // other code alone gives a fixed error text; a top-level array or a data array goes under
        // "datas", the latter as a string; an object with neither key passes whole, even with
        // "status" as a value; empty or unparsable bodies are errors.
        String[][] c = {{"{\"status\":1,\"code\":0,\"msg\":\"m\",\"data\":{\"k\":\"v\"}}", "ok {\"k\":\"v\"}"},
                {"{\"status\":0,\"code\":1,\"msg\":\"坏\"}", "err -1 坏"}, {"{\"code\":1,\"data\":{\"k\":\"v\"}}", "ok {\"k\":\"v\"}"},
                {"{\"code\":2}", "err -1 服务器未知错误"}, {"[1,2]", "ok {\"datas\":[1,2]}"},
                {"{\"status\":1,\"data\":[{\"a\":1}]}", "ok {\"datas\":\"[{\\\"a\\\":1}]\"}"}, {"{\"status\":1,\"data\":\"txt\"}", "ok {\"data\":\"txt\"}"},
                {"{\"name\":\"a\"}", "ok {\"name\":\"a\"}"}, {"{\"name\":\"status\"}", "ok {\"name\":\"status\"}"},
                {"", "err -1 数据返回为空"}, {"oops{", "err -1 "}, {"{\"status\":1}", "err -1 hook"}};
        for (int i = 1; i <= c.length; i++) {
            replies.put("/r" + i, c[i - 1][0]);
            dao.get(u + "/r" + i, null, i);
        }
        await("replies", () -> res.size() == c.length);
        for (int i = 1; i <= c.length; i++) assertTrue(res.get(i), res.get(i).startsWith(c[i - 1][1]));
    }

    @Test // refused and timed-out connects get their messages, others pass raw; no network: only onNoConnet
    public void failuresMapToTheirMessages() throws Exception {
        String u = serve();
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String closed = "http://127.0.0.1:" + s.getLocalPort() + "/x";
        s.close();
        dao.get(closed, null, 1);
        dao.get(u + "/500", null, 2);
        await("two", () -> res.size() == 2);
        assertEquals("fail 无法链接到服务器", res.get(1));
        assertEquals("fail request failed, response's code is : 500", res.get(2));
        // This interceptor fails every call with a connect-timeout exception, so the timeout
        // message is checked without waiting for a real timeout.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(c -> {
            throw new SocketTimeoutException("failed to connect to /127.0.0.1 (port 80) from /127.0.0.1 (port 5) after 10000ms");
        }).build());
        dao.get(u + "/t", null, 3);
        await("timeout", () -> res.containsKey(3));
        assertEquals("fail 链接服务器超时", res.get(3));
        // With no active network only onNoConnet fires: res ends with nothing but key 0, so id 4
        // got no fail entry.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        res.clear();
        dao.get(closed, null, 4);
        await("noconn", () -> res.containsKey(0));
        assertEquals("{0=noconn}", res.toString());
    }
}
