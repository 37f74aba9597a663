/*
 * Checks the login exchange with messages handed in directly: what verifyPassword sends, what the
 * page is told, and whether the configuration request follows.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Log in and load the configuration. */
class LoginTest extends AppletTestBase {

    /**
     * The success reply for user 7 in state 1; ConnectionTest writes it to its socket too.
     */
    static final String SUCCEED = "163,<MANAGER_LOGIN_RESPONSE><result>SUCCEED</result><username>admin</username>"
            + "<user_dbid>7</user_dbid><user_state>1</user_state></MANAGER_LOGIN_RESPONSE>";

    @Test
    void loginSendsTheHashThenLoadsTheConfigurationOfTheUser() {
        applet.verifyPassword("admin", "secret");
        // The message carries the user name and a 40-character hex value, not the password as
        // typed.
        assertEquals("163,admin^e5e9fa1ba31ecd1ae84f75caaa474f3a663f05f4~", sent());

        receive(SUCCEED);
        assertEquals("window.top.main.setLoginValidationForUser('SUCCEED','7','1')\n", page());
        // Only after a successful reply does the applet ask for the configuration of user 7.
        assertEquals("0,manager^7~", sent());
        assertEquals("admin", applet.getUserName());
        assertEquals("7", applet.getCurrentUserDBID());

        // 10000,1 ends the load: getStatus becomes true and the page is told all the data has
        // arrived.
        receive("10000,1");
        assertTrue(applet.getStatus());
        assertEquals("window.top.comm.handleAllDataReceived()\n", page());
    }

    @Test
    void failedLoginLoadsNothing() {
        applet.verifyPassword("admin", "wrong");
        sent();
        receive("163,<MANAGER_LOGIN_RESPONSE><result>FAILED</result><username>admin</username><user_dbid></user_dbid>"
                + "<user_state></user_state></MANAGER_LOGIN_RESPONSE>");
        assertEquals("window.top.main.setLoginValidationForUser('FAILED','','')\n", page());
        // After a failed reply nothing is sent and no user is kept.
        assertEquals("", sent());
        assertEquals("", applet.getUserName());
        assertFalse(applet.m_fPasswordSuccesfull);
    }
}
