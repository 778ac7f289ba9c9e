package com.lordavex.backend;

import cn.jpush.im.android.api.model.Conversation;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app sends, kept in memory for one {@link BackendServer}: accounts and sessions, the
 * verification codes it "sent" by SMS, and one table per kind of record (cart, orders, notes…)
 * that the area endpoints fill and read. Handlers run one at a time (the server locks the store
 * around each call), so plain collections are enough.
 */
public final class Store {

    /** One verification code "sent" by SMS. */
    public static final class Sms {
        /** Normalised phone, "86-13800000000". */
        public final String phone;
        /** What it was asked for: "signup", "reset", "login", "order"… */
        public final String act;
        public final String code;

        Sms(String phone, String act, String code) {
            this.phone = phone;
            this.act = act;
            this.code = code;
        }

        @Override
        public String toString() {
            return phone + " " + act + " " + code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Sms> smsSent = Collections.synchronizedList(new ArrayList<Sms>());
    private final Map<String, String> liveCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    // ---- accounts and sessions ----

    /** "+86-138 0000 0000" and "86-13800000000" name the same phone. */
    public static String normalisePhone(String phone) {
        String p = phone == null ? "" : phone.replaceAll("\\s", "");
        return p.startsWith("+") ? p.substring(1) : p;
    }

    public Account createAccount(String phone, String name, String email, String password) {
        Account a = new Account(String.valueOf(nextId("user", 1000)), normalisePhone(phone), name, email,
                password);
        accounts.put(a.uid, a);
        Conversation.registerUserInProcess(a.imName, a.name);
        return a;
    }

    public Account account(String uid) {
        return accounts.get(uid);
    }

    public List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public Account accountByPhone(String phone) {
        String p = normalisePhone(phone);
        if (p.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (p.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The account a sign-in name names: its user name, its e-mail, its phone as the app writes it
     * ("86-138…"), or the phone number without the area code.
     */
    public Account accountByLoginName(String loginName) {
        String n = loginName == null ? "" : loginName.trim();
        if (n.isEmpty()) {
            return null;
        }
        Account byPhone = accountByPhone(n);
        if (byPhone != null) {
            return byPhone;
        }
        for (Account a : accounts.values()) {
            if (n.equals(a.name) || n.equalsIgnoreCase(a.email)
                    || (!a.phone.isEmpty() && a.phone.substring(a.phone.indexOf('-') + 1).equals(n))) {
                return a;
            }
        }
        return null;
    }

    public Account accountByName(String name) {
        for (Account a : accounts.values()) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** Opens a new session for the account and returns {"uid","sid"} (the app's SESSION). */
    public JsonObject openSession(Account account) {
        String sid = hex(16);
        sessions.put(sid, account.uid);
        return Json.obj("uid", account.uid, "sid", sid);
    }

    /** The account of a session, or null when uid/sid name no open session. */
    public Account sessionAccount(String uid, String sid) {
        if (uid == null || sid == null || sid.isEmpty()) {
            return null;
        }
        String owner = sessions.get(sid);
        return uid.equals(owner) ? accounts.get(uid) : null;
    }

    public void closeSession(String sid) {
        sessions.remove(sid);
    }

    // ---- verification codes ----

    /** "Sends" a new 6-digit code to the phone for act, replacing that phone's earlier one. */
    public String sendCode(String phone, String act) {
        String code = String.format("%06d", random.nextInt(1000000));
        String p = normalisePhone(phone);
        smsSent.add(new Sms(p, act, code));
        liveCodes.put(p + "|" + act, code);
        return code;
    }

    /** True when code is the live one of phone and act (it stays live until taken). */
    public boolean codeMatches(String phone, String act, String code) {
        String live = liveCodes.get(normalisePhone(phone) + "|" + act);
        return live != null && live.equals(code == null ? "" : code.trim());
    }

    /** Ends the live code of phone and act once it has been used. */
    public void takeCode(String phone, String act) {
        liveCodes.remove(normalisePhone(phone) + "|" + act);
    }

    public String liveCode(String phone, String act) {
        return liveCodes.get(normalisePhone(phone) + "|" + act);
    }

    public List<Sms> smsSent() {
        synchronized (smsSent) {
            return new ArrayList<>(smsSent);
        }
    }

    // ---- tables of the area endpoints ----

    /** The records of one kind ("cart", "orders", "notes"…), made on first use; live list. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** The records of a table whose field equals value. */
    public List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (Json.str(o, field).equals(value)) {
                r.add(o);
            }
        }
        return r;
    }

    /** The next id of a sequence: first + 1, first + 2, … */
    public int nextId(String sequence, int first) {
        Integer last = ids.get(sequence);
        int next = (last == null ? first : last) + 1;
        ids.put(sequence, next);
        return next;
    }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }
}
