package Manager.java;

import java.applet.Applet;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

/**
 * Applet that renders live statistics as HTML tables from the public vectors, which callers fill.
 * language picks the labels: "1" gives French, "2" Spanish, and anything else English.
 */
public class ComApplet extends Applet {

    /**
     * Holds AgentGroup objects; only m_name is read.
     */
    public Vector m_agentGroups = new Vector();
    /**
     * Holds RunningCampaign objects, matched to statistics by name.
     */
    public Vector m_runningCmp = new Vector(); // running campaigns with their start time, status, target and dial mode
    /**
     * Holds CmpStats objects; the cast in the campaign table fails on anything else.
     */
    public Vector m_cmpStats = new Vector();    // vector of campaign statistics
    /**
     * Holds AgentPerfStats objects; the agent table sorts this vector in place and may rewrite
     * their NULL rates.
     */
    public Vector m_agentPerfStats = new Vector();     // vector of agent performance statistics
    public String language = "0";

    /**
     * Builds the campaign table with one row per m_cmpStats entry, in vector order. Start time,
     * status, mode and target come from the RunningCampaign of the same name, or stay Unknown when
     * none matches.
     */
    private String buildCmpStatDisplay() {

        Date date1 = new Date();
        // Times are formatted in the JVM's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        // initialize column elements
        String columnDetailsBegin = "<td id=\"campaignStatsLine\" class=\"livestatsTableCampaignsList\">";
        String columnDetailsBegin2 = "<td id=\"campaignStatsLine\" align=\"center\" class=\"livestatsTableCampaignsList\">";
        String columnDetailsEnd = "</td>";
        String javascritOnMouseOver = "";
        String columnDetailsBeginColSpan = "<td  colspan=14 align=\"left\">";

        StringBuffer display = new StringBuffer();

        display.append("<table class=\"livestatsTableCampaigns\">");

        display.append("<thead class=\"livestatsTableTHead\">");

        display.append("<tr>");

        // column title: campaign name
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Campagne");
        } else if (language.equals("2")) {
            display.append("Campaña");
        } else {
            display.append("Campaign");
        }
        display.append("</th>");

