/*
 * Checks ComApplet's campaign, calling-list, treatment, filter and blacklist handling against the
 * configuration loaded from stubs/cti-data.txt before each test. Each test first reads lookups
 * straight from the loaded data. It then calls the save and delete methods and compares the exact
 * '~'-terminated messages that sent() collects, in call order. Some tests also feed server
 * messages through receive() and check the stored state they change.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Campaigns, running them, calling lists, treatments and filters, blacklists. */
class CampaignsTest extends AppletTestBase {

    /**
     * Each test starts from the full configuration, with the messages and page scripts of the load
     * already discarded, so sent() and page() show only what the test itself causes.
     */
    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
    }

    @Test
    void campaigns() {
        // getCampaignInfo joins eight fields with '|'. getAllCampaigns gives one "dbid,name,third
        // field" entry per campaign, with '|' between campaigns.
        assertEquals("1|Spring sale|10|Sales|1|0|5551234|0", applet.getCampaignInfo("Spring"));
        assertEquals("Spring", applet.getCampaignsByName("1"));
        assertEquals("09:00", applet.getCampaignHour("Spring", 1));
        assertEquals("1,Spring,1|2,Renewals,2", applet.getAllCampaigns());
        assertEquals("Spring list,10,1", applet.getCmpAndAvailableCallingList("Spring", "1"));

        // An empty dbid makes this a new campaign, sent under code 7: the empty description goes
        // out as NULL, the fields are joined with '^', and the users XML is carried at the end of
        // the same message.
        applet.saveCampaign("", "1", "Summer", "", "5", "Sales", "1", "0", "09:00", "09:00", "09:00", "09:00", "09:00", "NULL", "NULL",
                "18:00", "18:00", "18:00", "18:00", "18:00", "NULL", "NULL", "5551234", "0", "<users/>");
        assertEquals("7,1^Summer^NULL^5^1^1^0^09:00^09:00^09:00^09:00^09:00^NULL^NULL^18:00^18:00^18:00^18:00^18:00^NULL^NULL^5551234^0^"
                + "<users/>~", sent());
        // With dbid 1 the save works differently: the users XML goes first in its own 318 message
        // naming the resource type and dbid, then the update under code 9 carries an empty users
        // field.
        applet.saveCampaign("1", "1", "Spring", "Spring sale", "12", "Sales", "1", "0", "09:00", "09:00", "09:00", "09:00", "09:00", "NULL",
                "NULL", "18:00", "18:00", "18:00", "18:00", "18:00", "NULL", "NULL", "5551234", "0", "<users/>");
        applet.deleteCampaign("2");
        // saveCmpCallingList sends a full calling-list record under code 25, the code
        // saveCallingList also uses for updates, taken from the stored Renewal list with 7 and
        // true (sent as 1) in it.
        applet.saveCmpCallingList("Spring", "Renewal list", "7", "true");
        assertEquals("318,<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE><ResourceType>CAMPAIGN</ResourceType><ResourceDbid>1</ResourceDbid><users/>"
                + "</MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>~9,1^1^Spring^Spring sale^12^1^1^0^09:00^09:00^09:00^09:00^09:00^NULL^NULL^18:00^"
                + "18:00^18:00^18:00^18:00^NULL^NULL^5551234^0^~8,2~25,2^2^Renewal list^Renewal leads^renewal_leads^2^1^7^1^3~", sent());
        // A code-10 record from the server is stored at once and found by its name; its info shows
        // 0 in the fourth field, where Spring shows its group name, Sales.
        receive("10,3^1^Autumn^Autumn sale^9^10^1^0^09:00^09:00^09:00^09:00^09:00^NULL^NULL^18:00^18:00^18:00^18:00^18:00^NULL^NULL^5551234^0");
        assertEquals("3|Autumn sale|10|0|1|0|5551234|0", applet.getCampaignInfo("Autumn"));
    }

    @Test
    void runningCampaignsAndPorts() {
        assertEquals("80|PREDICTIVE|RUNNING|1|3|1", applet.getCampaingRunningInfo("1"));
        assertEquals("true", applet.getCampaingRunningByGroup("1"));
        assertEquals(50, applet.getTotalAvailablePorts());
        // Remaining ports depend on the group asked for: group 1 gets the whole 50, group 9 gets
        // 10 fewer.
        assertEquals("40", applet.getTotalRemainingPorts("9"));
        assertEquals("50", applet.getTotalRemainingPorts("1"));
        assertEquals("12", applet.getAsteriskStats("ast1").nbActiveLines);

        applet.loadCampaign("Spring", "80", "PREDICTIVE", "1", "3", "1");
        applet.startCampaign("Spring", "80", "PREDICTIVE", "1", "3", "1");
        applet.stopCampaign("Spring");
        applet.unloadCampaign("Spring");
        assertEquals("27,Spring^80^PREDICTIVE^1^3^1~29,Spring^80^PREDICTIVE^1^3^1~30,Spring~28,Spring~", sent());

        // An empty code-51 list clears the running campaigns: the page is told to refresh its
        // campaign buttons, and group 1 no longer reports one running.
        receive("51,");
        assertEquals("window.updateCampaignButtons()\n", page());
        assertEquals("false", applet.getCampaingRunningByGroup("1"));
        // Code 176 carries one '|'-separated record per telephony server; after this list the
        // available total is 20.
        receive("176,ast1^false^0^0^0^0^0|ast2^true^1^3^4^1797501600^6");
        assertEquals(20, applet.getTotalAvailablePorts());
        // A record with an extra trailing field is still read: ast1's active lines come from its
        // seventh field, 12, and the total becomes 30.
        receive("176,ast1^true^2^10^5^1797501600^12^extra");
        assertEquals("12", applet.getAsteriskStats("ast1").nbActiveLines);
        assertEquals(30, applet.getTotalAvailablePorts());
    }

    @Test
    void callingListsAndTheirTreatments() {
        assertEquals("1|Spring list|Spring leads|spring_leads|1|1|3", applet.getCallingListInfo("Spring list"));
        assertEquals("Fax", applet.getAvailableTreatmentList("Spring list", "1"));
        assertEquals("Busy retry|No answer retry", applet.getSelectedTreatmentInCallList("Spring list", "1"));

        // A new list (empty second argument) goes out as code 23, with NULL fields and the users
        // XML inline. The update of list 1 sends the 318 users message first, then code 25.
        applet.saveCallingList("1", "", "Summer list", "Summer leads", "summer_leads", "Lyon only", "1", "3", "<users/>");
        applet.saveCallingList("1", "1", "Spring list", "Spring leads", "spring_leads", "Paris only", "1", "4", "<users/>");
        applet.deleteCallingList("2");
        // Adding Fax is sent as code 60 with two numbers; dropping Busy retry is sent as code 61
        // with one.
        applet.addTreatmentToCallList("Fax", "Spring list");
        applet.dropTreatmentFromCallList("Busy retry", "Spring list");
        assertEquals("23,NULL^1^Summer list^Summer leads^summer_leads^1^NULL^NULL^1^3^<users/>~318,<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>"
                + "<ResourceType>CALLING_LIST</ResourceType><ResourceDbid>1</ResourceDbid><users/></MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>~"
                + "25,1^1^Spring list^Spring leads^spring_leads^2^1^10^1^4~24,2~60,1^3~61,1~", sent());
    }

    @Test
    void treatmentsAndFilters() {
        assertEquals("1|Busy retry|Retry busy numbers|BUSY|1|10|5|3|1|1|30", applet.getTreatmentDetails("Busy retry"));
        assertEquals("Busy retry|Fax|No answer retry", applet.getTreatmentByName("1"));
        assertEquals("1|Lyon numbers|zip LIKE 69%|id|1", applet.getFilterInfo("Lyon only"));
        assertEquals("Lyon only", applet.getFiltersByName("1"));

        // New treatments and filters (empty dbid) use codes 15 and 19, updates use 17 and 21, and
        // deletes use 16 and 20.
        applet.saveTreatmentInfo("", "1", "Callback", "Callbacks", "CALLBACK", "4", "60", "0", "2", "1", "1", "30");
        applet.saveTreatmentInfo("1", "1", "Busy retry", "Retry busy numbers", "BUSY", "1", "15", "5", "3", "1", "1", "30");
        applet.deleteTreatment("3");
        applet.saveFilter("", "1", "Marseille", "", "zip LIKE 13%", "id", "1");
        applet.saveFilter("1", "1", "Lyon only", "Lyon numbers", "zip LIKE 69%", "name", "1");
        // Filter dbid 9 was never loaded, and saving it sends nothing: the expected string holds
        // only the one update for Lyon only.
        applet.saveFilter("9", "1", "Ghost", "Ghost", "1=1", "id", "1");
        applet.deleteFilter("2");
        assertEquals("15,1^Callback^Callbacks^CALLBACK^4^60^0^2^1^1^30~17,1^1^Busy retry^Retry busy numbers^BUSY^1^15^5^3^1^1^30~16,3~"
                + "19,1^Marseille^NULL^zip LIKE 13%^id^1~21 ,1^1^Lyon only^Lyon numbers^zip LIKE 69%^name^1~20,2~", sent());
    }

    @Test
    void blacklists() {
        // Blacklist numbers come back as dbid^match^number and groups as dbid^name, one per '|'.
        assertEquals("1^EXACT^5550001|2^EXACT^5550002", applet.getNumbersInBlacklist("1"));
        assertEquals("1^Do not call|2^Complaints", applet.getBlacklistGroups("1"));
        assertEquals("1,1,1", applet.getAllBlacklistCampaigns("1"));
        assertEquals("Spring,1|Renewals,2|", applet.getCampaignsFromBlacklistNumber("5550001"));

        applet.createBlacklistGroup("1", "Legal");
        applet.addNumberToBlacklist("5550003", "1", "1");
        applet.removeNumberFromBlacklist("1");
        applet.addBlacklistToCampaign("2", "2");
        applet.removeFromBlacklistCampaign("1", "1");
        // Each blacklist call sends exactly one message, in the order the calls were made.
        assertEquals("286,1^Legal~280,5550003^1^1~292,1~283,2^2~289,1^1~", sent());
    }
}
