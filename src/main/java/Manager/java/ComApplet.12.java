package Manager.java;

import java.applet.Applet;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * Applet that keeps cached configuration lists, serializes them into delimited strings for the
 * page, and sends changes through sendInfo. The lists are raw Vectors, and each getter casts
 * elements to one type, so a wrong element type fails with ClassCastException.
 */
public class ComApplet extends Applet 
{
	private String m_configHost			= null;
	public String	m_ScheduleAdherenceData = "";
	public boolean m_gotAdherence		    = false;
	
    /**
     * On by default, so all the debug output below prints.
     */
    boolean DEBUG                       = true;
    /**
     * Set by saves and deletes; reloadMenu consumes it.
     */
    public boolean fReloadMenu          = false;

    public Vector m_runningCmp          = new Vector();
    public Vector m_blacklists          = new Vector();
    public Vector m_RoutingScript       = new Vector();
    public Vector m_RoutingScriptCounterStats = new Vector();
    public Vector m_denied_services     = new Vector();
    public Vector m_Sites               = new Vector();

    public Vector m_not_ready_reasons = new Vector();
    public Vector m_global_nrr_durations = new Vector();

    /**
     * Set to true by the save, add and delete methods for the matching data.
     */
    public boolean m_hasUpdateNotReadyReasons = false;
    public boolean m_hasUpdateAgentSkills = false;
    public boolean m_hasUpdateRoutingScripts = false;
    

    /**
     * Returns records joined by '|', with each record's four fields joined by ','. Two records
     * give e.g. "1,2,3,30|4,5,6,60"; an empty list gives "".
     */
    public String getGlobalNRRDurations ()
    {
        String sRet = "";
        
        for (int i = 0; i < m_global_nrr_durations.size(); i++)
        {
           GlobalNRRDuration reason = (GlobalNRRDuration) m_global_nrr_durations.elementAt(i);
                    
           sRet += reason.m_dbid + ",";
           sRet += reason.m_work_period_dbid + ",";
           sRet += reason.m_global_nrr_dbid + ",";
           sRet += reason.m_duration;
           sRet += "|";
        }
        
        // Drops the trailing '|' left by the loop.
        if (sRet.length() >= 1)
            sRet = sRet.substring(0,sRet.length() - 1);
           
        if (DEBUG) 
            System.out.println("Global NRR Durations : " + sRet);
    
        return sRet;
    }
    

    /**
     * The first reason whose name matches exactly (case-sensitive) wins. Returns its fields
     * '|'-separated, or "" if none matches.
     */
    public String getNotReadyReasonInfo(String ReasonName)
    {
        String sRet = "";
        NotReadyReason reason;
        
        for(int i=0; i<m_not_ready_reasons.size(); i++)
        {
            reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
            if (reason.m_name.compareTo(ReasonName) == 0)
            {
                sRet += reason.m_dbid + "|";
                sRet += reason.m_state + "|";
                sRet += reason.m_global + "|";  
                sRet += reason.m_in_productivity;
                
                if (DEBUG) { System.out.println(sRet); }
                break;
            }
        }
    
        return sRet;
    }

    
    public void deleteGlobalNRRDurations ()
    {
        if (DEBUG) 
            System.out.println("deleting global nrr durations ...");
    
         sendInfo("307");
        
        if (DEBUG) 
            System.out.println("\n Send .. 307 ..to CTI ..,");
    
    }

    
    public void saveGlobalNRRDuration (String values)
    {
           
        if (DEBUG) 
            System.out.println("Creating global nrr durations ..." + values);
            
        sendInfo("305," + values);
                
        if (DEBUG) 
            System.out.println("\n Send .. 305 ..to CTI ..," + values);

        fReloadMenu = true;
    }

        
    public void saveNotReadyReason (String NRR_DBID, String tenant_dbid, String NRRName, String NRRState, String global, String in_productivity)
    {
           
        // An empty NRR_DBID means create; anything else updates an existing reason. If no reason
        // has that dbid, nothing is sent, yet m_hasUpdateNotReadyReasons is still set.
        if(NRR_DBID.length() != 0)
        {
            //update Not Ready Reason
            NotReadyReason reason;

            for(int i=0; i<m_not_ready_reasons.size(); i++)
            {
                reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
                // On a match, the cached reason is changed in place before its packed form is
                // sent, so local reads see the new values at once.
                if (reason.m_dbid.compareTo(NRR_DBID) == 0)
                {
                    //found
                    reason.m_name   = NRRName;
                    reason.m_state  = NRRState;
                    reason.m_global = global;
                    reason.m_in_productivity = in_productivity;

                    sendInfo("189," + reason.pack());
                    if (DEBUG) 
                        System.out.println("Send to CTI : 189, " + reason.pack());
             
                    fReloadMenu                 = true;
                            
                    break; 
                }
            }
        }
        else
        {
            //create Not Ready Reason
            if (DEBUG) 
                System.out.println("\n Saving Not Ready Reason  ......");

            String pack = "";
            // Only the create path turns an empty name or state into the literal "NULL"; the
            // update path sends them as given.
            if (NRRName.length() == 0) NRRName = "NULL";
            if (NRRState.length() == 0) NRRState = "NULL";

            // Create fields are '^'-separated in this order: name, tenant, state, global,
            // in_productivity.
            pack = pack + NRRName + "^";
            pack = pack + tenant_dbid + "^";
            pack = pack + NRRState + "^";
            pack = pack + global + "^";
            pack = pack + in_productivity;

            fReloadMenu = true;
            sendInfo("187," + pack);
            if (DEBUG) 
                System.out.println("Send to CTI : 187, " + pack);
        }
        // Set on both the create and the update path.
        m_hasUpdateNotReadyReasons  = true;
    }

