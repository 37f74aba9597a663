package Manager.java;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * An applet as its page starts it (parameters, init), whose messages to the CTI server are kept
 * in a StringWriter, whose server messages are handed to its SocketReceiver, and whose scripts to
 * the page are read from what the JSObject stand-in prints.
 */
abstract class AppletTestBase {

    ComApplet applet;
    SocketReceiver receiver;
    private StringWriter sent;
    private ByteArrayOutputStream console;
    private PrintStream stdout;

    static ComApplet startApplet(Map<String, String> parameters) {
        ComApplet applet = new ComApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        return applet;
    }

    @BeforeEach
    void setUpApplet() {
        stdout = System.out;
        console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        applet = startApplet(Map.of("host", "localhost"));
        sent = new StringWriter();
        applet.out = new PrintWriter(sent);
        receiver = new SocketReceiver(null, applet);
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    /** Hands one server message "CODE,payload" to the receiver. */
    void receive(String message) {
        int comma = message.indexOf(',');
        receiver.processResult(Integer.parseInt(message.substring(0, comma)), message.substring(comma + 1));
    }

    /** The CTI stand-in's message of this code, from its data file. */
    static String message(String code) throws IOException {
        return Files.readAllLines(Path.of("stubs/cti-data.txt")).stream()
                .filter(line -> line.startsWith(code + ",")).findFirst().orElseThrow();
    }

    /** Hands the applet the configuration as the CTI stand-in sends it, then forgets what it sent and showed. */
    void loadConfiguration() throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/cti-data.txt")))
            if (!line.isEmpty() && !line.startsWith("#")) receive(line);
        receive("10000,1");
        sent();
        page();
    }

    /** What the applet sent to the server since the last call. */
    String sent() {
        String text = sent.toString();
        sent.getBuffer().setLength(0);
        return text;
    }

    /** The scripts handed to the page since the last call, one a line. */
    String page() {
        StringBuilder scripts = new StringBuilder();
        String printed;
        synchronized (console) { // the applet's threads print while this reads
            printed = console.toString();
            console.reset();
        }
        for (String line : printed.split("\n"))
            if (line.startsWith("page: ")) scripts.append(line.substring(6)).append('\n');
        return scripts.toString();
    }
}