        // column title: start time of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Heure début");
        } else if (language.equals("2")) {
            display.append("Hora de comienzo");
        } else {
            display.append("Time started");
        }
        display.append("</th>");

        // column title: status of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("État");
        } else if (language.equals("2")) {
            display.append("Estado");
        } else {
            display.append("Status");
        }
        display.append("</th>");

        // column title: mode of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Mode de numérotation");
        } else if (language.equals("2")) {
            display.append("Modo de marca");
        } else {
            display.append("Dialing mode");
        }
        display.append("</th>");

        // column title: target of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Cible");
        } else if (language.equals("2")) {
            display.append("Objectivo");
        } else {
            display.append("Target");
        }
        display.append("</th>");

        // column title: total dials of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Compositions");
        } else if (language.equals("2")) {
            display.append("Marcaciones");
        } else {
            display.append("Dials");
        }
        display.append("</th>");

        // column title: total answered dials of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Réponses");
        } else if (language.equals("2")) {
            display.append("Respuestas");
        } else {
            display.append("Answered");
        }
        display.append("</th>");

        // column title: total unanswered dials of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Sans réponse");
        } else if (language.equals("2")) {
            display.append("Sin respuesta");
        } else {
            display.append("No answer");
        }
        display.append("</th>");

        // column title: total abandon of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Abandonné");
        } else if (language.equals("2")) {
            display.append("Abandonado");
        } else {
            display.append("Abandoned");
        }
        display.append("</th>");

        // column title: total answer machine of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Répondeur");
        } else if (language.equals("2")) {
            display.append("Contestador");
        } else {
            display.append("Answer machine");
        }
        display.append("</th>");

        // column title: total SIT of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        display.append("SIT");
        display.append("</th>");

        // column title: total busy of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        if (language.equals("1")) {
            display.append("Occupé");
        } else if (language.equals("2")) {
            display.append("Ocupado");
        } else {
            display.append("Busy");
        }
        display.append("</th>");

        // column title: total fax of campaign
        display.append("<th class=\"livestatsTableCampaignsHeaders\">");
        display.append("Fax");
        display.append("</th>");

        display.append("</tr>");

        display.append("</thead>");

        display.append("<tbody class=\"livestatsTableTBody\">");

        // The color flips before each row is drawn, so starting from #EEEEEE makes the first row
        // white.
        String color = "#EEEEEE";

        for (int i = 0; i < m_cmpStats.size(); i++) { // process every campaign

            CmpStats tCmpStats = (CmpStats) m_cmpStats.elementAt(i);

            // display line in alternating colors for easier reading
            if (color.compareTo("#FFFFFF") == 0) {
                color = "#EEEEEE";
            } else {
                color = "#FFFFFF";
            }

            // Find the campaign in the RunningCampaigns vector:
            String startedTime = "Unknown";
            String status = "Unknown";
            String targetValue = "Unknown";
            String dialMode = "Unknown";

            // The scan does not stop at a match, so when several running entries share the name,
            // the last one supplies the values. Names must match exactly, including case.
            for (int j = 0; j < m_runningCmp.size(); j++) {
                RunningCampaign tRun = (RunningCampaign) m_runningCmp.elementAt(j);
                if (tRun.m_name.compareTo(tCmpStats.name) == 0) {
                    startedTime = tRun.m_startedTime;
                    status = tRun.m_status;
                    targetValue = tRun.m_target;
                    dialMode = tRun.m_dialMode;
                    try {
                        // The started time is read as seconds since the epoch and scaled to the
                        // milliseconds Date expects, so 1200 becomes 1,200,000.
                        date1 = new Date(Long.parseLong(startedTime) * 1000);
                    } catch (Exception ee) {
                        startedTime = "unknown";
                    }
                }
            }

            display.append("<tr bgcolor=\"" + color + "\" onMouseOver=\"" + javascritOnMouseOver + "\">");

            display.append(columnDetailsBegin);
            // Names, modes, targets and counts come from data, so each is escaped before it goes
            // into the markup. The tags around them and any added % sign are not escaped.
            display.append(escapeHtml(tCmpStats.name));
            display.append(columnDetailsEnd);

            // time started
            display.append(columnDetailsBegin);

            try {
                if (status.compareTo("unknown") == 0) {
                    display.append("n/a");
                } else {
                    display.append(dateFormat.format(date1));
                }
            } catch (Exception e) {
                display.append("unknown");
            }

            display.append(columnDetailsEnd);

            // status of campaign
            display.append(columnDetailsBegin2);
            // Only these four status texts get an image; any other value leaves the cell empty.
            if (status.compareTo("RUNNING") == 0) {
                display.append("<img src=\"../img/campaing_running.gif\" heigth=\"15\" width=\"45\" alt=\"Running\">");
            } else if (status.compareTo("PAUSED") == 0) {
                display.append("<img src=\"../img/campaign_paused.gif\" heigth=\"15\" width=\"45\" alt=\"Paused\">");
            } else if (status.compareTo("STOPPED") == 0) {
                display.append("<img src=\"../img/campaign_stopped.gif\" heigth=\"15\" width=\"45\" alt=\"Stopped\">");
            } else if (status.compareTo("Unknown") == 0) {
                display.append("<img src=\"../img/campaign_unknown.gif\" heigth=\"15\" width=\"45\" alt=\"Unknown\">");
            }

            display.append(columnDetailsEnd);

            // mode of campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(dialMode));
            display.append(columnDetailsEnd);

            // target of campaign
            display.append(columnDetailsBegin);
            // The target is shown as a percentage, so % is appended after escaping.
            display.append(escapeHtml(targetValue) + "%");
            display.append(columnDetailsEnd);

            // total dials for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalDial));
            display.append(columnDetailsEnd);

            // total answered dials for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalAnswer));
            display.append(columnDetailsEnd);

            // total no answer for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalNoAnswer));
            display.append(columnDetailsEnd);

            // total abandon for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalAbandon));
            display.append(columnDetailsEnd);

            // total answer machine for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalAnswerMachine));
            display.append(columnDetailsEnd);

            // total sit for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalSit));
            display.append(columnDetailsEnd);

            // total busy for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalBusy));
            display.append(columnDetailsEnd);

            //total fax for campaign
            display.append(columnDetailsBegin);
            display.append(escapeHtml(tCmpStats.totalFax));
            display.append(columnDetailsEnd);

            display.append("</tr>");
        }

        // With no campaign statistics, the body holds a single spanning cell with a message in
        // place of rows.
        if (m_cmpStats.size() == 0) {
            display.append(columnDetailsBeginColSpan);
            if (language.equals("1")) {
                display.append("Aucune statistique n&#39;est disponible actuellement.");
            } else if (language.equals("2")) {
                display.append("Ninguna estadística está disponible actualmente.");
            } else {
                display.append("No statistics are currently available.");
            }
            display.append(columnDetailsEnd);
        }

        display.append("</tbody>");

        display.append("</table>");

        return display.toString();
    }

    /**
     * Builds one block per agent group: a title table, then a table with a row per agent and a
     * TOTAL line. Group "0" and groups whose agents have no contacts are left out.
     */
    private String buildAgentPerfDisplay() {
        double medium = 55.0, bad = 40.0, toobad = 20.0;
        long lTotalContact = 0;
        long lTotalSales = 0;
        long lTotalRefusals = 0;
        long lTotalCallbacks = 0;
        double l_sales_opportunity = 0.0;
        float lTotalPercent = 0;
        double lNetConvRate = 0.0;
        double thtm = 0.0;

        String columnDetailsBegin = "<td class=\"livestatsTablePerformanceList\">";
        String columnDetailsEnd = "</td>";

        String display = "", header = "", grpData = "";

        String color = "#EEEEEE";

        for (int groupIndex = 0; groupIndex < m_agentGroups.size(); groupIndex++) {
            header = "";
            grpData = "";

            // This total is reset outside the name check, unlike the others. Group "0" therefore
            // always leaves it at 0 and is dropped by the check at the end of the loop.
            lTotalContact = 0;

            AgentGroup tAgentGroup = (AgentGroup) m_agentGroups.elementAt(groupIndex);

            // group "0" is not displayed
            if (tAgentGroup.m_name.compareTo("0") != 0) {
                lTotalSales = 0;
                lTotalRefusals = 0;
                lTotalCallbacks = 0;
                l_sales_opportunity = 0;
                lTotalPercent = 0;
                lNetConvRate = 0.0;
                thtm = 0.0;

                header = "<table class=\"livestatsTablePerformance\">";
                header += "<tr>";
                header += "<td class=\"livestatsTablePerformanceTitle\">" + escapeHtml(tAgentGroup.m_name) + "</td>";
                header += "</td>";
                header += "</table>";

                header += "<table class=\"livestatsTablePerformance\">";
                //populate the headers
                header += "<tr >";
                //ID
                header += "<td width=60 class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "ID de l&#39;agent";
                } else if (language.equals("2")) {
                    header += "ID del agente";
                } else {
                    header += "Agent ID";
                }
                header += "</td>";
                //last name
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Nom de famille";
                } else if (language.equals("2")) {
                    header += "Apellido";
                } else {
                    header += "Last name";
                }
                header += "</td>";
                //first name
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Prenom";
                } else if (language.equals("2")) {
                    header += "Nombre";
                } else {
                    header += "First name";
                }
                header += "</td>";
                //contacts
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Contacts";
                } else if (language.equals("2")) {
                    header += "Contactos";
                } else {
                    header += "Contacts";
                }
                header += "</td>";


                //sales
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Ventes";
                } else if (language.equals("2")) {
                    header += "Ventas";
                } else {
                    header += "Sales";
                }
                header += "</td>";


                //refusals
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Rejets";
                } else if (language.equals("2")) {
                    header += "Rechazos";
                } else {
                    header += "Refusals";
                }
                header += "</td>";


                //called back
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Rappels";
                } else if (language.equals("2")) {
                    header += "Repetic&#46; de llamadas";
                } else {
                    header += "Callbacks";
                }
                header += "</td>";


                //Sales per hour
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Ventes/heure";
                } else if (language.equals("2")) {
                    header += "Ventas/hora";
                } else {
                    header += "Sales/hour";
                }
                header += "</td>";


                //conversion rate
                header += "<td class=\"livestatsTablePerformanceHeaders\">";
                if (language.equals("1")) {
                    header += "Conv&#46; nette taux vente";
                } else if (language.equals("2")) {
                    header += "Tasa convers&#46; neta";
                } else {
                    header += "Net conv&#46; rate";
                }
                header += "</td>";

                header += "</tr>";

                // Sorts the shared vector in place, so row order follows the natural order of
                // AgentPerfStats. The elements must be mutually comparable, or the sort throws
                // ClassCastException. The sort runs again for every displayed group.
                Collections.sort(m_agentPerfStats);

                // Any parse failure ends the scan of this whole group. The catch is empty, so rows
                // and totals gathered up to then are still printed. The failing agent may already
                // be partly counted, since contacts, sales, refusals and callbacks are added one
                // at a time before its row is built.
                try {
                    long lSales = 0;
                    long lSaleOpp = 0;

                    for (int i = 0; i < m_agentPerfStats.size(); i++) /* process every agent */ {
                        AgentPerfStats tAgentPerf = (AgentPerfStats) m_agentPerfStats.elementAt(i);

                        /*
                         * replace the value NULL of the conversion rate and SPH with 0
                         */
                        if (tAgentPerf.netconvrate.compareTo("NULL") == 0) {
                            tAgentPerf.netconvrate = "0";
                        }

                        if (tAgentPerf.salesPerHour.compareTo("NULL") == 0) {
                            tAgentPerf.salesPerHour = "0";
                        }

                        // Only agents of this group with a positive contact count get a row and
                        // count toward the totals. Agents with zero contacts are left out
                        // entirely.
                        if (tAgentPerf.agentGroup.compareTo(tAgentGroup.m_name) == 0 && Long.parseLong(tAgentPerf.contacts) > 0) {
                            lTotalContact += Long.parseLong(tAgentPerf.contacts);
                            lTotalSales += Long.parseLong(tAgentPerf.sales);
                            lTotalRefusals += Long.parseLong(tAgentPerf.refusals);
                            lTotalCallbacks += Long.parseLong(tAgentPerf.callbacks);

                            double convValue = Double.parseDouble(tAgentPerf.netconvrate);
                            // Opportunities are rebuilt from each agent's sales and net conversion
                            // rate, rounded up. 3 sales at 25 gives ceil(300 / 25) = 12, and 2
                            // sales at 7 gives ceil(28.57) = 29. A rate of 0 or less adds nothing,
                            // so there is no division by zero.
                            if (convValue > 0) {
                                l_sales_opportunity += Math.ceil(100.0 * Double.parseDouble(tAgentPerf.sales) / convValue);
                            }

                            thtm += Double.parseDouble(tAgentPerf.htm);

                            if (tAgentPerf.agent_id.length() >= 4) {
                                lSales = Long.parseLong(tAgentPerf.sales);
                            }
                            if (Double.parseDouble(tAgentPerf.netconvrate) < toobad) {
                                grpData += "<tr class=\"livestatsTablePerformanceList\">";
                            } else {
                                if (Double.parseDouble(tAgentPerf.netconvrate) < bad) {
                                    grpData += "<tr class=\"livestatsTablePerformanceList\">";
                                } else {
                                    if (Double.parseDouble(tAgentPerf.netconvrate) < medium) {
                                        grpData += "<tr class=\"livestatsTablePerformanceList\">";
                                    } else {
                                        grpData += "<tr class=\"livestatsTablePerformanceList\">";
                                    }
                                }
                            }
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.agent_id);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.last_name);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.first_name);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.contacts);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.sales);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.refusals);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.callbacks);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += escapeHtml(tAgentPerf.salesPerHour);
                            grpData += columnDetailsEnd;
                            grpData += columnDetailsBegin;
                            grpData += (escapeHtml(tAgentPerf.netconvrate) + "%");
                            grpData += columnDetailsEnd;
                            grpData += "</tr>";
                        }//end if
                    }//end for

                } catch (Exception e) {
                }
                //display summary info
                grpData += "<tr class=\"livestatsTablePerformanceSummary\">";

                grpData += columnDetailsBegin;
                grpData += "TOTAL";
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                grpData += "n/a";
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                grpData += "n/a";
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                grpData += String.valueOf(lTotalContact);
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                grpData += String.valueOf(lTotalSales);
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                grpData += String.valueOf(lTotalRefusals);
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                grpData += String.valueOf(lTotalCallbacks);
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                // Sales per hour is total sales over the summed htm of the counted agents, so 6
                // sales over 4.0 gives 1.5. This is double division, so with no counted time it
                // yields Infinity or NaN rather than throwing.
                double tmpValue = (double) lTotalSales / (double) thtm;
                String sphValue = String.valueOf(tmpValue);
                // cut the value after two decimals
                try {
                    // Cuts the text two places after the dot, without rounding, so 2/3 prints as
                    // 0.66. With fewer than two decimals, as in 1.5, substring throws and the
                    // catch keeps the full text.
                    int dotPos = sphValue.indexOf(".");
                    if (dotPos != 0) {
                        sphValue = sphValue.substring(0, (dotPos + 3));
                    }
                } catch (Exception e) {
                }

                grpData += sphValue;
                grpData += columnDetailsEnd;

                grpData += columnDetailsBegin;
                // The group's net conversion rate is total sales over the summed opportunities,
                // times 100. 5 sales and 12 opportunities give 41.666..., which the cut below
                // shows as 41.66.
                double ncrValue = ((double) lTotalSales / (double) l_sales_opportunity) * 100.0;
                String dcrValue = String.valueOf(ncrValue);

                // cut the value after two decimals
                try {
                    // Same two-decimal cut as sales per hour. 41.666... shows as 41.66, while 25.0
                    // has only one decimal and stays whole.
                    int dotPos = dcrValue.indexOf(".");
                    if (dotPos != 0) {
                        dcrValue = dcrValue.substring(0, dotPos + 3);
                    }
                } catch (Exception e) {
                }

                grpData += dcrValue;
                grpData += "%";

                grpData += columnDetailsEnd;

                grpData += "</tr>";

                grpData += "</table><br>";
            }

            // A group is shown only if at least one of its agents had contacts above zero. If no
            // group qualifies, the method returns an empty string.
            if(lTotalContact > 0)
                display += (header + grpData);
        }
        return display;
    }

    /**
     * Turns any value into HTML text. The five characters special in markup become entities, and
     * everything else passes through unchanged. A null value gives the text null, following
     * String.valueOf.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
