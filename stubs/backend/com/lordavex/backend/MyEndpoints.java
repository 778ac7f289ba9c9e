package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The "my" area: the profile (read, save, e-mail change, head picture), the
 * balance with its applications and changes, recharge (left unpaid: the payment stand-ins never
 * pay), withdrawal applications, the messages (user and system notices, read state, unread
 * count), the feedback messages and the return-visit questionnaire. Shapes from the app's
 * callers (named at each handler).
 *
 * <p>Store tables (other areas may add rows in these shapes):
 * <ul>
 * <li>"profiles" {"uid","nickname","qq","office_phone","home_phone","signature","newemail",
 * "email_validated","mobile_validated"}: the profile fields an account lacks; made on first read.</li>
 * <li>"balance" {"uid","log_id","user_money" (signed, numeric),"change_time","change_desc",
 * "change_type","type"}: the changes of the balance; the balance is their sum.</li>
 * <li>"account_log" {"uid","id","amount" (numeric),"process_type" ("0" recharge, "1" withdrawal),
 * "payment","is_paid" ("0"/"1"),"user_note","pay_status",…}: recharge and withdrawal applications.</li>
 * <li>"messages" {"uid","msg_id","kind" ("user"/"sys"),"read" ("0"/"1"),"message_title","message",
 * "type","url","time","time_format",…}: the user's notices; the catalogue's "my_notices" are copied
 * in as "sys" rows on first read.</li>
 * <li>"feedback" {"uid","msg_id","msg_type","msg_content","msg_time","re_msg_content",…} and
 * "back_visit_answers" {"uid","answers","time"}.</li>
 * </ul>
 * Error codes here are this stand-in's own (the app shows their error_desc), except 70010 wrong
 * password (as in AccountEndpoints).
 */
final class MyEndpoints {

    static final int MISSING_VALUE = 70015;
    static final int WRONG_PASSWORD = 70010;
    static final int BAD_EMAIL = 70040;
    static final int EMAIL_TAKEN = 70041;
    static final int NOT_ENOUGH_BALANCE = 70042;
    static final int ALREADY_ANSWERED = 70043;
    static final int BAD_VALUE = 70044;

    /** The feedback types, in the order of the app's type spinner (msg_type is the position). */
    static final String[] MESSAGE_TYPES = {"留言", "投诉", "询问", "售后", "求购"};

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;

    MyEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        server.route("user/edit_user_data", this::editUserData);
        server.route("user/head_sculpture", this::headPicture);
        server.route("my7zhou/account_log", this::accountLog);
        server.route("account/recharge_alipay", this::rechargeAlipay);
        server.route("account/recharge_unionPay_v5", this::rechargeUnionPay);
        server.route("account/getCash", this::withdraw);
        server.route("my_news", this::news);
        server.route("my7zhou/msg_unread_count", this::unreadCount);
        server.route("my7zhou/message", this::feedbackList);
        // ORDER_INFO is shared with the order screens (their acts): this area answers
        // "add_message" and hands the others to the handler registered before it.
        final BackendServer.Handler orders = server.handler("my7zhou/order");
        server.route("my7zhou/order", r -> "add_message".equals(r.value("act")) ? addFeedback(r)
                : orders != null ? orders.answer(r) : Json.error(BAD_VALUE, "未知操作"));
        server.route("back_visit_show_add", this::backVisitQuestions);
        server.route("back_visit_add_ok", this::backVisitCommit);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The rows of a table that belong to uid, newest (last added) first. */
    private List<JsonObject> newestFirst(String table, String uid) {
        List<JsonObject> rows = store.rows(table, "uid", uid);
        Collections.reverse(rows);
        return rows;
    }

    // ---- profile ----

