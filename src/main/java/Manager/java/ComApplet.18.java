package Manager.java;

import java.applet.Applet;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * Handles RTA start and stop requests, starphone auto-update settings,
 * encryption and recording server records, and live stats panel sorting
 * and collapse state.
 */
public class ComApplet extends Applet {
	public String 	m_adh_start_time 		= "10:00";
	public String 	m_adh_end_time 			= "17:00";
	public String 	m_adh_spacing 			= "10";
	public String 	m_all_ScheduleData 		= "";
	public String 	m_adh_selected_groups 	= "";
	public String 	m_all_dynamicModules 	= "";
	public boolean m_showAdherenceValue 	= true;

	boolean DEBUG = true;

	public boolean fReloadMenu = false;

	public String m_cur_tenant = "0";

	public Vector m_agentGroups = new Vector();
	public Vector m_enc_servers = new Vector();
	public Vector m_recording_servers = new Vector();

	public boolean m_hasUpdateRecordingServer	= false;
	public boolean m_hasUpdateSites 			= false;
	public boolean m_hasUpdateStarPhoneUpdate 	= false;
	public boolean m_hasUpdateEncServers 		= false;


	public StarPhoneAutoUpdateInfo m_starphone_update = new StarPhoneAutoUpdateInfo();

	public String m_NetworkCfgXml = "";


	public String liveStatsAgentPannelOrderByColumn = "";
	public String liveStatsAgentPannelOrderByDirection = "";

	public String liveStatsAgentGroupPannelOrderByColumn = "";
	public String liveStatsAgentGroupPannelOrderByDirection = "";
	public String liveStatsQueuesPannelOrderByColumn = "";
	public String liveStatsQueuesPannelOrderByDirection = "";
	public String liveStatsCampaignPannelOrderByColumn = "";
	public String liveStatsCampaignPannelOrderByDirection = "";
	public String liveStatsCallingListPannelOrderByColumn = "";
	public String liveStatsCallingListPannelOrderByDirection = "";
	public String liveStatsPerformancePannelOrderByColumn = "";
	public String liveStatsPerformancePannelOrderByDirection = "";
	public String liveStatsTeamsPannelOrderByColumn = "";
	public String liveStatsTeamsPannelOrderByDirection = "";


	public Vector m_liveStatsAgentGroupCollapse = new Vector();
	public Vector m_liveStatsAgentTeamCollapse = new Vector();

	public void setAgentScheduleData(String data) {
		m_all_ScheduleData = data;

	}
	public void updateRTAViewInfo(String adhStart, String adhEnd, String spacing, String agtGrps) {
		m_adh_start_time 	= adhStart;
		m_adh_end_time 		= adhEnd;
		m_adh_spacing 		= spacing;

		// The times and spacing are always stored. The start request is sent, and the groups
		// remembered, only while adherence is shown, so a stopped view keeps its new settings
		// without restarting.
		if (m_showAdherenceValue) {
			sendRTAStartReq(m_cur_tenant, agtGrps);
			// This is assigned after the start request so that a "None" request can still read the
			// previous selection.
			m_adh_selected_groups = agtGrps;
		}

	}

