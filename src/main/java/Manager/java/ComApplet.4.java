package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

/**
 * Holds configuration and statistics lists as public Vectors and answers lookups by linear scan.
 * Results are flattened into "|"- or ","-delimited strings whose field positions are fixed.
 */
public class ComApplet extends Applet
{

	/**
	 * When true, several lookups print their results to standard output.
	 */
	boolean DEBUG = true;

	public Vector m_agentGroups = new Vector();

	public Vector m_agents = new Vector();

	public Vector m_campaigns = new Vector();
	
	public Vector m_callingLists = new Vector();
	
	public Vector m_filters = new Vector();
	
	public Vector m_treatments = new Vector();

	public Vector m_runningCmp = new Vector();

	public Vector m_agentGroupStats = new Vector();

	public Vector m_cmpStats = new Vector();
	
	public Vector m_tenantInfo = new Vector();
	
	
    /**
     * There is no break, so when several tenants share a dbid the last one wins. No match yields
     * "".
     */
    public String getTenantNameByDBID(String dbid) {
		String sReturn = "";
		for (int i = 0; i < m_tenantInfo.size(); i++)
        {
			TenantInfo p1= (TenantInfo) m_tenantInfo.elementAt(i);
			// compareTo throws NullPointerException when the field is null or the argument is
			// null. The same holds for every lookup in this class.
			if ( p1.dbid.compareTo(dbid) == 0)
				sReturn = p1.name ;
        }
		return sReturn;
	}    
            
