/*
 * Stand-in for the CTI server, which drives the call centre's telephony switches; this one drives
 * none. It serves the messages of a data file (one "CODE,payload" a line, in the layouts of
 * ../shared/PROTOCOL.md) to the applet, on the loopback address only:
 *   java -cp target/classes cti.CtiServerStandIn [port, 8765] [data file, stubs/cti-data.txt]
 * It prints each message the applet sends; answers a login (163) from the data file's users list
 * (73), the configuration load ("0,manager^dbid") with every message of the file then "10000,1",
 * and a live statistics view (410) with the file's statistics messages; sends the heartbeat "58,1"
 * every few seconds; and sends each line typed on its standard input to the applet as it is.
 */
package cti;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CtiServerStandIn {

    static final List<String> STATISTICS = List.of("51", "52", "53", "54", "55", "56", "57", "118", "162", "176");

    private final List<String> messages = new ArrayList<>();
    /** user name to { SHA-1 hex of the password, dbid, state } */
    private final Map<String, String[]> users = new HashMap<>();
    private volatile Writer applet;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        CtiServerStandIn server = new CtiServerStandIn(Path.of(args.length > 1 ? args[1] : "stubs/cti-data.txt"));
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("CTI server stand-in listening on " + listener.getLocalSocketAddress());
        Thread typed = new Thread(server::sendTypedLines);
        typed.setDaemon(true);
        typed.start();
        while (true) {
            Socket connection = listener.accept();
            new Thread(() -> server.serve(connection)).start();
        }
    }

    CtiServerStandIn(Path data) throws Exception {
        for (String line : Files.readAllLines(data))
            if (!line.isEmpty() && !line.startsWith("#")) messages.add(line);
        for (String message : messages) {
            if (!code(message).equals("73")) continue;
            byte[] xml = message.substring(3).getBytes(StandardCharsets.UTF_8);
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml)).getElementsByTagName("UserResource");
            for (int i = 0; i < list.getLength(); i++) {
                Element user = (Element) list.item(i);
                users.put(text(user, "name"), new String[] { text(user, "password"), text(user, "dbid"), text(user, "active") });
            }
        }
    }

    private static String text(Element parent, String child) {
        return parent.getElementsByTagName(child).item(0).getTextContent();
    }

    private static String code(String message) {
        int comma = message.indexOf(',');
        return comma < 0 ? message : message.substring(0, comma);
    }

    private void serve(Socket connection) {
        System.out.println("applet connected from " + connection.getRemoteSocketAddress());
        try (connection) {
            Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
            applet = out;
            Thread heartBeat = new Thread(() -> {
                try {
                    while (true) {
                        Thread.sleep(3000);
                        send(out, "58,1");
                    }
                } catch (Exception closed) {
                }
            });
            heartBeat.setDaemon(true);
            heartBeat.start();
            Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder message = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                if (c != '~') {
                    message.append((char) c);
                    continue;
                }
                System.out.println("received: " + message);
                answer(message.toString(), out);
                message.setLength(0);
            }
        } catch (IOException e) {
            System.out.println("connection: " + e);
        }
        System.out.println("applet disconnected");
    }

    private void answer(String message, Writer out) throws IOException {
        String payload = message.substring(message.indexOf(',') + 1);
        switch (code(message)) {
            case "163": {
                String name = payload.substring(0, Math.max(0, payload.indexOf('^')));
                String[] user = users.get(name);
                boolean valid = user != null && user[0].equals(payload.substring(payload.indexOf('^') + 1));
                send(out, "163,<MANAGER_LOGIN_RESPONSE><result>" + (valid ? "SUCCEED" : "FAILED") + "</result><username>" + name
                        + "</username><user_dbid>" + (valid ? user[1] : "") + "</user_dbid><user_state>" + (valid ? user[2] : "")
                        + "</user_state></MANAGER_LOGIN_RESPONSE>");
                break;
            }
            case "0":
                for (String m : messages) send(out, m);
                send(out, "10000,1");
                break;
            case "410":
                for (String m : messages)
                    if (STATISTICS.contains(code(m))) send(out, m);
                break;
        }
    }

    private void sendTypedLines() {
        try {
            BufferedReader typed = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = typed.readLine()) != null; )
                if (applet != null && !line.isEmpty()) send(applet, line.endsWith("~") ? line.substring(0, line.length() - 1) : line);
        } catch (IOException e) {
            System.out.println("standard input: " + e);
        }
    }

    private static void send(Writer out, String message) throws IOException {
        synchronized (out) {
            out.write(message + "~");
            out.flush();
        }
    }
}