	public void sendRTAStartReq(String tenant_dbid, String agtGrps) {

		String mViewParams = "";
		String grpDBIDs = "";

		// "All" is passed on as is, with no lookup. Any other value is read as "/"-separated group
		// names and turned into their DBIDs. For example, "Sales/Support" with DBIDs 2 and 5 gives
		// "2/5".
		if(agtGrps.compareTo("All") == 0) { grpDBIDs = "All"; }
		else if (agtGrps.compareTo("None")==0) {
			// This reads the selection remembered by the previous start request. updateRTAViewInfo
			// stores the new groups only after this call returns.
			grpDBIDs = m_adh_selected_groups;

			StringTokenizer tok	 = new StringTokenizer(agtGrps, "/");
			int cnt = tok.countTokens();
			if (DEBUG) { System.out.println("\n Nb token= :"+cnt+".."+agtGrps);}

			for(int k = 0; k < cnt; k++) {
				String grp_name = 	tok.nextToken();
				// Every group whose name matches adds its DBID. Names with no match in
				// m_agentGroups add nothing.
				for(int i=0; i<m_agentGroups.size(); i++) {
					AgentGroup p1 = (AgentGroup)m_agentGroups.elementAt(i);
					if ( p1.m_name.compareTo(grp_name)==0) {
						grpDBIDs = grpDBIDs + p1.m_dbid;
						grpDBIDs = grpDBIDs +"/";
					}
				}

			}
			// This drops the trailing "/" left by the loop, so "2/5/" becomes "2/5".
			if (grpDBIDs.length() > 1) {
				grpDBIDs = grpDBIDs.substring(0, grpDBIDs.length()-1);
			}
		} else {
			// get from all groups a string of dbids split by / like 2/4/5
			// requires Group DBID not group names

			StringTokenizer tok	 = new StringTokenizer(agtGrps, "/");
			int cnt = tok.countTokens();
			if (DEBUG) { System.out.println("\n Nb token= :"+cnt+".."+agtGrps);}

			for(int k = 0; k < cnt; k++) {
				String grp_name = 	tok.nextToken();
				for(int i=0; i<m_agentGroups.size(); i++) {
					AgentGroup p1 = (AgentGroup)m_agentGroups.elementAt(i);
					if ( p1.m_name.compareTo(grp_name)==0) {
						grpDBIDs = grpDBIDs + p1.m_dbid;
						grpDBIDs = grpDBIDs +"/";
					}
				}

			}
			if (grpDBIDs.length() > 1) {
				grpDBIDs = grpDBIDs.substring(0, grpDBIDs.length()-1);
			}
		}

		// The fields are joined with "^" in a fixed order: groups, start, end, spacing. With the
		// defaults this gives "2/5^10:00^17:00^10".
		mViewParams = 	grpDBIDs + "^"
						+ m_adh_start_time + "^"
						+ m_adh_end_time + "^"
						+ m_adh_spacing;
		sendInfo("116,"+mViewParams);
		if (DEBUG) { System.out.println("\n Send RTA Start req to CTI for groups :"+mViewParams); }
		// This is set even when the caller did not come through updateRTAViewInfo, so later view
		// updates resend the start request.
		m_showAdherenceValue = true;
	}

	public void sendRTAStopReq(String tenant_dbid, String agtGrps) {

		if (DEBUG) { System.out.println("\n Send RTA Stop req to CTI for groups :"+agtGrps); }

		// "None" stops the groups from the last start request. Any other value is sent unchanged,
		// as given, and not turned into DBIDs.
		if (agtGrps.compareTo("None")==0) {
			agtGrps = m_adh_selected_groups;
			sendInfo("117,"+agtGrps);
		} else {
			sendInfo("117,"+agtGrps);
		}

		// Clearing this means updateRTAViewInfo no longer sends start requests until
		// sendRTAStartReq is called directly.
		m_showAdherenceValue = false;

	}

	public void sendModifySites(String input) {
		m_hasUpdateSites = true;
		sendInfo("180,"+input);
		if (DEBUG) { System.out.println("\n Send Modify Sites to CTI :"+input); }

	}



	public String getStarPhoneAutoUpdateSettings() {

		String sReturn = "";

		// This is seven "^"-separated fields in a fixed order ending with the site DBID.
		// saveStarPhoneAutoUpdateSettings takes its arguments in the same order.
		sReturn += m_starphone_update.m_updateEnabled+"^";
		sReturn += m_starphone_update.m_url+"^";
		sReturn += m_starphone_update.m_port+"^";
		sReturn += m_starphone_update.m_path+"^";
		sReturn += m_starphone_update.m_ext_url+"^";
		sReturn += m_starphone_update.m_ext_port+"^";
		sReturn += m_starphone_update.m_site_dbid;

		return sReturn;

	}

	public void saveStarPhoneAutoUpdateSettings(	String update_enabled,
													String url,
													String port,
													String path,
													String ext_url,
													String ext_port,
													String site_dbid) {

		m_starphone_update.m_updateEnabled 	= update_enabled;
		m_starphone_update.m_url 			= url;
		m_starphone_update.m_port 			= port;
		m_starphone_update.m_path 			= path;
		m_starphone_update.m_ext_url 		= ext_url;
		m_starphone_update.m_ext_port 		= ext_port;
		m_starphone_update.m_site_dbid 		= site_dbid;

		// The object is updated before it is packed, so the message carries the new values.
		sendInfo("177,"+m_starphone_update.pack());
		m_hasUpdateStarPhoneUpdate = true;
	}

