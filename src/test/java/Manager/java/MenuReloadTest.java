/*
 * Checks how ComApplet reacts when a list comes back from the server after the configuration load.
 * Right after the user's own change it does not ask, and for some changes it reloads the left menu
 * itself. The same message arriving again, with no change pending, asks the page to reload, naming
 * the menu. The helper runs a change, feeds the list twice, and returns what the page got the
 * first time.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Menu reloads: the list sent back after the user's own change reloads the menu; the same list sent again asks. */
class MenuReloadTest extends AppletTestBase {

    static final String RELOAD = "window.top.main.left.location.reload()\n";

    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
    }

    /** Returns what the page got when the list came back after the change. */
    String ownChangeThenForeign(Runnable change, String code, String menu) throws IOException {
        change.run();
        // The change must have sent something, so the list that follows counts as the server's
        // answer to it.
        assertFalse(sent().isEmpty());
        receive(message(code));
        String afterOwnChange = page();
        assertFalse(afterOwnChange.contains("askforMenuReload"), afterOwnChange);
        // The second identical message has no change pending and is taken as someone else's
        // change.
        receive(message(code));
        assertTrue(page().contains("window.top.comm.askforMenuReload(\"" + menu + "\")"));
        return afterOwnChange;
    }

    @Test
    void agentGroupChangedByTheUserOrByAScheduleScreenDoesNotAsk() throws IOException {
        // Saving an existing agent group makes its answer reload the menu directly.
        assertEquals(RELOAD, ownChangeThenForeign(() -> applet.saveAgentGroup("2", "2", "Support", "Support team", "supportq", "1", "0",
                "0", "0", "0", "5", "3600", "0", "0", "0", "0", "0", "0", "60", "30", "NONE", "READY", "64", "1", "1", "<users/>"),
                "14", "AGENT GROUPS"));
        // Adding the group to a schedule also makes the group list come back, and that answer does
        // not ask either.
        ownChangeThenForeign(() -> applet.addGroupToScheduleForMC("Support", "Evening MC"), "14", "AGENT GROUPS");
        ownChangeThenForeign(() -> applet.addGroupToStarPhoneSchedule("Support", "Night"), "14", "AGENT GROUPS");
    }

    @Test
    void scheduleSavedByTheUserDoesNotAskNorSilenceTheGroups() throws IOException {
        ownChangeThenForeign(() -> applet.saveGroupScheduleForMC("", "1", "Noon MC", "30", "1", "1", "1", "1", "1", "1", "1", "1", "1",
                "1", "1", "1", "1", "1", "1", "1", "1"), "184", "MESSAGE CENTER SCHEDULES");
        // A second schedule save is still pending when the group list arrives, and the page is
        // still asked: a pending schedule save does not cover the agent-group list.
        applet.saveGroupScheduleForMC("", "1", "Late MC", "30", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1",
                "1", "1", "1");
        receive(message("14"));
        assertTrue(page().contains("askforMenuReload(\"AGENT GROUPS\")"));
    }

    @Test
    void notReadyReasonListsChangedByTheUserDoNotAsk() throws IOException {
        // Adding a reason to a group reloads the menu; the other reason-list changes only avoid
        // the question.
        assertEquals(RELOAD, ownChangeThenForeign(() -> applet.addReasonToGroup("Training", "1"), "190", "NOT READY REASONS"));
        ownChangeThenForeign(() -> applet.deletePayableNRR("1"), "309", "PAYABLE NOT READY REASONS DURATIONS");
        ownChangeThenForeign(() -> applet.savePayableNRR("1^1^1^3^1^0"), "309", "PAYABLE NOT READY REASONS DURATIONS");
        ownChangeThenForeign(() -> applet.saveGlobalNRRDuration("1^1^30"), "304", "GLOBAL NOT READY REASONS DURATIONS");
        ownChangeThenForeign(applet::deleteGlobalNRRDurations, "304", "GLOBAL NOT READY REASONS DURATIONS");
    }

    @Test
    void usersAndMopTreatmentsChangedByTheUserDoNotAsk() throws IOException {
        ownChangeThenForeign(() -> applet.saveUser("<UserResource><dbid>8</dbid></UserResource>"), "103", "USERS");
        ownChangeThenForeign(() -> applet.deleteLiveUser("8"), "103", "USERS");
        ownChangeThenForeign(() -> applet.deleteMopTreatment("Old bonus"), "125", "MOP TREATMENTS");
        ownChangeThenForeign(() -> applet.deleteMopTreatmentCommission("Sale bonus"), "257", "MOP TREATMENTS COMMMISSIONS");
    }

    @Test
    void modifiedAgentScheduleAndQueueReloadTheMenu() throws IOException {
        // Saving existing records (agent 2, schedule 1, queue 1) makes each answer reload the menu
        // directly, with nothing else sent to the page.
        applet.saveAgent("2", "1", "Sales", "Dubois", "Paul", "2 Main Street", "Lyon", "1982-02-02", "NULL", "E002", "pdubois", "1002",
                "pw2", "1", "12.5", "2020-01-01", "NULL", "1", "1");
        receive(message("6"));
        assertEquals(RELOAD, page());
        applet.saveGroupScheduleForMC("1", "1", "Dawn MC", "60", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1",
                "1", "1", "1");
        receive(message("184"));
        assertEquals(RELOAD, page());
        applet.saveQueue("1", "1", "salesq", "20", "30", "80", "5");
        receive(message("404"));
        assertEquals(RELOAD, page());
    }

    @Test
    void emptyRecordingServerStatisticsReachTheNetworkPage() {
        // An empty payload for code 263 is still passed on to the network page, as an empty
        // string.
        receive("263,");
        assertEquals("window.callNetworkPageFunction('handleRecordingsServersStats', '')\n", page());
    }
}
