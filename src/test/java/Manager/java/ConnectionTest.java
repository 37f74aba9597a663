/*
 * Runs the applet over real loopback sockets. The other side is either CtiServerStandIn serving
 * stubs/cti-data.txt, or a ServerSocket the test drives by hand, reading the applet's
 * '~'-terminated messages and writing server messages. The applet connects and reads on its own
 * threads, so its start() runs on a daemon thread. await polls for whatever state the test needs
 * next, since nothing signals it directly.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import cti.CtiServerStandIn;

/** Start and connect, over real sockets. */
class ConnectionTest extends AppletTestBase {

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed again so the server
     * and the applet can use the number.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Polls every 50 ms, up to 200 times (about ten seconds), then asserts the condition once more
     * so that a timeout fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    /** The next message the applet sent on this connection, without its '~'. */
    static String next(Socket connection) throws IOException {
        InputStream in = connection.getInputStream();
        StringBuilder message = new StringBuilder();
        // Reads one byte at a time up to '~' and casts each byte to a char, so the text is read as
        // single-byte characters.
        for (int c; (c = in.read()) != '~'; ) message.append((char) c);
        return message.toString();
    }

    static void write(Socket connection, String text) throws IOException {
        OutputStream out = connection.getOutputStream();
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    ComApplet startedApplet(int port) {
        ComApplet started = startApplet(Map.of("host", "localhost", "port", Integer.toString(port)));
        // start() runs on its own daemon thread so the test can go on while the applet connects,
        // and the thread cannot keep the JVM alive after the test.
        Thread browser = new Thread(started::start);
        browser.setDaemon(true);
        browser.start();
        return started;
    }

    @Test
    void startsAgainstTheCtiStandInAndLogsIn() throws Exception {
        int port = freePort();
        Thread server = new Thread(() -> {
            try {
                CtiServerStandIn.main(new String[] { Integer.toString(port), "stubs/cti-data.txt" });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        server.setDaemon(true);
        server.start();
        ComApplet started = startedApplet(port);
        // out is set once the applet has connected; verifyPassword is only called after that.
        await(() -> started.out != null);

        started.verifyPassword("admin", "secret");
        // getStatus turns true only after the whole configuration has been received.
        await(started::getStatus);
        String page = page();
        assertTrue(page.contains("setLoginValidationForUser('SUCCEED','7','1')"), page);
        assertTrue(page.endsWith("window.top.comm.handleAllDataReceived()\n"), page);
        assertEquals("1,Sales,1,Main|2,Support,2,Partner|3,Retention,1,Main", started.getAgentGroups());
    }

    @Test
    void warnsAtEachTryWithoutServerThenReconnectsAfterALostConnection() throws Exception {
        int port = freePort();
        ComApplet started = startedApplet(port);
        // With nothing listening, 2.5 s of retries must show the warning at least twice: splitting
        // on it then gives more than two pieces.
        Thread.sleep(2500);
        assertTrue(page().split("popUpNoConnectionWarning\\(\"localhost\"\\)", -1).length > 2);

        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            Socket first = server.accept();
            // On connecting, the applet first sends 410,0. After the login reply it asks for the
            // configuration of user 7, the dbid in SUCCEED.
            assertEquals("410,0", next(first));
            write(first, LoginTest.SUCCEED + "~");
            assertEquals("0,manager^7", next(first));
            assertTrue(page().contains("window.top.comm.popUpRetriveConnectionMessage(\"localhost\")"));
            String lists = "";
            for (String code : new String[] { "103", "179", "198", "202", "206", "210", "211", "214", "250", "265" }) lists += message(code) + "~";
            StringBuilder shown = new StringBuilder();
            write(first, lists + "10000,1~");
            // page() empties the captured output on each call, so the polled output is accumulated
            // in shown until the end of the load appears.
            await(() -> shown.append(page()).indexOf("handleAllDataReceived") >= 0);

            first.close();
            // After the first connection closes, the applet connects again. It asks for the same
            // user's configuration without being sent a new login reply.
            Socket second = server.accept();
            assertEquals("410,0", next(second));
            assertEquals("0,manager^7", next(second));
            assertTrue(page().contains("popUpRetriveConnectionMessage"));
            shown.setLength(0);
            write(second, lists + "10000,1~");
            await(() -> shown.append(page()).indexOf("handleAllDataReceived") >= 0);
            // Lists identical to those already loaded, sent after the reconnection, must not ask
            // the user to reload any menu.
            assertFalse(shown.toString().contains("askforMenuReload"), shown.toString());
        }
    }

    @Test
    void joinsAMessageSplitOverTwoReadsAndDropsANonNumericCode() throws Exception {
        int port = freePort();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ComApplet started = startedApplet(port);
        Socket connection = server.accept();
        // The first message has a non-numeric code and is dropped, the empty one between '~~'
        // changes nothing, and the last is cut mid-name, so the tenant list must stay empty until
        // the rest arrives.
        write(connection, "x59,9^Bad~~59,1^Ma");
        Thread.sleep(300);
        assertEquals("", started.getTenantInfo());
        // The rest completes 59,1^Main|2^Partner, which getTenantInfo returns with ',' inside each
        // tenant.
        write(connection, "in|2^Partner~");
        await(() -> started.getTenantInfo().length() > 0);
        assertEquals("1,Main|2,Partner", started.getTenantInfo());
    }

    @Test
    void aRestartKeepsTheConnectionAndDestroyClosesItForGood() throws Exception {
        int port = freePort();
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            ComApplet started = startedApplet(port);
            Socket first = server.accept();
            await(() -> started.out != null);
            // stop followed by start must keep the first connection. destroy closes it, which the
            // peer sees as end of stream (-1), and no second connection arrives within 1.5 s.
            started.stop();
            started.start();
            started.destroy();
            first.setSoTimeout(3000);
            assertEquals(-1, first.getInputStream().read());
            server.setSoTimeout(1500);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }
}