	public void sendRecordingScheduleToServer(String starttime, String endtime, String agtID,String mediaType, String numrec, String duration) {
		System.out.println("\n Sending schedule data to server..");
		String SchedRequest = "185,"+agtID+"^"+starttime+"^"+endtime+"^"+mediaType+"^"+numrec+"^"+duration;
		sendInfo(SchedRequest);
		System.out.println("Sending xml data["+Integer.toString(SchedRequest.length())+"][ "+SchedRequest+"]");
	}

	// function requesting to add hehind Recording on hold
	public void sendRecListenMessageToCti(String userDbid, String record, String file) {

		// Empty values are sent as the literal "NULL" rather than as empty fields, so all three
		// fields keep their positions.
		if (userDbid.length()==0) 	userDbid 	= "NULL";
		if (record.length()==0) 	record 		= "NULL";
		if (file.length()==0) 		file 		= "NULL";

		String data = userDbid+"^"+record+"^"+file;
		sendInfo("400,"+data);

	}

	/**
	 * Add or change an encryption server
	 */
	public void saveEncryptionServer(String dbid, String servname, String ip, String port, String site, String url, String protocol, String extip, String extport) {
		String thePack = "";
		// An empty dbid means a new server is added with code 251. Otherwise the server with that
		// dbid is modified with code 252, and the dbid is sent as the first field.
		if (dbid.length()==0) { // non existing server -> add it
			if (ip.length()==0) ip = "NULL";
			// A blank name falls back to the IP. This runs after the IP default, so if both are
			// empty the name becomes "NULL".
			if (servname.trim().length()==0) servname = ip;
			if (port.trim().length()==0) port = "NULL";
			if (site.trim().length()==0) site = "NULL";
			if (url.trim().length()==0) url = "NULL";
			if (protocol.trim().length()==0) protocol = "NULL";
			if (extip.trim().length()==0) extip = "NULL";
			if (extport.trim().length()==0) extport = "NULL";

			// The add message puts the IP before the name, in the order ip, name, port, site, url,
			// protocol, extip, extport.
			thePack = ip+"^";
			thePack += servname+"^";
			thePack += port+"^";
			thePack += site+"^";
			thePack += url+"^";
			thePack += protocol+"^";
			thePack += extip+"^";
			thePack += extport;
			sendInfo("251,"+thePack);
			m_hasUpdateEncServers = true;
			// Both branches set the reload and update flags only after the message has been handed
			// to sendInfo.
			fReloadMenu= true;

			if (DEBUG) {	System.out.println("Add a new encryption server \n Send 251 To CTI, msg="+thePack); }

		} else { //existing server -> modify it
			if (ip.length()==0) ip = "NULL";
			if (servname.length()==0) servname = ip;
			if (port.length()==0) port = "NULL";
			if (site.length()==0) site = "NULL";
			if (url.trim().length()==0) url = "NULL";
			if (protocol.trim().length()==0) protocol = "NULL";
			if (extip.trim().length()==0) extip = "NULL";
			if (extport.trim().length()==0) extport = "NULL";

			thePack += dbid+"^";
			thePack += ip+"^";
			thePack += servname+"^";
			thePack += port+"^";
			thePack += site+"^";
			thePack += url+"^";
			thePack += protocol+"^";
			thePack += extip+"^";
			thePack += extport+"^";
			sendInfo("252,"+thePack);
			m_hasUpdateEncServers = true;
			fReloadMenu= true;

			if (DEBUG) {	System.out.println("Modify a server \n Send 252 To CTI, msg="+thePack); }

		}
	}

	/**
	 * Delete an encryption server
	 */
	public void deleteEncServer(String dbid) {
		if (DEBUG) { System.out.println(" msg=253, deleting Encryption Server... "+dbid); }
		sendInfo("253,"+dbid);
		fReloadMenu= true;
		m_hasUpdateEncServers = true;
	}