    public String getFiltersByName(String tenant_dbid) {
		String sReturn = "";
		// Sorts the shared m_filters in place, so every later index-based read of the Vector sees
		// the new order. Collections.sort throws ClassCastException unless all elements are
		// mutually Comparable.
		Collections.sort(m_filters);
		for (int i = 0; i < m_filters.size(); i++)
        {
			Filter p1= (Filter) m_filters.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0)
            {
				sReturn = sReturn + p1.m_name;
				sReturn = sReturn + "|";
            }
        }
		// Each match appended a trailing "|", so dropping the last character leaves only the
		// separators between names: "A|B|" becomes "A|B". No match returns "".
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}
	
	public String getFiltersByNameAndStatus(String tenant_dbid,String opt ) {
		String sReturn = "";
		Collections.sort(m_filters);
		for (int i = 0; i < m_filters.size(); i++)
        {
			Filter p1= (Filter) m_filters.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0 && p1.m_state.compareTo(opt) == 0)
            {
				sReturn = sReturn + p1.m_name;
				sReturn = sReturn + "|";
            }
        }
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}
	
	
	/**
	 * The first name match wins, and "" is returned when none matches. The result equals
	 * getCampaignDbidByName.
	 */
	public String getCmpDbidByName(String cmp_name) {

        String cmp_dbid = "";       
        for (int i = 0; i < m_campaigns.size(); i++)
        {
          Campaign p1 = (Campaign) m_campaigns.elementAt(i);
          if (p1.m_name.compareTo(cmp_name) == 0)
            {   	  	    	
                   cmp_dbid = cmp_dbid + p1.m_dbid;                 
                   break;
            }
        }      
    // 4. On retourne le rsultat
        return cmp_dbid;
    }
    
    /**
     * This method does not sort, unlike its siblings. Names come out in whatever order m_campaigns
     * currently holds, which an earlier sorting call may have changed.
     */
    public String getCampaignsByName(String tenant_dbid) {
		String sReturn = "";
		
		for (int i = 0; i < m_campaigns.size(); i++)
        {
			Campaign p1 = (Campaign) m_campaigns.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0)
            {
				sReturn = sReturn + p1.m_name;
				sReturn = sReturn + "|";
            }
        };
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}

	public String getCampaignsByNameAndStatus(String tenant_dbid,String opt ) {
		String sReturn = "";
		Collections.sort(m_campaigns);
		for (int i = 0; i < m_campaigns.size(); i++)
        {
			Campaign p1 = (Campaign) m_campaigns.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0 && p1.m_state.compareTo(opt) == 0 )
            {
				sReturn = sReturn + p1.m_name;
				sReturn = sReturn + "|";
            }
        };
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}
	
	// hourID 0-6: daily start time Monday..Sunday, 7-13: daily end time Monday..Sunday
	public String getCampaignHour(String cmpName,int hourID) {
		String sRet= "";
        for (int i=0;i < m_campaigns.size();i++)
        {	
        	Campaign cmp = (Campaign) m_campaigns.elementAt(i); 	
        	if (cmp.m_name.compareTo(cmpName) == 0 )
        	{
        		  // Any hourID outside 0-13 leaves sRet empty even though the campaign was found.
        		  // The outer break still ends the search at the first name match.
        		  switch (hourID) {
        		       case 0: sRet = cmp.m_daily_from_monday;
        		               break;
        		       case 1: sRet = cmp.m_daily_from_tuesday;
		                       break;
        		       case 2: sRet = cmp.m_daily_from_wednesday;
		                       break;
        		       case 3: sRet = cmp.m_daily_from_thursday;
		                       break;
        		       case 4: sRet = cmp.m_daily_from_friday;
		                       break;
        		       case 5: sRet = cmp.m_daily_from_saturday;
		                       break;
        		       case 6: sRet = cmp.m_daily_from_sunday;
		                       break;
        		       case 7: sRet = cmp.m_daily_to_monday;
		                       break;
        		       case 8: sRet = cmp.m_daily_to_tuesday;
		                       break;
        		       case 9: sRet = cmp.m_daily_to_wednesday;
		                       break;
        		       case 10: sRet = cmp.m_daily_to_thursday;
        		                break;
        		       case 11: sRet = cmp.m_daily_to_friday;
        		                break;
        		       case 12: sRet = cmp.m_daily_to_saturday;
        		                break;
        		       case 13: sRet = cmp.m_daily_to_sunday;
        		                break;
        		  } 
        		   break;
        	}
        }
        return sRet;
	}
	
	
    public String getTreatmentByName(String tenant_dbid) {
		String sReturn = "";
		Collections.sort(m_treatments);
		for (int i = 0; i < m_treatments.size(); i++)
        {
			Treatment p1= (Treatment) m_treatments.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0 )
            {
				sReturn = sReturn + p1.m_name;
				sReturn = sReturn + "|";
            }
        };
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}        
    
        public String getTreatmentByNameAndStatus(String tenant_dbid,String opt )
        {
          String sReturn="";
          Collections.sort(m_treatments);
          for (int i = 0; i < m_treatments.size(); i++)
          {
            Treatment p1= (Treatment) m_treatments.elementAt(i);
						if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0 && p1.m_state.compareTo(opt) == 0 )
            {
				sReturn = sReturn + p1.m_name;
				sReturn = sReturn + "|";
            }
        }
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}    
    
	/**
	 * opt 1 returns lists in state "1", and opt 0 returns those in state "0". Any other opt yields
	 * "".
	 */
	public String getCallingListByName(String tenant_dbid,int opt ) {
		String sReturn = "";
		Collections.sort(m_callingLists);
		for (int i = 0; i < m_callingLists.size(); i++)
        {
			CallingList p1 = (CallingList) m_callingLists.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0)
            {
				if(opt == 1 && p1.m_state.compareTo("1") == 0)
				{
					sReturn = sReturn + p1.m_name;
					sReturn = sReturn + "|";
				}
				else if (opt == 0 && p1.m_state.compareTo("0") == 0)
				{
					sReturn = sReturn + p1.m_name;
					sReturn = sReturn + "|";
				}	
            }
        };
		if ( sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		return sReturn;
	}
	
	public String getAllCallingListByName(String tenant_dbid) {
			String sReturn = "";
			Collections.sort(m_callingLists);
			for (int i = 0; i < m_callingLists.size(); i++)
			{
				CallingList p1 = (CallingList) m_callingLists.elementAt(i);
				// Lists in any state other than "1" or "0" are left out.
				if ( p1.m_tenant_dbid.compareTo(tenant_dbid) == 0 && ( p1.m_state.compareTo("1") == 0 || p1.m_state.compareTo("0") == 0 ))
				{
					
						sReturn = sReturn + p1.m_name;
						sReturn = sReturn + "|";
				}	
			};
			if ( sReturn.length() >= 1)
				sReturn = sReturn.substring(0,sReturn.length()-1);

			return sReturn;
		}
        
	
    /**
     * Builds six "|"-separated fields in fixed order: target, dial mode, status, optimization,
     * abandon rate, script. The last field has no trailing separator. The result is empty when no
     * running campaign has this dbid.
     */
    public String getCampaingRunningInfo(String cmp_dbid) {    	  
        String sRet= "";  
         for (int i = 0; i < m_runningCmp.size(); i++)
         {       	    	
            RunningCampaign rCmp = (RunningCampaign) m_runningCmp.elementAt(i);
            if ( rCmp.m_dbid.compareTo(cmp_dbid) == 0 )
            {   	  	    	
                    sRet = sRet + rCmp.m_target + "|";
                    sRet = sRet + rCmp.m_dialMode + "|";
                    sRet = sRet + rCmp.m_status + "|";
                    sRet = sRet + rCmp.m_Optimization + "|";
                    sRet = sRet + rCmp.m_abdandonRate + "|";
                    sRet = sRet + rCmp.m_sbrScript;
                    break;
             }
         }
        return sRet;
     }
    
    public String getCampaingRunningByGroup(String agentGroupDBID) {   
    	String sRet= "";
        // An unknown group dbid leaves this empty. Then only running campaigns whose group name is
        // empty can match.
        String agentGroupName = "";
    	for (int i = 0; i < m_agentGroups.size(); i++)
        {    	    	
            AgentGroup tempAgentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if ( tempAgentGroup.m_dbid.compareTo(agentGroupDBID) == 0 )
            {
            	agentGroupName = tempAgentGroup.m_name;
            	break;
            }
        }
    	
        // Returns the text "true" or "false", not a boolean. The result is "false" unless a
        // campaign of the group is RUNNING or PAUSED.
        sRet = "false";
    	if ( DEBUG )
    		System.out.println("getCampaingRunningByGroup: agentGroupName["+agentGroupName+"]");
        for (int i = 0; i < m_runningCmp.size(); i++)
        {       	    	
            RunningCampaign rCmp = (RunningCampaign) m_runningCmp.elementAt(i);
            if ( DEBUG )
      		  System.out.println("getCampaingRunningByGroup: rCmp.m_group_name["+rCmp.m_group_name+"]"+
      		  		       " rCmp.m_status["+rCmp.m_status+"]");
            if ( rCmp.m_group_name.compareTo(agentGroupName) == 0 )
            {   	  	    	            	  
                if ( rCmp.m_status.compareTo("RUNNING") == 0 || rCmp.m_status.compareTo("PAUSED") == 0)
                {
                	  sRet = "true";
                	  break;
                }
            }
        }
        return sRet;
     }
       
    /**
     * Each campaign becomes "dbid,name,groupDbid", and entries are joined by "|". Every entry adds
     * at least three characters. So a length above 1 means at least one entry exists, with a
     * trailing "|" to drop.
     */
    public String getAllCampaigns() {
        String sRet= "";  
         for (int i=0;i < m_campaigns.size();i++)
         {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);    
            sRet = sRet +  cmp.m_dbid + ",";
        	sRet = sRet +  cmp.m_name + ",";
            sRet = sRet +  cmp.m_agent_group_dbid + "|";
         }
         if (sRet.length() > 1)
         {
            sRet = sRet.substring(0,sRet.length()-1);
         }
         // 4. On retourne le rsultat      
         return sRet;
     }
    
     public String getCampaignInfo(String campaignName) {
         String sRet= "";  
         for (int i=0;i < m_campaigns.size();i++)
         {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);       
            if (cmp.m_name.compareTo(campaignName) == 0 )
            {   	  	    	
                sRet = sRet + cmp.m_dbid + "|";
                sRet = sRet + cmp.m_description + "|";
                sRet = sRet + cmp.m_nbr_ports + "|";
                // A group dbid of "0" writes the literal "0" in the group-name position instead of
                // looking up a name.
                if (cmp.m_agent_group_dbid.compareTo("0") == 0 )
                  sRet = sRet + "0|";
                else
                  for ( int k = 0; k < m_agentGroups.size();k++)
                  {
                    AgentGroup group = (AgentGroup) m_agentGroups.elementAt(k);
                    if  ( group.m_dbid.compareTo(cmp.m_agent_group_dbid) == 0)
                    {
          						sRet = sRet +  group.m_name + "|";
          					}  	
        				  }
                sRet = sRet + cmp.m_state + "|";
                sRet = sRet + cmp.m_amd + "|";
                sRet = sRet + cmp.m_callerID + "|";
        			  sRet = sRet + cmp.m_leave_message;
        			  if ( DEBUG )
        				   System.out.println(sRet);
                break;
            }
         }
         // 4. On retourne le rsultat      
         return sRet;
     }    
           
     /**
      * Returns the tenant dbid of the first group with this name, or "" when none matches.
      */
     public String getAgentGroupTenantDbid(String agentGroupsName) {
		   String sRet= "";  
		   for ( int i = 0; i < m_agentGroups.size();i++)
		   {
			    AgentGroup agentG = (AgentGroup) m_agentGroups.elementAt(i);
			    if  ( agentG.m_name.compareTo(agentGroupsName) == 0)
			    {
				      sRet = sRet +  agentG.m_tenant_dbid;
				      break;
			      }  	
		     }
		     // 4. On retourne le rsultat      
		     return sRet;
       }
     
    public String getAgentTenantDbid(String loginId) {
		   String sRet= "";  
		   for ( int i = 0; i < m_agents.size();i++)
		   {
			    Agent agent = (Agent) m_agents.elementAt(i);
			    if  ( agent.m_login_id.compareTo(loginId) == 0)
			    {
				      sRet = sRet +  agent.m_tenant_dbid;
				      break;
			      }  	
		     }
		     // 4. On retourne le rsultat      
		     return sRet;
       }
   public String getCampaignTenantDbid(String campaignName) {
		   String sRet= "";  
		   for ( int i = 0; i < m_campaigns.size();i++)
		   {
			   Campaign cmp = (Campaign) m_campaigns.elementAt(i);
			   if  ( cmp.m_name.compareTo(campaignName) == 0)
			    {
				      sRet = sRet +  cmp.m_tenant_dbid;
				      break;
			      }  	
		   }
		   // 4. On retourne le rsultat      
		   return sRet;
   }
   
   /**
    * Returns null, not "", when no campaign has this dbid. The loop condition stops at the first
    * match.
    */
   public Campaign getCampaign(String dbid) {
		   Campaign cmp_found =null;
		  
		   for ( int i = 0; i < m_campaigns.size() && cmp_found==null;i++)
		   {
			   Campaign cmp = (Campaign) m_campaigns.elementAt(i);
			   if  ( cmp.m_dbid.compareTo(dbid) == 0)
			    {
				      cmp_found = cmp;
			      }  	
		   }
		 
		   return cmp_found;
   }
   
     public String getCampaignDbidByName(String campaignName) {
   		   String sRet= "";  
   		   for ( int i = 0; i < m_campaigns.size();i++)
   		   {
   			   Campaign cmp = (Campaign) m_campaigns.elementAt(i);
   			   if  ( cmp.m_name.compareTo(campaignName) == 0)
   			    {
   				      sRet = sRet +  cmp.m_dbid;
   				      break;
   			      }  	
   		   }
   		   // 4. On retourne le rsultat      
   		   return sRet;
       }
     
   public String getCallingListTenantDbid(String CallingListName) {
		   String sRet= "";  
		   for ( int i = 0; i < m_callingLists.size();i++)
		   {
			   CallingList calist = (CallingList) m_callingLists.elementAt(i);
			   if  ( calist.m_name.compareTo(CallingListName) == 0)
			    {
				      sRet = sRet +  calist.m_tenant_dbid;
				      break;
			      }  	
		   }
		   // 4. On retourne le rsultat      
		   return sRet;
   }       
   
    /**
     * Looks up by dbid rather than name. Returns "" when no filter matches.
     */
    public String getFilterName(String dbid) {
   		   String sRet= "";  
   		   for ( int i = 0; i < m_filters.size();i++)
   		   {
   			   Filter filter = (Filter) m_filters.elementAt(i);
   			   if  ( filter.m_dbid.compareTo(dbid) == 0)
   			    {
   				      sRet = filter.m_name;
   				      break;
   			      }  	
   		   }
   		   // 4. On retourne le rsultat      
   		   return sRet;
       }
       
	/**
	 * Builds seven "|"-separated fields, dbid first and attempts last. Only the first name match
	 * is used.
	 */
	public String getCallingListInfo(String listName) {
         String sRet= "";  
         for (int i=0;i < m_callingLists.size();i++)
         {
        	CallingList list =  (CallingList) m_callingLists.elementAt(i);
            if (list.m_name.compareTo(listName) == 0 )
            {   	  	    	
                    sRet = sRet + list.m_dbid + "|";
                	sRet = sRet + list.m_name + "|";
                	sRet = sRet + list.m_description + "|";
                	sRet = sRet + list.m_table_name + "|";
                	sRet = sRet + list.m_filter_dbid + "|";
                	sRet = sRet + list.m_state + "|";
                	sRet = sRet + list.m_attempts;                	          
                    break;
             }
         }
         // 4. On retourne le rsultat      
         return sRet;
     }
	
	/**
	 * Comma-separated: the name first, then seven counters from answered to fax. Empty when no
	 * stats entry carries this name.
	 */
	public String getCampaignStats(String cmp_name) {
        String sRet= "";  
         for (int i=0;i < m_cmpStats.size();i++)
         {
        	 CmpStats aCmp =  (CmpStats) m_cmpStats.elementAt(i);
            if (aCmp.name.compareTo(cmp_name) == 0 )
            {   	  	    	
            	sRet += aCmp.name;
            	sRet += "," + aCmp.totalAnswer;
            	sRet += "," + aCmp.totalNoAnswer;
            	sRet += "," + aCmp.totalAbandon;
            	sRet += "," + aCmp.totalAnswerMachine;
            	sRet += "," + aCmp.totalSit;
            	sRet += "," + aCmp.totalBusy;
            	sRet += "," + aCmp.totalFax;
            	break;
             }
         }
        
         return sRet;
     }
	
	/**
	 * Comma-separated: the name first, then eleven counters in the order below. Empty when no
	 * stats entry carries this name.
	 */
	public String getAgentGroupsStats(String group_name) {
         String sRet= "";  
         for (int i=0;i < m_agentGroupStats.size();i++)
         {
        	 AgentGroupStats aGrp =  (AgentGroupStats) m_agentGroupStats.elementAt(i);
            if (aGrp.name.compareTo(group_name) == 0 )
            {   	  	    	
	            sRet += aGrp.name;
	            sRet += "," + aGrp.totalCallsHandled;
	            sRet += "," + aGrp.totalCallsInbound;
	            sRet += "," + aGrp.totalCallsOutbound;
	            sRet += "," + aGrp.totalLoginAgents;
	            sRet += "," + aGrp.totalNotReadyAgents;
	            sRet += "," + aGrp.totalReadyAgents;
	            sRet += "," + aGrp.totalWaitingAgents;
	            sRet += "," + aGrp.totalWrapupAgents;
	            sRet += "," + aGrp.totalDialingAgents;
	            sRet += "," + aGrp.totalHoldAgents;
	            sRet += "," + aGrp.totalConferenceAgents;
	            
	            break;
             }
         }
        
         return sRet;
     }
     
     /**
      * Builds 23 "|"-separated fields in fixed order with no trailing separator. Position is each
      * field's only label, so new fields belong at the end. String concatenation writes a null
      * field as "null".
      */
     public String getAgentGroupInfo(String grpName) { 
        String sRet= "";  
        for ( int i = 0; i < m_agentGroups.size();i++)
        {    	    	
            AgentGroup grp = (AgentGroup) m_agentGroups.elementAt(i);
            if ( grp.m_name.compareTo(grpName) == 0 )
            {
                 sRet = sRet + grp.m_dbid + "|";
                 sRet = sRet + grp.m_description + "|"; 
                 sRet = sRet + grp.m_queue + "|"; 
                 sRet = sRet + grp.m_state + "|"; 
                 sRet = sRet + grp.m_mop_dbid + "|"; 
                 sRet = sRet + grp.m_recordings + "|";
                 sRet = sRet + grp.m_local_recording + "|";
                 sRet = sRet + grp.m_mp3_encoding + "|";
                 sRet = sRet + grp.m_min_recording_length + "|";
                 sRet = sRet + grp.m_max_recording_length + "|";
                 sRet = sRet + grp.m_group_schedule_dbid + "|";
                 sRet = sRet + grp.m_encryption + "|";
                 sRet = sRet + grp.m_encServer + "|";
                 sRet = sRet + grp.m_use_override_salary + "|";
                 sRet = sRet + grp.m_override_salary + "|";
                 sRet = sRet + grp.m_wrapUpTimeOut + "|";
                 sRet = sRet + grp.m_maxWrapUpTime + "|";
                 sRet = sRet + grp.m_maxWrapTimeForProductivity + "|";
                 sRet = sRet + grp.m_enc_method + "|";
                 sRet = sRet + grp.m_actionAfterTimeOut + "|";
                 sRet = sRet + grp.m_mp3_quality + "|";
                 sRet = sRet + grp.m_enableDialing + "|";
                 sRet = sRet + grp.m_readyButtonState;             
                 if ( DEBUG )
                    System.out.println("---------------getAgentGroupInfo : "+sRet);                
                 break;
             }
        }
         
        // 4. On retourne le rsultat      
        return sRet;
    }        
           
        /**
         * The result carries the password in plain text. Only the debug print masks it.
         */
        public String getAgentInfo(String login) {
         String sRet= "";  
         int passwordStart = 0;
         int passwordEnd = 0;
         for (int i=0;i < m_agents.size();i++)
         {
            Agent agt = (Agent) m_agents.elementAt(i);
            if (agt.m_login_id.compareTo(login) == 0 )
                {        	  	    	
                    sRet = sRet + agt.m_dbid + "|";
                    // The second field holds the group name only when the dbid is set and is not
                    // "0" or "NULL". Otherwise the literal "NULL" takes that position.
                    if (agt.m_agent_group_dbid  != null && !agt.m_agent_group_dbid.equals("") && agt.m_agent_group_dbid.compareTo("0") != 0 && agt.m_agent_group_dbid.compareTo("NULL") != 0)
                    {
                    	for (int k=0; k < m_agentGroups.size();k++)
                        {
                          AgentGroup group = (AgentGroup) m_agentGroups.elementAt(k);
                          if  ( group.m_dbid.compareTo(agt.m_agent_group_dbid) == 0)
                          {
							  sRet = sRet +  group.m_name + "|";  
							  break;
                          }  	
                        }
					}
					else
					{
						if ( DEBUG )
							System.out.println("agent group is null");
					sRet = sRet +  "NULL" + "|";  
					}
                    sRet = sRet + agt.m_lastName + "|";
        			sRet = sRet + agt.m_firstName + "|";
        			sRet = sRet + agt.m_addressLine1 + "|";
        			sRet = sRet + agt.m_addressLine2 + "|";           			
        			sRet = sRet + agt.m_birthdate + "|";
        			sRet = sRet + agt.m_comment_ + "|";
        			sRet = sRet + agt.m_employee_id + "|";
        			sRet = sRet + agt.m_user_name + "|";
        			sRet = sRet + agt.m_login_id + "|";	    
        			// The password's start and end offsets are captured around its append so the
        			// debug line can mask it. passwordEnd points at the "|" after the password,
        			// not past it. Keep other field appends outside this pair.
        			passwordStart = sRet.length();
        			sRet = sRet + agt.m_password + "|";    
        			passwordEnd = sRet.length() - 1;
        			sRet = sRet + agt.m_state + "|";
        			sRet = sRet + agt.m_salary + "|";
        			sRet = sRet + agt.m_startDate + "|";
        			sRet = sRet + agt.m_endDate + "|";
        			sRet = sRet + agt.m_dbidSite + "|";
        			sRet = sRet + agt.m_activity_type ;
        			break;
             }
        }
         // Prints the string with the password replaced by "****". Example: with 40 characters
         // before a password "abc", passwordStart is 40 and passwordEnd is 43. Characters 0-39 are
         // printed, then "****", then everything from that "|" onward. An empty password gives
         // equal offsets and no stars. When no agent matches, both offsets stay 0 and the empty
         // string is printed.
         if ( DEBUG )
        		System.out.println(sRet.substring(0, passwordStart) + (passwordEnd > passwordStart ? "****" : "") + sRet.substring(passwordEnd));
         // 4. On retourne le rsultat      
         return sRet;
     }    
        
    /**
     * Builds message type 151 with the four values joined by "^". Only an empty sendto suppresses
     * sending.
     */
    public void sendForceAgentStatus(String sendto,String new_status,String sendto_type,String cust_message)
   	{
   		if (!"".equals(sendto) )
		{
			sendInfo( "151," + "" + sendto + "^" + new_status + "^" + sendto_type + "^" + cust_message );
		}		
   	}    
    
}
