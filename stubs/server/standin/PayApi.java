/*
 * Part of the stand-in backend (see StandInServer): the pay password and the payment orders (balance top-up and the
 * third-party pay of a payable item). This machine has no billing service: every order is created unpaid and nothing
 * here marks one paid. The WeChat reply carries the PayReq fields signed the WeChat way (MD5 with the merchant key of
 * data/pay.json); the Alipay reply is an app-pay order string signed with RSA2 by a key made at start.
 */
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayApi {
    /** One payment order: what it pays, who pays, how much, by which channel ("1" WeChat, "2" Alipay). */
    public static final class Order {
        public final String orderNo;
        public final String subject;
        public final int userId;
        public final BigDecimal amount;
        public final String payType;
        public final String state = "UNPAID";

        Order(String orderNo, String subject, int userId, BigDecimal amount, String payType) {
            this.orderNo = orderNo;
            this.subject = subject;
            this.userId = userId;
            this.amount = amount;
            this.payType = payType;
        }
    }

    /** The orders created, in order. */
    public static final List<Order> ORDERS = Collections.synchronizedList(new ArrayList<Order>());
    /** The pay password of each user id that has set one. */
    static final Map<Integer, String> PASSWORDS = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static KeyPair alipayKey;

    private PayApi() {
    }

    static void register(StandInServer s) {
        JsonObject cfg = s.data.getAsJsonObject("pay");
        // The user id is the last path segment (queryPwd/{userId}).
        s.route("lwjwlkj/appecard/queryPwd/*", req -> {
            int userId = toInt(req.path.substring(req.path.lastIndexOf('/') + 1));
            if (userId <= 0) {
                return StandInServer.fail("用户未登录");
            }
            return StandInServer.ok(PASSWORDS.containsKey(userId));
        });
        s.route("lwjwlkj/appecard/createPwd", req -> {
            int userId = toInt(req.get("userid"));
            String pawd = req.get("pawd");
            if (userId <= 0) {
                return StandInServer.fail("用户未登录");
            }
            if (pawd == null || !pawd.matches("\\d{6}")) {
                return StandInServer.fail("支付密码须为6位数字");
            }
            if (!pawd.equals(req.get("surePawd"))) {
                return StandInServer.fail("两次输入的密码不一致");
            }
            if (PASSWORDS.putIfAbsent(userId, pawd) != null) {
                return StandInServer.fail("支付密码已设置");
            }
            JsonObject result = new JsonObject();
            result.addProperty("userid", userId);
            return StandInServer.ok(result);
        });
        // Top-up: payType "1" answers the WeChat fields in result, "2" the Alipay order string as result.
        s.route("lwjwlkj/lsOrder/addUserBalance", req -> {
            int userId = toInt(req.get("buyUserid"));
            BigDecimal amount = toAmount(req.get("payMoney"));
            String payType = req.get("payType");
            if (userId <= 0) {
                return StandInServer.fail("用户未登录");
            }
            if (amount == null || amount.signum() <= 0) {
                return StandInServer.fail("充值金额须大于0");
            }
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return StandInServer.fail("不支持的支付方式");
            }
            Order order = create(cfg.getAsJsonObject("alipay").get("topUpSubject").getAsString(), userId, amount, payType);
            return StandInServer.ok("1".equals(payType) ? wechatFields(cfg, order) : alipayOrder(cfg, order));
        });
        // Third-party pay of a payable item (mrApplyMerId, priced in data/pay.json): the WeChat fields, or for
        // payType 2 the Alipay order string in result.aliPayResult.
        s.route("lwjwlkj/payment/getThirdPartyPay", req -> {
            String itemId = req.get("mrApplyMerId");
            String payType = req.get("payType");
            JsonObject payables = cfg.getAsJsonObject("payables");
            if (itemId == null || !payables.has(itemId)) {
                return StandInServer.fail("支付项目不存在");
            }
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return StandInServer.fail("不支持的支付方式");
            }
            Order order = create(cfg.getAsJsonObject("alipay").get("thirdPartySubject").getAsString(), 0,
                    new BigDecimal(payables.get(itemId).getAsString()), payType);
            JsonObject result;
            if ("1".equals(payType)) {
                result = wechatFields(cfg, order);
            } else {
                result = new JsonObject();
                result.addProperty("aliPayResult", alipayOrder(cfg, order));
            }
            return StandInServer.ok(result);
        });
    }

    private static Order create(String subject, int userId, BigDecimal amount, String payType) {
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", SEQ.incrementAndGet());
        Order order = new Order(no, subject, userId, amount.setScale(2, BigDecimal.ROUND_HALF_UP), payType);
        ORDERS.add(order);
        return order;
    }

    /** The fields of a WeChat PayReq for the order: prepay id, nonce, time, and the MD5 sign over them. */
    private static JsonObject wechatFields(JsonObject cfg, Order order) throws Exception {
        JsonObject wx = cfg.getAsJsonObject("wechat");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", wx.get("appid").getAsString());
        fields.put("partnerid", wx.get("partnerid").getAsString());
        fields.put("prepayid", "wx" + order.orderNo);
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("key=").append(wx.get("key").getAsString());
        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            result.addProperty(e.getKey(), e.getValue());
        }
        result.addProperty("sign", hex(MessageDigest.getInstance("MD5")
                .digest(plain.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        return result;
    }

    /** An Alipay app-pay order string (alipay.trade.app.pay) for the order, signed RSA2. */
    private static String alipayOrder(JsonObject cfg, Order order) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", order.amount.toPlainString());
        biz.addProperty("subject", order.subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", cfg.getAsJsonObject("alipay").get("app_id").getAsString());
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String sep = plain.length() == 0 ? "" : "&";
            plain.append(sep).append(e.getKey()).append('=').append(e.getValue());
            encoded.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(alipayKey().getPrivate());
        rsa.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(rsa.sign());
        return encoded + "&sign=" + URLEncoder.encode(sign, "UTF-8");
    }

    private static synchronized KeyPair alipayKey() throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKey = generator.generateKeyPair();
        }
        return alipayKey;
    }

    private static int toInt(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static BigDecimal toAmount(String value) {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
