package com.lordavex.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Accounts: verification codes by SMS, sign-up (by phone and code, or by name), sign-in by
 * password and by SMS code, password reset, the phone's register status, and the user info of
 * the session. Shapes: RegisterModelFetch, LoginModelFetch, USER, SESSION, IM_USER, SMS.
 *
 * <p>Error codes the app's screens know: 100 no session (BaseModelFetch.verify), 70010 wrong
 * password and 70024 third-party account already bound (SigninBindActivity). The others are this
 * stand-in's own (70025: a third-party login bound to no account, after which SignInNewActivity
 * opens the bind screen); the app shows their error_desc.
 */
final class AccountEndpoints {

    static final int NO_SUCH_USER = 70009;
    static final int WRONG_PASSWORD = 70010;
    static final int PHONE_TAKEN = 70011;
    static final int PHONE_UNKNOWN = 70012;
    static final int WRONG_CODE = 70013;
    static final int NAME_TAKEN = 70014;
    static final int MISSING_VALUE = 70015;
    static final int ALREADY_BOUND = 70024;
    static final int NOT_BOUND = 70025;

    private final BackendServer server;
    private final Store store;

    AccountEndpoints(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("user/get_identifying_code/v2", this::identifyingCode);
        server.route("user/signup", this::signUp);
        server.route("user/signin", this::signIn);
        server.route("app_msg_code/v2", this::smsCode);
        server.route("app_msg_code_ok", this::smsSignIn);
        server.route("user/check_identifying_code", this::checkCode);
        server.route("user/reset_retrieve_password", this::resetPassword);
        server.route("user/check_phone_register_status", this::phoneRegisterStatus);
        server.route("user/info", this::userInfo);
    }

    /**
     * The user object of an account (USER.fromJson), its counts taken from the store's tables:
     * "orders" rows {"uid","status"} with status await_pay / wait_confirm / trip / finished,
     * "collections" rows {"uid"}, "messages" rows {"uid","read"} ("0" unread).
     */
    static JsonObject userJson(Store store, Catalogue catalogue, Account account) {
        int awaitPay = 0;
        int waitConfirm = 0;
        int trip = 0;
        int finished = 0;
        for (JsonObject o : store.rows("orders", "uid", account.uid)) {
            switch (Json.str(o, "status")) {
                case "await_pay":
                    awaitPay++;
                    break;
                case "wait_confirm":
                    waitConfirm++;
                    break;
                case "trip":
                    trip++;
                    break;
                case "finished":
                    finished++;
                    break;
                default:
                    break;
            }
        }
        int unread = 0;
        for (JsonObject m : store.rows("messages", "uid", account.uid)) {
            if ("0".equals(Json.str(m, "read"))) {
                unread++;
            }
        }
        int collections = store.rows("collections", "uid", account.uid).size();
        return account.toUserJson(catalogue.grade(account.points), trip, waitConfirm, awaitPay, finished, collections, unread);
    }

