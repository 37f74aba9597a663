/*
 * The browser page's part, for running the applet without a browser: it creates the applet, gives
 * it the page's parameters (host, port, debug), calls init() and start() as the browser does, then
 * reads the page script's calls from standard input, one a line: a public method's name and its
 * arguments separated by tabs. It calls the method and prints what it returns. The applet's calls
 * back to the page are printed by the JSObject stand-in in stubs/.
 *   xvfb-run -a java --limit-modules java.se -cp target/classes ManagerPage [host] [port] [debug]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import Manager.java.ComApplet;

public class ManagerPage {

    public static void main(String[] args) throws Exception {
        Map<String, String> parameters = Map.of("host", args.length > 0 ? args[0] : "localhost",
                "port", args.length > 1 ? args[1] : "8765", "debug", args.length > 2 ? args[2] : "0");
        ComApplet applet = new ComApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return getCodeBase(); }
            public URL getCodeBase() {
                try {
                    return new URL("http://" + parameters.get("host") + "/manager/");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            public String getParameter(String name) { return parameters.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();

        BufferedReader script = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = script.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String[] call = line.split("\t", -1);
            String[] arguments = Arrays.copyOfRange(call, 1, call.length);
            Method method = Arrays.stream(ComApplet.class.getMethods())
                    .filter(m -> m.getName().equals(call[0]) && m.getParameterCount() == arguments.length)
                    .findFirst().orElse(null);
            if (method == null) {
                System.out.println("no public method " + call[0] + " with " + arguments.length + " arguments");
                continue;
            }
            Object[] values = new Object[arguments.length];
            try {
                for (int i = 0; i < values.length; i++)
                    values[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(arguments[i]) : arguments[i];
                Object result = method.invoke(applet, values);
                if (method.getReturnType() != void.class) System.out.println(call[0] + " returns: " + result);
            } catch (InvocationTargetException e) {
                System.out.println(call[0] + " threw: " + e.getTargetException());
            } catch (IllegalArgumentException e) {
                System.out.println(call[0] + ": wrong arguments: " + e.getMessage());
            }
        }
        System.exit(0);
    }
}