    /**
     * Records are '|'-separated, and fields within a record are '^'-separated: dbid, match type,
     * data.
     */
    public String getNumbersInBlacklist (String group_id)
    {
        String sRet = "";
        for (int i = 0; i < m_blacklists.size(); i++)
        {
           Blacklist list = (Blacklist) m_blacklists.elementAt(i);
            if (list.m_blacklist_group_dbid.compareTo(group_id) == 0)
            {
               sRet += list.m_dbid + "^" + list.m_match_type + "^" + list.m_data + "|";
            }
        }

        // Printed before trimming, so the debug line still shows the trailing '|'.
        if (DEBUG) 
            System.out.println("Numbers in blacklist  : " +  sRet);

        if (sRet.length() >= 1)
            sRet = sRet.substring(0,sRet.length() - 1);

        return sRet;
    }

    public void removeNumberFromBlacklist (String dbid)
    {
            String pack = dbid;
               
            if (DEBUG) 
                System.out.println("deleting Number from Blacklist ... "+pack);
            fReloadMenu = true;
            sendInfo("292,"+pack);
    }

    public String getNotReadyReasonNameIfActiveByDBID (String dbid)
    {
        String sReturn = "";
        NotReadyReason currentReason;

        for(int i=0; i<m_not_ready_reasons.size(); i++)
        {
            currentReason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
            // A dbid match that is not active ("1") does not stop the loop. The result is "" both
            // for an inactive reason and for an unknown dbid.
            if(currentReason.m_dbid.compareTo(dbid) == 0)
            {
                if(currentReason.m_state.compareTo("1") == 0)
                {
                    //is active, return the name
                    sReturn += currentReason.m_name;
                    break;
               }
            }    
        }

        return sReturn;
    }


    public void addNotReadyReason (String n_name, String tenant_dbid)
    {
            String sT = "187,"+n_name + "^" + tenant_dbid;
            sendInfo(sT);
            if(DEBUG)
                System.out.println("Send message: " + sT); 
            
            m_hasUpdateNotReadyReasons    = true;
            fReloadMenu                 = true;
    }

    public void modifyNotReadyReason (String dbid, String n_name)
    {
            String sT = "189,"+dbid+ "^"+n_name;
            sendInfo(sT);
            if(DEBUG)
                System.out.println("Send message: " + sT); 
            
            m_hasUpdateNotReadyReasons    = true;
            fReloadMenu                 = true;
    }

    public void deleteNotReadyReason (String dbid)
    {
            String sT = "188,"+dbid;
            sendInfo(sT);
            if(DEBUG)
                System.out.println("Send message: " + sT); 
            
            m_hasUpdateNotReadyReasons    = true;
            fReloadMenu                 = true;
    }

