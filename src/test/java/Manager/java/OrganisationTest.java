/*
 * Checks agents, agent groups, teams and queues against the loaded configuration. Agents are sent
 * as whole records: saving an agent or moving one into or out of a group resends the stored agent
 * with the changed fields. The round-trip test reads such a record back as a code-6 list. Team and
 * queue edits send short messages, and empty arguments go out as NULL or, for some group fields,
 * as 0.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Agents, agent groups, teams, queues. */
class OrganisationTest extends AppletTestBase {

    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
    }

    @Test
    void agents() {
        // Sorted by last name, each entry as "last,first[login]".
        assertEquals("Dubois,Paul[1002]|Leroy,Marc[1003]|Martin,Anne[1001]", applet.getAgentsByName("1"));
        assertEquals("Martin,Anne", applet.getAgentFullName("1001"));
        assertEquals("1002", applet.getAgentLogin("2"));
        assertEquals("2", applet.getAgentDBID("1002"));
        // "0" for a login in the list and "1" for one not in it.
        assertEquals("0", applet.chkAgentInfo("1002"));
        assertEquals("1", applet.chkAgentInfo("1009"));
        assertEquals("1^Lyon^1", applet.getPreferSitesForAgent("1001"));
        // After this code-14 list, which holds only group 1, Sales, the group field of Smith, who
        // is listed under Support below, reads NULL.
        receive("14,1^1^Sales^Sales team^salesq^1^1^1^0^0^5^3600^1^0^1^0^0^1^120^60^NONE^READY^64^1^1");
        assertEquals("3|NULL|Smith|", applet.getAgentInfo("2001").substring(0, 13));

        // A new agent goes out as code 3, with each empty argument as NULL and the login 1004
        // placed after the password.
        applet.saveAgent("", "1", "Sales", "Durand", "", "", "Lyon", "", "", "", "ldurand", "1004", "pw5", "1", "", "", "", "", "1");
        applet.savePreferSite("1001", "1^1|2^2");
        applet.sendForceAgentStatus("1001", "READY", "AGENT", "hello");
        // deleteAgent sends code 4 with the dbid.
        applet.deleteAgent("4");
        assertEquals("3,1^1^Durand^NULL^NULL^Lyon^NULL^NULL^NULL^NULL^NULL^DurandNULL^ldurand^pw5^NULL^1004^1^NULL^NULL^NULL^NULL^1~"
                + "173,1001^1^1|2^2~151,1001^READY^AGENT^hello~4,4~", sent());
    }

    @Test
    void modifiedAgentIsFoundByDbidAndSentInTheListsOrder() {
        // Dbid 2 is found in the stored list; the code-5 record takes 69000, the role agent and
        // the second Lyon from that agent, and the group name Support becomes its dbid, 2.
        applet.saveAgent("2", "1", "Support", "Dubois", "Paul", "2 Main Street", "Lyon", "1982-02-02", "NULL", "E002", "pdubois", "1009",
                "pw9", "1", "12.5", "2020-01-01", "NULL", "1", "1");
        String sent = sent();
        assertEquals("5,2^1^2^Dubois^Paul^2 Main Street^Lyon^Lyon^NULL^69000^1982-02-02^NULL^E002^pdubois^pw9^agent^1009^1^12.5^2020-01-01"
                + "^NULL^1^1~", sent);
        // substring(2, length - 1) strips the "5," and the closing '~', so the same fields arrive
        // as a one-record code-6 list; the stored agent then matches the sent user name, password,
        // role and login only because both layouts share their field order.
        receive("6," + sent.substring(2, sent.length() - 1));
        Agent agent = (Agent) applet.m_agents.get(0);
        assertEquals("pdubois pw9 agent 1009", agent.m_user_name + " " + agent.m_password + " " + agent.m_role + " " + agent.m_login_id);
    }

    @Test
    void agentGroups() {
        assertEquals("1,Sales,1,Main|2,Support,2,Partner|3,Retention,1,Main", applet.getAgentGroups());
        assertEquals("2|Support team|supportq|1|0|0|0|0|5|3600|0|0|0|0|0|0|60|30|NONE|READY|64|1|1", applet.getAgentGroupInfo("Support"));
        // Sorted by last name, each entry as "dbid,last,first,login".
        assertEquals("2,Dubois,Paul,1002|1,Martin,Anne,1001", applet.getAgentsByGroup("Sales", 0));
        assertEquals("3,Smith,Jane,2001", applet.getAgentsByGroup("Support", 0));
        assertEquals("Dubois,Paul,1002|Martin,Anne,1001", applet.getAvailableAgentListInGroup("Sales"));
        assertEquals("Leroy,Marc,1003", applet.getNonConfiguredAgentListInGroup("1"));

        // Each added login resends the full agent with 2, the Support dbid, as the third field,
        // Leroy first and then Dubois; dropping Leroy resends him with 0 there.
        applet.addAgentToGroup("1003|1002", "Support");
        applet.dropAgentFromGroup("1003");
        // A new group goes out as code 11 with the name first; most empty arguments become NULL,
        // but several become 0 and one becomes low.
        applet.saveAgentGroup("", "1", "Billing", "", "billingq", "1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "<users/>");
        // Deleting group 3 sends 12 and then 192 with the same dbid, the message addReasonToGroup
        // also sends first.
        applet.deleteAgentGroup("3");
        assertEquals("5,4^1^2^Leroy^Marc^4 Main Street^NULL^Lyon^NULL^69000^1990-04-04^NULL^E004^mleroy^pw4^agent^1003^1^12^2022-01-01^NULL^1^1~"
                + "5,2^1^2^Dubois^Paul^2 Main Street^NULL^Lyon^NULL^69000^1982-02-02^NULL^E002^pdubois^pw2^agent^1002^1^12.5^2020-01-01^NULL^1^1~"
                + "5,4^1^0^Leroy^Marc^4 Main Street^NULL^Lyon^NULL^69000^1990-04-04^NULL^E004^mleroy^pw4^agent^1003^1^12^2022-01-01^NULL^1^1~"
                + "11,Billing^1^NULL^billingq^1^NULL^NULL^NULL^NULL^NULL^NULL^NULL^0^NULL^0^NULL^0^0^0^NULL^NULL^low^1^1^<users/>~"
                + "12,3~192,3~", sent());
    }

    @Test
    void teams() {
        assertEquals("2^2^Team Blue|1^1^Team Red", applet.getAllTeams("1"));
        // The result depends on both arguments: Support gives nothing under "1" and Team Green
        // under "2".
        assertEquals("2^2^Team Blue|1^1^Team Red", applet.getTeamByGroup("1", "Sales"));
        assertEquals("", applet.getTeamByGroup("1", "Support"));
        assertEquals("3^3^Team Green", applet.getTeamByGroup("2", "Support"));
        assertEquals("Leroy,Marc,[1003]", applet.getNonConfiguredAgentListInTeam("1"));
        assertEquals("Dubois,Paul,[1002]", applet.getAvailableAgentListInTeam("2"));

        // In the expected string, codes 92, 93 and 94 have a space before the comma, unlike 96 and
        // 98.
        applet.saveTeamInfo("", "Team Pink", "1", "1");
        applet.saveTeamInfo("2", "Team Azure", "2", "1");
        // Adding Leroy, agent 4, to team 2 sends NULL^4^2; dropping Dubois from team 2 sends 98
        // with his dbid, 2.
        applet.addAgentToTeam("1003", "2");
        applet.dropAgentFromTeam("1002", "2");
        applet.deleteTeam("3", "1");
        assertEquals("92 ,NULL^Team Pink^1^1~93 ,2^Team Azure^2^1~96,NULL^4^2~98,2~94 ,3~", sent());

        // Dubois, just dropped from team 2, is now offered for team 1; after he is added there,
        // dropping him sends 98,NULL instead of a dbid.
        assertEquals("Dubois,Paul,[1002]", applet.getNonConfiguredAgentListInTeam("1"));
        applet.addAgentToTeam("1002", "1");
        applet.getAvailableAgentListInTeam("1");
        applet.dropAgentFromTeam("1002", "1");
        assertEquals("96,NULL^2^1~98,NULL~", sent());
    }

    @Test
    void queues() {
        assertEquals("20|30|80|5|1", applet.getQueueInfo("salesq"));
        assertEquals("salesq|retentionq", applet.getQueueByName("1"));
        assertEquals("salesq|retentionq", applet.getActifQueueByName("1"));
        // salesq passes for Sales and fails for Support, whose queue is supportq.
        assertEquals("good", applet.validateQueueValue("salesq", "Sales"));
        assertEquals("bad", applet.validateQueueValue("salesq", "Support"));
        // A new queue goes out as 402 without a dbid, an edit as 403 with the dbid first.
        applet.saveQueue("", "1", "billingq", "20", "30", "80", "5");
        applet.saveQueue("2", "2", "supportq", "25", "30", "80", "5");
        assertEquals("402,1^billingq^20^30^80^5~403,2^2^supportq^25^30^80^5~", sent());
    }
}