	public String getEncServerByDBID(String dbid) {
		String sRet = "";
		for (int i = 0; i < m_enc_servers.size(); i++) {
			EncServer thisServer = (EncServer) m_enc_servers.elementAt(i);
			// Only the first server with a matching DBID is returned. If none matches, the result
			// is an empty string.
			if (thisServer.m_dbid.compareTo(dbid) == 0) {

				// These are comma-separated fields in the order dbid, host, port, site, name, url,
				// protocol, exthost, extport.
				sRet += thisServer.m_dbid+",";
				sRet += thisServer.m_host+","+thisServer.m_port+",";
				sRet += thisServer.m_site_dbid+",";
				sRet += thisServer.m_name+",";
				sRet += thisServer.m_url+",";
				sRet += thisServer.m_protocol+",";
				sRet += thisServer.m_exthost+",";
				sRet += thisServer.m_extport;
				break;
			}
		}
		if (DEBUG) { System.out.println("Get encryption servers By DBID:" + sRet); }
		return sRet;
	}

	public String getAllEncServers() {
		String sRet = "";
		for (int i = 0; i < m_enc_servers.size(); i++) {
			EncServer thisServer = (EncServer) m_enc_servers.elementAt(i);
			sRet += thisServer.m_dbid+",";
			sRet += thisServer.m_host+","+thisServer.m_port+",";
			sRet += thisServer.m_site_dbid+",";
			sRet += thisServer.m_name+",";
			sRet += thisServer.m_url+",";
			sRet += thisServer.m_protocol+",";
			sRet += thisServer.m_exthost+",";
			// Records are separated by "|" and their fields by ",". The trailing "|" is removed
			// below, and an empty list gives "".
			sRet += thisServer.m_extport+"|";
		}
		if (sRet.length()>=1) sRet = sRet.substring(0, sRet.length() - 1);
		if (DEBUG) { System.out.println("Get encryption servers By DBID:" + sRet); }
		return sRet;
	}

	public void sendAddRecordingServer(String str){
		sendInfo("266,"+str);
		m_hasUpdateRecordingServer=true;
	}

	public void sendModifyRecordingServer(String str){
		sendInfo("267,"+str);
		m_hasUpdateRecordingServer=true;
	}

	public void sendDeleteRecordingServer(String str){
		sendInfo("268,"+str);
		m_hasUpdateRecordingServer=true;
	}

	//	 function to return recording servers memory
	public String getAllRecordingServers() {
		String sret = "";
		// Each packed record is followed by "|", and the last one is trimmed off afterwards.
		for (int i=0; i< m_recording_servers.size(); i++) {
			RecordingServer serv = (RecordingServer) m_recording_servers.elementAt(i);
			sret += serv.pack() + "|";
		}
		if (sret.length() > 1) {
			sret = sret.substring(0, sret.length() - 1);
		}
		return sret;
	}

	//	 function to return encryption server params for an agent group
	public String getEncryptionServerParamsForAgent(String grp) {
		System.out.println("Get encryption servers By grp:" + grp);
		String sReturn = "";
		String encServerDbid = "";
		String useEncryption = "";

		for(int i=0; i<m_agentGroups.size(); i++) {
			AgentGroup p1 = (AgentGroup)m_agentGroups.elementAt(i);

			// This looks up the group by DBID, not by name. An unknown group leaves useEncryption
			// empty, so the result is "0".
			if(p1.m_dbid.compareTo(grp) == 0 ){
					encServerDbid = p1.m_encServer;
					useEncryption = p1.m_encryption;
					break;
				}
		}

		// The result is "1,host,port,url" only when the group has encryption "1" and its server is
		// found. If the server DBID is set but not in m_enc_servers, the result is an empty string
		// rather than "0".
		if (useEncryption.compareTo("1")==0 && encServerDbid.length()>0) {
			for (int i = 0; i < m_enc_servers.size(); i++) {
					EncServer thisServer = (EncServer) m_enc_servers.elementAt(i);
					if (thisServer.m_dbid.compareTo(encServerDbid) == 0) {
						sReturn += useEncryption+",";
						sReturn += thisServer.m_host+","+thisServer.m_port+","+thisServer.m_url;
						break;
					}
			}

		} else {
			sReturn += "0";
		}


		return sReturn;
	}