    public String getNotReadyReasons (String tenant_dbid)
    {
        NotReadyReason reason;
        String sRet = "";

        // Sorts the shared vector in place, so every later scan of m_not_ready_reasons sees this
        // order. Elements must be Comparable or the sort throws ClassCastException.
        Collections.sort(m_not_ready_reasons);
        for(int k=0; k<m_not_ready_reasons.size(); k++)
        {
           reason = (NotReadyReason)m_not_ready_reasons.elementAt(k);
                if(reason.m_tenant_dbid.compareTo(tenant_dbid) == 0)
            sRet += reason.m_name + "|";
        }
        if (sRet.length() >= 1)
            sRet = sRet.substring(0,sRet.length() - 1);
        return sRet;
    }
    
    /**
     * Joins each Site's pack() output with '|'; an empty list gives "".
     */
    public String getAllSites ()
    {
        String sReturn = "";   
        
        if( !m_Sites.isEmpty() )
        {       
            Site site_temp;
            Iterator i = m_Sites.iterator();
            while( i.hasNext() )
            {
                site_temp = (Site)i.next();
                sReturn += site_temp.pack();
                sReturn += "|";
            }
        }
        
        if(sReturn.length() > 0)
            sReturn = sReturn.substring(0, sReturn.length() - 1);
    	return sReturn;
    }


    public void saveAgentSkills (String inputString)
    {
        if (DEBUG) 
            System.out.println("Saving Agents Skills.. Send info 120," + inputString);
        
        sendInfo("120,"+inputString);
        
        m_hasUpdateAgentSkills = true;
        
    }
    
    

    public void saveRoutingScript(String dbid, String name, String isActive, String priority, String theScript )
    {
         sendInfo("124,"+dbid+","+name+","+isActive+","+priority+","+theScript);
         if (DEBUG) 
            System.out.println("\n Save routing script for tenant");
        
        m_hasUpdateRoutingScripts = true;
        fReloadMenu = true;
    }

    public void addRoutingScript(String tenDBID, String name, String isActive, String priority, String theScript )
    {
         sendInfo("129,"+tenDBID+","+name+","+isActive+","+priority+","+theScript);
         if (DEBUG) 
            System.out.println("\n Add routing script for tenant");
       
        m_hasUpdateRoutingScripts = true;
        fReloadMenu = true;
    }

    public void deleteRoutingScript(String script_id )
    {
         sendInfo("138,"+script_id);
         
        if (DEBUG) 
               System.out.println("\n Delete routing script for tenant");
        
        m_hasUpdateRoutingScripts = true;
        fReloadMenu = true;
    }

    /**
     * Returns the script text of the first entry with this dbid, or "" if none.
     */
    public String getRoutingScript(String dbid)
    {
        String sReturn = "";

        routingScript tmp = null;

        for (int i = 0; i < m_RoutingScript.size(); i++)
        {

           tmp = (routingScript) m_RoutingScript.elementAt(i);

           if (tmp.m_dbid.compareTo(dbid) == 0)
           {
                sReturn = tmp.m_script;
                break;
           }
        }

        return sReturn;
    }

    /**
     * Lists only scripts whose m_isActive equals status exactly, as "dbid,name,active,priority"
     * records separated by '|'.
     */
    public String getRoutingScripts(String tenant_dbid, String status)
    {
        String sReturn = "";

        routingScript tmp = null;

        for (int i = 0; i < m_RoutingScript.size(); i++)
        {

           tmp = (routingScript) m_RoutingScript.elementAt(i);

           if((tmp.m_tenant_dbid.compareTo(tenant_dbid) == 0) && tmp.m_isActive.compareTo(status) == 0)
           {
             sReturn += tmp.m_dbid + "," + tmp.m_script_name + "," + tmp.m_isActive + "," + tmp.m_priority;
             sReturn += "|";
           }
        }

        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0,sReturn.length() - 1);

