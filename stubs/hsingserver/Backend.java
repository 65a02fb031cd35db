/*
 * Stands in for the state of the app's servers (the HTTP API and the login service behind the
 * native library): accounts, sessions and the lists the screens load. Shared by ApiServer's
 * endpoints and the JNI.pack stand-ins, so an account registered over HTTP can log in natively.
 */
package hsingserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    public static final class Account {
        public final int uid;
        public final String number;
        public volatile String passwd;
        public volatile String nickname;
        /** Coins spent on gifts (wealth) and charm gathered from gifts received. */
        public volatile long wealth;
        public volatile long charm;
        /** The wallet: coins bought (balance) and beans earned (coin). */
        public volatile int balance;
        public volatile int coin;
        /** When the account was registered (ms); a day on, it is no longer a new user's. */
        public volatile long registered = System.currentTimeMillis();

        Account(int uid, String number, String passwd) {
            this.uid = uid;
            this.number = number;
            this.passwd = passwd;
            this.nickname = "user" + uid;
        }
    }

    private final AtomicInteger nextUid = new AtomicInteger(100001);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byNumber = new ConcurrentHashMap<>();
    private final Map<Integer, Account> byUid = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> lists = new ConcurrentHashMap<>();
    private final Map<String, String> smsTokens = new ConcurrentHashMap<>();

    /** Registers a number with a password hash; null when the number is taken. */
    public synchronized Account register(String number, String passwd) {
        if (number == null || number.isEmpty() || passwd == null || passwd.isEmpty() || byNumber.containsKey(number)) {
            return null;
        }
        Account account = new Account(nextUid.getAndIncrement(), number, passwd);
        byNumber.put(number, account);
        byUid.put(account.uid, account);
        return account;
    }

    /** Lets the account log in with number too; false when the number is taken. */
    public synchronized boolean bindNumber(Account account, String number, String passwd) {
        if (number == null || number.isEmpty() || byNumber.containsKey(number)) {
            return false;
        }
        byNumber.put(number, account);
        account.passwd = passwd;
        return true;
    }

    public Account findByNumber(String number) {
        return number == null ? null : byNumber.get(number);
    }

    /** The account named by number or by uid (as text). */
    public Account findByName(String name) {
        Account account = findByNumber(name);
        if (account == null && name != null) {
            try {
                account = byUid.get(Integer.parseInt(name.trim()));
            } catch (NumberFormatException ignore) {
            }
        }
        return account;
    }

    /** Every registered account. */
    public java.util.Collection<Account> accounts() {
        return byUid.values();
    }

    public Account findByUid(int uid) {
        return byUid.get(uid);
    }

    /** Opens a session for the account and returns its token. */
    public String openSession(Account account) {
        String token = newToken();
        sessions.put(token, account.uid);
        return token;
    }

    /** Records that a number was verified by SMS and returns the token that proves it. */
    public String issueSmsToken(String number) {
        String token = newToken();
        smsTokens.put(number, token);
        return token;
    }

    /** True when token is the SMS token last issued for number. */
    public boolean checkSmsToken(String number, String token) {
        return number != null && token != null && token.equals(smsTokens.get(number));
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }

    /** The account whose open session is this uid and token, or null. */
    public Account session(int uid, String token) {
        Integer owner = token == null ? null : sessions.get(token);
        return owner != null && owner == uid ? byUid.get(uid) : null;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** A named list (rooms, feeds, messages); endpoints read and add to it. */
    public List<Object> list(String name) {
        return lists.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }
}