    /** The data of a sign-in or sign-up: {"session":{"uid","sid"},"user":{…},"im_user":{…}}. */
    private JsonObject signedIn(Account account) {
        return Json.ok(Json.obj("session", store.openSession(account), "user", userJson(store, server.catalogue(), account),
                "im_user", account.toImUserJson()));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isThirdParty(String type) {
        return !(type.isEmpty() || "normal".equals(type) || "phone".equals(type));
    }

    /**
     * REGISTER_GET_INDENTIFYING_CODE_V2: json {"phone":"86-138…","act":…}. "signup" wants an
     * unregistered phone, "reset" a registered one; other acts ("order", none) any phone. The code
     * is readable by tests (BackendServer.smsCode).
     */
    private JsonObject identifyingCode(Request r) {
        String phone = r.value("phone");
        String act = r.value("act");
        if (phone.trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请输入手机号");
        }
        Account owner = store.accountByPhone(phone);
        if ("signup".equals(act) && owner != null) {
            return Json.error(PHONE_TAKEN, "该手机号已注册");
        }
        if ("reset".equals(act) && owner == null) {
            return Json.error(PHONE_UNKNOWN, "该手机号未注册");
        }
        store.sendCode(phone, act);
        return Json.ok(new JsonObject());
    }

    /**
     * SIGNUP / REGISTER_ACCOUMT_BY_PHONE (one path, "user/signup"). With a json field (phone
     * sign-up): {"phone","phoneCode","password","email","name","type","othername"}, the code
     * must be the live "signup" code of the phone. Without it (RegisterModelFetch.register): form
     * fields name, password, email, type, othername. Answers the new session and user.
     */
    private JsonObject signUp(Request r) {
        boolean byPhone = r.params.containsKey("json");
        String phone = byPhone ? r.value("phone") : "";
        String name = r.value("name").trim();
        String email = r.value("email").trim();
        String password = r.value("password");
        String type = r.value("type");
        String othername = r.value("othername");
        if (byPhone) {
            if (phone.trim().isEmpty()) {
                return Json.error(MISSING_VALUE, "请输入手机号");
            }
            if (store.accountByPhone(phone) != null) {
                return Json.error(PHONE_TAKEN, "该手机号已注册");
            }
            if (!store.codeMatches(phone, "signup", r.value("phoneCode"))) {
                return Json.error(WRONG_CODE, "验证码错误");
            }
        } else if (name.isEmpty()) {
            return Json.error(MISSING_VALUE, "用户名不能为空");
        }
        if (password.isEmpty()) {
            return Json.error(MISSING_VALUE, "密码不能为空");
        }
        if (name.isEmpty()) {
            String p = Store.normalisePhone(phone);
            name = p.substring(p.indexOf('-') + 1);
        }
        if (store.accountByName(name) != null) {
            return Json.error(NAME_TAKEN, "用户名已存在");
        }
        Account a = store.createAccount(phone, name, email, password);
        if (byPhone) {
            store.takeCode(phone, "signup");
        }
        if (isThirdParty(type) && !othername.isEmpty()) {
            a.bindings.put(type, othername);
        }
        return signedIn(a);
    }

    /**
     * SIGNIN: form fields name (user name, e-mail or phone), password, type, othername. A
     * third-party type with an othername binds that login to the account (SigninBindActivity);
     * an account already bound to another login of that type answers 70024. Without a name, a
     * third-party sign-in (SignInNewActivity after the platform's authorisation): the account
     * bound to that login, or 70025 when none is.
     */
    private JsonObject signIn(Request r) {
        String type = r.value("type");
        String othername = r.value("othername");
        if (r.value("name").isEmpty() && isThirdParty(type) && !othername.isEmpty()) {
            for (Account bound : store.accounts()) {
                if (othername.equals(bound.bindings.get(type))) {
                    return signedIn(bound);
                }
            }
            return Json.error(NOT_BOUND, "该账号尚未绑定，请绑定已有账户");
        }
        Account a = store.accountByLoginName(r.value("name"));
        if (a == null) {
            return Json.error(NO_SUCH_USER, "用户不存在");
        }
        if (!a.password.equals(r.value("password"))) {
            return Json.error(WRONG_PASSWORD, "密码错误");
        }
        if (isThirdParty(type) && !othername.isEmpty()) {
            String bound = a.bindings.get(type);
            if (bound != null && !bound.equals(othername)) {
                return Json.error(ALREADY_BOUND, "失败，该账户已经被绑定");
            }
            a.bindings.put(type, othername);
        }
        return signedIn(a);
    }

    /**
     * SMSGET_V2 (sign-in by SMS, first step): form fields area_code, mobile_number (and the
     * signature). Sends a "login" code to the registered phone "area_code-mobile_number" and
     * answers the app's SMS: {"rand_code": MD5 of the code (lower-case hex), "uid"}.
     */
    private JsonObject smsCode(Request r) {
        String phone = r.value("area_code") + "-" + r.value("mobile_number");
        Account a = store.accountByPhone(phone);
        if (a == null) {
            return Json.error(PHONE_UNKNOWN, "该手机号未注册");
        }
        String code = store.sendCode(phone, "login");
        return Json.ok(Json.obj("rand_code", md5(code), "uid", a.uid));
    }

    /**
     * SMSLOGIN (second step): form fields uid and password = MD5 of the code typed (hex, either
     * case), checked against the live "login" code of the account's phone. Answers the session.
     */
    private JsonObject smsSignIn(Request r) {
        Account a = store.account(r.value("uid"));
        if (a == null) {
            return Json.error(NO_SUCH_USER, "用户不存在");
        }
        String live = store.liveCode(a.phone, "login");
        if (live == null || !md5(live).equalsIgnoreCase(r.value("password").trim())) {
            return Json.error(WRONG_CODE, "验证码错误");
        }
        store.takeCode(a.phone, "login");
        return signedIn(a);
    }

    /** CHECK_IDENTIFYING_CODE: json {"phone","code","act"}; the code stays live for the reset. */
    private JsonObject checkCode(Request r) {
        if (!store.codeMatches(r.value("phone"), r.value("act"), r.value("code"))) {
            return Json.error(WRONG_CODE, "验证码错误");
        }
        return Json.ok(new JsonObject());
    }

    /** RESET_RETRIEVE_PASSWORD: json {"phone","code","password"} with the live "reset" code. */
    private JsonObject resetPassword(Request r) {
        String phone = r.value("phone");
        Account a = store.accountByPhone(phone);
        if (a == null) {
            return Json.error(PHONE_UNKNOWN, "该手机号未注册");
        }
        if (!store.codeMatches(phone, "reset", r.value("code"))) {
            return Json.error(WRONG_CODE, "验证码错误");
        }
        if (r.value("password").isEmpty()) {
            return Json.error(MISSING_VALUE, "密码不能为空");
        }
        a.password = r.value("password");
        store.takeCode(phone, "reset");
        return Json.ok(new JsonObject());
    }

    /** CHECK_PHONE_REGISTER_STATUS: json {"phone"}; data {"phoneStatus":"1"} registered, else "0". */
    private JsonObject phoneRegisterStatus(Request r) {
        boolean known = store.accountByPhone(r.value("phone")) != null;
        return Json.ok(Json.obj("phoneStatus", known ? "1" : "0"));
    }

    /** USERINFO: the session's user (USER.fromJson reads data). */
    private JsonObject userInfo(Request r) {
        return Json.ok(userJson(store, server.catalogue(), server.requireAccount(r)));
    }
}