	public String getEncryptionServerParamsForServer(String dbid) {
		String sRet = "";
		for (int i = 0; i < m_enc_servers.size(); i++) {
			EncServer thisServer = (EncServer) m_enc_servers.elementAt(i);
			if (thisServer.m_dbid.compareTo(dbid) == 0) {
				// This always starts with "1" when found, unlike the per-group lookup. A DBID that
				// is not found gives "".
				sRet += "1,";
				sRet += thisServer.m_host+","+thisServer.m_port+",";
				sRet += thisServer.m_url;
				break;
			}
		}
		if (DEBUG) { System.out.println("Get encryption server params :" + sRet); }
		return sRet;
	}

	public String getProto() {
		String sret = "http";
		URL currentPage = getCodeBase();
		// This returns the scheme of the applet's code base, for example "https", in place of the
		// "http" default.
		sret = currentPage.getProtocol();
		return sret;
	}

	// function removing hehind Recording from list on hold
	public void deleteRecListenMessage(String user, String rec) {

		// This uses the same "NULL" rule as sendRecListenMessageToCti.
		if (user.length()==0) 	user 	= "NULL";
		if (rec.length()==0) 	rec 	= "NULL";

		String req = user+"^"+rec;
		sendInfo("401,"+req);
	}

	public String getDynamicModulesStr() {
		return m_all_dynamicModules;

	}
	public String getNetworkConfig() {
		return m_NetworkCfgXml;
	}

	public void saveNetWorkLayout(String str) {
		sendInfo("220,"+str);
	}

	public String getNetworkLayout() {
		return m_NetworkCfgXml;
	}

	public void liveAgentStatsAddAgentgroupCollapse(String group_name) {
		// The guard keeps each name at most once and refreshes the stats only when the set
		// actually changes. Adding a name that is already there, or removing one that is absent,
		// does nothing.
		if (!m_liveStatsAgentGroupCollapse.contains(group_name)) {
			m_liveStatsAgentGroupCollapse.addElement(group_name);
			updateAgentStats();
		}
	}

	public void liveAgentStatsRemoveAgentgroupCollapse(String group_name) {
		if (m_liveStatsAgentGroupCollapse.contains(group_name)) {
			m_liveStatsAgentGroupCollapse.removeElement(group_name);
			updateAgentStats();
		}

	}


	public boolean liveAgentStatsIsAgentgroupCollapse(String group_name) {
		return 	m_liveStatsAgentGroupCollapse.contains(group_name);
	}

	public void liveTeamAgentStatsAddAgentgroupCollapse(String team_name) {

		// This uses the same rule as the group collapse list: no duplicates, and a refresh only on
		// change.
		if(!m_liveStatsAgentTeamCollapse.contains(team_name)) {
			m_liveStatsAgentTeamCollapse.addElement(team_name);
			updateAgentTeamStats();

		}

	}

	public void liveTeamAgentStatsRemoveAgentgroupCollapse(String team_name) {

		if(m_liveStatsAgentTeamCollapse.contains(team_name)) {
			m_liveStatsAgentTeamCollapse.removeElement(team_name);
			updateAgentTeamStats();
		}
	}


	public boolean liveAgentTeamStatsIsAgentgroupCollapse(String team_name) {
		return 	(m_liveStatsAgentTeamCollapse.contains(team_name))?true:false;
	}


