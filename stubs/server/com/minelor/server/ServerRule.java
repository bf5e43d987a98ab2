// Test helper for the server stand-in: a JUnit rule that starts the Server once per class loader,
// points the JVM's http proxy at it and clears its state before each test, seeds logged-in users,
// hands out the SMS codes it issued, and runs the Android main looper until the app's answers are in.
package com.minelor.server;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class ServerRule extends ExternalResource {
    /** How long the server and the main looper must stay quiet before settle() returns. */
    public static long quietMillis = 150, timeoutMillis = 10000;
    static Server shared;

    public Server server;

    @Override
    protected void before() throws Throwable {
        synchronized (ServerRule.class) {
            if (shared == null) shared = new Server();
        }
        server = shared;
        server.reset();
        server.useAsProxy();
        // installed signed, as on a device: login and registration send the hash of the app's certificate
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("huaping".getBytes())};
        // as in a fresh process, the main screen opens on its first tab (tests share the app's static fields)
        com.minelor.app.TTHApplication.currentMainTab = 0;
    }

    /** The last SMS code the server issued to a phone (registration, password, phone change, bank). */
    public String smsCode(String phone) {
        synchronized (server) {
            return server.sms.get(phone);
        }
    }

    /** Registers a user with the password in the form the app sends it, logs it in, and returns its user key. */
    public String login(String phone, String sentPassword) throws Exception {
        synchronized (server) {
            return server.addUser(phone, sentPassword).key;
        }
    }

    /** Registers a user as /regist does with the invite code of another user. */
    public Server.User invited(String phone, String inviterPhone) throws Exception {
        synchronized (server) {
            return server.register(phone, Server.sentPassword("123456"), server.user(inviterPhone).inviteCode);
        }
    }

    /** Places an order of a user as the shop's /buy does (phone, QQ or address id by goods type) and returns its id. */
    public int order(String phone, int goodsId, int count, String target, int addressId) throws Exception {
        synchronized (server) {
            Server.User u = server.user(phone);
            return server.buy(u, u.pwd, goodsId, count, target, addressId, "").getInt("orders_id");
        }
    }

    public Server.User user(String phone) {
        return server.user(phone);
    }

    /** Runs the main looper until no request is in flight and server and looper have been quiet for a while. */
    public void settle() {
        settle(null);
    }

    /** Whether a thread of the xUtils stand-in is still sending a request (it may not have reached the server yet). */
    static boolean appSending() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement e : stack) if (e.getClassName().startsWith("com.lidroid.xutils.HttpUtils")) return true;
        return false;
    }

    /** Runs the main looper until the condition holds (or, if null, until all is quiet); fails after the timeout. */
    public void settle(BooleanSupplier until) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + timeoutMillis, busy = System.currentTimeMillis();
        while (true) {
            if (!looper.isIdle()) busy = System.currentTimeMillis();
            looper.idleFor(java.time.Duration.ofMillis(10));
            if (until != null ? until.getAsBoolean()
                    : server.inFlight() == 0 && !appSending() && server.quietFor() >= quietMillis && System.currentTimeMillis() - busy >= quietMillis)
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError(until != null ? "condition not met in time" : server.inFlight() + " requests still in flight");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
