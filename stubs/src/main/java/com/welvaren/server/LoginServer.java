package com.welvaren.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the login SDK's account server: accounts in memory, on a loopback port. It serves
 * POST user/register and user/login and GET user/password/get_back_by_mail_result. The captcha is
 * not checked. It serves the bind: a register with "bind" naming a known uid renames that account,
 * and a login with "bind" naming another uid than the account's own answers 1100.
 */
public class LoginServer {
    private final HttpServer server;
    /** name to {password, uid, token} */
    private final Map<String, String[]> accounts = new HashMap<>();

    /** Starts on the port, or on a free one for 0. */
    public LoginServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parse(query == null ? "" : query);
        form.putAll(parse(read(exchange.getRequestBody())));
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            synchronized (accounts) {
                answer = answer(path, form);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> form) throws JSONException {
        String name = form.getOrDefault("name", "");
        String password = form.getOrDefault("password", "");
        String[] account = accounts.get(name);
        switch (path) {
            case "/user/register":
                if (name.isEmpty() || password.isEmpty()) {
                    return fail(1, "賬號和密碼不能為空");
                }
                if (account != null) {
                    return fail(1, "賬號已存在");
                }
                String[] bound = bound(form.get("bind"));
                account = bound != null ? bound : new String[]{null, String.valueOf(10000 + accounts.size()), UUID.randomUUID().toString()};
                accounts.values().remove(account);
                account[0] = password;
                accounts.put(name, account);
                return signedIn(name, account);
            case "/user/login":
                if (account == null) {
                    return fail(1, "賬號不存在");
                }
                String token = form.get("token");
                boolean ok = token != null ? token.equals(account[2]) : password.equals(account[0]);
                if (ok && form.containsKey("bind") && !form.get("bind").equals(account[1])) {
                    return fail(1100, "賬號已有遊戲");
                }
                return ok ? signedIn(name, account) : fail(1001, "密碼錯誤");
            case "/user/password/get_back_by_mail_result":
                boolean mail = form.getOrDefault("email", "").contains("@");
                return new JSONObject().put("code", mail ? 0 : 1).put("result", mail ? "ok" : "郵箱格式錯誤").toString();
            default:
                return null;
        }
    }

    /** The account with that uid, or null. */
    private String[] bound(String uid) {
        for (String[] account : accounts.values()) {
            if (account[1].equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private static String signedIn(String name, String[] account) throws JSONException {
        JSONObject content = new JSONObject().put("uid", account[1]).put("name", name).put("token", account[2]);
        return new JSONObject().put("code", 0).put("content", content).toString();
    }

    private static String fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("content", msg).toString();
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
