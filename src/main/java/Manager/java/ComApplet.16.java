package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

public class ComApplet extends Applet {
	/**
	 * Holds AgentTeamStat entries; each build casts every element to that type. It is reordered in
	 * place each time the panel is built.
	 */
	public Vector m_agentStatTeam = new Vector();

	/**
	 * Language code read by the panel builder. Only "1" and "2" select other labels.
	 */
	public String language = "0";

	/**
	 * Encodes a value as HTML text. Each character is mapped once and the output is never
	 * rescanned, so an existing '&' is not escaped twice. Control characters below 0x20 become
	 * decimal references; a tab, for example, becomes "&#9;". A null value is rendered as the text
	 * "null".
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '&') out.append("&amp;");
			else if (c == '<') out.append("&lt;");
			else if (c == '>') out.append("&gt;");
			else if (c == '"') out.append("&quot;");
			else if (c == '\'') out.append("&#39;");
			else if (c == '\\') out.append("&#92;");
			else if (c < 0x20) out.append("&#").append((int) c).append(';');
			else out.append(c);
		}
		return out.toString();
	}

	private static String escapeJsInHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_' || c == '.') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("&#92;u");
				// A char is at most 0xFFFF, so the hex is at most four digits. Left padding makes
				// every escape exactly four digits: 0x27 gives "27" and is padded to "0027".
				for (int p = hex.length(); p < 4; p++) out.append('0');
				out.append(hex);
			}
		}
		return out.toString();
	}


	/**
	 * Builds the team panel as one HTML table. It has a header row, one row per agent of an
	 * expanded team, one group row per team, and one summary row per team with the team totals and
	 * averages.
	 */
	private String buildAgentTeamStatDisplay() {
		String columnDetailsBegin = "<td id=\"agentStatsLine\" class=\"livestatsTeamsList\">";
		String columnDetailsEnd = "</td>";
		String columnDetailsBeginGROUP = "<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\">";
		String columnDetailsBeginTeamStatusColumn = "<td id=\"agentStatsLine\" class=\"livestatsTableStatusColumn\">";
		String columnDetailsBeginTeamIconTD = "<td class=\"livestatsTableAgentsGroupSummaryTeamIconTD\">";
		String columnDetailsBeginNOGROUP = "<td id=\"agentStatsLine\" class=\"livestatsTeamsList\">";
		String columnDetailsBegin_total = "<td>";
		String columnDetailsBeginColSpan = "<td  colspan=16 align=\"left\">";
		String javascritOnMouseOver = "";
		AgentTeamStat totalStatAgentTeam = new AgentTeamStat();
		int NbAgentsInTeam = 0;
		int nbTeams = 0;
		StringBuffer buffer = new StringBuffer();
		boolean spacebuffer = true;
		
		
			buffer.append("<table class=\"livestatsTableTeams\">");
			buffer.append("<thead class=\"livestatsTableTHead\">");
			buffer.append("<tr>");
			// Each \\' in the Java literal writes \' into the markup. The column key passed to
			// livestatsorderby is the same key used to choose this header's CSS class.
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("AGENT_TEAM") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TEAM_NAME\\')\">");
			// "1" selects French labels, "2" selects Spanish, and any other value, including the
			// default "0", selects English.
			if (language.equals("1")) {
				buffer.append("Nom d&#39;equipe");
			} else if (language.equals("2")) {
				buffer.append("Nombre del equipo");
			} else {
				buffer.append("Team name");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("AGENT") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'AGENT\\')\">");
			if (language.equals("1")) {
				buffer.append("Agents");
			} else if (language.equals("2")) {
				buffer.append("Agente");
			} else {
				buffer.append("Agents");
			}
			buffer.append("</th>");
			buffer.append("<th colspan=\"2\" class=\"" + getCssClassNameForTeamPannelHeader("CURRENT_STATUS") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CURRENT_STATUS\\')\">");
			if (language.equals("1")) {
				buffer.append("\u00c9tat actuel");
			} else if (language.equals("2")) {
				buffer.append("Estado actual");
			} else {
				buffer.append("Current status");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("CURRENT_CALL_LENGTH") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CURRENT_CALL_LENGTH\\')\">");
			if (language.equals("1")) {
				buffer.append("Dur&eacute;e appel courant");
			} else if (language.equals("2")) {
				buffer.append("Duración llamada actual");
			} else {
				buffer.append("Current call length");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("TOTAL_CALLS") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TOTAL_CALLS\\')\">");
			if (language.equals("1")) {
				buffer.append("Nombre d&#39;appels total");
			} else if (language.equals("2")) {
				buffer.append("Cantidad total de llamadas");
			} else {
				buffer.append("Total calls");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("AVG_HANDLE_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'AVG_HANDLE_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps moyen de traitement");
			} else if (language.equals("2")) {
				buffer.append("Tiempo medio de procesamiento");
			} else {
				buffer.append("Average handling time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("LOGIN_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'LOGIN_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en session");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total en sesión");
			} else {
				buffer.append("Total login time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("TALK_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TALK_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en ligne");
			} else if (language.equals("2")) {
				buffer.append("Tiempo de habla total");
			} else {
				buffer.append("Total talk time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("PRODUCTIVITY_RATIO") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'PRODUCTIVITY_RATIO\\')\">");
			if (language.equals("1")) {
				buffer.append("Quotient de productivit&eacute;");
			} else if (language.equals("2")) {
				buffer.append("Índice de productividad");
			} else {
				buffer.append("Productivity ratio");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("WAIT_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'WAIT_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en attente");
			} else if (language.equals("2")) {
				buffer.append("Tiempo de espera total");
			} else {
				buffer.append("Total wait time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("NOT_READY_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'NOT_READY_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total Pas pr&ecirc;t");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total No listo");
			} else {
				buffer.append("Total not ready time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("WRAP_UP_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'WRAP_UP_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total post-appel");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total post llamada");
			} else {
				buffer.append("Total wrap up time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("ON_HOLD_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'ON_HOLD_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en garde");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total en retenci&oacute;n");
			} else {
				buffer.append("Total on hold time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("CONFERENCE_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CONFERENCE_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total conf&eacute;rence");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total en conferencia");
			} else {
				buffer.append("Total conference time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("DIALING_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'DIALING_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total composition");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total marcando números");
			} else {
				buffer.append("Total dialing time");
			}
			buffer.append("</th>");
			buffer.append("</tr>");
			buffer.append("</thead>");
			buffer.append("<tbody class=\"livestatsTableTBody\">");
	
			// Sorts the shared vector in place on every build. The grouping below only notices a
			// new team when the team name differs from the previous row's. If one team's rows are
			// not adjacent after this sort, that team gets several headers and summaries.
			Collections.sort(m_agentStatTeam, liveStatsTeamsComparator);
	
			String tmpGroup = "";
			String color = "#EEEEEE";
			for (int i = 0; i < m_agentStatTeam.size(); i++) {
				AgentTeamStat tAgentTeamStat = (AgentTeamStat) m_agentStatTeam.elementAt(i);
				if((color.compareTo("#FFFFFF")) == 0) color = "#EEEEEE";
				else color = "#FFFFFF";
				if ((tAgentTeamStat.m_agentMode.compareTo("WRAP_UP") == 0) && (tAgentTeamStat.m_currentStatusSince > 45)) color = "#FFFFCC";
				if ((tAgentTeamStat.m_agentMode.compareTo("ON_HOLD") == 0) && (tAgentTeamStat.m_currentStatusSince > 60)) color = "#FFFFCC";
				if ((tAgentTeamStat.m_agentMode.compareTo("NOT_READY") == 0) && (tAgentTeamStat.m_currentStatusSince > 60)) color = "#FFD2D2";
				// A change of team name first closes the previous team with its summary row, then
				// opens the new team's group row. The summary must be written before tmpGroup and
				// the totals move on to the new team.
				if (tmpGroup.compareTo(tAgentTeamStat.m_agentTeam) != 0) {
					nbTeams++;
					// Zero only before the first team, so no summary is written ahead of the first
					// group.
					if (NbAgentsInTeam > 0) {
						buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
						if (!liveAgentTeamStatsIsAgentgroupCollapse(tmpGroup)) {
							buffer.append(columnDetailsBegin_total);
							buffer.append("&nbsp;");
							buffer.append(columnDetailsEnd);
						} else {
							// A collapsed team's name is repeated in its summary row. That cell
							// also carries the handler that expands the team again.
							buffer.append("<td class=\"livestatsTableTeamsGroupsSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'" + escapeJsInHtml(tmpGroup) + "\\', \\'UNCOLLAPSE\\')\">");
							buffer.append(escapeHtml(tmpGroup) + "&nbsp;");
							buffer.append(columnDetailsEnd);
						}
						buffer.append(columnDetailsBegin + "<i>");
						// Agent count for the team; "agent" gets an "s" only when there is more
						// than one.
						buffer.append(NbAgentsInTeam);
						buffer.append(" agent");
						if (NbAgentsInTeam > 1)
							buffer.append("s");
						buffer.append("</i>" + columnDetailsEnd);
						buffer.append(columnDetailsBeginTeamIconTD);
						buffer.append("&nbsp;");
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getCurrentStatusSince());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalInCallTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						if ((totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound) == 0)
							buffer.append(totalStatAgentTeam.getAvgHandlingTime());
						else {
							// Turns the call-weighted sum built up below back into an average.
							// This branch only runs when the team took at least one call, so the
							// divisor is never zero here.
							totalStatAgentTeam.m_avgHandlingTime = totalStatAgentTeam.m_avgHandlingTime / (totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
							buffer.append(totalStatAgentTeam.getAvgHandlingTime());
						}
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalLoginTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalTalkTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getProductivityRatio());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalWaitTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalNotReadyTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalWrapupTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalOnHoldTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalOnConferenceTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalDialingTime());
						buffer.append(columnDetailsEnd);
						buffer.append("</tr>");
						// Totals and count restart for the next team. This must run after the
						// summary above is printed, and before this row's own values are added to
						// the totals further down.
						totalStatAgentTeam.setToZero();
						NbAgentsInTeam = 0;
					}
					// Built only on a team's first row and used in the group row's mouse-down
					// handler. Every value passes through escapeJsInHtml because it lands inside a
					// quoted script argument.
					javascritOnMouseOver = "setCurrentAgentGlobals(\\'" + escapeJsInHtml(tAgentTeamStat.m_fullName) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_loginID) + "\\', \\'" + escapeJsInHtml(getAgentTenantDbid(tAgentTeamStat.m_loginID)) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_ipAdresss) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_hostname) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_asteriskName) + "\\', \\'"
							+ escapeJsInHtml(tAgentTeamStat.m_starphone_version) + "\\')";
					// An expanded team shows "[-]", and clicking it asks the page to collapse the
					// group. A collapsed team shows "[+]" and asks to expand it.
					if (!liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
						buffer.append("<tr id=\"agentStatsLine\" nowrap ");
						buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
						buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'" + escapeJsInHtml(tAgentTeamStat.m_agentTeam) + "\\', \\'COLLAPSE\\')\">");
						buffer.append(escapeHtml(tAgentTeamStat.m_agentTeam) + "&nbsp;[-]");
						buffer.append(columnDetailsEnd);
	
					} else if (liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
						buffer.append("<tr id=\"agentStatsLine\" nowrap ");
						buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
						buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'" + escapeJsInHtml(tAgentTeamStat.m_agentTeam) + "\\', \\'UNCOLLAPSE\\')\">");
						buffer.append(escapeHtml(tAgentTeamStat.m_agentTeam) + "&nbsp;[+]");
						buffer.append(columnDetailsEnd);
					}
					tmpGroup = tAgentTeamStat.m_agentTeam;
					NbAgentsInTeam++;
					// Records the agent's 1-based position within its team; the first row of each
					// team gets 1.
					tAgentTeamStat.m_nbAgentsInTeam = NbAgentsInTeam;
				} else {
					if (!liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
						buffer.append(columnDetailsBeginNOGROUP);
						buffer.append("");
						buffer.append(columnDetailsEnd);
					}
					// Same count as on a team's first row. The team summary later reports the
					// final value.
					NbAgentsInTeam++;
					tAgentTeamStat.m_nbAgentsInTeam = NbAgentsInTeam;
				}
				// Rows of a collapsed team write no per-agent cells. They still reach the
				// accumulation below, so a collapsed team's summary counts all of its agents.
				if (!liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
					buffer.append(columnDetailsBegin);
					buffer.append(escapeHtml(tAgentTeamStat.m_fullName));
					buffer.append("[");
					buffer.append(escapeHtml(tAgentTeamStat.m_loginID));
					buffer.append("]");
					buffer.append(columnDetailsEnd);
					spacebuffer = true;
					buffer.append(columnDetailsBeginTeamStatusColumn);
					if (tAgentTeamStat.m_agentMode.compareTo("INBOUND") == 0)
						buffer.append("<img src=\"../img/inbound.gif\" alt=\"Inbound\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("OUTBOUND") == 0)
						buffer.append("<img src=\"../img/outbound.gif\" alt=\"Outbound\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("LOGGED_OUT") == 0)
						buffer.append("<img src=\"../img/logged_out.gif\" alt=\"Logged Out\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("BREAK") == 0)
						buffer.append("<img src=\"../img/on_break.gif\" alt=\"On Break\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("ON_HOLD") == 0)
						buffer.append("<img src=\"../img/on_hold.gif\" alt=\"On Hold\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("WRAP_UP") == 0)
						buffer.append("<img src=\"../img/wrap_up.gif\" alt=\"Wrap Up\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("TECHNICAL PROBLEM") == 0)
						buffer.append("<img src=\"../img/technical_problem.gif\" alt=\"Technical Problem\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("LUNCH") == 0)
						buffer.append("<img src=\"../img/lunch.gif\" alt=\"On Lunch\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("WAITING") == 0)
						buffer.append("<img src=\"../img/waiting.gif\" alt=\"Waiting\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("COACHING") == 0)
						buffer.append("<img src=\"../img/coaching.gif\" alt=\"Coaching\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("NOT_READY") == 0)
						buffer.append("<img src=\"../img/not_ready.gif\" alt=\"Not Ready\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("DIALING") == 0)
						buffer.append("<img src=\"../img/dialing.gif\" alt=\"Dialing\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("CONFERENCE") == 0)
						buffer.append("<img src=\"../img/conference.gif\" alt=\"In Conference\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("FOLLOW UP") == 0)
						buffer.append("<img src=\"../img/follow_up.gif\" alt=\"Follow Up\">");
					else
						buffer.append(escapeHtml(tAgentTeamStat.m_agentMode));
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getCurrentStatusSince());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					totalStatAgentTeam.m_totalCurrentInCallTime = totalStatAgentTeam.m_totalCurrentInCallTime / NbAgentsInTeam;
					buffer.append(tAgentTeamStat.getTotalInCallTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.m_totalInbound + tAgentTeamStat.m_totalOutbound);
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getAvgHandlingTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalLoginTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalTalkTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getProductivityRatio());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalWaitTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalNotReadyTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalWrapupTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalOnHoldTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalOnConferenceTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalDialingTime());
					buffer.append(columnDetailsEnd);
					buffer.append("</tr>");
				}
				// Runs for every row, collapsed or not, after its cells are written. These totals
				// feed the summary printed at the next team change or after the loop.
				totalStatAgentTeam.m_currentStatusSince += tAgentTeamStat.m_currentStatusSince;
				totalStatAgentTeam.m_totalInbound += tAgentTeamStat.m_totalInbound;
				totalStatAgentTeam.m_totalOutbound += tAgentTeamStat.m_totalOutbound;
				// Weights each agent's average by its call count, so the division in the summary
				// gives a call-weighted mean. Two agents, one averaging 120 over 3 calls and one
				// 60 over 1 call, add 360 + 60 = 420; the summary shows 420 / 4 = 105.
				totalStatAgentTeam.m_avgHandlingTime += tAgentTeamStat.m_avgHandlingTime * (tAgentTeamStat.m_totalOutbound + tAgentTeamStat.m_totalInbound);
				totalStatAgentTeam.m_totalLoginTime += tAgentTeamStat.m_totalLoginTime;
				totalStatAgentTeam.m_totalTalkInboundTime += tAgentTeamStat.m_totalTalkInboundTime;
				totalStatAgentTeam.m_totalTalkOutboundTime += tAgentTeamStat.m_totalTalkOutboundTime;
				totalStatAgentTeam.m_totalWaitTime += tAgentTeamStat.m_totalWaitTime;
				totalStatAgentTeam.m_totalNotReadyTime += tAgentTeamStat.m_totalNotReadyTime;
				totalStatAgentTeam.m_totalWrapupTime += tAgentTeamStat.m_totalWrapupTime;
				totalStatAgentTeam.m_totalOnHoldTime += tAgentTeamStat.m_totalOnHoldTime;
				totalStatAgentTeam.m_totalConferenceTime += tAgentTeamStat.m_totalConferenceTime;
				totalStatAgentTeam.m_totalDialingTime += tAgentTeamStat.m_totalDialingTime;
				totalStatAgentTeam.m_totalCurrentInCallTime += tAgentTeamStat.m_totalCurrentInCallTime;
				totalStatAgentTeam.m_group_max_wrap_up_time_for_productivity += tAgentTeamStat.m_group_max_wrap_up_time_for_productivity;
				totalStatAgentTeam.m_tot_not_ready_time_affected_productivity += tAgentTeamStat.m_tot_not_ready_time_affected_productivity;
			}
			// The last team is never followed by a team change inside the loop, so its summary is
			// written here. NbAgentsInTeam is positive whenever the vector had at least one row.
			if (NbAgentsInTeam > 0) {
				buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
				buffer.append(columnDetailsBegin);
				buffer.append("&nbsp;");
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin + "<i>");
				buffer.append(NbAgentsInTeam);
				buffer.append(" agent");
				if (NbAgentsInTeam > 1)
					buffer.append("s");
				buffer.append("</i>" + columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append("&nbsp;");
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				// The summary shows the per-agent mean of time in the current status. For example,
				// 30 and 90 over 2 agents show 60.
				totalStatAgentTeam.m_currentStatusSince = (totalStatAgentTeam.m_currentStatusSince / NbAgentsInTeam);
				buffer.append(totalStatAgentTeam.getCurrentStatusSince());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				totalStatAgentTeam.m_totalCurrentInCallTime = totalStatAgentTeam.m_totalCurrentInCallTime / NbAgentsInTeam;
				buffer.append(totalStatAgentTeam.getTotalInCallTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				// With no calls in the team, a fixed zero duration is shown and the weighted sum
				// is never divided.
				if ((totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound) == 0)
					buffer.append("00:00:00");
				else {
					totalStatAgentTeam.m_avgHandlingTime = totalStatAgentTeam.m_avgHandlingTime / (totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
					buffer.append(totalStatAgentTeam.getAvgHandlingTime());
				}
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalLoginTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalTalkTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getProductivityRatio());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalWaitTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalNotReadyTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalWrapupTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalOnHoldTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalOnConferenceTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalDialingTime());
				buffer.append(columnDetailsEnd);
				buffer.append("</tr>");
				totalStatAgentTeam.setToZero();
				NbAgentsInTeam = 0;
			}
			// nbTeams stays zero only when the vector is empty. The message cell spans 16 columns:
			// 14 single headers plus the two-column status header.
			if (nbTeams == 0) {
				buffer.append(columnDetailsBeginColSpan);
				if (language.equals("1")) {
					buffer.append("Aucune statistique n&#39;est disponible actuellement.");
				} else if (language.equals("2")) {
					buffer.append("Ninguna estadística está disponible actualmente.");
				} else {
					buffer.append("No statistics are currently available.");
				}
				buffer.append(columnDetailsEnd);
			}
			buffer.append("</tbody>");
			buffer.append("</table>");

		
		return buffer.toString();
	}

}
