package Manager.java;

import java.applet.Applet;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Vector;

public class ComApplet extends Applet{

    /**
     * When true, bridge failures are printed to standard output; otherwise they are dropped
     * without trace.
     */
    boolean DEBUG = true;

    /**
     * Holds AgentGroupStats entries. buildAgentGroupDisplay casts every element to that type and
     * reorders the vector when it sorts.
     */
    public Vector m_agentGroupStats = new Vector();
    /**
     * "1" selects French labels, "2" Spanish and any other value English.
     */
    public String language = "0";

    /**
     * Pushes the calling list statistics panel to the page.
     * JSObject is looked up by reflection; errors are only printed in debug mode.
     */
    public void updateCallListStats(){
        // The builder's HTML is placed as-is between single quotes, so an unescaped quote,
        // backslash or line break in it breaks the javascript and the update is lost. The builder
        // runs before the try, so its exceptions are not caught here.
        String jscmd="window.top.main.rtop.updateCallingListStats('" + buildCallListStatDisplay() + "')";
        String jsresult = null;

        boolean success = false;
        try {
            Method getWindowMethod = null;
            Method evalMethod = null;
            Object jsWindow = null;
            // Where netscape.javascript.JSObject is absent, Class.forName throws, and the generic
            // catch drops the update, printing it only in debug mode.
            Class jsObjectClass =
                Class.forName("netscape.javascript.JSObject");
            Method[] methods =
                jsObjectClass.getMethods();
            // Keeps the last public method with each name. If either method is missing, the invoke
            // below throws NullPointerException, which the generic catch handles.
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().compareTo("getWindow") == 0) {
                    getWindowMethod = methods[i];
                } else if (methods[i].getName().compareTo("eval") == 0) {
                    evalMethod = methods[i];
                }
            }