    /** The profile row of an account, made with its defaults on first use. */
    private JsonObject profile(Account a) {
        List<JsonObject> rows = store.rows("profiles", "uid", a.uid);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JsonObject p = Json.obj("uid", a.uid, "nickname", a.name, "qq", "", "office_phone", "",
                "home_phone", "", "signature", "", "newemail", "", "email_validated", "0",
                "mobile_validated", a.phone.isEmpty() ? "0" : "1");
        store.table("profiles").add(p);
        return p;
    }

    /**
     * EDIT_PROFILE (UserInfoModelFetch), json {"session","act",…}:
     * "get" → PROFILE {"user_id","user_name","nickname","sex","email","newemail","email_validated",
     * "mobile_phone","mobile_validated","qq","office_phone","home_phone","signature","rank_name",
     * "user_money","pay_points"}; "save" {nickname, sex, qq, office_phone, home_phone, signature:
     * the ones sent are kept}; "change_email" {password, email} → data {"msg"}, the new address
     * waits for its verification; "resend_register_email" / "resend_edit_email" → data {"msg"}.
     */
    private JsonObject editUserData(Request r) {
        Account a = server.requireAccount(r);
        JsonObject p = profile(a);
        String act = r.value("act");
        switch (act) {
            case "get": {
                String phone = a.phone.substring(a.phone.indexOf('-') + 1);
                return Json.ok(Json.obj("user_id", a.uid, "user_name", a.name,
                        "nickname", Json.str(p, "nickname"), "sex", a.sex, "email", a.email,
                        "newemail", Json.str(p, "newemail"), "email_validated", Json.str(p, "email_validated"),
                        "mobile_phone", phone, "mobile_validated", Json.str(p, "mobile_validated"),
                        "qq", Json.str(p, "qq"), "office_phone", Json.str(p, "office_phone"),
                        "home_phone", Json.str(p, "home_phone"), "signature", Json.str(p, "signature"),
                        "rank_name", Json.str(catalogue.grade(a.points), "rank_name"), "user_money", Json.money(balance(a.uid)),
                        "pay_points", String.valueOf(a.points)));
            }
            case "save": {
                if (r.json.has("nickname") && r.value("nickname").trim().isEmpty()) {
                    return Json.error(MISSING_VALUE, "昵称不能为空");
                }
                if (r.json.has("sex") && !r.value("sex").matches("[012]")) {
                    return Json.error(BAD_VALUE, "性别无效");
                }
                for (String key : new String[]{"nickname", "qq", "office_phone", "home_phone", "signature"}) {
                    if (r.json.has(key)) {
                        p.addProperty(key, r.value(key));
                    }
                }
                if (r.json.has("sex")) {
                    a.sex = r.value("sex");
                }
                return Json.ok(null);
            }
            case "change_email": {
                String email = r.value("email").trim();
                if (!a.password.equals(r.value("password"))) {
                    return Json.error(WRONG_PASSWORD, "登录密码错误");
                }
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return Json.error(BAD_EMAIL, "邮箱格式不正确");
                }
                for (Account other : store.accounts()) {
                    if (other != a && email.equalsIgnoreCase(other.email)) {
                        return Json.error(EMAIL_TAKEN, "该邮箱已被使用");
                    }
                }
                p.addProperty("newemail", email);
                return Json.ok(Json.obj("msg", "已发送验证邮件到" + email + "，验证后新邮箱生效"));
            }
            case "resend_register_email":
                if (a.email.isEmpty() || "1".equals(Json.str(p, "email_validated"))) {
                    return Json.error(BAD_VALUE, "没有待验证的邮箱");
                }
                return Json.ok(Json.obj("msg", "已重新发送验证邮件到" + a.email));
            case "resend_edit_email":
                if (Json.str(p, "newemail").isEmpty()) {
                    return Json.error(BAD_VALUE, "没有待验证的新邮箱");
                }
                return Json.ok(Json.obj("msg", "已重新发送验证邮件到" + Json.str(p, "newemail")));
            default:
                return Json.error(BAD_VALUE, "未知操作");
        }
    }

    /**
     * USERUPLOADHEAD: json {"session"} and the multipart file "head_pic" (JPEG). The account's
     * head_pic becomes the address where this stand-in serves the uploaded bytes; data {"msg"}.
     */
    private JsonObject headPicture(Request r) {
        Account a = server.requireAccount(r);
        Request.Upload file = r.files.get("head_pic");
        if (file == null || file.bytes.length == 0) {
            return Json.error(MISSING_VALUE, "请选择头像图片");
        }
        a.headPic = server.keepPicture("img/head/" + a.uid + "-" + store.nextId("head_pic", 0) + ".jpg", file);
        return Json.ok(Json.obj("msg", "头像上传成功"));
    }

    // ---- balance, recharge, withdrawal ----

    /** The balance of an account: the sum of its balance changes. */
    double balance(String uid) {
        double sum = 0;
        for (JsonObject row : store.rows("balance", "uid", uid)) {
            sum += Json.number(row, "user_money", 0);
        }
        return sum;
    }

    /** The withdrawals applied for and not yet paid out. */
    private double pendingWithdrawals(String uid) {
        double sum = 0;
        for (JsonObject row : store.rows("account_log", "uid", uid)) {
            if ("1".equals(Json.str(row, "process_type")) && "0".equals(Json.str(row, "is_paid"))) {
                sum += Json.number(row, "amount", 0);
            }
        }
        return sum;
    }

    /** An application row as ACCOUNT_LOG / MY_BALANCE_ACCOUNT_LOG read it. */
    private static JsonObject applicationJson(JsonObject row) {
        JsonObject o = Json.pick(row, "id", "user_id", "admin_user", "amount", "add_time", "paid_time",
                "admin_note", "user_note", "process_type", "payment", "type", "is_paid", "short_admin_note",
                "short_user_note", "pay_status", "handle");
        o.addProperty("log_id", Json.str(row, "id"));
        return o;
    }

    private static String surplus(double balance) {
        return "￥" + Json.money(balance);
    }

    /**
     * MY_BALANCE / ACCOUNT_LOG (one path, MyBalanceModelFetch), json {"session","act",pagination}:
     * "default" → MY_BALANCE_DEFAULT {"surplus_amount","account_log":[…]}; "account_log" → data
     * {"surplus_amount","account_log":[ACCOUNT_LOG page]} + paginated; "list" → a page of
     * MY_BALANCE_LIST_CELL (the balance changes).
     */
    private JsonObject accountLog(Request r) {
        Account a = server.requireAccount(r);
        String act = r.value("act");
        JsonArray applications = new JsonArray();
        for (JsonObject row : newestFirst("account_log", a.uid)) {
            applications.add(applicationJson(row));
        }
        switch (act) {
            case "default":
                return Json.ok(Json.obj("surplus_amount", surplus(balance(a.uid)), "account_log", applications));
            case "account_log": {
                Page page = Page.of(r, 10);
                JsonObject answer = Json.ok(Json.obj("surplus_amount", surplus(balance(a.uid)),
                        "account_log", page.slice(applications)));
                answer.add("paginated", page.paginated(applications.size()));
                return answer;
            }
            case "list": {
                JsonArray changes = new JsonArray();
                for (JsonObject row : newestFirst("balance", a.uid)) {
                    double money = Json.number(row, "user_money", 0);
                    JsonObject c = Json.pick(row, "log_id", "user_money", "change_time", "change_desc",
                            "change_type", "type");
                    c.addProperty("user_id", a.uid);
                    c.addProperty("frozen_money", "0");
                    c.addProperty("amount", (money < 0 ? "-" : "+") + Json.money(Math.abs(money)));
                    changes.add(c);
                }
                return Json.ok(changes, Page.of(r, 10));
            }
            default:
                return Json.error(BAD_VALUE, "未知操作");
        }
    }

    /** Parses an amount the app sent; NaN when it is no number. */
    private static double amountOf(Request r) {
        try {
            return Double.parseDouble(r.value("amount").trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Keeps a new application and returns it. */
    private JsonObject apply(Account a, double amount, String processType, String payment, String note,
                             String payStatus) {
        String id = String.valueOf(store.nextId("account_log", 0));
        String shortNote = note.length() > 20 ? note.substring(0, 20) + "…" : note;
        JsonObject row = Json.obj("uid", a.uid, "id", id, "user_id", a.uid, "admin_user", "",
                "amount", Json.money(amount), "add_time", now(), "paid_time", "", "admin_note", "",
                "user_note", note, "process_type", processType, "payment", payment,
                "type", "0".equals(processType) ? "充值" : "提现", "is_paid", "0", "short_admin_note", "",
                "short_user_note", shortNote, "pay_status", payStatus, "handle", "");
        store.table("account_log").add(row);
        return row;
    }

    /**
     * RECHARGE_ALIPAY (OrderDetailModelFetch.getSignInfo): json {"session","amount","note"}. Keeps
     * an unpaid recharge and answers its Alipay order: data {"rsa","order_info":{"partner",
     * "seller_id","out_trade_no","subject","body","total_fee","notify_url"}}.
     */
    private JsonObject rechargeAlipay(Request r) {
        Account a = server.requireAccount(r);
        double amount = amountOf(r);
        if (!(amount > 0)) {
            return Json.error(BAD_VALUE, "请输入正确的充值金额");
        }
        JsonObject row = apply(a, amount, "0", "支付宝", r.value("note"), "未付款");
        String tradeNo = "R" + Json.str(row, "id");
        JsonObject orderInfo = Json.obj("partner", "2088000000000000", "seller_id", "pay@travel.example",
                "out_trade_no", tradeNo, "subject", "余额充值", "body", "余额充值 " + Json.money(amount),
                "total_fee", Json.money(amount), "notify_url", server.baseUrl() + "web/notify/alipay");
        return Json.ok(Json.obj("rsa", AccountEndpoints.md5(tradeNo + "|" + Json.money(amount)),
                "order_info", orderInfo));
    }

    /**
     * RECHARGE_UNIONPAY (OrderDetailModelFetch.rechargeUnionPay): json {"session","amount","note"}.
     * Keeps an unpaid recharge and answers its UnionPay trade number: data {"tn"}.
     */
    private JsonObject rechargeUnionPay(Request r) {
        Account a = server.requireAccount(r);
        double amount = amountOf(r);
        if (!(amount > 0)) {
            return Json.error(BAD_VALUE, "请输入正确的充值金额");
        }
        JsonObject row = apply(a, amount, "0", "银联", r.value("note"), "未付款");
        return Json.ok(Json.obj("tn", String.format(Locale.US, "2%011d", Integer.parseInt(Json.str(row, "id")))));
    }

    /**
     * GET_CASH (WithdrawalModelFetch.getCash): json {"session","amount","note"}. The amount must be
     * positive and within the balance less the withdrawals still waiting; keeps the application.
     */
    private JsonObject withdraw(Request r) {
        Account a = server.requireAccount(r);
        double amount = amountOf(r);
        if (!(amount > 0)) {
            return Json.error(BAD_VALUE, "请输入正确的提现金额");
        }
        if (r.value("note").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请在备注项填写联系信息");
        }
        if (amount > balance(a.uid) - pendingWithdrawals(a.uid) + 1e-9) {
            return Json.error(NOT_ENOUGH_BALANCE, "可提现余额不足");
        }
        apply(a, amount, "1", "", r.value("note"), "待审核");
        return Json.ok(null);
    }

    // ---- messages ----

    /** Copies the catalogue's system notices the account has not got yet into its messages. */
    private void deliverNotices(Account a) {
        for (JsonElement e : catalogue.list("my_notices")) {
            JsonObject notice = e.getAsJsonObject();
            String id = Json.str(notice, "sys_msg_id");
            boolean has = false;
            for (JsonObject m : store.rows("messages", "uid", a.uid)) {
                has |= id.equals(Json.str(m, "sys_msg_id"));
            }
            if (!has) {
                JsonObject m = notice.deepCopy();
                m.addProperty("uid", a.uid);
                m.addProperty("user_id", a.uid);
                m.addProperty("kind", "sys");
                m.addProperty("msg_id", String.valueOf(store.nextId("message", 0)));
                m.addProperty("read", "0");
                store.table("messages").add(m);
            }
        }
    }

    private List<JsonObject> messages(Account a, String kind) {
        deliverNotices(a);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : newestFirst("messages", a.uid)) {
            if (kind == null || kind.equals(Json.str(m, "kind"))) {
                r.add(m);
            }
        }
        return r;
    }

    private static int unread(List<JsonObject> messages) {
        int n = 0;
        for (JsonObject m : messages) {
            n += "0".equals(Json.str(m, "read")) ? 1 : 0;
        }
        return n;
    }

    /**
     * MY_NEWS (InformationModelFetch): json {"session","pagination","data":{"type","msg_id"}}.
     * "user_msg" / "sys_msg" → data {"msg":[INFORMATION]} + paginated; "update" marks msg_id read;
     * "update_all_user" / "update_all_sys" / "update_all" mark all (of that kind) read;
     * "all_msg_total" → data {"total","user_msg","sys_msg"} (unread counts).
     */
    private JsonObject news(Request r) {
        Account a = server.requireAccount(r);
        JsonObject data = Json.child(r.json, "data");
        String type = Json.str(data, "type");
        switch (type) {
            case "user_msg":
            case "sys_msg": {
                JsonArray items = new JsonArray();
                for (JsonObject m : messages(a, "user_msg".equals(type) ? "user" : "sys")) {
                    JsonObject item = Json.pick(m, "msg_id", "user_id", "sys_msg_id", "message_title", "message",
                            "type", "url", "msg_from", "time", "time_format");
                    item.addProperty("is_read", Json.str(m, "read"));
                    items.add(item);
                }
                Page page = Page.of(r, 10);
                JsonObject answer = Json.ok(Json.obj("msg", page.slice(items)));
                answer.add("paginated", page.paginated(items.size()));
                return answer;
            }
            case "update":
            case "update_all":
            case "update_all_user":
            case "update_all_sys": {
                String kind = "update_all_user".equals(type) ? "user" : "update_all_sys".equals(type) ? "sys" : null;
                String msgId = Json.str(data, "msg_id");
                for (JsonObject m : messages(a, kind)) {
                    if (!"update".equals(type) || msgId.equals(Json.str(m, "msg_id"))) {
                        m.addProperty("read", "1");
                    }
                }
                return Json.ok(new JsonObject());
            }
            case "all_msg_total":
                return Json.ok(Json.obj("total", String.valueOf(unread(messages(a, null))),
                        "user_msg", String.valueOf(unread(messages(a, "user"))),
                        "sys_msg", String.valueOf(unread(messages(a, "sys")))));
            default:
                return Json.error(BAD_VALUE, "未知操作");
        }
    }

    /** MSG_UNREAD_COUNT (MyBalanceModelFetch.getMsgUnread_count): data "&lt;count&gt;" of unread messages. */
    private JsonObject unreadCount(Request r) {
        Account a = server.requireAccount(r);
        return Json.ok(String.valueOf(unread(messages(a, null))));
    }

    // ---- feedback ----

    /**
     * MY_MESSAGE (MyMessageModelFetch.getMessageList): json {"session","pagination"} → a page of
     * MY_MESSAGE {"msg_id","msg_title","msg_content","msg_time","msg_type","msg_type_int",
     * "order_id","message_img","re_msg_content","re_msg_time"}, newest first.
     */
    private JsonObject feedbackList(Request r) {
        Account a = server.requireAccount(r);
        JsonArray items = new JsonArray();
        for (JsonObject m : newestFirst("feedback", a.uid)) {
            items.add(Json.pick(m, "msg_id", "msg_title", "msg_content", "msg_time", "msg_type", "msg_type_int",
                    "order_id", "message_img", "re_msg_content", "re_msg_time"));
        }
        return Json.ok(items, Page.of(r, 10));
    }

    /**
     * ORDER_INFO act "add_message" (MyMessageModelFetch.updateMessage): json {"session","order_id",
     * "msg_content","msg_type" (position in MESSAGE_TYPES)}; keeps the message.
     */
    private JsonObject addFeedback(Request r) {
        Account a = server.requireAccount(r);
        String content = r.value("msg_content").trim();
        int type = Json.integer(r.json, "msg_type", -1);
        if (content.isEmpty()) {
            return Json.error(MISSING_VALUE, "留言内容不能为空");
        }
        if (type < 0 || type >= MESSAGE_TYPES.length) {
            return Json.error(BAD_VALUE, "留言类型无效");
        }
        store.table("feedback").add(Json.obj("uid", a.uid, "msg_id", String.valueOf(store.nextId("feedback", 0)),
                "msg_title", MESSAGE_TYPES[type], "msg_content", content, "msg_time", now(),
                "msg_type", MESSAGE_TYPES[type], "msg_type_int", type, "order_id", r.value("order_id"),
                "message_img", "", "re_msg_content", "", "re_msg_time", ""));
        return Json.ok(new JsonObject());
    }

    // ---- return-visit questionnaire ----

    /**
     * BACK_VISIT_QUESTION (DataModelFetch / BackVisitQuestionModelFetch): data {"back_visit_head",
     * "questions":[BACKVISITQUESTION {"q_id","q_need","q_title","q_type" ("radio","textarea" or ""
     * for one line),"q_answers","q_status","q_desc"}]} from the catalogue's "back_visit"; an account
     * that has answered already gets an error (the screen shows its empty page).
     */
    private JsonObject backVisitQuestions(Request r) {
        Account a = server.requireAccount(r);
        if (!store.rows("back_visit_answers", "uid", a.uid).isEmpty()) {
            return Json.error(ALREADY_ANSWERED, "您已提交过回访表，感谢您的反馈");
        }
        return Json.ok(catalogue.object("back_visit").deepCopy());
    }

    /**
     * BACK_VISIT_COMMIT: json {"session","answers":[BACKVISITANSWER {"q_id","q_choose" (1-based
     * option, "" none),"q_text"}]}. Each needed question must be answered (a radio one with one of
     * its options, the others with text); keeps the answers.
     */
    private JsonObject backVisitCommit(Request r) {
        Account a = server.requireAccount(r);
        JsonArray answers = Json.array(r.json, "answers");
        for (JsonElement e : Json.array(catalogue.object("back_visit"), "questions")) {
            JsonObject q = e.getAsJsonObject();
            if (Json.integer(q, "q_need", 0) != 1) {
                continue;
            }
            JsonObject answer = null;
            for (JsonElement ae : answers) {
                if (Json.str(ae.getAsJsonObject(), "q_id").equals(Json.str(q, "q_id"))) {
                    answer = ae.getAsJsonObject();
                }
            }
            boolean answered;
            if ("radio".equals(Json.str(q, "q_type"))) {
                int choose = answer == null ? 0 : Json.integer(answer, "q_choose", 0);
                answered = choose >= 1 && choose <= Json.array(q, "q_answers").size();
            } else {
                answered = answer != null && !Json.str(answer, "q_text").trim().isEmpty();
            }
            if (!answered) {
                return Json.error(MISSING_VALUE, "请回答第" + Json.str(q, "q_id") + "题");
            }
        }
        store.table("back_visit_answers").add(Json.obj("uid", a.uid, "answers", answers, "time", now()));
        return Json.ok(new JsonObject());
    }
}
