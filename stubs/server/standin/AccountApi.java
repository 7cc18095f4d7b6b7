/*
 * Part of the stand-in backend (see StandInServer): the account endpoints the app calls through LoginServer and
 * GetCodeAndRegisterServer — SMS codes, phone check, register, password and code login, password reset, logout.
 * Users are kept in memory, seeded from data/account.json ("account"); a code it issues is the one it later accepts,
 * a login hands out a token that logout ends. A password is read from the request body alone (form or JSON), never
 * from the URL. A test reads an issued code with smsCode(phone), as a user reads a text.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {
    /** verifyPhone's reply when the phone is already registered (RegisterFragment reads 1014). */
    public static final int PHONE_REGISTERED = 1014;

    private static final Map<StandInServer, AccountApi> INSTANCES = new WeakHashMap<>();
    private static final String PHONE_RULE = "^1[3-9]\\d{9}$";

    private final JsonObject conf;
    private final SecureRandom random = new SecureRandom();
    /** phone -> user (the reply's result fields plus "phone" and "password") */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** phone -> the last SMS code issued */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phones whose code was checked by verifyIdentifyCode, so a new password may be set */
    private final Map<String, Boolean> resetAllowed = new ConcurrentHashMap<>();
    /** token -> phone, for the sign-ins that are live */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private int nextUserId;

    private AccountApi(JsonObject data) {
        conf = data.has("account") ? data.getAsJsonObject("account") : new JsonObject();
        nextUserId = conf.has("firstNewUserId") ? conf.get("firstNewUserId").getAsInt() : 2001;
        if (conf.has("users")) {
            for (JsonElement e : conf.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                users.put(u.get("phone").getAsString(), u);
            }
        }
    }

    static void register(StandInServer s) {
        AccountApi api = new AccountApi(s.data);
        synchronized (INSTANCES) {
            INSTANCES.put(s, api);
        }
        s.route("lwjwlkj/app/user/sendVerifyCode", api::sendVerifyCode);
        s.route("lwjwlkj/app/user/verifyIdentifyCode", api::verifyIdentifyCode);
        s.route("lwjwlkj/app/user/verifyPhone", api::verifyPhone);
        s.route("lwjwlkj/app/user/register", api::register);
        s.route("lwjwlkj/app/user/login", api::login);
        s.route("lwjwlkj/app/user/identifyCodeLogin", api::codeLogin);
        s.route("lwjwlkj/app/user/resetPassword", api::resetPassword);
        s.route("lwjwlkj/app/user/loginOut", api::loginOut);
    }

    public static AccountApi of(StandInServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    // ---- what a test may look at (the user's phone, the server's state) ----

    /** The last code texted to this phone, or null. */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    public boolean isTokenLive(String token) {
        return token != null && tokens.containsKey(token);
    }

    public boolean isRegistered(String phone) {
        return users.containsKey(phone);
    }

    // ---- endpoints ----

    private Object sendVerifyCode(StandInServer.Req req) {
        String phone = req.get("phoneNumber");
        if (phone == null || !phone.matches(PHONE_RULE)) {
            return StandInServer.fail("手机号格式不正确");
        }
        int length = conf.has("codeLength") ? conf.get("codeLength").getAsInt() : 6;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(phone, code.toString());
        resetAllowed.remove(phone);
        return StandInServer.reply(200, "验证码已发送");
    }

    private Object verifyIdentifyCode(StandInServer.Req req) {
        String phone = req.get("phoneNumber");
        if (!codeMatches(phone, req.get("verifyCode"))) {
            return StandInServer.fail("验证码错误");
        }
        if (!users.containsKey(phone)) {
            return StandInServer.fail("该手机号未注册");
        }
        resetAllowed.put(phone, true);
        return StandInServer.reply(200, "验证成功");
    }

    private Object verifyPhone(StandInServer.Req req) {
        String phone = req.get("phoneNumber");
        if (phone != null && users.containsKey(phone)) {
            return StandInServer.reply(PHONE_REGISTERED, "用户手机号已注册");
        }
        return StandInServer.reply(200, "手机号可用");
    }

    private synchronized Object register(StandInServer.Req req) {
        String phone = req.get("name");
        String password = req.fromBody("password");
        if (phone == null || !phone.matches(PHONE_RULE)) {
            return StandInServer.fail("手机号格式不正确");
        }
        if (users.containsKey(phone)) {
            return StandInServer.reply(PHONE_REGISTERED, "用户手机号已注册");
        }
        if (!codeMatches(phone, req.get("verifyCode"))) {
            return StandInServer.fail("验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return StandInServer.fail("请设置密码");
        }
        JsonObject user = conf.has("newUser") ? conf.getAsJsonObject("newUser").deepCopy() : new JsonObject();
        user.addProperty("userId", nextUserId++);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        String inviter = req.get("inviterPhone");
        if (inviter != null && !inviter.isEmpty()) {
            user.addProperty("inviterPhone", inviter);
        }
        users.put(phone, user);
        codes.remove(phone);
        return StandInServer.reply(200, "注册成功");
    }

    private Object login(StandInServer.Req req) {
        String phone = req.get("name");
        JsonObject user = phone == null ? null : users.get(phone);
        if (user == null || !user.get("password").getAsString().equals(req.get("password"))) {
            return StandInServer.fail("账号或密码错误");
        }
        return signIn(user);
    }

    private Object codeLogin(StandInServer.Req req) {
        String phone = req.get("phoneNumber");
        if (!codeMatches(phone, req.get("verifyCode"))) {
            return StandInServer.fail("验证码错误");
        }
        JsonObject user = users.get(phone);
        if (user == null) {
            return StandInServer.fail("该手机号未注册");
        }
        codes.remove(phone);
        return signIn(user);
    }

    private Object resetPassword(StandInServer.Req req) {
        String phone = req.get("phoneNumber");
        String password = req.fromBody("password");
        JsonObject user = phone == null ? null : users.get(phone);
        if (user == null) {
            return StandInServer.fail("该手机号未注册");
        }
        if (resetAllowed.remove(phone) == null) {
            return StandInServer.fail("请先校验验证码");
        }
        if (password == null || password.isEmpty()) {
            return StandInServer.fail("请设置密码");
        }
        user.addProperty("password", password);
        codes.remove(phone);
        endTokens(phone);
        return StandInServer.reply(200, "密码重置成功");
    }

    private Object loginOut(StandInServer.Req req) {
        String phone = req.get("phoneNumber");
        if (phone == null || !endTokens(phone)) {
            return StandInServer.fail("用户未登录");
        }
        return StandInServer.reply(200, "退出成功");
    }

    // ---- helpers ----

    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    private Object signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("phone").getAsString());
        JsonObject result = user.deepCopy();
        result.remove("password");
        result.remove("phone");
        result.remove("inviterPhone");
        result.addProperty("token", token);
        return StandInServer.ok(result);
    }

    /** Ends every live token of this phone; false when there was none. */
    private boolean endTokens(String phone) {
        boolean any = false;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (phone.equals(e.getValue())) {
                tokens.remove(e.getKey());
                any = true;
            }
        }
        return any;
    }
}
