// Stands in for the SMS platform's web service behind PtApi (/service.asmx/...): state in memory,
// seeded from seed.json, answers in the app's {"result","data","message"} format.
package smsplatform;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Everything the app changes here lives only in memory and is gone when the process stops:
 * balances, templates, contacts, groups, passwords, orders and feedback. Each start begins again
 * from the seed file.
 */
public class SmsPlatform {
    static final int PAGE_SIZE = 20;
    static final String VAR = "{var}";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern WHEN = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?)?\\D*");
    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    static class Seed {
        List<Acc> accounts = new ArrayList<>();
        List<String> keywords = new ArrayList<>();
        Ver version;
        float price;
        Pay pay;
    }

    static class Ver { int version; String url; }

    static class Pay { int op; String zh, zid, key, callurl; }

    static class Acc {
        String name, password, id, phone;
        int balance;
        List<Recharge> recharges = new ArrayList<>();
        List<SeedReply> replies = new ArrayList<>();
        List<Rec> received = new ArrayList<>(), sent = new ArrayList<>();
        List<Batch> batches = new ArrayList<>();
        List<Tpl> templates = new ArrayList<>();
        List<Contact> contacts = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Map<String, Object>> orders = new ArrayList<>();
        List<String> feedback = new ArrayList<>();
    }

    static class Recharge { String sj, sl, lx, bz; }

    static class SeedReply { int daysAgo; String time, hm, nr; }

    /** One message to one phone (sent or failed), or one reply received. */
    static class Rec {
        String hm, sj, nr;
        transient boolean ok;

        Rec(String hm, String sj, String nr, boolean ok) {
            this.hm = hm; this.sj = sj; this.nr = nr; this.ok = ok;
        }
    }

    /** One send request: numbers submitted (hmsl) and numbers charged (fssl). */
    static class Batch {
        String sj, nr;
        int hmsl, fssl;

        Batch(String sj, String nr, int hmsl, int fssl) {
            this.sj = sj; this.nr = nr; this.hmsl = hmsl; this.fssl = fssl;
        }
    }

    static class Tpl { String id, mc, nr; int pxh; }

    static class Contact { int id, pxh; String xm, hm, cs, z1, z2, z3; }

    static class Group { int id, pxh, pid, level; String mc; }

    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    private final Seed seed;
    private final HttpServer server;
    private int nextId = 1;
    private String host, message;
    /** The verification code last "sent" to each phone. */
    private final Map<String, String> codes = new HashMap<>();

    private SmsPlatform(Seed seed, HttpServer server) {
        this.seed = seed;
        this.server = server;
    }

    public static SmsPlatform start(int port, File seedFile) throws IOException {
        Seed seed;
        try (Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        for (Acc a : seed.accounts) {
            for (SeedReply r : a.replies) {
                a.received.add(new Rec(r.hm, LocalDate.now().minusDays(r.daysAgo) + " " + r.time, r.nr, true));
            }
        }
        // Binds to the loopback address only, so only clients on this machine can reach it.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final SmsPlatform p = new SmsPlatform(seed, server);
        server.createContext("/service.asmx/", p::handle);
        server.start();
        return p;
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last "sent" to the phone, as its owner would read it in the SMS. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("SMS platform stand-in on 127.0.0.1:" + args[0]);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        if ("POST".equals(ex.getRequestMethod())) {
            form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), q);
        }
        host = ex.getRequestHeaders().getFirst("Host");
        message = null;
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        try {
            Object data = call(ex.getRequestURI().getPath().substring("/service.asmx/".length()), q);
            out.put("result", 1);
            if (data != null) out.put("data", data);
            if (message != null) out.put("message", message);
        } catch (Fail f) {
            out.put("result", 0);
            out.put("message", f.getMessage());
        } catch (UnsupportedOperationException e) {
            status = 404;
            out.put("result", 0);
            out.put("message", "无此接口");
        } catch (RuntimeException e) {
            status = 500;
            out.put("result", 0);
            out.put("message", "服务器错误:" + e);
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object call(String method, Map<String, String> q) {
        if ("GetNewVerStr".equals(method)) return map("version", seed.version.version, "url", abs(seed.version.url));
        if ("GetYzmStr".equals(method)) {
            // No SMS goes out. The six-digit code is only stored for this phone, replacing any
            // earlier one, and callers read it back through sentCode.
            codes.put(byPhone(q).phone, String.format("%06d", new Random().nextInt(1000000)));
            message = "验证码已发送";
            return map();
        }
        if ("CheckYzmStr".equals(method)) {
            Acc a = byPhone(q);
            if (!str(q, "verificationCode").trim().equals(codes.get(a.phone))) throw new Fail("验证码错误");
            codes.remove(a.phone);
            return map("customerId", a.id);
        }
        boolean pswChange = "UpdatePswStr".equals(method);
        Acc a = login(q, pswChange ? "OldPsw" : "Psw", pswChange ? "原密码错误" : "密码错误");
        switch (method) {
            case "UserLoginStr":
                return map("id", a.id);
            case "GetBalanceStr":
                return map("balance", a.balance);
            case "GetListStr": {
                List<Batch> l = new ArrayList<>();
                String day = day(q);
                for (Batch b : a.batches) if (b.sj.startsWith(day)) l.add(b);
                l.sort(Comparator.comparing((Batch b) -> b.sj).reversed());
                return page(l, q);
            }
            case "GetSmsFailStr":
                return page(recs(a.sent, day(q), null, false), q);
            case "GetRecStr":
                return page(recs(a.received, day(q), null, null), q);
            case "GetSmsHmStr": {
                LocalDate today = LocalDate.now();
                int op = num(q, "op");
                String period = op == 1 ? today.toString()
                        : op == 2 ? today.toString().substring(0, 8)
                        : op == 3 ? today.minusMonths(1).toString().substring(0, 8) : null;
                if (period == null) throw new Fail("查询时段错误");
                return recs(a.sent, period, str(q, "hm").trim(), null);
            }
            case "GetTjStr": {
                Map<String, int[]> days = new TreeMap<>(Collections.reverseOrder());
                for (Batch b : a.batches) {
                    int[] t = days.computeIfAbsent(b.sj.substring(0, 10), k -> new int[2]);
                    t[0] += b.hmsl;
                    t[1] += b.fssl;
                }
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, int[]> e : days.entrySet()) {
                    int[] t = e.getValue();
                    l.add(map("sj", e.getKey(), "hmsl", t[0], "fssl", t[1], "suc", t[1], "fail", t[0] - t[1]));
                }
                return l;
            }
            case "GetCzStr": {
                List<Recharge> l = new ArrayList<>(a.recharges);
                l.sort(Comparator.comparing((Recharge r) -> r.sj).reversed());
                return l;
            }
            case "SendMessageStr":
                return send(a, q, false);
            case "SendVarStr":
                return send(a, q, true);
            case "CheckKeywordsStr":
                return map("keys", banned(str(q, "Keywords")));
            case "GetNrmbStr": {
                List<Tpl> l = new ArrayList<>(a.templates);
                l.sort(Comparator.comparingInt((Tpl t) -> t.pxh).thenComparing(t -> Integer.parseInt(t.id)));
                return page(l, q);
            }
            case "NrmbAddStr":
            case "NrmbEditStr": {
                Tpl t;
                if ("NrmbAddStr".equals(method)) {
                    t = new Tpl();
                } else {
                    t = find(a.templates, str(q, "id"), "模板不存在");
                }
                t.pxh = num(q, "pxh");
                t.mc = required(q, "mc", "模板名称不能为空");
                t.nr = required(q, "nr", "模板内容不能为空");
                if (t.id == null) {
                    t.id = String.valueOf(nextId++);
                    a.templates.add(t);
                }
                message = "保存成功";
                return null;
            }
            case "NrmbDelStr":
                a.templates.remove(find(a.templates, str(q, "id"), "模板不存在"));
                message = "删除成功";
                return null;
            case "GetTxlStr": {
                List<Contact> l = new ArrayList<>();
                for (Contact c : a.contacts) {
                    if (in(q, "z1", c.z1) && in(q, "z2", c.z2) && in(q, "z3", c.z3)) l.add(c);
                }
                l.sort(Comparator.comparingInt((Contact c) -> c.pxh).thenComparingInt(c -> c.id));
                return l;
            }
            case "TxlAddStr": {
                Contact c = str(q, "id").isEmpty() ? new Contact() : find(a.contacts, str(q, "id"), "联系人不存在");
                c.pxh = num(q, "pxh");
                c.xm = required(q, "xm", "姓名不能为空");
                c.hm = required(q, "hm", "号码不能为空").trim();
                c.cs = str(q, "cs");
                c.z1 = String.valueOf(num(q, "z1"));
                c.z2 = String.valueOf(num(q, "z2"));
                c.z3 = String.valueOf(num(q, "z3"));
                if (c.id == 0) {
                    c.id = nextId++;
                    a.contacts.add(c);
                }
                message = "保存成功";
                return null;
            }
            case "TxlDelStr":
                a.contacts.remove(find(a.contacts, str(q, "id"), "联系人不存在"));
                message = "删除成功";
                return null;
            case "GetTfzStr": {
                int pid = num(q, "id"), level = num(q, "level");
                List<Group> l = new ArrayList<>();
                for (Group g : a.groups) if (g.pid == pid && g.level == level) l.add(g);
                l.sort(Comparator.comparingInt((Group g) -> g.pxh).thenComparingInt(g -> g.id));
                return l;
            }
            case "TfzAddStr": {
                Group g = new Group();
                g.level = num(q, "level");
                if (g.level < 1 || g.level > 3) throw new Fail("请选择分组级别");
                g.pid = g.level == 1 ? 0 : num(q, "id");
                if (g.level > 1) {
                    Group parent = null;
                    for (Group p : a.groups) if (p.id == g.pid && p.level == g.level - 1) parent = p;
                    if (parent == null) throw new Fail("请先选择上级分组");
                }
                g.pxh = num(q, "pxh");
                g.mc = required(q, "mc", "分组名称不能为空");
                g.id = nextId++;
                a.groups.add(g);
                message = "添加成功";
                return null;
            }
            case "GetZFStr": {
                String key = (a.id + (a.id.length() < 9 ? "00000000" : "")).substring(0, 8);
                Pay p = seed.pay;
                return map("zh", abs(p.zh), "key", des(p.key, key), "zid", p.zid, "ye", a.balance,
                        "op", p.op, "jg", seed.price, "callurl", des(abs(p.callurl), key));
            }
            case "GetOrderStr": {
                int sl = num(q, "sl");
                if (sl <= 0) throw new Fail("充值数量必须为正整数");
                if (Math.abs(fnum(q, "jg") - seed.price) > 1e-6) throw new Fail("短信单价已变更,请重新获取");
                // Making an order here never raises the balance. No payment is taken, and nothing
                // later marks the order paid or credits its quantity to the account.
                float je = new BigDecimal(Float.toString(seed.price)).multiply(BigDecimal.valueOf(sl))
                        .setScale(2, RoundingMode.HALF_UP).floatValue();
                Map<String, Object> o = map("oid", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId++,
                        "sl", sl, "jg", seed.price, "je", je);
                a.orders.add(o);
                return o;
            }
            case "SetYjStr":
                a.feedback.add(required(q, "bz", "反馈内容不能为空"));
                message = "提交成功,感谢您的反馈";
                return null;
            case "UpdatePswStr":
                a.password = required(q, "NewPsw", "新密码不能为空");
                message = "密码修改成功";
                return null;
            default:
                throw new UnsupportedOperationException(method);
        }
    }

    private Acc login(Map<String, String> q, String pswKey, String wrong) {
        for (Acc a : seed.accounts) {
            if (a.name.equals(str(q, "Name"))) {
                if (!a.password.equals(str(q, pswKey))) throw new Fail(wrong);
                return a;
            }
        }
        throw new Fail("用户名不存在");
    }

    /** The account whose phone is the request's mobile. */
    private Acc byPhone(Map<String, String> q) {
        String mobile = required(q, "mobile", "手机号码不能为空").trim();
        for (Acc a : seed.accounts) {
            if (mobile.equals(a.phone)) return a;
        }
        throw new Fail("该手机号码未注册");
    }

    /** SendMessageStr (Phone "n1;n2;") and SendVarStr (one Vars value per number, put in place of {var}). */
    private Object send(Acc a, Map<String, String> q, boolean vars) {
        String text = required(q, "Message", "短信内容不能为空");
        String bad = banned(text);
        if (!bad.isEmpty()) throw new Fail("短信内容含有违法关键字:" + bad);
        List<String> phones = list(str(q, "Phone"));
        if (phones.isEmpty()) throw new Fail("手机号码不能为空");
        List<String> values = list(str(q, "Vars"));
        if (vars && values.size() != phones.size()) throw new Fail("号码与变量数量不一致");
        String when = str(q, "SendTime");
        // A future SendTime is only stored as the record's time. Nothing waits for it, so a
        // scheduled send shows up at once in the lists for that date.
        String sj = "a".equals(when) ? LocalDateTime.now().format(TIME) : time(when);
        if (sj == null) throw new Fail("发送时间格式错误");
        int ok = 0;
        // Nothing is delivered. Each number that matches MOBILE is charged one unit and recorded
        // as sent, and any other number is recorded as failed.
        for (String p : phones) if (MOBILE.matcher(p.trim()).matches()) ok++;
        if (ok > a.balance) throw new Fail("余额不足,请充值");
        a.balance -= ok;
        for (int i = 0; i < phones.size(); i++) {
            String hm = phones.get(i).trim();
            a.sent.add(new Rec(hm, sj, vars ? text.replace(VAR, values.get(i)) : text, MOBILE.matcher(hm).matches()));
        }
        a.batches.add(new Batch(sj, text, phones.size(), ok));
        message = "提交成功,计费" + ok + "个号码";
        return vars ? map("suc", ok, "fail", phones.size() - ok) : null;
    }

    /** Records whose time starts with prefix, of phone hm if given, sent (true) or failed (false) if given. */
    private static List<Rec> recs(List<Rec> all, String prefix, String hm, Boolean ok) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : all) {
            if (r.sj.startsWith(prefix) && (hm == null || hm.equals(r.hm)) && (ok == null || ok == r.ok)) l.add(r);
        }
        l.sort(Comparator.comparing((Rec r) -> r.sj).reversed());
        return l;
    }

    private String banned(String text) {
        StringBuilder sb = new StringBuilder();
        for (String k : seed.keywords) {
            if (text.contains(k)) sb.append(sb.length() == 0 ? "" : ",").append(k);
        }
        return sb.toString();
    }

    /** "n1;n2;" to [n1, n2]; inner empty entries stay, so values keep their places. */
    private static List<String> list(String s) {
        List<String> l = new ArrayList<>(Arrays.asList(s.split(";", -1)));
        if (l.get(l.size() - 1).trim().isEmpty()) l.remove(l.size() - 1);
        return l;
    }

    private static <T> T find(List<T> l, String id, String missing) {
        for (T t : l) {
            Object tid = t instanceof Tpl ? ((Tpl) t).id : t instanceof Contact ? String.valueOf(((Contact) t).id) : null;
            if (id.trim().equals(tid)) return t;
        }
        throw new Fail(missing);
    }

    /** A group filter: 0 (none picked) and -1 (all) let every contact through. */
    private static boolean in(Map<String, String> q, String key, String value) {
        int f = num(q, key);
        return f <= 0 || String.valueOf(f).equals(value);
    }

    private static <T> List<T> page(List<T> l, Map<String, String> q) {
        int from = (Math.max(num(q, "pg"), 1) - 1) * PAGE_SIZE;
        return from >= l.size() ? Collections.<T>emptyList() : l.subList(from, Math.min(from + PAGE_SIZE, l.size()));
    }

    /** IfTime: the date the app's date picker shows, as yyyy-MM-dd. */
    private static String day(Map<String, String> q) {
        String t = time(str(q, "IfTime"));
        if (t == null) throw new Fail("日期格式错误");
        return t.substring(0, 10);
    }

    /** A date or date-time in any separators, as yyyy-MM-dd HH:mm:ss; null if it is none. */
    private static String time(String s) {
        Matcher m = WHEN.matcher(s.trim());
        if (!m.matches()) return null;
        try {
            return LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6))).format(TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A path in the seed becomes a URL on this server. */
    private String abs(String url) {
        return url.startsWith("/") ? "http://" + host + url : url;
    }

    /** DES (JDK default transformation) with the 8-char key, as hex. */
    private static String des(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v;
    }

    private static String required(Map<String, String> q, String key, String missing) {
        String v = str(q, key);
        if (v.trim().isEmpty()) throw new Fail(missing);
        return v;
    }

    private static int num(Map<String, String> q, String key) {
        String v = str(q, key).trim();
        try {
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(key + "必须为整数");
        }
    }

    private static float fnum(Map<String, String> q, String key) {
        try {
            return Float.parseFloat(str(q, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(key + "必须为数字");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void form(String s, Map<String, String> q) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            q.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
