/*
 * Checks the logged-in user's rights, the user list, live-monitoring users and their groups,
 * authorised groups and tenants. Each test logs in as admin before loading the configuration, so
 * rights reflect that user. Getters read the loaded lists, and edits are compared with the
 * messages sent.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Users and rights, live monitoring and authorised groups, tenants. */
class UsersTest extends AppletTestBase {

    @BeforeEach
    void logIn() throws IOException {
        // The login comes first: the current user and rights read below belong to the user it
        // names.
        receive(LoginTest.SUCCEED);
        loadConfiguration();
    }

    @Test
    void currentUserRightsAndUsersList() {
        assertEquals("admin", applet.getCurrentUserObj().m_username);
        // agents and network are granted and billing and reports refused, the same two services
        // getDeniedServices lists.
        assertTrue(applet.userHasRight("agents"));
        assertTrue(applet.userHasRight("network"));
        assertFalse(applet.userHasRight("billing"));
        assertFalse(applet.userHasRight("reports"));
        assertTrue(applet.getAUserRights("7").contains("billing=no"));
        assertEquals("7,1,admin,administrator,1,9001,1234|8,2,super,supervisor,1,9002,5678", applet.getUsers());
        assertEquals("8,2,super,supervisor,1,9002,5678", applet.getUserByDBID("8"));
        // Looking up a user's tenant also sets m_cur_tenant, here to 2.
        assertEquals("2", applet.getUserTenantInfo("super"));
        assertEquals("2", applet.m_cur_tenant);
        assertEquals("84853a776e7c554bfc380acb4ea41abb6c128429", applet.getUserPassword("super"));
        assertEquals("billing^reports", applet.getDeniedServices());

        // saveUser sends the XML unchanged as 71.
        applet.saveUser("<UserResource><name>new</name></UserResource>");
        applet.deleteUser("8");
        // Security settings go out as 318, wrapping the type, the dbid and the given XML; the
        // second call, with empty XML, sends nothing.
        applet.saveResourceSecuritySettings("CAMPAIGN", "1", "<users/>");
        applet.saveResourceSecuritySettings("CAMPAIGN", "1", "");
        assertEquals("71,<UserResource><name>new</name></UserResource>~72,8~318,<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>"
                + "<ResourceType>CAMPAIGN</ResourceType><ResourceDbid>1</ResourceDbid><users/></MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>~", sent());
    }

    @Test
    void liveMonitoringUsersAndAuthorisedGroups() {
        assertEquals("1,7,1|2,8,2", applet.getLiveUserGroups());
        assertEquals("1,7,1", applet.getLiveUserGroupsByUserDBID("7"));
        assertEquals("2|3", applet.getLiveUserNonGroupsByUserDBID("7"));
        assertEquals("3,8,2", applet.getUserAuthorizeGroupsByUserDBID("8"));
        assertEquals("1|3", applet.getUserNoAuthorizeGroupsByUserDBID("8", "1"));

        // Messages 80 and 81 carry the user dbid, the two numbers as given and the '|' list of
        // groups; 82 carries only the dbid.
        applet.saveLiveUser("8", "9002", "5678", "1|2");
        applet.modifyLiveUser("8", "9002", "5678", "2");
        applet.deleteLiveUser("8");
        applet.sendAskForLiveMonitoring("1001");
        assertEquals("80,8^9002^5678^1|2~81,8^9002^5678^2~82,8~219,1001~", sent());
    }

    @Test
    void tenants() {
        assertEquals("1,Main|2,Partner", applet.getTenantInfo());
        assertEquals("Partner", applet.getTenantNameByDBID("2"));
        // A new tenant sends 67 with the name and the XML; editing tenant 2 sends the 318 security
        // message for TENANT first, then 68 with the dbid and new name but no XML.
        applet.saveTenant("", "Third", "<users/>");
        applet.saveTenant("2", "Partners", "<users/>");
        applet.deleteTenant("2");
        assertEquals("67,Third^<users/>~318,<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE><ResourceType>TENANT</ResourceType><ResourceDbid>2"
                + "</ResourceDbid><users/></MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>~68,2^Partners~69,2~", sent());
    }
}
