/*
 * Checks how received lists are split into fields and what empty payloads do. Records split on '^'
 * keep empty fields in place and drop records that are too short, and tokenized records read NULL
 * as empty. A message with no payload empties its list or its statistics panel, while an empty
 * end-of-data message only sets the status.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The field parsers and the empty payloads that every list and panel rests on. */
class ParsingTest extends AppletTestBase {

    @Test
    void splitRecordsKeepEmptyFieldsInPlaceAndSkipShortOnes() {
        // The first record keeps its empty fields by position, so the user name, login and
        // activity still land in the right members and the first name stays empty; the five-field
        // record is skipped.
        receive("6,5^1^1^Roux^^^^^^^^^^lroux^pw^agent^1005^1^^^^1^1|6^1^1^Short^Record");
        assertEquals(1, applet.m_agents.size());
        Agent agent = (Agent) applet.m_agents.get(0);
        assertEquals("|lroux|1005|1", agent.m_firstName + "|" + agent.m_user_name + "|" + agent.m_login_id + "|" + agent.m_activity_type);
    }

    @Test
    void tokenizedRecordsReadNullAsEmpty() {
        // NULL comes back as an empty field: the description of Lyon only and the fourth field of
        // Paris only.
        receive("22,1^Lyon only^1^NULL^zip LIKE 69%^id^1|2^Paris only^2^Paris numbers^zip LIKE 75%^NULL^0");
        assertEquals("1||zip LIKE 69%|id|1", applet.getFilterInfo("Lyon only"));
        assertEquals("2|Paris numbers|zip LIKE 75%||0", applet.getFilterInfo("Paris only"));
    }

    @Test
    void emptyListEmptiesItAndEmptyEndOfDataOnlyMarksTheData() throws IOException {
        // Without a configuration, an empty 10000 sets the status and writes nothing to the page.
        receive("10000,");
        assertTrue(applet.getStatus());
        assertEquals("", page());

        loadConfiguration();
        // The empty 14 and 22 messages empty the groups and filters, and the only page line left
        // afterwards is the reload of the left frame.
        applet.deleteAgentGroup("3");
        receive("14,");
        receive("22,");
        assertEquals("", applet.getAgentGroups() + applet.getFiltersByName("1"));
        assertEquals("window.top.main.left.location.reload()\n", page());
    }

    @Test
    void emptyListsOfTheUsersOwnDeletesLoseTheirRows() throws IOException {
        loadConfiguration();
        // Each of these ten codes arrives with no payload, and each of the ten lists checked below
        // ends empty.
        for (String code : new String[] { "59", "108", "119", "125", "257", "282", "285", "304", "309", "313" }) receive(code + ",");
        for (java.util.Vector<?> list : new java.util.Vector<?>[] { applet.m_tenantInfo, applet.m_mop_treats, applet.m_AgentSkills,
                applet.m_treats, applet.m_treats_com, applet.m_blacklists, applet.m_blacklist_campaigns, applet.m_global_nrr_durations,
                applet.m_payable_not_ready_reason, applet.m_activities })
            assertEquals(0, list.size());
    }

    @Test
    void emptyStatisticsEmptyTheirPanels() throws IOException {
        loadConfiguration();
        // The connection flag is set directly; each panel is selected, filled from a full message
        // with its output discarded by page(), and then sent the same code empty.
        applet.m_fGotConnection = true;
        String[][] panels = { { "0", "52", "updateAgentStats" }, { "2", "53", "updateQueueStats" }, { "3", "54", "updateCampaignStats" },
                { "4", "55", "updateCallingListStats" }, { "1", "56", "updateAgentGroupStats" }, { "5", "57", "updateAgentPerfStats" } };
        for (String[] panel : panels) {
            applet.updateLiveStatView(panel[0]);
            receive(message(panel[1]));
            page();
            receive(panel[1] + ",");
            String empty = LiveStatsTest.markup(page(), panel[2]);
            // Each panel but 57 shows the no-statistics text; 57 may instead render no markup at
            // all.
            assertTrue(empty.contains("No statistics are currently available.") || panel[1].equals("57") && empty.isEmpty(), empty);
        }
        // An empty running-campaign list clears m_runningCmp and asks the page to redraw the
        // campaign buttons.
        receive("51,");
        assertEquals("window.updateCampaignButtons()\n", page());
        assertEquals(0, applet.m_runningCmp.size());
    }
}
