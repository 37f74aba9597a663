package Manager.java;

import java.applet.Applet;
import java.util.Vector;

public class ComApplet extends Applet {

	private String m_current_user_id = "" ;				// the currently connected user id
	private User m_currentUserObj = null ;				// current user object corresponding to the id m_current_user_id

	boolean    DEBUG        = true;

	public boolean         m_fGotConnection = false;

	public java.util.Vector m_runningCmp = new Vector();
	public java.util.Vector m_agentsStats = new Vector();
	public java.util.Vector m_agentGroupStats = new Vector();
	public java.util.Vector m_queuesStats = new Vector();
	public java.util.Vector m_callingListStats = new Vector();
	public java.util.Vector m_cmpStats = new Vector();
	public java.util.Vector m_agentPerfStats = new Vector();
	public java.util.Vector m_users = new Vector() ;
	public java.util.Vector m_asterisk_servers        = new Vector();  // list of asterisk servers
	public java.util.Vector m_asterisk_server_stats   = new Vector(); // the stats of each asterisk server
	public java.util.Vector m_agentStatTeam           = new Vector(); // contains the teams
	
    public String liveStatsAgentGroupPannelOrderByColumn = "" ;
    public String liveStatsQueuesPannelOrderByColumn = "" ;
    public String liveStatsCampaignPannelOrderByDirection = "" ;
	public String liveStatsTeamsPannelOrderByColumn = "";
	
	public CurrentLiveStat m_currentLiveStatView;		// Object that reprsent the current live stat view tab

	/**
	 * Returns css class name for the table headers
	 */
	public String getCssClassNameForQueuesPannelHeader(String column)
	{
		if(column.compareTo(liveStatsQueuesPannelOrderByColumn) == 0)
		{
			// All three header methods take the direction from the campaign field. Only the exact
			// value "DESC" gives descending, and anything else, including "", gives ascending.
			return (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) ? "sortingbackground_descending" : "sortingbackground_ascending";
		}
		
		return "livestatsTableQueuesHeaders";
	}

	/**
	 * Returns css class name for the table headers of agent/group pannel
	 */
	public String getCssClassNameForAgentGroupPannelHeader(String column)
	{
		if(column.compareTo(liveStatsAgentGroupPannelOrderByColumn) == 0)
		{
			return (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) ? "sortingbackground_descending" : "sortingbackground_ascending";
		}
		
		return "livestatsTableAgentsGroupsHeaders";
	}
	
	/**
	 * Returns css class name for the table headers of agent team pannel
	 */
	public String getCssClassNameForTeamPannelHeader(String column)
	{
		if(column.compareTo(liveStatsTeamsPannelOrderByColumn) == 0)
		{
			return (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) ? "sortingbackground_descending" : "sortingbackground_ascending";
		}
		
		return "livestatsTableAgentsGroupsHeaders";
	}

	/**
	 * return the user object corresponding to m_current_user_id
	 * @return User
	 */
	public User getCurrentUserObj()
	{
		// The first user whose m_dbid matches wins. With no match the field keeps its previous
		// value, which may be null or whatever setCurrentUserObj last stored.
		for(int i=0 ; i < m_users.size() ; i++)
		{
			if(((User)m_users.elementAt(i)).m_dbid.compareTo(m_current_user_id) == 0)
			{
				m_currentUserObj = (User)m_users.elementAt(i) ;
				break;
			}
		}

		return m_currentUserObj ;
	}

	public void setCurrentUserObj(User u)
	{
		m_currentUserObj = u;
	}
	
	public boolean userHasRight(String right_name)
	{
		// This is false when there is no current user.
		if(getCurrentUserObj() != null)
			return getCurrentUserObj().userHasRight(right_name);
		else
			return false ;
	}

	/**
	 * return all rights of a user in a form of a string
	 */
	public String getAUserRights(String dbid)
	{
		// This stays empty when no user has this dbid.
		String sRet = "";
		
		for(int i=0 ; i < m_users.size() ; i++)
		{
			User thisUser = (User)m_users.elementAt(i);

			if(thisUser.m_dbid.compareTo(dbid) == 0)
			{
				sRet = thisUser.packUserRight();
				break;
			}
		}
				
		return sRet;
	}

