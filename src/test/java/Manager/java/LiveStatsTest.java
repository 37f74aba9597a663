/*
 * Drives the live statistics panels. A tab number goes through updateLiveStatView, then the
 * matching statistics message arrives, from the data file or written inline. The markup that comes
 * back in the page's rtop call is unquoted and searched for rows, handlers and figures. Sorting
 * and collapsing re-render a panel from the stored statistics without any new message. The
 * adherence test checks the requests built from the selected groups and the data kept from the
 * reply.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Live statistics panels, sorting and collapsing them, real-time adherence. */
class LiveStatsTest extends AppletTestBase {

    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
        // Marks the applet as connected by hand, since no socket is opened here.
        applet.m_fGotConnection = true;
    }

    /** The markup of the page's call rtop.function('...'), as the page's script reads the quoted argument. */
    static String markup(String page, String function) {
        String call = "window.top.main.rtop." + function + "('";
        assertTrue(page.contains(call), page);
        StringBuilder text = new StringBuilder();
        // Walks from just after the opening quote to the first unescaped quote, which must be
        // followed by ')' and a newline, the end of the call.
        for (int i = page.indexOf(call) + call.length(); ; i++) {
            char c = page.charAt(i);
            if (c == '\'') {
                assertEquals(")\n", page.substring(i + 1, i + 3));
                return text.toString();
            }
            // A backslash is dropped and the next character kept as it is, so an escaped quote
            // becomes a quote. A backslash, u and four hex digits become the one char of that
            // code; for example, u002c gives a comma.
            if (c == '\\') {
                c = page.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(page.substring(i + 1, i + 5), 16);
                    i += 4;
                }
            }
            text.append(c);
        }
    }

    String panel(String tab, String statistics, String function) throws IOException {
        applet.updateLiveStatView(tab);
        // Asking for a tab sends 410 with the tab number; the panel's markup appears only once its
        // statistics arrive.
        assertEquals("410," + tab + "~", sent());
        // Campaign statistics (54) are fed after the running-campaign list (51). The campaign rows
        // show values from that list, such as the start time checked below.
        if (statistics.equals("54")) receive(message("51"));
        receive(message(statistics));
        return markup(page(), function);
    }

    @Test
    void eachPanelReachesThePageWithHandlersItsScriptCanRun() throws IOException {
        String agents = panel("0", "52", "updateAgentStats");
        assertTrue(agents.contains("onclick=\"livestatsorderby('AGENT_PANEL', 'AGENT_GROUPS')\""));
        assertTrue(agents.contains("onclick=\"livestatsAgentPannelCollapseGroup('Sales', 'COLLAPSE')\""));
        assertTrue(agents.contains("setCurrentAgentGlobals('Dubois,Paul', '1002', '1', 'localhost', 'pc2', 'ast1', '3.2')"));
        String teams = panel("6", "52", "updateAgentTeamStats");
        assertTrue(teams.contains("onclick=\"livestatsAgentTeamPannelCollapseGroup('Team Red', 'COLLAPSE')\""));
        // Splitting on the row's opening text gives one more piece than there are rows, so 3 means
        // three agent rows.
        assertEquals(3, teams.split("<tr id=\"agentStatsLine\" nowrap   onMouseDown=\" setCurrentAgentGlobals\\('").length - 1);
        assertTrue(teams.contains("setCurrentAgentGlobals('Martin&#92;u002cAnne', '1001'"));
        assertTrue(panel("2", "53", "updateQueueStats").contains("onclick=\"livestatsorderby('QUEUES_PANEL', 'TYPE')\""));
        assertTrue(panel("1", "56", "updateAgentGroupStats").contains("onclick=\"livestatsorderby('AGENT_GROUP_PANEL', 'GROUP_NAME')\""));
        assertTrue(panel("4", "55", "updateCallingListStats").contains(">Renewal list<"));
        assertTrue(panel("5", "57", "updateAgentPerfStats").contains(">Dubois<"));

        String campaigns = panel("3", "54", "updateCampaignStats");
        // The 51 record's start time is in epoch seconds, times 1000 here. It is shown as
        // MM-dd-yyyy HH:mm:ss in the JVM's default time zone, so the expected text is built the
        // same way instead of being fixed.
        assertTrue(campaigns.contains(">Spring</td><td id=\"campaignStatsLine\" class=\"livestatsTableCampaignsList\">"
                + new java.text.SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new java.util.Date(1797501600000L)) + "<"));
        // Renewals has no start time, and its row shows n/a.
        assertTrue(campaigns.contains(">Renewals</td><td id=\"campaignStatsLine\" class=\"livestatsTableCampaignsList\">n/a<"));
    }

    @Test
    void panelFiguresOfUnknownStartsEmptyRatesAndIdenticalTeams() {
        applet.updateLiveStatView("3");
        // A start time that is not a number ("soon") also shows n/a instead of a date.
        receive("51,1^Spring^Sales^RUNNING^80^PREDICTIVE^soon^1^3");
        receive("54,Spring^120^5^20^60^15^2^3^15^4^2");
        assertTrue(markup(page(), "updateCampaignStats").contains(">Spring</td><td id=\"campaignStatsLine\" class=\"livestatsTableCampaignsList\">n/a<"));

        applet.updateLiveStatView("5");
        receive("57,1001^Martin^Anne^0^0^2^1^0^10^0^Sales");
        // This record's zeros produce NaN and NaN% on the performance panel instead of an error.
        assertTrue(markup(page(), "updateAgentPerfStats").contains(">NaN</td><td class=\"livestatsTablePerformanceList\">NaN%</td></tr>"));

        applet.updateLiveStatView("6");
        // One agent record with three slots: two numbers and the team. Agents 1001 and 2001 get 30
        // and 60, 1002 and 1003 get 90 and 0, and teams A and B each get one of each, so their
        // summaries must be identical.
        String agent = "^Sales^3^5^3600^300^600^900^120^60^0^%d^0^0^120^0^%s^10^0^20^%d^localhost^pc^ast1^3.2^60^30";
        receive("52,1001" + String.format(agent, 30, "A", 60) + "|1002" + String.format(agent, 90, "A", 0) + "|2001"
                + String.format(agent, 30, "B", 60) + "|1003" + String.format(agent, 90, "B", 0));
        String[] summaries = markup(page(), "updateAgentTeamStats").split("<tr class=\"livestatsTableTeamsGroupsSummary\">");
        // Splitting on the summary row's class gives a leading piece plus one piece per team: 3
        // pieces for two teams.
        assertEquals(3, summaries.length);
        String first = summaries[1].substring(0, summaries[1].indexOf("</tr>")).replaceAll("<[^>]*>", "");
        // With tags stripped, the summary reads 2 agents, then 00:01:00 and 00:00:30. These fit
        // the mean of each pair: (30+90)/2 = 60 s and (60+0)/2 = 30 s.
        assertTrue(first.startsWith("&nbsp;2 agents&nbsp;00:01:0000:00:3016"), first);
        assertEquals(first, summaries[2].substring(0, summaries[2].indexOf("</tr>")).replaceAll("<[^>]*>", ""));
    }

    @Test
    void productivityKeepsBothDecimalsOnTheAgentAndTeamPanels() {
        // The same record feeds both panels; its figures must show 93.25% with both decimals on
        // each.
        String agent = "52,1001^Sales^3^5^3600^300^600^900^120^303^0^30^0^0^120^0^Team Red^10^0^20^0^localhost^pc1^ast1^3.2^60^0";
        applet.updateLiveStatView("0");
        receive(agent);
        assertTrue(markup(page(), "updateAgentStats").contains(">93.25%<"));
        applet.updateLiveStatView("6");
        receive(agent);
        assertTrue(markup(page(), "updateAgentTeamStats").contains(">93.25%<"));
    }

    @Test
    void aQuoteInAQueueOrCallingListNameReachesThePageEscaped() {
        applet.updateLiveStatView("2");
        receive("53,Mike's line^40^35^5^90^2^45^20^25^INBOUND^Main script");
        // An apostrophe in a name is written as &#39; so that it cannot end the quoted argument of
        // the page call.
        assertTrue(markup(page(), "updateQueueStats").contains(">Mike&#39;s line<"));
        applet.updateLiveStatView("4");
        receive("55,Mike's line^500^300^40^20^35^120^5^20^60^15^2^3^15^1000^600");
        assertTrue(markup(page(), "updateCallingListStats").contains(">Mike&#39;s line<"));
    }

    @Test
    void sortingFlipsTheHeaderAndTheOrderAndCollapsingHidesTheGroup() throws IOException {
        panel("0", "52", "updateAgentStats");
        // The first sort on a column is descending, putting 1002 before 1001. Sorting the same
        // column again flips it to ascending.
        applet.sortLiveStatsByColumn("AGENT_PANEL", "LOGIN_TIME");
        String descending = markup(page(), "updateAgentStats");
        assertTrue(descending.contains("<th class=\"sortingbackground_descending\" onclick=\"livestatsorderby('AGENT_PANEL', 'LOGIN_TIME')\""));
        assertTrue(descending.indexOf("[1002]") < descending.indexOf("[1001]"));
        applet.sortLiveStatsByColumn("AGENT_PANEL", "LOGIN_TIME");
        String ascending = markup(page(), "updateAgentStats");
        assertTrue(ascending.contains("class=\"sortingbackground_ascending\" onclick=\"livestatsorderby('AGENT_PANEL', 'LOGIN_TIME')\""));
        assertTrue(ascending.indexOf("[1001]") < ascending.indexOf("[1002]"));

        // Every other panel's first sort on a column is descending as well; the queue and
        // agent-group header classes are read back directly.
        applet.sortLiveStatsByColumn("QUEUES_PANEL", "NAME");
        assertEquals("sortingbackground_descending", applet.getCssClassNameForQueuesPannelHeader("NAME"));
        applet.sortLiveStatsByColumn("AGENT_GROUP_PANEL", "GROUP_NAME");
        assertEquals("sortingbackground_descending", applet.getCssClassNameForAgentGroupPannelHeader("GROUP_NAME"));
        applet.sortLiveStatsByColumn("TEAM_PANEL", "TEAM_NAME");
        assertTrue(markup(page(), "updateAgentTeamStats").contains(
                "<th class=\"sortingbackground_descending\" onclick=\"livestatsorderby('TEAM_PANEL', 'TEAM_NAME')\""));

        // Collapsing re-renders the panel at once: the group's agents disappear and its handler
        // switches to UNCOLLAPSE until the group is removed again.
        applet.liveAgentStatsAddAgentgroupCollapse("Sales");
        String collapsed = markup(page(), "updateAgentStats");
        assertTrue(applet.liveAgentStatsIsAgentgroupCollapse("Sales"));
        assertTrue(collapsed.contains("livestatsAgentPannelCollapseGroup('Sales', 'UNCOLLAPSE')"));
        assertFalse(collapsed.contains("[1001]"));
        applet.liveAgentStatsRemoveAgentgroupCollapse("Sales");
        assertTrue(markup(page(), "updateAgentStats").contains("[1001]"));

        // Switches to the team tab and feeds it its data, discarding that render, so the collapse
        // below has rows to hide.
        applet.updateLiveStatView("6");
        receive(message("52"));
        page();
        applet.liveTeamAgentStatsAddAgentgroupCollapse("Team Red");
        assertTrue(applet.liveAgentTeamStatsIsAgentgroupCollapse("Team Red"));
        assertFalse(markup(page(), "updateAgentTeamStats").contains("[1001]"));
        applet.liveTeamAgentStatsRemoveAgentgroupCollapse("Team Red");
        assertTrue(markup(page(), "updateAgentTeamStats").contains("[1001]"));
    }

    @Test
    void adherenceStartAndStopNameTheSelectedGroups() throws IOException {
        // Set directly so that group names resolve to dbids for tenant 1.
        applet.m_cur_tenant = "1";
        applet.updateRTAViewInfo("09:00", "17:00", "15", "Sales/Support");
        // With "None" the selected groups stay as they were (1/2) and only the times change.
        applet.updateRTAViewInfo("09:00", "18:00", "15", "None");
        // Stop names the groups by name, Sales/Support. Start with "All" sends All with the times
        // last sent.
        applet.sendRTAStopReq("1", "None");
        applet.sendRTAStartReq("1", "All");
        assertEquals("116,1/2^09:00^17:00^15~116,1/2^09:00^18:00^15~117,Sales/Support~116,All^09:00^18:00^15~", sent());

        // Code 118 fills both stored strings and tells the page only to refresh its adherence
        // view.
        receive(message("118"));
        assertEquals("window.top.main.rtop.updateAgentAdherenceStats()\n", page());
        assertEquals("1001^09:00^10:00^READY^95", applet.m_ScheduleAdherenceData);
        assertEquals("1001^09:00^17:00^Morning", applet.m_all_ScheduleData);
    }
}