        return sReturn;
    }


    /**
     * Returns the dbid of the first script of the tenant with exactly that name, or "" if none.
     */
    public String getScriptDBIDByName (String script_name, String tenantDBID)
    {
        String sReturn = "";

        routingScript tmp = null;

        for (int i = 0; i < m_RoutingScript.size(); i++)
        {

           tmp = (routingScript) m_RoutingScript.elementAt(i);

           if((tmp.m_tenant_dbid.compareTo(tenantDBID) == 0) && (tmp.m_script_name.compareTo(script_name) == 0))
           {
             sReturn = tmp.m_dbid;
             break;
           }
        }

        return sReturn;
    }

    /**
     * Returns true when no other running campaign uses script_id, including when no campaign is
     * running.
     */
    public boolean checkScriptAvailable (String script_id, String campaign_name)
    {
        boolean bRet = true;

        for (int i = 0; i < m_runningCmp.size(); i++)
        {
           RunningCampaign cmp = (RunningCampaign) m_runningCmp.elementAt(i);

              if (DEBUG) 
               System.out.println("cmp.m_sbrScript[" + cmp.m_sbrScript + "]");

              // Campaigns without a script are skipped. A campaign's own script still counts as
              // available, so its current choice stays selectable.
              if(cmp.m_sbrScript != null)
                if ((cmp.m_sbrScript.compareTo(script_id) == 0) && (cmp.m_name.compareTo(campaign_name) != 0))
                {    
                    // script already used by another running campaign
                    bRet = false;
                    break;
                }
        }

        return bRet;
    }

    public String getAvailableRoutingScriptsForCampaign(String tenant_dbid, String campaign_name)
    {
        if (DEBUG) 
            System.out.println("campaign_name[" + campaign_name + "]" +  "   tenant_dbid[" + tenant_dbid + "]");
            
        String sReturn = "";
        routingScript tmp = null;

        for (int i = 0; i < m_RoutingScript.size(); i++)
        {

           tmp = (routingScript) m_RoutingScript.elementAt(i);

           // Keeps only the tenant's active scripts ("1") that checkScriptAvailable allows. Each
           // candidate rescans all running campaigns.
           if((tmp.m_tenant_dbid.compareTo(tenant_dbid) == 0) && tmp.m_isActive.compareTo("1") == 0
                && checkScriptAvailable(tmp.m_dbid, campaign_name))
           {
             sReturn += tmp.m_dbid + "," + tmp.m_script_name + "," + tmp.m_isActive + "," + tmp.m_priority;
             sReturn += "|";
           }
        }

        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0,sReturn.length() - 1);

        if (DEBUG) 
            System.out.println(sReturn);

        return sReturn;
    }


    public String packageaRScriptCounterStats()
    {

        String sReturn = "";

        for (int i = 0; i < m_RoutingScriptCounterStats.size(); i++)
        {

           RoutingScriptCounterStat rStat = (RoutingScriptCounterStat)m_RoutingScriptCounterStats.elementAt(i);

           sReturn += rStat.packageString();
           sReturn += "|";
        }

        if (sReturn.length() >= 1)
              sReturn = sReturn.substring(0,sReturn.length() - 1);

        return sReturn;
    }

    /**
     * Entries are joined with '^' here, not '|' as in the other lists.
     */
    public String getDeniedServices ()
    {
        String sRet = "";
        for (int i = 0; i < m_denied_services.size(); i++)
        {
           sRet += (String) m_denied_services.elementAt(i) + "^";
        }

        if (sRet.length() >= 1)
            sRet = sRet.substring(0,sRet.length() - 1);

        return sRet;
    }

    /**
     * Escapes a string so it can sit inside a JavaScript string literal. Both quote kinds are
     * escaped, so the result fits between double quotes (popUpNoConnectionWarning) or single
     * quotes (updateAgentStats). A null argument becomes the four letters "null" through
     * String.valueOf, not an exception.
     */
    private static String escapeJavaScript(String s)
    {
        String str = String.valueOf(s);
        StringBuffer sb = new StringBuffer(str.length() + 16);
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '"':  sb.append("\\\""); break;
                case '\'': sb.append("\\'");  break;
                case '\n': sb.append("\\n");  break;
                case '\r': sb.append("\\r");  break;
                case '\t': sb.append("\\t");  break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029)
                    {
                        String hex = Integer.toHexString(c);
                        sb.append("\\u");
                        for (int k = hex.length(); k < 4; k++)
                            sb.append('0');
                        sb.append(hex);
                    }
                    else
                    {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public void popUpNoConnectionWarning(String theIP)
    {
        String jscmd =      "window.top.comm.popUpNoConnectionWarning(\"" +
                                escapeJavaScript(theIP) +
                            "\")";


        String jsresult = null;
        boolean success = false;

        try
        {
            Method getw = null, eval = null;
            Object jswin = null;
            // JSObject is looked up by name, so the applet loads without the browser plugin
            // classes. If they are absent, the ClassNotFoundException lands in the generic catch
            // and the call does nothing.
            Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
            Method ms[] = jsObjectClass.getMethods();
            // Methods are matched by name only. If getWindow is not found, getw stays null and the
            // resulting NullPointerException is caught below.
            for (int i = 0; i < ms.length; i++)
            {
               if (ms[i].getName().compareTo("getWindow") == 0)
                  getw = ms[i];
               else if (ms[i].getName().compareTo("eval") == 0)
                  eval = ms[i];
            }
            Object[] args = new Object[1];
            args[0] = this;
            // getWindow is static, so the receiver passed to invoke is ignored. The argument array
            // is reused: first it holds the applet, then the script text for eval.
            jswin = getw.invoke(jsObjectClass, args);
            args[0] = jscmd;
            eval.invoke(jswin, args);

        }
        catch (InvocationTargetException ite)
        {
            // This InvocationTargetException handler must stay before catch (Exception), and the
            // compiler rejects the reverse order. It unwraps the exception thrown inside the
            // browser call.
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        }
        catch (Exception e)
        {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }

    public void popUpRetriveConnectionMessage()
    {
        String jscmd = 
        "window.top.comm.popUpRetriveConnectionMessage(\"" +
            escapeJavaScript(m_configHost) +
        "\")";


        String jsresult = null;
        boolean success = false;

        try
        {
            Method getw = null, eval = null;
            Object jswin = null;
            Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
            Method ms[] = jsObjectClass.getMethods();
            for (int i = 0; i < ms.length; i++)
            {
                if (ms[i].getName().compareTo("getWindow") == 0)
                getw = ms[i];
                else if (ms[i].getName().compareTo("eval") == 0)
                eval = ms[i];
            }
            Object[] args = new Object[1];
            args[0] = this;
            jswin = getw.invoke(jsObjectClass, args);
            args[0] = jscmd;
            eval.invoke(jswin, args);
        }
        catch (InvocationTargetException ite)
        {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        }
        catch (Exception e)
        {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }
    
    public void askforMenuReload (String mess)
    {
        String jscmd =  "window.top.comm.askforMenuReload(\"" +
                            escapeJavaScript(mess) +
                         "\")";



        String jsresult = null;
        boolean success = false;

        try
        {
            Method getw = null, eval = null;
            Object jswin = null;
            Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
            Method ms[] = jsObjectClass.getMethods();
            for (int i = 0; i < ms.length; i++)
            {
                if (ms[i].getName().compareTo("getWindow") == 0)
                getw = ms[i];
                else if (ms[i].getName().compareTo("eval") == 0)
                eval = ms[i];
            }
            Object[] args = new Object[1];
            args[0] = this;
            jswin = getw.invoke(jsObjectClass, args);
            args[0] = jscmd;
            eval.invoke(jswin, args);
        }
        catch (InvocationTargetException ite)
        {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        }
        catch (Exception e)
        {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }

    }
    
    public void updateCampaignButtons ()
    {

        // Targets the applet's own window, not window.top like the other calls, and passes no
        // data, so nothing needs escaping.
        String jscmd =  "window.updateCampaignButtons()";

        String jsresult = null;
        boolean success = false;

        try
        {
            Method getw = null, eval = null;
            Object jswin = null;
            Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
            Method ms[] = jsObjectClass.getMethods();
            for (int i = 0; i < ms.length; i++)
            {
                if (ms[i].getName().compareTo("getWindow") == 0)
                getw = ms[i];
                else if (ms[i].getName().compareTo("eval") == 0)
                eval = ms[i];
            }
            Object[] args = new Object[1];
            args[0] = this;
            jswin = getw.invoke(jsObjectClass, args);
            args[0] = jscmd;
            eval.invoke(jswin, args);
        }
        catch (InvocationTargetException ite)
        {
            jsresult = "" + ite.getTargetException();
            if (DEBUG)
                System.out.println(jsresult);
        }
        catch (Exception e)
        {
            jsresult = "" + e;
            if (DEBUG)
                System.out.println(jsresult);
        }
    }

    public void reloadMenu ()
    {
        String jscmd = "window.top.main.left.location.reload()";

        // The menu reloads only when a save or delete has set fReloadMenu since the last call. The
        // flag is cleared either way.
        if (fReloadMenu)
            callJavascriptFunction(jscmd);
        fReloadMenu = false;
    }

    
    public void updateAgentAdherenceStats(String data)
   {
	   // The data and the flag are stored before the script runs. The script passes no arguments,
	   // so the page function gets nothing from the command itself.
	   m_gotAdherence = true;
	   m_ScheduleAdherenceData = data;
	   String jscmd = "window.top.main.rtop.updateAgentAdherenceStats()";
             
       String jsresult = null;
       boolean success = false;

       try
       {
          Method getw = null, eval = null;
          Object jswin = null;
          Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
          Method ms[] = jsObjectClass.getMethods();
          for (int i = 0; i < ms.length; i++)
          {
            if (ms[i].getName().compareTo("getWindow") == 0)
              getw = ms[i];
            else if (ms[i].getName().compareTo("eval") == 0)
              eval = ms[i];
          }
          Object[] args = new Object[1];
          args[0] = this;
          jswin = getw.invoke(jsObjectClass, args);
          args[0] = jscmd;
          eval.invoke(jswin, args);

       }
       catch (InvocationTargetException ite)
       {
          // Unlike the other bridge calls, errors here are only kept in jsresult and never
          // printed, even with DEBUG on.
          jsresult = "" + ite.getTargetException();
          
       }
       catch (Exception e)
       {
          jsresult = "" + e;
         
       }
       
   }
   


    public void updateAgentStats()
    {
       // The built text goes inside single quotes, which escapeJavaScript also escapes.
       String jscmd = "window.top.main.rtop.updateAgentStats('" + 
              escapeJavaScript(buildAgentStatDisplay()) + 
           "')";
       
       String jsresult = null;

      
       try
       {
          Method getw = null, eval = null;
          Object jswin = null;
          Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
          Method ms[] = jsObjectClass.getMethods();
          for (int i = 0; i < ms.length; i++)
          {
            if (ms[i].getName().compareTo("getWindow") == 0)
              getw = ms[i];
            else if (ms[i].getName().compareTo("eval") == 0)
              eval = ms[i];
          }
          Object[] args = new Object[1];
          args[0] = this;
          jswin = getw.invoke(jsObjectClass, args);
          args[0] = jscmd;
          eval.invoke(jswin, args);

       }
       catch (InvocationTargetException ite)
       {
          jsresult = "" + ite.getTargetException();
          if (DEBUG)
            System.out.println(jsresult);
       }
       catch (Exception e)
       {
          jsresult = "" + e;
          if (DEBUG)
            System.out.println(jsresult);
      }
    }

    public void updateAgentTeamStats ()
    {
       String jscmd = "window.top.main.rtop.updateAgentTeamStats('" + 
              escapeJavaScript(buildAgentTeamStatDisplay()) + 
           "')";
       
       String jsresult = null;
       boolean success = false;

       try
       {
          Method getw = null, eval = null;
          Object jswin = null;
          Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
          Method ms[] = jsObjectClass.getMethods();
          for (int i = 0; i < ms.length; i++)
          {
            if (ms[i].getName().compareTo("getWindow") == 0)
              getw = ms[i];
            else if (ms[i].getName().compareTo("eval") == 0)
              eval = ms[i];
          }
          Object[] args = new Object[1];
          args[0] = this;
          jswin = getw.invoke(jsObjectClass, args);
          args[0] = jscmd;
          eval.invoke(jswin, args);

       }
       catch (InvocationTargetException ite)
       {
          jsresult = "" + ite.getTargetException();
          if (DEBUG)
            System.out.println(jsresult);
       }
       catch (Exception e)
       {
          jsresult = "" + e;
          if (DEBUG)
            System.out.println(jsresult);
       }
    }

    public void updateQueueStats() {  
       String jscmd = "window.top.main.rtop.updateQueueStats('" + 
          escapeJavaScript(buildQueueStatDisplay()) + 
      "')";
       
       boolean success = false;
       String jsresult = null;

       try
       {
          Method getw = null, eval = null;
          Object jswin = null;
          Class jsObjectClass = Class.forName("netscape.javascript.JSObject");
          Method ms[] = jsObjectClass.getMethods();
          for (int i = 0; i < ms.length; i++)
          {
            if (ms[i].getName().compareTo("getWindow") == 0)
              getw = ms[i];
            else if (ms[i].getName().compareTo("eval") == 0)
              eval = ms[i];
          }
          Object[] args = new Object[1];
          args[0] = this;
          jswin = getw.invoke(jsObjectClass, args);
          args[0] = jscmd;
          eval.invoke(jswin, args);
      }
       catch (InvocationTargetException ite)
       {
          jsresult = "" + ite.getTargetException();
          if (DEBUG)
            System.out.println(jsresult);
       }
       catch (Exception e)
       {
          jsresult = "" + e;
          if (DEBUG)
            System.out.println(jsresult);
       }
    }
}