	public void updateLiveStatView(String tId)
	{
		// Without a connection nothing changes, not even the stored tab id.
		if(m_fGotConnection == true)
		{			
			// The tab id is stored before the message is sent and before the switch, because the
			// switch reads it back through getLiveStatView. A non-numeric tId throws here, so
			// nothing is sent and no list is cleared.
			m_currentLiveStatView.setStatTabID(Integer.parseInt(tId)); // update live stat view	
			
			String msgToSend = "410,"+tId;
			
			if(DEBUG)
			{
				System.out.println("ComApplet: Manager[" + m_currentLiveStatView.getServerID() + "] Stat View[" + m_currentLiveStatView.getStatTabID() + "]");
				System.out.println("ComApplet:" + msgToSend);
			}
			
			sendInfo(msgToSend);
			
			// clear the stat lists not shown by the selected view
			switch(getLiveStatView())
			{
				case 0: // agents
				{
					m_agentGroupStats.clear();
					m_queuesStats.clear();
					m_callingListStats.clear();
					m_cmpStats.clear();
					m_agentPerfStats.clear();
					m_agentStatTeam.clear();
				}
				break;
				case 1: // agent groups
				{
					m_agentsStats.clear();
					m_queuesStats.clear();
					m_callingListStats.clear();
					m_cmpStats.clear();
					m_agentPerfStats.clear();
					m_agentStatTeam.clear();
				}
				break;
				case 2: // queues
				{
					m_agentsStats.clear();
					m_agentGroupStats.clear();
					m_callingListStats.clear();
					m_cmpStats.clear();
					m_agentPerfStats.clear();
					m_agentStatTeam.clear();
				}
				break;
				case 3: // campaigns
				{
					m_agentsStats.clear();
					m_agentGroupStats.clear();
					m_queuesStats.clear();
					m_callingListStats.clear();
					m_agentPerfStats.clear();
					m_agentStatTeam.clear();
				}
				break;
				case 4: // calling list
				{
					m_agentsStats.clear();
					m_agentGroupStats.clear();
					m_queuesStats.clear();
					m_cmpStats.clear();
					m_agentPerfStats.clear();
					m_agentStatTeam.clear();
				}
				break;
				case 5: // agent performance
				{
					m_agentsStats.clear();
					m_agentGroupStats.clear();
					m_queuesStats.clear();
					m_callingListStats.clear();
					m_cmpStats.clear();
					m_agentStatTeam.clear();
				}
				break;
				case 6: // teams
				{
					m_agentsStats.clear();
					m_agentGroupStats.clear();
					m_queuesStats.clear();
					m_callingListStats.clear();
					m_cmpStats.clear();
					m_agentPerfStats.clear();
				}
				break;
				case 7: // clear all
				{
					m_agentsStats.clear();
					m_agentGroupStats.clear();
					m_queuesStats.clear();
					m_callingListStats.clear();
					m_cmpStats.clear();
					m_agentPerfStats.clear();
					m_agentStatTeam.clear();
				}
				break;
			}
		}
	}
			
	public int getLiveStatView()
	{
		return m_currentLiveStatView.getStatTabID();
	}	

	public void saveResourceSecuritySettings(String resourceType, String resourceDbid, String xmlAllowedUsers)
	{
		// An empty list sends no message at all.
		if(xmlAllowedUsers.length() > 0)
		{
			String saveSecurityXML = "<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>";
			
			saveSecurityXML += "<ResourceType>" + resourceType + "</ResourceType>";
			saveSecurityXML += "<ResourceDbid>" + resourceDbid + "</ResourceDbid>";		
			saveSecurityXML += xmlAllowedUsers;
			saveSecurityXML += "</MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>";
			
			sendInfo("318,"+saveSecurityXML);
		}
	}
	
	/**
	 * get asterisk stats object with the specified name
	 */
	public AsteriskServerStats getAsteriskStats(String asteriskName)
	{		  
		  // This stays null when no entry has this name.
		  AsteriskServerStats asteriskStats = null;
		  
		  for (int i = 0; i < m_asterisk_server_stats.size(); i++)
		  {
			  AsteriskServerStats curStats = (AsteriskServerStats)m_asterisk_server_stats.elementAt(i);
			  
			  if(curStats.name.compareTo(asteriskName) == 0)
			  {
				  asteriskStats = curStats;
				  break;
			  }
		  }
		  
		  return asteriskStats;
	}	
	
	/**
	 * return the total number of the available ports
	 */
	public int getTotalAvailablePorts()
	{
		int nb_ports = 0 ;
		for(int i=0 ; i < m_asterisk_servers.size() ; i++)
		{
			asteriskServer cur_asterisk = (asteriskServer)m_asterisk_servers.elementAt(i);
			
			// Every server in m_asterisk_servers needs a stats entry with the same name, since
			// getAsteriskStats returns null when none matches.
			if(getAsteriskStats(cur_asterisk.m_name).isConnected)
			{
				try
				{
					int curAsteriskNbPorts = Integer.parseInt(cur_asterisk.m_number_of_lines);
					
					// A negative line count on a connected server adds 100000, so the total is
					// then at least 100000.
					if(curAsteriskNbPorts >= 0)
						nb_ports += curAsteriskNbPorts ;
					else
						nb_ports += 100000 ;
				}
				catch(Exception e)
				{
					System.out.println(e.toString());
				}
			}
		}

		return nb_ports ;
	}
	
	/**
	 * return the total number of the remaining running cmp ports
	 */
	public String getTotalRemainingPorts(String except_dbid)
	{
		int nb_ports = getTotalAvailablePorts() ;

		// The count never goes below zero. For example, with 30 available ports and running
		// campaigns using 20 and 15, it goes 30 to 10 and then to 0.
		for(int i=0 ; i < m_runningCmp.size() ; i++)
		{
			RunningCampaign rCmp = (RunningCampaign)m_runningCmp.elementAt(i) ;

			// The campaign named by except_dbid is left out, so its own ports are not subtracted.
			if(rCmp.m_dbid.compareTo(except_dbid) == 0)
				continue;

			if(rCmp.m_status.compareTo("RUNNING") == 0)
			{
				Campaign cmp = getCampaign(rCmp.m_dbid) ;

				int cur_cmp_port = 0 ;
				try
				{
					cur_cmp_port = Integer.parseInt(cmp.m_nbr_ports) ;
				}
				catch(Exception e)
				{
					System.out.println(e.toString());
				}
				
				if(nb_ports - cur_cmp_port >= 0)
					nb_ports -= cur_cmp_port ;
				else
					nb_ports = 0 ;
			}
		}

		return Integer.toString(nb_ports) ;
	}
	
	// Component initialization
	private void jbInit() throws Exception{
	}
}
