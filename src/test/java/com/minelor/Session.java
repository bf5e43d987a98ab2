package com.minelor;

import com.minelor.app.TTHApplication;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Test helper: a user the server knows (password 123456) whose session the app keeps, as after a login. */
public final class Session {
    public static final String PHONE = "13800000000", PASSWORD = "123456";

    public static String loggedIn(ServerRule server) throws Exception {
        return loggedIn(server, PHONE);
    }

    public static String loggedIn(ServerRule server, String phone) throws Exception {
        TTHApplication.phone = phone;
        TTHApplication.userKey = server.login(phone, Server.sentPassword(PASSWORD));
        TTHApplication.saveUserKey(TTHApplication.userKey);
        return TTHApplication.userKey;
    }

    /** The device log's lines that carry the user key or a request's info parameter. */
    public static List<String> loggedCredentials() {
        return ShadowLog.getLogs().stream().map(l -> l.msg)
                .filter(m -> m.contains(TTHApplication.userKey) || m.contains("info=")).collect(Collectors.toList());
    }
}
