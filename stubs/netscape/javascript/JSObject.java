/*
 * Stand-in for the browser Java plug-in's bridge to the page (not the plug-in itself): the
 * applet finds getWindow and eval by name, and each script it hands to the page is printed to
 * standard output, as "page: <script>", where the browser would run it.
 * Compile and run with --limit-modules java.se, so that the JDK's jdk.jsobject module, which has
 * no getWindow, does not hide this class.
 */
package netscape.javascript;

public class JSObject {

    public static JSObject getWindow(Object applet) {
        return new JSObject();
    }

    public Object eval(String script) {
        System.out.println("page: " + script);
        return null;
    }
}