	public void sortLiveStatsByColumn(String panel_name, String column_name) {

		// Each click flips the panel's direction. The first click goes from empty to DESC, and
		// after that it alternates DESC and ASC. Switching column keeps the current direction and
		// flips it. An unknown panel name changes nothing.
		if (panel_name.compareTo("AGENT_PANEL")==0) {
			 liveStatsAgentPannelOrderByColumn = column_name;
			 if (liveStatsAgentPannelOrderByDirection.compareTo("")==0) {
				 liveStatsAgentPannelOrderByDirection = "DESC";
			 } else if (liveStatsAgentPannelOrderByDirection.compareTo("ASC")==0) {
				 liveStatsAgentPannelOrderByDirection = "DESC";
			 } else if (liveStatsAgentPannelOrderByDirection.compareTo("DESC")==0) {
				 liveStatsAgentPannelOrderByDirection = "ASC";
			 }

			 updateAgentStats();
		} else if (panel_name.compareTo("AGENT_GROUP_PANEL")==0) {
			liveStatsAgentGroupPannelOrderByColumn = column_name;
			 if (liveStatsAgentGroupPannelOrderByDirection.compareTo("")==0) {
				 liveStatsAgentGroupPannelOrderByDirection = "DESC";
			 } else if (liveStatsAgentGroupPannelOrderByDirection.compareTo("ASC")==0) {
				 liveStatsAgentGroupPannelOrderByDirection = "DESC";
			 } else if (liveStatsAgentGroupPannelOrderByDirection.compareTo("DESC")==0) {
				 liveStatsAgentGroupPannelOrderByDirection = "ASC";
			 }

			 updateAgentGroupStats();
		} else if (panel_name.compareTo("QUEUES_PANEL") == 0) {
			liveStatsQueuesPannelOrderByColumn = column_name;
			if (liveStatsQueuesPannelOrderByDirection.compareTo("") == 0) {
				liveStatsQueuesPannelOrderByDirection = "DESC";
			} else if (liveStatsQueuesPannelOrderByDirection.compareTo("ASC") == 0) {
				liveStatsQueuesPannelOrderByDirection = "DESC";
			} else if (liveStatsQueuesPannelOrderByDirection.compareTo("DESC") == 0) {
				liveStatsQueuesPannelOrderByDirection = "ASC";
			}

			updateQueueStats();
		} else if (panel_name.compareTo("CAMPAIGNS_PANEL") == 0) {
			liveStatsCampaignPannelOrderByColumn = column_name;
			if (liveStatsCampaignPannelOrderByDirection.compareTo("") == 0) {
				liveStatsCampaignPannelOrderByDirection = "DESC";
			} else if (liveStatsCampaignPannelOrderByDirection.compareTo("ASC") == 0) {
				liveStatsCampaignPannelOrderByDirection = "DESC";
			} else if (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) {
				liveStatsCampaignPannelOrderByDirection = "ASC";
			}

			updateCmpStats();
		} else if (panel_name.compareTo("CALLING_LIST_PANEL") == 0) {
			liveStatsCallingListPannelOrderByColumn = column_name;
			if (liveStatsCallingListPannelOrderByDirection.compareTo("") == 0) {
				liveStatsCallingListPannelOrderByDirection = "DESC";
			} else if (liveStatsCallingListPannelOrderByDirection.compareTo("ASC") == 0) {
				liveStatsCallingListPannelOrderByDirection = "DESC";
			} else if (liveStatsCallingListPannelOrderByDirection.compareTo("DESC") == 0) {
				liveStatsCallingListPannelOrderByDirection = "ASC";
			}

			updateCallListStats();
		} else if (panel_name.compareTo("PERFORMANCE_PANEL") == 0) {
			liveStatsPerformancePannelOrderByColumn = column_name;
			if (liveStatsPerformancePannelOrderByDirection.compareTo("") == 0) {
				liveStatsPerformancePannelOrderByDirection = "DESC";
			} else if (liveStatsPerformancePannelOrderByDirection.compareTo("ASC") == 0) {
				liveStatsPerformancePannelOrderByDirection = "DESC";
			} else if (liveStatsPerformancePannelOrderByDirection.compareTo("DESC") == 0) {
				liveStatsPerformancePannelOrderByDirection = "ASC";
			}

		} else if (panel_name.compareTo("TEAM_PANEL") == 0) {
			liveStatsTeamsPannelOrderByColumn = column_name;
			if (liveStatsTeamsPannelOrderByDirection.compareTo("") == 0) {
				liveStatsTeamsPannelOrderByDirection = "DESC";
			} else if (liveStatsTeamsPannelOrderByDirection.compareTo("ASC") == 0) {
				liveStatsTeamsPannelOrderByDirection = "DESC";
			} else if (liveStatsTeamsPannelOrderByDirection.compareTo("DESC") == 0) {
				liveStatsTeamsPannelOrderByDirection = "ASC";
			}

			updateAgentTeamStats();

		}

	}



}
