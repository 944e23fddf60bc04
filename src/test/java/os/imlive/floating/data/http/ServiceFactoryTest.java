/*
 * Checks the HTTP layer against an HTTP server started on a free loopback port inside the test
 * JVM. A handler on that server records each request and replies with the next answer a test
 * queued, in order. Each test queues its answers with answer(), then calls call(). That helper
 * builds a LoginService through ServiceFactory for the given base URL and waits on its LiveData
 * for the BaseResponse. The tests then look at both what was sent (the BaseParam envelope) and
 * what came back, including the responses made from HTTP errors and refused connections.
 */
package os.imlive.floating.data.http;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import os.imlive.floating.Screen;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CheckLoginParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.http.service.LoginService;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's HTTP layer against a local server: a service built as ServiceFactory builds it, the
 * BaseParam envelope it sends, the BaseResponse it reads and the failures the LiveData adapter
 * turns into responses.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    /**
     * Binding to port 0 lets the system choose a free port. Tests read it back through
     * getAddress().getPort().
     */
    private static HttpServer server;
    /** What the server got last: method, path, body. */
    private static volatile String[] request;
    /** The next answers: status and body. */
    private static final Deque<Object[]> answers = new ArrayDeque<>();

    @BeforeClass
    public static void servers() throws Exception {
        Screen.backend();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            // The handler runs on the server's own thread. The request is stored as one new array
            // through the volatile field, so the test thread sees all three parts together.
            request = new String[]{ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)};
            // Each request consumes exactly one queued answer. A test therefore queues one answer
            // for each call that reaches this server.
            Object[] answer;
            synchronized (answers) {
                answer = answers.poll();
            }
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact body length is sent as the content length, so the client reads the whole
            // JSON. Non-2xx statuses such as 500 are sent the same way.
            ex.sendResponseHeaders((Integer) answer[0], body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    @Test
    public void aServiceSendsItsPathAndTheSignedInUsersEnvelopeAndReadsTheResponse() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        screen.signIn("13800000003");
        User user = UserManager.getInstance().getUser();
        answer(200, "{\"code\":\"S_OK\",\"message\":\"欢迎回来\",\"data\":{}}");

        BaseResponse<?> response = call(screen, "http://127.0.0.1:" + server.getAddress().getPort());

        assertEquals("POST", request[0]);
        assertEquals("/tour/check", request[1]);
        JsonObject body = JsonParser.parseString(request[2]).getAsJsonObject();
        // The call's own parameters sit under "params", while uid, token, channel and platform
        // come from the signed-in user and the app.
        assertEquals("abc", body.getAsJsonObject("params").get("inviteRedpackCode").getAsString());
        assertEquals(10003, body.get("uid").getAsLong());
        assertEquals(user.getToken(), body.get("token").getAsString());
        // Guards the token comparison above: without it, an empty token on both sides would also
        // pass.
        assertFalse(user.getToken().isEmpty());
        assertEquals("popo_gw", body.get("channel").getAsString());
        assertEquals("Android", body.get("platform").getAsString());
        assertTrue(response.succeed());
        assertEquals("欢迎回来", response.getMsg());
    }

    @Test
    public void onlySOkSucceeds() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();

        // S_LOGOUT_NOTICE starts with "S_" like S_OK but is still not a success. An unknown code
        // such as F_SOMETHING_NEW must not fail to parse and must not succeed either.
        answer(200, "{\"code\":\"S_LOGOUT_NOTICE\",\"message\":\"已在别处登录\"}");
        BaseResponse<?> notice = call(screen, url);
        answer(200, "{\"code\":\"F_SOMETHING_NEW\",\"message\":\"?\"}");
        BaseResponse<?> unknown = call(screen, url);

        assertEquals(ResponseCode.S_LOGOUT_NOTICE, notice.getCode());
        assertFalse(notice.succeed());
        assertFalse(unknown.succeed());
    }

    @Test
    public void anHttpErrorStatusAndANetworkFailureComeBackAsFailedResponses() throws Exception {
        Screen.behindGate();
        Screen screen = new Screen();
        // Only the first call reaches this server. The second goes to a port with no listener and
        // consumes no queued answer.
        answer(500, "oops");

        BaseResponse<?> error = call(screen, "http://127.0.0.1:" + server.getAddress().getPort());
        BaseResponse<?> offline = call(screen, "http://127.0.0.1:" + closedPort());

        assertEquals(ResponseCode.F_UNKNOWN, error.getCode());
        // The message on failure is passed to the assertion, so a mismatch shows what the adapter
        // reported.
        assertTrue(error.getMsg(), error.getMsg().contains("500"));
        assertEquals(ResponseCode.F_UNKNOWN, offline.getCode());
        assertFalse(offline.getMsg().isEmpty());
    }

    private static void answer(int status, String body) {
        // Locks the same deque the server thread polls, so queuing and polling never run at the
        // same time.
        synchronized (answers) {
            answers.add(new Object[]{status, body});
        }
    }

    /** The splash's /tour/check through a LoginService that ServiceFactory builds for this address. */
    private static BaseResponse<?> call(Screen screen, String url) throws Exception {
        // A Retrofit is built for the given base URL through the same ServiceFactory setup the app
        // uses. This lets the tests point one service at different servers.
        LoginService service = ServiceFactory.getInstance().buildRetrofit(url).create(LoginService.class);
        LiveData<BaseResponse> live = service.checkLogin(new BaseParam<>(new CheckLoginParam("abc")));
        BaseResponse<?>[] got = new BaseResponse<?>[1];
        // observeForever is used because there is no lifecycle owner in the test. The one-element
        // array lets the lambda hand back the response.
        live.observeForever(r -> got[0] = r);
        // Waits up to 10000 ms. If nothing arrives, got[0] stays null and the caller's assertions
        // fail on it.
        screen.settleUntil(() -> got[0] != null, 10000);
        return got[0];
    }

    private static int closedPort() throws Exception {
        // Binds a free loopback port and closes it on return, so the port number handed back has
        // no listener and a connection to it is refused.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return probe.getLocalPort();
        }
    }
}
