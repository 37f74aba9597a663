package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

/**
 * Applet that renders the live agent statistics panel as an HTML table string, one row per agent
 * and one summary row per group.
 */
public class ComApplet extends Applet {
    /**
     * Sorted in place by buildAgentStatDisplay, so whatever order it holds afterwards is the group
     * order of the last render.
     */
    public Vector m_agentsStats = new Vector<>();
    /**
     * "1" selects French labels, "2" Spanish, and any other value, including this default,
     * English.
     */
    public String language = "0";

    /**
     * Builds the whole panel: a 16-column header, then agents grouped by m_queue, each group
     * closed by a summary row. Groups are detected only by comparing each agent's m_queue with the
     * previous one, so this relies on the sort below keeping each group's agents contiguous.
     * Collapsed groups still count and total their agents but show no per-agent cells.
     */
    private String buildAgentStatDisplay() {
        String columnDetailsBegin =
                "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsList\">";
        // 16 is the table's column count: the header's 15 cells, one of which spans 2. Keep it in
        // step if a column is added or removed.
        String columnDetailsBeginColSpan = "<td  colspan=16 align=\"left\">";
        String columnDetailsBeginStatusColumn =
                "<td id=\"agentStatsLine\" class=\"livestatsTableStatusColumn\">";
        String columnDetailsEnd = "</td>";
        String columnDetailsBeginNOGROUP =
                "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsList\">";
        String columnDetailsBegin_total =
                "<td class=\"livestatsTableAgentsGroupSummary\">";
        String columnDetailsBeginIconTD =
                "<td class=\"livestatsTableAgentsGroupSummaryIconTD\">";
        String javascritOnMouseOver = "";
        // Running totals for the current group only. The summary row divides some fields in place,
        // and setToZero clears them before the next group starts adding.
        AgentStat totalStatAgent = new AgentStat();
        int NbAgentsInGroup = 0;
        StringBuffer buffer = new StringBuffer();

        // Display the initial table
        buffer.append("<table class=\"livestatsTableAgents\">");

        // Write the table header fields
        buffer.append("<thead class=\"livestatsTableTHead\">");
        buffer.append("<tr>");

        // Each header asks for its CSS class with the same key it passes to livestatsorderby, so
        // both arguments must change together.
        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "AGENT_GROUPS")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'AGENT_GROUPS\\')\">");
        if (language.equals("1"))
            buffer.append("Groupe d&#39;agents");
        else if (language.equals("2"))
            buffer.append("Grupo de agentes");
        else
            buffer.append("Agent group");
        buffer.append("</th>");
        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "AGENT")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'AGENT\\')\">");
        if (language.equals("1"))
            buffer.append("Agents");
        else if (language.equals("2"))
            buffer.append("Agente");
        else
            buffer.append("Agents");
        buffer.append("</th>");

        // Spans two columns because the data and summary rows put the status icon and the "status
        // since" value in separate cells under this one heading.
        buffer.append(
                "<th colspan=\"2\" class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "CURRENT_STATUS")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'CURRENT_STATUS\\')\">");
        if (language.equals("1"))
            buffer.append("\u00c9tat actuel");
        else if (language.equals("2"))
            buffer.append("Estado actual");
        else
            buffer.append("Current status");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "CURRENT_CALL_LENGTH")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'CURRENT_CALL_LENGTH\\')\">");
        if (language.equals("1"))
            buffer.append("Dur&eacute;e appel courant");
        else if (language.equals("2"))
            buffer.append("Duraci&oacute;n llamada actual");
        else
            buffer.append("Current call length");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "TOTAL_CALLS")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'TOTAL_CALLS\\')\">");
        if (language.equals("1"))
            buffer.append("Nombre d&#39;appels total");
        else if (language.equals("2"))
            buffer.append("Cantidad total de llamadas");
        else
            buffer.append("Total calls");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "AVG_HANDLE_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'AVG_HANDLE_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps moyen de traitement");
        else if (language.equals("2"))
            buffer.append("Tiempo medio de procesamiento");
        else
            buffer.append("Average handling time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "LOGIN_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'LOGIN_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en session");
        else if (language.equals("2"))
            buffer.append("Tiempo total en sesi&oacute;n");
        else
            buffer.append("Total login time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "TALK_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'TALK_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en ligne");
        else if (language.equals("2"))
            buffer.append("Tiempo de habla total");
        else
            buffer.append("Total talk time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "PRODUCTIVITY_RATIO")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'PRODUCTIVITY_RATIO\\')\">");
        if (language.equals("1"))
            buffer.append("Quotient de productivit&eacute;");
        else if (language.equals("2"))
            buffer.append("\u00cdndice de productividad");
        else
            buffer.append("Productivity ratio");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "WAIT_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'WAIT_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en attente");
        else if (language.equals("2"))
            buffer.append("Tiempo de espera total");
        else
            buffer.append("Total wait time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "NOT_READY_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'NOT_READY_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total Pas pr&ecirc;t");
        else if (language.equals("2"))
            buffer.append("Tiempo total No listo");
        else
            buffer.append("Total not ready time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "WRAP_UP_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'WRAP_UP_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total post-appel");
        else if (language.equals("2"))
            buffer.append("Tiempo total post llamada");
        else
            buffer.append("Total wrap up time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "ON_HOLD_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'ON_HOLD_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en garde");
        else if (language.equals("2"))
            buffer.append("Tiempo total en retenci&oacute;n");
        else
            buffer.append("Total on hold time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "CONFERENCE_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'CONFERENCE_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total conf&eacute;rence");
        else if (language.equals("2"))
            buffer.append("Tiempo total en conferencia");
        else
            buffer.append("Total conference time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "DIALING_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'DIALING_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total composition");
        else if (language.equals("2"))
            buffer.append("Tiempo total marcando n\u00fameros");
        else
            buffer.append("Total dialing time");
        buffer.append("</th>");

        buffer.append("</tr>");
        buffer.append("</thead>");

        // Display the stat data inside the table
        buffer.append("<tbody class=\"livestatsTableTbody\">");

        /*
         * Trie les m_agentsStats par groupe
         */
        Collections.sort(m_agentsStats, livestatsAgentsComparator);

        // Starts empty so the first agent with a non-empty queue opens a group. The
        // Collections.sort above must stay before this loop, or a group split across the list
        // would get two headers and two summary rows.
        String tmpGroup = "";
        AgentStat tAgentStat = null;
        for (int i = 0; i < m_agentsStats.size(); i++) {
            tAgentStat = (AgentStat) m_agentsStats.elementAt(i);

                // Built anew for every agent. Each \\' in the Java source emits \' in the markup.
                // jsArgument never lets a raw quote or backslash through, so a value cannot end
                // its argument early.
                javascritOnMouseOver = "setCurrentAgentGlobals(\\'"+ jsArgument(tAgentStat.m_fullName) + "\\', \\'" + jsArgument(tAgentStat.m_loginID)
                                + "\\', \\'"+jsArgument(getAgentTenantDbid(tAgentStat.m_loginID))+"\\', \\'" + jsArgument(tAgentStat.m_ipAdresss) + "\\', \\'" + jsArgument(tAgentStat.m_hostname)
                                + "\\', \\'"+ jsArgument(tAgentStat.m_asteriskName) +"\\', \\'"+jsArgument(tAgentStat.m_starphone_version)
                                +"\\')";

                // Display line separator for each group
                if (tmpGroup.compareTo(tAgentStat.m_queue) != 0) {

                    // The group changed. Close the previous group first, but only if one exists;
                    // the first group change has no earlier group to summarise.
                    if (NbAgentsInGroup>0) {
                        // summary line of the previous group
                        buffer.append("<tr>");

                        // The first cell of the summary stays blank for an open group. For a
                        // collapsed group it shows the group name and re-opens the group on click,
                        // because that group's header cell is not followed by agent rows.
                        if (!liveAgentStatsIsAgentgroupCollapse(tmpGroup)) {
                            buffer.append(columnDetailsBegin_total);
                            buffer.append("&nbsp;");
                            buffer.append(columnDetailsEnd);
                        } else {
                            buffer.append("<td class=\"livestatsTableAgentsGroupSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tmpGroup)+"\\', \\'UNCOLLAPSE\\')\">");
                            buffer.append(htmlText(tmpGroup));
                            buffer.append(columnDetailsEnd);
                        }

                        // Number of agents
                        buffer.append(columnDetailsBegin_total + "<i>");
                        // Counts every agent of the group, collapsed or not, so "1 agent" is
                        // singular and anything larger takes "s".
                        buffer.append(NbAgentsInGroup);
                        buffer.append(" agent");
                        if( NbAgentsInGroup > 1)
                                buffer.append("s");
                        buffer.append( "</i>" + columnDetailsEnd);

                        // Agent Status Icon
                        buffer.append(columnDetailsBeginIconTD);
                        buffer.append("&nbsp;");
                        buffer.append(columnDetailsEnd);


                        // Last Status Change
                        buffer.append(columnDetailsBegin_total);
                        // Dividing the sum by the count gives the mean, e.g. 30, 60 and 90 seconds
                        // summed to 180, divided by 3 shows 60. This changes the field itself, so
                        // it must come before the getter and is undone only by setToZero.
                        totalStatAgent.m_currentStatusSince/=NbAgentsInGroup;
                        buffer.append(totalStatAgent.getCurrentStatusSince());
                        buffer.append(columnDetailsEnd);

                        // Current Call Length
                        buffer.append(columnDetailsBegin_total);
                        // Current call length is averaged over all agents in the group, including
                        // those not on a call.
                        totalStatAgent.m_totalCurrentInCallTime/=NbAgentsInGroup;
                        buffer.append(totalStatAgent.getTotalInCallTime());
                        buffer.append(columnDetailsEnd);

                        // Nb calls
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
                        buffer.append(columnDetailsEnd);

                        // Avg Handling Time
                        buffer.append(columnDetailsBegin_total);
                        // With no calls the weighted average has no divisor, so a fixed zero time
                        // is printed instead of dividing.
                        if( totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound == 0)
                                buffer.append("00:00:00");
                        else
                        {
                                // Turns the call-weighted sum into a group average. E.g. 2 calls
                                // averaging 60 and 1 call averaging 120 add up to 240; 240 / 3
                                // shows 80.
                                totalStatAgent.m_avgHandlingTime/=(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
                                buffer.append(totalStatAgent.getAvgHandlingTime());
                        }
                        buffer.append(columnDetailsEnd);


                        // Total Login Time
                        buffer.append(columnDetailsBegin_total);
                        // Unlike the two columns above, login time and all remaining columns show
                        // group sums, not averages.
                        buffer.append(totalStatAgent.getTotalLoginTime());
                        buffer.append(columnDetailsEnd);

                        // Total Talk Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalTalkTime());
                        buffer.append(columnDetailsEnd);

                        // Productivity Ratio
                        buffer.append(columnDetailsBegin_total);
                        // Computed by the getter from the summed fields, not by averaging the
                        // ratios shown on the agent rows.
                        buffer
                                .append(totalStatAgent
                                                .getProductivityRatio());
                        buffer.append(columnDetailsEnd);

                        // Total Wait Time
                        buffer.append(columnDetailsBegin_total);

                        buffer.append(totalStatAgent.getTotalWaitTime());
                        buffer.append(columnDetailsEnd);

                        // Total Not Ready Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent
                                .getTotalNotReadyTime());
                        buffer.append(columnDetailsEnd);

                        // Total Wrap Up Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalWrapupTime());
                        buffer.append(columnDetailsEnd);

                        // On Hold Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalOnHoldTime());
                        buffer.append(columnDetailsEnd);

                        // On Conference Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent
                                .getTotalOnConferenceTime());
                        buffer.append(columnDetailsEnd);

                        // On Dialing Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalDialingTime());
                        buffer.append(columnDetailsEnd);

                        buffer.append("</tr>");

                        // Must run before the current agent's values are added at the end of this
                        // pass, because that agent belongs to the new group.
                        totalStatAgent.setToZero();
                        NbAgentsInGroup = 0;
                    }

                    // The group's first agent shares its row with the group cell. Clicking [-]
                    // collapses the group.
                    if (!liveAgentStatsIsAgentgroupCollapse(tAgentStat.m_queue)) {
                        // Start of a new group
                        buffer.append("<tr id=\"agentStatsLine\" nowrap ");
                        buffer
                                .append("  onMouseDown=\" "
                                                + javascritOnMouseOver
                                                + " \">");
                        buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tAgentStat.m_queue)+"\\', \\'COLLAPSE\\')\">");
                        buffer.append(htmlText(tAgentStat.m_queue)+"&nbsp;[-]");
                        buffer.append(columnDetailsEnd);
                    } else {
                        // Collapsed group: only the group cell with [+] is written here, and the
                        // agent cells below are skipped for every member.
                        buffer.append("<tr id=\"agentStatsLine\" nowrap ");
                        buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
                        buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tAgentStat.m_queue)+"\\', \\'UNCOLLAPSE\\')\">");
                        buffer.append(htmlText(tAgentStat.m_queue)+"&nbsp;[+]");
                        buffer.append(columnDetailsEnd);
                    }

                    // Counts the new group's first agent; the else branch counts the rest.
                    tmpGroup = tAgentStat.m_queue;
                    NbAgentsInGroup++;

                } else {
                    // Later agents of the same group get their own row with an empty first cell.
                    // In a collapsed group no row is started at all.
                    if (!liveAgentStatsIsAgentgroupCollapse(tAgentStat.m_queue)) {

                        // Start of a new line
                        buffer.append("<tr id=\"agentStatsLine\" nowrap ");
                        buffer
                                .append("  onMouseDown=\" "
                                                + javascritOnMouseOver
                                                + " \">");

                        // first column = empty group cell
                        buffer.append(columnDetailsBeginNOGROUP);
                        buffer.append("");
                        buffer.append(columnDetailsEnd);
                    }

                    // Counted even when collapsed so the summary's agent count and averages cover
                    // the whole group.
                    NbAgentsInGroup++;
                }

                // Same collapse test as above, so the cells appended here always continue the row
                // opened for this agent.
                if (!liveAgentStatsIsAgentgroupCollapse(tAgentStat.m_queue)) {
                    // Agent Name
                    buffer.append(columnDetailsBegin);
                    buffer.append(htmlText(tAgentStat.m_fullName));
                    buffer.append("[");
                    buffer.append(htmlText(tAgentStat.m_loginID));
                    buffer.append("]");
                    buffer.append(columnDetailsEnd);

                    // Agent Status Icon
                    buffer.append(columnDetailsBeginStatusColumn);
                    if (tAgentStat.m_agentMode.compareTo("INBOUND") == 0)
                            buffer.append( "<img src=\"../img/inbound.gif\" alt=\"Inbound\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("OUTBOUND") == 0)
                            buffer.append( "<img src=\"../img/outbound.gif\" alt=\"Outbound\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("LOGGED_OUT") == 0)
                            buffer.append( "<img src=\"../img/logged_out.gif\" alt=\"Logged Out\">");
                    else if (tAgentStat.m_agentMode.compareTo("BREAK") == 0)
                            buffer.append( "<img src=\"../img/on_break.gif\" alt=\"On Break\">");
                    else if (tAgentStat.m_agentMode.compareTo("ON_HOLD") == 0)
                            buffer.append( "<img src=\"../img/on_hold.gif\" alt=\"On Hold\">");
                    else if (tAgentStat.m_agentMode.compareTo("WRAP_UP") == 0)
                            buffer.append( "<img src=\"../img/wrap_up.gif\" alt=\"Wrap Up\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("TECHNICAL PROBLEM") == 0)
                            buffer.append( "<img src=\"../img/technical_problem.gif\" alt=\"Technical Problem\">");
                    else if (tAgentStat.m_agentMode.compareTo("LUNCH") == 0)
                            buffer.append( "<img src=\"../img/lunch.gif\" alt=\"On Lunch\">");
                    else if (tAgentStat.m_agentMode.compareTo("WAITING") == 0)
                            buffer.append( "<img src=\"../img/waiting.gif\" alt=\"Waiting\">");
                    else if (tAgentStat.m_agentMode.compareTo("COACHING") == 0)
                            buffer.append( "<img src=\"../img/coaching.gif\" alt=\"Coaching\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("NOT_READY") == 0)
                            buffer.append( "<img src=\"../img/not_ready.gif\" alt=\"Not Ready\">");
                    else if (tAgentStat.m_agentMode.compareTo("DIALING") == 0)
                            buffer.append( "<img src=\"../img/dialing.gif\" alt=\"Dialing\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("CONFERENCE") == 0)
                            buffer.append( "<img src=\"../img/conference.gif\" alt=\"In Conference\">");
                    else if (tAgentStat.m_agentMode.compareTo("FOLLOW UP") == 0)
                            buffer.append( "<img src=\"../img/follow_up.gif\" alt=\"Follow Up\">");
                    else
                            buffer.append(htmlText(tAgentStat.m_agentMode));
                    // Mode names without an icon, and null, fall through to the escaped text of
                    // m_agentMode.
                    buffer.append(columnDetailsEnd);


                    // Last Status Change
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getCurrentStatusSince());
                    buffer.append(columnDetailsEnd);

                    // Current Call Length
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalInCallTime());
                    buffer.append(columnDetailsEnd);

                    // Nb calls
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.m_totalInbound+tAgentStat.m_totalOutbound);
                    buffer.append(columnDetailsEnd);

                    // Avg Handling Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getAvgHandlingTime());
                    buffer.append(columnDetailsEnd);

                    // Total Login Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalLoginTime());
                    buffer.append(columnDetailsEnd);

                    // Total Talk Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalTalkTime());
                    buffer.append(columnDetailsEnd);

                    // Productivity Ratio
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getProductivityRatio());
                    buffer.append(columnDetailsEnd);

                    // Total Wait Time
                    buffer.append(columnDetailsBegin);

                    buffer.append(tAgentStat.getTotalWaitTime());
                    buffer.append(columnDetailsEnd);

                    // Total Not Ready Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalNotReadyTime());
                    buffer.append(columnDetailsEnd);

                    // Total Wrap Up Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalWrapupTime());
                    buffer.append(columnDetailsEnd);

                    // On Hold Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalOnHoldTime());
                    buffer.append(columnDetailsEnd);

                    // On Conference Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalOnConferenceTime());
                    buffer.append(columnDetailsEnd);

                    // On Dialing Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalDialingTime());
                    buffer.append(columnDetailsEnd);

                    buffer.append("</tr>");
                }

                // Ajoute les valeurs pour calculer les totaux par groupe
                totalStatAgent.m_currentStatusSince+=tAgentStat.m_currentStatusSince;
                totalStatAgent.m_totalInbound+=tAgentStat.m_totalInbound;
                totalStatAgent.m_totalOutbound+=tAgentStat.m_totalOutbound;
                // Weighting each agent's average by its call count makes the later division give a
                // true per-call group average, not a mean of agent averages.
                totalStatAgent.m_avgHandlingTime+=tAgentStat.m_avgHandlingTime*(tAgentStat.m_totalOutbound+tAgentStat.m_totalInbound);
                totalStatAgent.m_totalLoginTime+=tAgentStat.m_totalLoginTime;
                totalStatAgent.m_totalTalkInboundTime+=tAgentStat.m_totalTalkInboundTime;
                totalStatAgent.m_totalTalkOutboundTime+=tAgentStat.m_totalTalkOutboundTime;
                totalStatAgent.m_totalWaitTime+=tAgentStat.m_totalWaitTime;
                totalStatAgent.m_totalNotReadyTime+=tAgentStat.m_totalNotReadyTime;
                totalStatAgent.m_totalWrapupTime+=tAgentStat.m_totalWrapupTime;
                totalStatAgent.m_totalOnHoldTime+=tAgentStat.m_totalOnHoldTime;
                totalStatAgent.m_totalConferenceTime+=tAgentStat.m_totalConferenceTime;
                totalStatAgent.m_totalDialingTime+=tAgentStat.m_totalDialingTime;
                totalStatAgent.m_totalCurrentInCallTime+=tAgentStat.m_totalCurrentInCallTime;
                // Summed like the other times so the summary's productivity ratio is derived from
                // group-level sums.
                totalStatAgent.m_group_max_wrap_up_time_for_productivity+=tAgentStat.m_group_max_wrap_up_time_for_productivity;
                totalStatAgent.m_tot_not_ready_time_affected_productivity+=tAgentStat.m_tot_not_ready_time_affected_productivity;
            }

        // The loop only flushes a group when the next one begins, so the last group's summary is
        // written here. Any column change must be made in both summary blocks.
        if (NbAgentsInGroup>0) {
            // summary line of the last group
            buffer.append("<tr >");

            if (!liveAgentStatsIsAgentgroupCollapse(tmpGroup)) {
                buffer.append(columnDetailsBegin_total);
                buffer.append("&nbsp;");
                buffer.append(columnDetailsEnd);
            } else {
                buffer.append("<td class=\"livestatsTableAgentsGroupSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tmpGroup)+"\\', \\'UNCOLLAPSE\\')\">");
                buffer.append(htmlText(tmpGroup));
                buffer.append(columnDetailsEnd);
            }

            // Number of agents
            buffer.append(columnDetailsBegin_total + "<i>");
            buffer.append(NbAgentsInGroup);
            buffer.append(" agent");
            if( NbAgentsInGroup > 1)
                    buffer.append("s");
            buffer.append( "</i>" + columnDetailsEnd);

            // Agent Status Icon
            buffer.append(columnDetailsBeginIconTD);
            buffer.append("&nbsp;");
            buffer.append(columnDetailsEnd);


            // Last Status Change
            buffer.append(columnDetailsBegin_total);
            // Same in-place averaging as in the loop. NbAgentsInGroup is above 0 here, so the
            // division is safe.
            totalStatAgent.m_currentStatusSince/=NbAgentsInGroup;
            buffer.append(totalStatAgent.getCurrentStatusSince());
            buffer.append(columnDetailsEnd);

            // Current Call Length
            buffer.append(columnDetailsBegin_total);
            totalStatAgent.m_totalCurrentInCallTime/=NbAgentsInGroup;
            buffer.append(totalStatAgent.getTotalInCallTime());
            buffer.append(columnDetailsEnd);

            // Nb calls
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
            buffer.append(columnDetailsEnd);

            // Avg Handling Time
            buffer.append(columnDetailsBegin_total);
            // Same zero-call guard as in the loop summary.
            if( totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound == 0)
                    buffer.append("00:00:00");
            else
            {
                    totalStatAgent.m_avgHandlingTime/=(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
                    buffer.append(totalStatAgent.getAvgHandlingTime());
            }
            buffer.append(columnDetailsEnd);


            // Total Login Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalLoginTime());
            buffer.append(columnDetailsEnd);

            // Total Talk Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalTalkTime());
            buffer.append(columnDetailsEnd);

            // Productivity Ratio
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getProductivityRatio());
            buffer.append(columnDetailsEnd);

            // Total Wait Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalWaitTime());
            buffer.append(columnDetailsEnd);

            // Total Not Ready Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalNotReadyTime());
            buffer.append(columnDetailsEnd);

            // Total Wrap Up Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalWrapupTime());
            buffer.append(columnDetailsEnd);

            // On Hold Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalOnHoldTime());
            buffer.append(columnDetailsEnd);

            // On Conference Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalOnConferenceTime());
            buffer.append(columnDetailsEnd);

            // On Dialing Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalDialingTime());
            buffer.append(columnDetailsEnd);

            buffer.append("</tr>");

            totalStatAgent.setToZero();
            NbAgentsInGroup = 0;
        }

        // With no agents the loop and both summaries write nothing, so only this spanning message
        // sits in the body.
        if (m_agentsStats.size() == 0) {
            buffer.append(columnDetailsBeginColSpan);
            if (language.equals("1"))
                buffer.append("Aucune statistique n&#39;est disponible actuellement.");
            else if (language.equals("2"))
                buffer.append("Ninguna estad\u00edstica est\u00e1 disponible actualmente.");
            else
                buffer.append("No statistics are currently available.");
            buffer.append(columnDetailsEnd);
        }

        buffer.append("</tbody>");
        buffer.append("</table>");

        return buffer.toString();
    }

    /**
     * Replaces each of & < > " ' \ with a decimal character reference, e.g. '<' becomes "&#60;"
     * and '\'' becomes "&#39;", so the text cannot open a tag, close an attribute or form a
     * backslash escape. Null turns into the text "null".
     */
    private static String htmlText(Object value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\')
                out.append("&#").append((int) c).append(';');
            else
                out.append(c);
        }
        return out.toString();
    }

    private static String jsArgument(Object value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Control characters and U+2028/U+2029 would end or break a JavaScript string literal.
            // The markup and quote characters are encoded too, so neither the HTML nor the script
            // sees them raw.
            if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '&' || c == '<' || c == '>'
                    || c == '"' || c == '\'' || c == '\\')
                out.append(String.format("&#92;u%04x", (int) c));
            else
                out.append(c);
        }
        return out.toString();
    }

}
