/*
 * Checks the network page without a configuration load. List and statistics messages are fed in
 * with receive, each leaving a JavaScript call that page() returns one per line, and the getters
 * then format those lists. The rest sends changes to switches, sites, encryption and recording
 * servers, StarPhone update settings and the layout, and compares the outgoing messages. The last
 * test shows empty arguments of the recording calls going out as NULL.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Network page: switches, sites, encryption and recording servers; recordings. */
class NetworkTest extends AppletTestBase {

    @Test
    void networkListsStatisticsAndChanges() throws IOException {
        // The first four codes give one callNetworkPageFunction line each; of the other four, only
        // one leaves a line, the handleSwitchStats call.
        for (String code : new String[] { "87", "179", "250", "265", "176", "178", "218", "221" }) receive(message(code));
        receive("263,rec1^up^80%");
        // Single quotes in a payload are escaped for the JavaScript string, so '3 clients' arrives
        // as \'3 clients\'; the Java literal doubles each backslash.
        receive("274,cti^up^'3 clients'");
        assertEquals("window.callNetworkPageFunction('handleGetAllSwitches')\nwindow.callNetworkPageFunction('handleGetAllSites')\n"
                + "window.callNetworkPageFunction('handleGetAllEncServers')\nwindow.callNetworkPageFunction('handleGetAllRecordingsServers')\n"
                + "window.handleSwitchStats('ast1^true^2^10^5^1797501600^12|ast2^true^1^3^4^1797501600^6')\n"
                + "window.callNetworkPageFunction('handleRecordingsServersStats', 'rec1^up^80%')\n"
                + "window.callNetworkPageFunction('handleCtiServerStats', 'cti^up^\\'3 clients\\'')\n", page());

        assertEquals("1,ast1,secret,1,1,1,localhost,5038,localhost,5038,30|2,ast2,secret,2,1,0,localhost,5039,localhost,5039,20",
                applet.getAsteriskSwitchs());
        assertEquals("2,ast2,secret,2,1,0,localhost,5039,localhost,5039,20", applet.getSwitchByDBID("2"));
        assertEquals("1^Lyon|2^Paris", applet.getAllSites());
        assertEquals("1,localhost,9000,1,enc1,/encrypt,https,localhost,9000", applet.getAllEncServers());
        assertEquals("1,localhost,9000,/encrypt", applet.getEncryptionServerParamsForServer("1"));
        assertEquals("1^rec1^secret^localhost^8080^8443^localhost^8080^8443^/sales^/nosales^1^3600^1^1^1^80", applet.getAllRecordingServers());
        assertEquals("1^updates.localhost^80^/starphone^updates.localhost^80^1", applet.getStarPhoneAutoUpdateSettings());
        assertEquals("<network><site name=\"Lyon\"/><site name=\"Paris\"/></network>", applet.getNetworkLayout());
        assertEquals("recordings^adherence^messagecentre", applet.getDynamicModulesStr());

        // New and changed switches are sent as 88 and 89; saveAsteriskSwitches also sends 89, and
        // deleteSwitch and deleteAsteriskSwitch both send 90, one with the dbid 2 and one with the
        // name ast2, each as given.
        applet.saveSwitch("", "ast3", "1", "0");
        applet.saveSwitch("1", "ast1", "0", "1");
        applet.deleteSwitch("2");
        applet.saveAsteriskSwitches("1^ast1^secret^1^1^1^localhost^5038^localhost^5038^40");
        applet.deleteAsteriskSwitch("ast2");
        applet.sendModifySites("1^Lyon|2^Paris|3^Nice");
        // The payload puts the host before the name (localhost^enc2), the reverse of the argument
        // order; the edit, sent as 252, also ends with a trailing '^' and an empty field.
        applet.saveEncryptionServer("", "enc2", "localhost", "9001", "2", "/encrypt", "https", "localhost", "9001");
        applet.saveEncryptionServer("1", "enc1", "localhost", "9000", "1", "/enc", "https", "localhost", "9000");
        applet.deleteEncServer("1");
        // The recording server payloads go out exactly as passed.
        applet.sendAddRecordingServer("rec2^secret^localhost");
        applet.sendModifyRecordingServer("1^rec1^secret^localhost");
        applet.sendDeleteRecordingServer("1");
        applet.saveStarPhoneAutoUpdateSettings("0", "updates.localhost", "8080", "/sp", "updates.localhost", "8080", "2");
        applet.saveNetWorkLayout("<network/>");
        assertEquals("88,ast3^1^0~89,1^ast1^0^1~90,2~89,1^ast1^secret^1^1^1^localhost^5038^localhost^5038^40~90,ast2~"
                + "180,1^Lyon|2^Paris|3^Nice~251,localhost^enc2^9001^2^/encrypt^https^localhost^9001~"
                + "252,1^localhost^enc1^9000^1^/enc^https^localhost^9000^~253,1~266,rec2^secret^localhost~267,1^rec1^secret^localhost~268,1~"
                + "177,0^updates.localhost^8080^/sp^updates.localhost^8080^2~220,<network/>~", sent());
    }

    @Test
    void recordingsSendTheirValuesAndEmptyOnesAsNull() {
        // The schedule message 185 moves the login, 1001, ahead of the two times; the empty second
        // argument of the listen call and the empty first argument of the delete go out as NULL.
        applet.sendRecordingScheduleToServer("09:00", "10:00", "1001", "audio", "5", "60");
        applet.sendRecListenMessageToCti("7", "", "rec1.wav");
        applet.deleteRecListenMessage("", "rec1");
        assertEquals("185,1001^09:00^10:00^audio^5^60~400,7^NULL^rec1.wav~401,NULL^rec1~", sent());
    }
}
