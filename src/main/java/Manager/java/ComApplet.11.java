package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComApplet extends Applet {
	boolean DEBUG = true;
	public boolean fReloadMenu = false;
    /**
     * Shared caches read by the lookup methods; several of those methods reorder
     * m_not_ready_reasons in place.
     */
    public Vector m_agentGroups		   = new Vector();
    public Vector m_agents 	  		   = new Vector();
    public Vector m_filters 		   = new Vector();
    public Vector m_agentsStats 	   = new Vector();
    public Vector m_recordsTrigger = new Vector();
    public Vector m_Skills = new Vector(); 
    public Vector m_AgentSkills = new Vector(); 
    public Vector m_not_ready_reasons = new Vector();
    public Vector m_listGroupReason   = new Vector();
    
    /**
     * Each flag is set after a change request is sent, and nothing in this class clears them.
     */
    public boolean m_hasUpdateAgentsList  	  = false;
    public boolean m_hasUpdateCampaignsList = false;
    public boolean m_hasUpdateFiltersList 	= false;
    public boolean m_hasUpdateSkills  	  	  = false;
    public boolean m_hasUpdatePreferSites	= false ;
    
    

    public String getAvailableGlobalNRRList(String tenant_dbid){
        String sRet = "" ;
        // Sorting reorders the shared vector in place and needs NotReadyReason to be Comparable,
        // so the returned names follow that order. Only reasons of this tenant with state "1" and
        // global "1" are listed, joined by '|'.
        Collections.sort(m_not_ready_reasons) ;
       for(int k=0 ; k < m_not_ready_reasons.size() ; k++){      
          NotReadyReason reason  = (NotReadyReason) m_not_ready_reasons.elementAt(k) ;
          if(reason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1") == 0){
            sRet += reason.m_name + "|" ;
          }
        }
        // Drops the trailing '|'; an empty result stays "".
        if(sRet.length() >= 1){
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet ;
    }

    public String getAvailableNotGlobalNRRList(String tenant_dbid){
        String sRet = "" ;
        // Same as the global list, but keeps reasons whose global flag is "0".
        Collections.sort(m_not_ready_reasons) ;
       for(int k=0 ; k < m_not_ready_reasons.size() ; k++){      
          NotReadyReason reason  = (NotReadyReason) m_not_ready_reasons.elementAt(k) ;
          if(reason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("0") == 0){
            sRet += reason.m_name + "|" ;
          }
        }
        if(sRet.length() >= 1){
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet ;
    }

    /**Returns the available NotReadyReason for the Group GroupName*/
    public String getNRRListForGroup(String groupName){
        String sRet = "" ;
        String grpDBID = "" ;
        Collections.sort(m_not_ready_reasons) ;
        // If several groups share this name, the last one wins. If none matches, grpDBID stays
        // empty and only entries with an empty group dbid are listed.
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup grp = (AgentGroup) m_agentGroups.elementAt(i);
            if(grp.m_name.compareTo(groupName) == 0){
                grpDBID = grp.m_dbid ;
            }
        }
        for(int k=0 ; k < m_listGroupReason.size() ; k++){
            GroupNotReadyReason listElt = (GroupNotReadyReason)m_listGroupReason.elementAt(k) ;
            if(listElt.m_grp_dbid.compareTo(grpDBID) == 0){
                // Only reasons whose lookup returns neither "" nor "NULL" are listed.
                if(getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid).compareTo("") != 0 && getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid).compareTo("NULL") != 0){
                    sRet += getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid) + "|" ;
                }
            }
        }
        if(sRet.length() >= 1){
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet ;
    }


	/**Returns a validate ID for the agent*/
	private String validateIdAgent(String name, int number)
	{
		boolean valide   = true;
		String id_employee = "";
		String name_temp   = "";
		
		// Suffix 0 means the bare name. Each collision retries with the next number, so "name",
		// "name1" and "name2" are tried in turn. Matching against m_employee_id is exact and case
		// sensitive, and each retry adds one level of recursion.
		if (number != 0)
			name_temp  = name + Integer.toString(number);
		else 
			name_temp  = name;
			
		if (!m_agents.isEmpty())
		{
			for (Iterator i = m_agents.iterator ();i.hasNext();)
	        {
				Agent agent_temp = (Agent) i.next();
				if (agent_temp.m_employee_id.compareTo(name_temp)==0)
				{
					valide=false;
					break;
				}
	        }
		}
		
		if (valide)
			id_employee=name_temp;
		else
			id_employee=validateIdAgent(name, number+1);
		
		return id_employee;
	}
	
    public void saveAgent(String agentDBID, String tenant_dbid, 
    					  String groupname, String lastname, String firstname,
    					  String address, String city, String birthdate,
    					  String comments, String employee_id, String username,
    					  String login, String password,String state,String salary,String startDate,
    					  String endDate,String siteDbid,String activity_type)
    {
    	if (agentDBID.length() != 0)
    	{
    		//-- Modification d'un agent existant 
    		
    		if (DEBUG) System.out.println("Modify Agent Info");

    		for(int i = 0 ; i < m_agents.size() ; i++) {
    			Agent agt = (Agent) m_agents.get(i);
    			
    			// Agents are matched by login, not by agentDBID. If no loaded agent has this
    			// login, nothing is sent, yet the agents-list flag below is still set.
    			if (agt.m_login_id.compareTo(login) == 0)
    			{
    				agt.m_agent_group_dbid = getAgentGroupDBID(groupname);
    				agt.m_tenant_dbid      = tenant_dbid;
    			    agt.m_firstName        = firstname;
    			    agt.m_lastName         = lastname;
    			    agt.m_addressLine1     = address;
    			    agt.m_addressLine2     = city;
    			    agt.m_birthdate        = birthdate;
    			    agt.m_comment_         = comments;
    			    agt.m_user_name        = username;
    			    agt.m_password         = password;
    			    agt.m_login_id		   = login;
    			    agt.m_state			   = state;
    			    agt.m_salary           = salary;
    			    agt.m_startDate        = startDate;
    			    agt.m_endDate          = endDate;
    			    agt.m_dbidSite		   = siteDbid;
    			    agt.m_activity_type    = activity_type;
    			    if (DEBUG) System.out.println("Send 5" + agt.pack());
    			    sendInfo("5," + agt.pack());
    			    break;
    			}    			
    		}
        }
        else
        {
        	//-- Creation d'un nouvel agent
        	String groupid = getAgentGroupDBID(groupname);
	        // Empty fields are sent as the literal text NULL, while login and activity_type are
	        // sent as given.
	        if (groupid.length() == 0) 
	        	groupid = "NULL";
	        
	        if (lastname.length() == 0)
	        	lastname = "NULL";
	        
	        if (firstname.length()==0)
	        	firstname="NULL";
	        
	        if (address.length()==0)
	        	address="NULL";
	        
	        if (city.length()==0)
	        	city="NULL";
	        
	        if (birthdate.length() == 0)
	        	birthdate = "NULL";
	        
	        if (comments.length()==0)
	        	comments= "NULL";
	        
	        if (username.length() == 0)
	        	username = "NULL";
	        
	        if (password.length() == 0)
	        	password = "NULL";
	        
	        if(state.length() == 0)
	            state = "NULL";
	        
	        if(tenant_dbid.length() == 0)
	            tenant_dbid = "NULL";
	        
	        if(salary.length() == 0)
	        	salary ="NULL";
	       
	        if(startDate.length() == 0)
	        	startDate="NULL";
	        
	        if(endDate.length() == 0)
	        	endDate="NULL";

	        if(siteDbid.length() == 0)
	        	siteDbid="NULL";

	        String employee_id_temp = "";
	        
	        if (lastname.length() <= 30)
	        	employee_id_temp = employee_id_temp + lastname;
	        else
	        	employee_id_temp = employee_id_temp + lastname.substring(0, 30);
	        
	        if (firstname.length() <= 30)
	        	employee_id_temp = employee_id_temp + firstname;
	        else
	        	employee_id_temp = employee_id_temp + firstname.substring(0, 30);
	        
	        // Last name and first name, each cut to 30 characters, are joined and then made unique
	        // against the loaded agents. For "Dupont" and "Jean" this gives "DupontJean", or
	        // "DupontJean1" when that is taken. Empty names have already become "NULL" at this
	        // point, so "NULL" shows up in the id.
	        employee_id_temp = validateIdAgent(employee_id_temp,0);
	        	
	        // The receiver reads fields by position: 22 fields joined by '^', with three fixed
	        // NULL fields after city and a NULL role after password. Adding, removing or
	        // reordering a field shifts every later one, and a value that itself contains '^' does
	        // the same.
	        String pack = "";
	        pack += tenant_dbid + "^";
	        pack += groupid + "^";
	        pack += lastname + "^";
	        pack += firstname + "^";
	        pack += address + "^";
	        pack += city + "^";
	        pack += "NULL^"+"NULL^"+"NULL^";
	        pack += birthdate + "^";
	        pack += comments + "^";       
	        pack += employee_id_temp + "^";
	        pack += username + "^";
	        pack += password + "^";
	        String role = "NULL";
	        pack += role + "^";
                pack += login + "^";
	        pack += state+"^";
	        pack += salary + "^";
	        pack  += startDate + "^";
	        pack  += endDate + "^";
	        pack  += siteDbid + "^";
	        pack  += activity_type;	        
			// Creating an agent asks for the menu to be rebuilt; modifying one does not.
			fReloadMenu = true;
			if (DEBUG) System.out.println("Send 3" + pack);
	        sendInfo("3," + pack);
        }
        // Set on both paths, even when the modify path found no agent.
        m_hasUpdateAgentsList = true;
    }
    
    public void savePreferSite(String agentLoginId, String preferSites)
    {
    	// With an empty login nothing is sent, but m_hasUpdatePreferSites is still set.
    	if(agentLoginId.length() > 0 )
    	{
    		if( DEBUG ) System.out.println("Send 173," + agentLoginId + "^" + preferSites);
    		sendInfo("173," + agentLoginId + "^" + preferSites);
    	}
    	else
    	{
    		if( DEBUG ) System.out.println("ERROR agentLoginId = NULL");
    	}
    	
    	
    	
    	m_hasUpdatePreferSites = true;
    }

    public void saveFilter(String filterDBID, String tenant_dbid,
    					   String filterName, String filterDescription, String whereClause,
    					   String orderByClause, String filterState)
    {
    	// A non-empty filterDBID means update: the first filter with that dbid is changed and
    	// sent. If none matches, the method returns without sending or setting the filters flag.
    	if (filterDBID.length() != 0)
    	{
    	    for (int i = 0; i < m_filters.size(); i++) {
                Filter fltr = (Filter) m_filters.get(i);
                if (fltr.m_dbid.compareTo(filterDBID) == 0) {
                    fltr.m_name 		     = filterName;
                    fltr.m_tenant_dbid       = tenant_dbid;
                    fltr.m_description       = filterDescription;
                    fltr.m_whereClause 	     = whereClause;
                    fltr.m_orderByClause 	 = orderByClause;
                    fltr.m_state			 = filterState;
                    fReloadMenu = true;
                    // Code 21 updates a filter; code 19 below creates one.
                    sendInfo("21 ," + fltr.pack());
                    m_hasUpdateFiltersList = true;
                    return;
                }
    	    }
    	    return;
        }
        else
        {
            if(DEBUG)System.out.println("\n Saving Filter Creation ......");
            // Empty fields become the literal NULL before the '^'-joined create message is built,
            // and the field order must match what the receiver expects.
            if(tenant_dbid.length() == 0)
            	tenant_dbid = "NULL";
            
            if(filterName.length() == 0)
            	filterName = "NULL";
            
            if(filterDescription.length() == 0)
            	filterDescription = "NULL";
            
            if(whereClause.length() == 0)
            	whereClause = "NULL";
            
            if(orderByClause.length() == 0)
            	orderByClause = "NULL";
            
            if(filterState.length() == 0)
            	filterState = "NULL";
            
            String pack = "";
            pack += tenant_dbid + "^";
            pack += filterName + "^";
            pack += filterDescription + "^";
            pack += whereClause + "^";
            pack += orderByClause + "^";
            pack += filterState ;
			fReloadMenu = true;
	        sendInfo("19," + pack);
        }
        m_hasUpdateFiltersList = true;
    }

    public void loadCampaign(String campaignName, String target, String dialingMode, String optimizationParameter, String abandonRate, String routing_script) {
    	
    	// Fields are sent as given, joined by '^', with no NULL substitution. Code 27 loads, 28
    	// unloads, 29 starts and 30 stops a campaign.
    	String msg = "";
        msg += campaignName + "^";
        msg += target + "^";
        msg += dialingMode + "^";
        msg += optimizationParameter + "^";
        msg += abandonRate + "^";
        msg += routing_script;
        
		sendInfo("27," + msg);
		if (DEBUG) System.out.println("Send Info to CTI..."+ "27," + msg);
		 m_hasUpdateCampaignsList = true;

    }
    
    public void unloadCampaign(String campaignName) {
        sendInfo("28," + campaignName);
        m_hasUpdateCampaignsList = true;

    }
    
    public void startCampaign(String campaignName, String target, String dialingMode, String optimizationParameter, String abdandonRate, String routing_script_id) {
    	String msg = "";
        msg += campaignName + "^";
        msg += target + "^";
        msg += dialingMode + "^";
        msg += optimizationParameter + "^";
        msg += abdandonRate + "^";
        msg += routing_script_id;
        
    	sendInfo("29," + msg);
        m_hasUpdateCampaignsList = true;

    }
    
    public void stopCampaign(String campaignName) {
        sendInfo("30," + campaignName);
        m_hasUpdateCampaignsList = true;
    }
    
    private boolean verifyIfAgentIsInGroupUsingLOGIN(String loginID, String agentGroupDBID){
	    boolean ret = false;
	    
	    // A match needs both the group dbid and the login.
	    for (int i = 0; i < m_agents.size(); i++) {
	            Agent rCur = (Agent) m_agents.elementAt(i);
	            if ((rCur.m_agent_group_dbid).compareTo(agentGroupDBID) == 0
	            		&& rCur.m_login_id.compareTo(loginID) == 0) {
	                    ret = true;
	                    break;
	            }
	    }
	    return ret;
	}
    
    private String calculateSalesHourForAllAgents(long lTotalSales, String AgentGroupName) {
    	String sRet="n/a";
    	long lTotalLoginTime = 0;
    	String groupid = getAgentGroupDBID(AgentGroupName);
    	
        for (int i = 0; i < m_agentsStats.size() ; i++) {
        	AgentStat tCurrent = (AgentStat)m_agentsStats.elementAt(i);
        	// A stat counts only if its login belongs to an agent of this group's dbid.
        	if(verifyIfAgentIsInGroupUsingLOGIN(tCurrent.m_loginID, groupid)){
        		lTotalLoginTime += tCurrent.m_totalLoginTime;
        	}
        }
        // Login time is summed in seconds and turned into hours: 7200 s and 10 sales give 2.0 h
        // and "5.0". With zero login time the result stays "n/a".
        float lHour = lTotalLoginTime / 3600.0F;
        if (lHour != 0) {
            float salesHour = lTotalSales / lHour;
            sRet = Float.toString(salesHour);
        }
        
      //------------------------ Truncated to two decimals
	  	 int dotPos = sRet.indexOf(".");
	  	 if(dotPos != -1)
	  	 {
	  		 int totalLength =sRet.length();
	  		 
	  		 if( (dotPos+3) <= totalLength)
	  		 sRet = sRet.substring(0,dotPos+3);
	  	 }
        return sRet;
    }

    private String calculateSalesHour(String agentId, long lSales) {
    	AgentStat tCurrent = null;
    	String sRet="n/a";
    	
        // Only the first stat with this login is used.
        for (int i = 0; i < m_agentsStats.size() ; i++) {
        	AgentStat candidate = (AgentStat)m_agentsStats.elementAt(i);
        	if(candidate.m_loginID.compareTo(agentId) == 0){
        		tCurrent = candidate;
        		break;
        	}
        }
        if(tCurrent != null){
        	 // Seconds to hours as above; the result is "n/a" when the login is unknown or its
        	 // login time is zero.
        	 float lHour = tCurrent.m_totalLoginTime / 3600.0F;
             if (lHour != 0) {
                 float salesHour = lSales / lHour;
                 sRet = Float.toString(salesHour);
             }
        }
	  	 //------------------------ Truncated to two decimals
	  	 int dotPos = sRet.indexOf(".");
	  	 if(dotPos != -1)
	  	 {
	  		 int totalLength =sRet.length();
	  		 if( (dotPos+3) <= totalLength)
	  		 sRet = sRet.substring(0,dotPos+3);
	  	 }
        return sRet;
    }
    
    // Verify if Agent is in Group
    boolean verifyIfAgentIsInGroup(String agent_id, String groupName){
    	boolean nRet = false;
    	// True when some agent with this login has a group dbid equal to that of a group with this
    	// name.
    	for (int i=0;i<m_agents.size();i++){
        			Agent agent = (Agent)m_agents.elementAt(i);
	    			for (int k=0;k<m_agentGroups.size();k++){
	    				AgentGroup group = (AgentGroup)m_agentGroups.elementAt(k);
	    				if ( (group.m_dbid.compareTo(agent.m_agent_group_dbid)==0) &&
	    						(group.m_name.compareTo(groupName)==0) && 
	    						(agent_id.compareTo(agent.m_login_id)==0) )
	    				{
	    					nRet = true;
	    					break;
					}
					if (nRet) break;
    			}
       }
       return nRet;
    }

    public String getRecordsByType(String recordtype){
        String sReturn = "" ;
        // Values of matching records are joined by '|'; the result is "" when none match.
        for (int i = 0; i < m_recordsTrigger.size() ; i++) {
        	RecordTrigger currentRecord = (RecordTrigger)m_recordsTrigger.elementAt(i);
            if (currentRecord.m_type.compareTo(recordtype)==0){
                sReturn += currentRecord.m_value ;
                sReturn += "|" ;
            }
        }
        if (sReturn.length() >= 1){
            sReturn = sReturn.substring(0, sReturn.length() - 1) ;
        }
        return sReturn;
    }

    public String getAllSkills(String tenant_dbid)
    {
        String sReturn = "" ;
        // Entries are "dbid,name,tenant" joined by '|', only for this tenant.
        for (int i = 0; i < m_Skills.size() ; i++) {
        	Skill currentSkill = (Skill)m_Skills.elementAt(i);
            if(currentSkill.m_tenant_dbid.compareTo(tenant_dbid) == 0)
            {
                sReturn += currentSkill.m_dbid + "," ;
                sReturn += currentSkill.m_name + "," ;
                sReturn += currentSkill.m_tenant_dbid ;
                sReturn += "|" ;
            }
        }
        if(sReturn.length() >= 1){
            sReturn = sReturn.substring(0, sReturn.length() - 1) ;
        }

        return sReturn;
    }
    
    public String getSkillDBIDByNAME(String name,String tenantDBID)
    {
        // Returns "" when no skill has this name in this tenant.
        String sReturn = "" ;
        for (int i = 0; i < m_Skills.size() ; i++) {
        	Skill currentSkill = (Skill)m_Skills.elementAt(i);
            if(currentSkill.m_name.compareTo(name) == 0 && currentSkill.m_tenant_dbid.compareTo(tenantDBID) == 0)
            {
                sReturn += currentSkill.m_dbid ;
                break ;
            }
        }
        return sReturn;
    }

    public String getSkillNameByDBID(String dbid)
    {
        String sReturn = "" ;
        for (int i = 0; i < m_Skills.size() ; i++) {
        	Skill currentSkill = (Skill)m_Skills.elementAt(i);
            if(currentSkill.m_dbid.compareTo(dbid) == 0)
            {
                sReturn += currentSkill.m_name ;
                break ;
            }
        }

        return sReturn;
    }

    public void addSkill(String n_name, String tenant_dbid)
    {
        // Skill messages use 113 to add, 114 to rename and 115 to delete, and each also raises the
        // skills and menu flags.
        String message = "113," + n_name + "^" + tenant_dbid ;
        sendInfo(message);
        if(DEBUG)System.out.println("Send message: " + message);
        m_hasUpdateSkills = true ;
        fReloadMenu = true;
    }

    public void modifySkill(String dbid,String n_name)
    {
        String message = "114," + dbid +"^"+ n_name ;
        sendInfo(message);
        if(DEBUG)System.out.println("Send message: " + message);
        m_hasUpdateSkills = true ;
        fReloadMenu = true;
    }

    public void deleteSkill(String dbid)
    {
        String message = "115," + dbid ;
        sendInfo(message);
        if(DEBUG)System.out.println("Send message: " + message);
        m_hasUpdateSkills = true ;
        fReloadMenu = true;
    }

    public String getAgentsSkills (String skill_dbid_list, String agentDBID_list)
	{   	
            String sReturn = "";
            
            StringTokenizer tok1 = new StringTokenizer(agentDBID_list, ",");
            int cmpt = tok1.countTokens();
            Vector v_agent_list = new Vector();
            String agent_dbid = "";
            
            for(int n=0; n<cmpt; n++){
                v_agent_list.addElement(tok1.nextToken());
            }
            
            // One '|'-separated group per agent, in input order. Each group joins entries
            // "dbid,weight,agentDbid" with '^', and a skill the agent lacks yields
            // "skillDbid,N/A,agentDbid". With an empty skill list every group is empty, so two
            // agents give "|".
            for(int n = 0; n < cmpt; n++){
            	
					// Input items are passed to getAgentDBID, and the entries built below carry
					// its result.
					agent_dbid = getAgentDBID((String)v_agent_list.elementAt(n));
					
                    StringTokenizer tok = new StringTokenizer(skill_dbid_list, ",");
                    int cnt = tok.countTokens();
                    String tmpskillDBID = ""; 
                    
                    if(skill_dbid_list.length() != 0)
                    {
                    	String tmp = "";
                    	for(int k=0; k<cnt; k++){
                        	tmpskillDBID = tok.nextToken();
                            boolean found = false;
                            
                        	for (int m = 0; m < m_AgentSkills.size(); m++)
                        	{
                                agentSkill tmpAgentSkill = (agentSkill)m_AgentSkills.elementAt(m);
                                if (tmpAgentSkill.m_skill_dbid.compareTo(tmpskillDBID) == 0 &&
                                		tmpAgentSkill.m_agent_dbid.compareTo(agent_dbid) == 0)
                                {
                                	tmp += tmpAgentSkill.m_dbid+","+tmpAgentSkill.m_skill_weight+","+tmpAgentSkill.m_agent_dbid+"^";
                                	found = true;
                                	break;
                                }
                        	}
                        	if( ! found )
                        	{
                            	tmp += tmpskillDBID+","+"N/A"+","+agent_dbid+"^";
                        	}    							
						}
                    	if(tmp.length() >= 1){
                    		tmp = tmp.substring(0, tmp.length() - 1);
                    	}
                    	sReturn += tmp;
                    }
                    sReturn += "|";
            }
            if(sReturn.length() >= 1)
                sReturn = sReturn.substring(0, sReturn.length() - 1);
            
            return sReturn ;
	}

    public String getAllNotReadyReasons(String tenant_dbid)
    {
        String sReturn = "" ;
        // Entries are "dbid,name,tenant" joined by '|' for this tenant; unlike the other reason
        // lists, this one is not sorted first.
        for (int i = 0; i < m_not_ready_reasons.size() ; i++) {
        	NotReadyReason currentNotReadyReason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
            if(currentNotReadyReason.m_tenant_dbid.compareTo(tenant_dbid) == 0)
            {
                sReturn += currentNotReadyReason.m_dbid + "," ;
                sReturn += currentNotReadyReason.m_name + "," ;
                sReturn += currentNotReadyReason.m_tenant_dbid ;
                sReturn += "|" ;
            }
        }
        if(sReturn.length() >= 1){
            sReturn = sReturn.substring(0, sReturn.length() - 1) ;
        }
        return sReturn;
    }

    public String getNotReadyReasonByNameAndStatus(String tenant_dbid, String state)
    {
        String sReturn = "" ;
        // Sorts the shared vector in place, then joins the names of this tenant's reasons in the
        // given state with '|'.
        Collections.sort(m_not_ready_reasons) ;
        for (int i = 0; i < m_not_ready_reasons.size() ; i++) {
        	NotReadyReason currentNotReadyReason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
            if(currentNotReadyReason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && currentNotReadyReason.m_state.compareTo(state) == 0)
            {
                sReturn += currentNotReadyReason.m_name ;
                sReturn += "|" ;
            }
        }
        if(sReturn.length() >= 1){
            sReturn = sReturn.substring(0, sReturn.length() - 1) ;
        }

        return sReturn;
    }

    /**Returns the dbid and name of the active Not Ready reasons which are Global*/
    public String getGlobalNotReadyReasons(){
        String sRet = "" ;
        if(DEBUG)System.out.println("Taille du tableau des NRR : " + m_not_ready_reasons.size());
       // Unlike the tenant lists, reasons of every tenant are included, as "dbid,name" pairs
       // joined by '|'.
       for(int i=0 ; i < m_not_ready_reasons.size() ; i++){
          NotReadyReason reason  = (NotReadyReason) m_not_ready_reasons.elementAt(i) ;
          if(reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1") == 0){
            sRet += reason.m_dbid + "," + reason.m_name + "|" ;
          }
        }
        if(sRet.length() >= 1){
            sRet = sRet.substring(0, sRet.length() - 1) ;
        }
       if(DEBUG)System.out.println("Les NRRs globaux : " + sRet);

        return sRet ;
    }

}