              Object args[] = new Object[1];
              args[0] = (Object)this;
              // getWindow is static, so the receiver argument is ignored. The one-element array is
              // reused: it first carries the applet, then the command for eval.
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = (Object)jscmd;
              evalMethod.invoke(jsWindow, args);
        } catch (InvocationTargetException ite) {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        } catch (Exception e) {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }

    }
    
    
    
    /**
     * Pushes the routing script counter statistics to the page.
     */
    public void updateRoutingScriptCounterStats()
    {
        // Targets the applet's own window, not window.top.main.rtop as the other panel updates do.
        String jscmd="window.updateRoutingScriptCounterStats('" + packageaRScriptCounterStats() + "')";
        String jsresult = null;

        boolean success = false;
        try {
            Method getWindowMethod = null;
            Method evalMethod = null;
            Object jsWindow = null;
            Class jsObjectClass =
                Class.forName("netscape.javascript.JSObject");
            Method[] methods =
                jsObjectClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().compareTo("getWindow") == 0) {
                    getWindowMethod = methods[i];
                } else if (methods[i].getName().compareTo("eval") == 0) {
                    evalMethod = methods[i];
                }
            }

              Object args[] = new Object[1];
              args[0] = (Object)this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = (Object)jscmd;
              evalMethod.invoke(jsWindow, args);
        } catch (InvocationTargetException ite) {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        } catch (Exception e) {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }
    
    
    
    public void sendAskForLiveMonitoring(String agentId)
    {
        // An empty id sends nothing, and a null id throws NullPointerException.
        if (agentId.compareTo("") != 0)
        {
            sendInfo("219,"+agentId);
        }

    }
    
    
    /**
     * Evaluates the command exactly as given, so the caller must quote and escape any values
     * inside it. Failures are handled as in the other updates.
     */
    public void callJavascriptFunction(String jscmd){

        String jsresult = null;
        boolean success = false;
        try {
            Method getWindowMethod = null;
            Method evalMethod = null;
            Object jsWindow = null;
            Class jsObjectClass =
                Class.forName("netscape.javascript.JSObject");
            Method[] methods =
                jsObjectClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().compareTo("getWindow") == 0) {
                    getWindowMethod = methods[i];
                } else if (methods[i].getName().compareTo("eval") == 0) {
                    evalMethod = methods[i];
                }
            }

              Object args[] = new Object[1];
              args[0] = (Object)this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = (Object)jscmd;
              evalMethod.invoke(jsWindow, args);
        } catch (InvocationTargetException ite) {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        } catch (Exception e) {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }
    /**
     * Pushes the campaign statistics panel to the page.
     */
    public void updateCmpStats(){

        String jscmd="window.top.main.rtop.updateCampaignStats('" + buildCmpStatDisplay() + "')";
        String jsresult = null;

        boolean success = false;
        try {
            Method getWindowMethod = null;
            Method evalMethod = null;
            Object jsWindow = null;
            Class jsObjectClass =
                Class.forName("netscape.javascript.JSObject");
            Method[] methods =
                jsObjectClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().compareTo("getWindow") == 0) {
                    getWindowMethod = methods[i];
                } else if (methods[i].getName().compareTo("eval") == 0) {
                    evalMethod = methods[i];
                }
            }

              Object args[] = new Object[1];
              args[0] = (Object)this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = (Object)jscmd;
              evalMethod.invoke(jsWindow, args);
        } catch (InvocationTargetException ite) {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        } catch (Exception e) {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }


    public void updateAgentGroupStats(){

        String jscmd = "window.top.main.rtop.updateAgentGroupStats('" + buildAgentGroupDisplay() + "')";
        String jsresult = null;

        boolean success = false;
        try {
            Method getWindowMethod = null;
            Method evalMethod = null;
            Object jsWindow = null;
            Class jsObjectClass =
                Class.forName("netscape.javascript.JSObject");
            Method[] methods =
                jsObjectClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().compareTo("getWindow") == 0) {
                    getWindowMethod = methods[i];
                } else if (methods[i].getName().compareTo("eval") == 0) {
                    evalMethod = methods[i];
                }
            }

              Object args[] = new Object[1];
              args[0] = (Object)this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = (Object)jscmd;
              evalMethod.invoke(jsWindow, args);
        } catch (InvocationTargetException ite) {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        } catch (Exception e) {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }


    public void updateAgentPerfStats(){

        String jscmd="window.top.main.rtop.updateAgentPerfStats('" + buildAgentPerfDisplay() + "')";
        String jsresult = null;

        boolean success = false;
        try {
            Method getWindowMethod = null;
            Method evalMethod = null;
            Object jsWindow = null;
            Class jsObjectClass =
                Class.forName("netscape.javascript.JSObject");
            Method[] methods =
                jsObjectClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().compareTo("getWindow") == 0) {
                    getWindowMethod = methods[i];
                } else if (methods[i].getName().compareTo("eval") == 0) {
                    evalMethod = methods[i];
                }
            }

              Object args[] = new Object[1];
              args[0] = (Object)this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = (Object)jscmd;
              evalMethod.invoke(jsWindow, args);
        } catch (InvocationTargetException ite) {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        } catch (Exception e) {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }



    /**
     * Builds the agent group statistics table as HTML, one row per group plus a totals row.
     */
    private String buildAgentGroupDisplay()
    {
        String columnDetailsBegin = "<td id=\"agentgroupStatsLine\" class=\"livestatsTableAgentsGroupsList\">";
        String columnDetailsBeginColSpan = "<td  colspan=13 align=\"left\">";
        String columnDetailsBegin_total = "<td class=\"livestatsTableAgentsGroupsSummary\">";
        String columnDetailsEnd = "</td>";
        String javascritOnMouseOver = "";
        // Counts the rows written; this alone decides between the totals row and the empty
        // message.
        int nbGroups = 0;

        StringBuffer display = new StringBuffer();

        display.append("<table class=\"livestatsTableAgentGroups\">");
          display.append("<thead class=\"livestatsTableTHead\"><tr>");
            // Each \' pair becomes a plain quote once the outer javascript string is evaluated, so
            // onclick receives 'AGENT_GROUP_PANEL' and the column key as string literals. Header
            // labels write an apostrophe as &#39; for the same reason, since a raw quote would end
            // the outer string.
            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("GROUP_NAME") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'GROUP_NAME\\\')\">");
              // Language "1" selects French, "2" Spanish and anything else English; every header
              // repeats this pattern.
              if(language.equals("1")){display.append("Groupe");}else{ if(language.equals("2")){display.append("Groupo");}else{display.append("Group");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("LOGIN_AGENTS") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'LOGIN_AGENTS\\\')\">");
              if(language.equals("1")){display.append("Agents en session");}else{if(language.equals("2")){display.append("Agentes conectados");}else{display.append("Login agents");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_CALLS") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_CALLS\\\')\">");
              if(language.equals("1")){display.append("Total appels traités");}else{if(language.equals("2")){display.append("Total llamadas procesadas");}else{display.append("Total calls handled");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_INBOUND") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_INBOUND\\\')\">");
              if(language.equals("1")){display.append("En réception d&#39;appel");}else{if(language.equals("2")){display.append("Recibiendo llamada");}else{display.append("In call inbound");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_OUTBOUND") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_OUTBOUND\\\')\">");
              if(language.equals("1")){display.append("En émission d&#39;appel");}else{if(language.equals("2")){display.append("Haciendo llamada");}else{display.append("In call outbound");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENT_NOT_READY") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENT_NOT_READY\\\')\">");
              if(language.equals("1")){display.append("Pas prêt");}else{if(language.equals("2")){display.append("No listo");}else{display.append("Not ready");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_WAITING") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_WAITING\\\')\">");
              if(language.equals("1")){display.append("En attente");}else{if(language.equals("2")){display.append("Esperando");}else{display.append("Waiting");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_WRAPUP") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_WRAPUP\\\')\">");
              if(language.equals("1")){display.append("Post-appel");}else{if(language.equals("2")){display.append("Post llamada");}else{display.append("Wrapup");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_DIALING") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_DIALING\\\')\">");
              if(language.equals("1")){display.append("En composition");}else{if(language.equals("2")){display.append("Marcando");}else{display.append("Dialing");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_ONHOLD") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_ONHOLD\\\')\">");
              if(language.equals("1")){display.append("En garde");}else{if(language.equals("2")){display.append("En retención");}else{display.append("On hold");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_INCONFERENCE") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'TOTAL_AGENTS_INCONFERENCE\\\')\">");
              if(language.equals("1")){display.append("En conférence");}else{if(language.equals("2")){display.append("En conferencia");}else{display.append("In conference");}}
            display.append("</th>");

            display.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("BUSY_FACTOR") + "\" onclick=\"livestatsorderby(\\\'AGENT_GROUP_PANEL\\\', \\\'BUSY_FACTOR\\\')\">");
              if(language.equals("1")){display.append("Facteur occupé");}else{if(language.equals("2")){display.append("Factor ocupado");}else{display.append("Busy factor");}}
            display.append("</th>");
          display.append("</tr></thead>");
          display.append("<tbody class=\"livestatsTableTBody\">");

            String color = "#EEEEEE";
            int total_login_agents = 0,
                total_call_handle = 0,
                total_agent_in_call_inbound = 0,
                total_agent_in_call_outbound = 0,
                total_not_ready_agents = 0,
                total_ready_agents = 0,
                total_waiting_agents = 0,
                total_wrap_up_agents = 0,
                total_dialing_agents = 0,
                total_onhold_agents = 0,
                total_conference_agents = 0,
                avg_busy_factor = 0;
            AgentGroupStats groupStats;

            // Sorts the shared vector in place, so both the row order and any later reader of
            // m_agentGroupStats follow livestatsAgentsGroupComparator.
            Collections.sort(m_agentGroupStats, livestatsAgentsGroupComparator);
            for(int i=0 ; i<m_agentGroupStats.size() ; i++)
            {

              groupStats = (AgentGroupStats) m_agentGroupStats.elementAt(i);

              // The color toggles before the row is written, so the first row is white and the
              // rows then alternate: three groups give #FFFFFF, #EEEEEE, #FFFFFF.
              if (color.compareTo("#FFFFFF")==0){ color="#EEEEEE";} else{color="#FFFFFF";}

              // Each argument passes through escapeScriptArgument and sits between \' pairs, which
              // reach the handler as single quotes around a javascript string literal.
              javascritOnMouseOver = "setCurrentGroupGlobals(\\\'" + escapeScriptArgument(String.valueOf(groupStats.name)) + "\\\', \\\'" + escapeScriptArgument(String.valueOf(getAgentGroupDBID(groupStats.name))) + "\\\', \\\'" + escapeScriptArgument(String.valueOf(getAgentGroupTenantDbid(groupStats.name))) + "\\\')";
              display.append("<tr bgcolor=\"" + color + "\" onMouseDown=\"" + javascritOnMouseOver + "\">");

                display.append(columnDetailsBegin);
                  display.append(escapeHtmlText(String.valueOf(groupStats.name)));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalLoginAgents);
                display.append(columnDetailsEnd);
                // Every count must be integer text, or parseInt throws NumberFormatException. The
                // table is built before the try in updateAgentGroupStats, so that exception
                // reaches its caller instead of being printed.
                total_login_agents += Integer.parseInt(groupStats.totalLoginAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalCallsHandled);
                display.append(columnDetailsEnd);
                total_call_handle += Integer.parseInt(groupStats.totalCallsHandled);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalCallsInbound);
                display.append(columnDetailsEnd);
                total_agent_in_call_inbound += Integer.parseInt(groupStats.totalCallsInbound);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalCallsOutbound);
                display.append(columnDetailsEnd);
                total_agent_in_call_outbound += Integer.parseInt(groupStats.totalCallsOutbound);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalNotReadyAgents);
                display.append(columnDetailsEnd);
                total_not_ready_agents += Integer.parseInt(groupStats.totalNotReadyAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalWaitingAgents);
                display.append(columnDetailsEnd);
                total_waiting_agents += Integer.parseInt(groupStats.totalWaitingAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalWrapupAgents);
                display.append(columnDetailsEnd);
                total_wrap_up_agents += Integer.parseInt(groupStats.totalWrapupAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalDialingAgents);
                display.append(columnDetailsEnd);
                total_dialing_agents += Integer.parseInt(groupStats.totalDialingAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalHoldAgents);
                display.append(columnDetailsEnd);
                total_onhold_agents += Integer.parseInt(groupStats.totalHoldAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.totalConferenceAgents);
                display.append(columnDetailsEnd);
                total_conference_agents += Integer.parseInt(groupStats.totalConferenceAgents);

                display.append(columnDetailsBegin);
                  display.append(groupStats.getGroupBusyFactor());
                display.append(columnDetailsEnd);
                // Busy factors are summed here and averaged in the totals row, so
                // getGroupBusyFactor must also return integer text.
                avg_busy_factor += Integer.parseInt(groupStats.getGroupBusyFactor());
              display.append("</tr>");

              nbGroups++;
            }//end for

            // display total line
            if(nbGroups >0){
              display.append("<tr bgcolor=\"#C4E0F0\">");
                display.append(columnDetailsBegin_total);
                  display.append("&nbsp;");
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_login_agents));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_call_handle));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_agent_in_call_inbound));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_agent_in_call_outbound));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_not_ready_agents));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_waiting_agents));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_wrap_up_agents));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_dialing_agents));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_onhold_agents));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append(Integer.toString(total_conference_agents));
                display.append(columnDetailsEnd);


                display.append(columnDetailsBegin_total);
                  // The cast avoids integer division, and the average is rounded up and printed as
                  // a double. Factors 50, 60 and 71 sum to 181, and 181/3 is 60.33, shown as
                  // "61.0"; without the cast it would show "60.0". The divisor is the vector size,
                  // which equals nbGroups here.
                  display.append(Double.toString(Math.ceil((double) avg_busy_factor / m_agentGroupStats.size())));
                display.append(columnDetailsEnd);

                display.append(columnDetailsBegin_total);
                  display.append("&nbsp;");
                display.append(columnDetailsEnd);
              display.append("</tr>");
            }

            if(nbGroups == 0){
                // With no groups, one spanning cell holding the localized message stands in for
                // both the rows and the totals row.
                display.append(columnDetailsBeginColSpan);
                    if(language.equals("1")){display.append("Aucune statistique n&#39;est disponible actuellement.");}else{if(language.equals("2")){display.append("Ninguna estadística está disponible actualmente.");}else{display.append("No statistics are currently available.");};};
                display.append(columnDetailsEnd);
              }
          display.append("</tbody>");
        display.append("</table>");

        return display.toString();
    }

    /**
     * Encodes a value as HTML text that can also be placed inside the single-quoted
     * javascript string passed to the page.
     */
    private static String escapeHtmlText(String value)
    {
        StringBuffer out = new StringBuffer();
        // A null value throws NullPointerException; an empty value gives an empty string.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Letters, digits and space pass unchanged, and any other char becomes a decimal
            // character reference. An apostrophe becomes &#39;, '<' becomes &#60; and '&' becomes
            // &#38;. The output never contains a quote or backslash, so it cannot end the
            // single-quoted javascript string.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                out.append(c);
            } else {
                out.append("&#").append((int) c).append(';');
            }
        }
        return out.toString();
    }

    /**
     * Encodes a value as a javascript string argument of an HTML event handler
     * that is itself placed inside the single-quoted javascript string passed to the page.
     */
    private static String escapeScriptArgument(String value)
    {
        StringBuffer out = new StringBuffer();
        // A null value throws NullPointerException; an empty value gives an empty string.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Only ASCII letters and digits pass through unchanged. Everything else is escaped,
            // including space, quotes and backslash, so the result cannot end the javascript
            // string or the attribute it sits in.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                out.append(c);
            } else {
                String hex = Integer.toHexString(c);
                out.append("\\\\u");
                for (int p = hex.length(); p < 4; p++) {
                    out.append('0');
                }
                out.append(hex);
            }
        }
        return out.toString();
    }




}//ComApplet
