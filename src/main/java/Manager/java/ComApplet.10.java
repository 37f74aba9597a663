package Manager.java;

import java.applet.Applet;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Applet that keeps cached lists of configuration records and turns each edit into a message of
 * the form "code,payload" passed to sendInfo.
 */
public class ComApplet extends Applet{ 

	/**
	 * On by default, so every method below prints its trace to standard output.
	 */
	boolean DEBUG = true;
	public boolean fReloadMenu = false;
	public Vector m_agentGroups  = new Vector();
	public Vector m_not_ready_reasons = new Vector();
	public Vector m_listGroupReason = new Vector();
	public Vector m_work_periods = new Vector();
	public Vector m_activities = new Vector();
	
	/**
	 * Each method that sends a change sets the matching flag; none of the methods below ever
	 * clears one.
	 */
	public boolean m_hasUpdateAgentsList 					= 		false;
	public boolean m_hasUpdateAgentsGroupsList 			= 		false;
	public boolean m_hasUpdateCampaignsList 				= 		false;
	public boolean m_hasUpdateCallingListsList 			= 		false;
	public boolean m_hasUpdateFiltersList 					= 		false;
	public boolean m_hasUpdateTreatmentsList 				= 		false;
	public boolean m_hasUpdateTenantInfoList 				= 		false;
	public boolean m_hasUpdateUsersList		 				= 		false;
	public boolean m_hasUpdateLive_user_groupsList 			= 	    false; 
	public boolean m_hasUpdateAsterisk_serversList 		= 		false;
	public boolean m_hasUpdateGroupNotReadyReasons			=		false;
	public boolean m_hasUpdateWorkPeriodsList				=		false;
	public boolean m_hasUpdatePayableNotReadyReasonsList			= 		false;
	public boolean m_hasUpdateActivitiesList               =          false;
	
	public void deleteTenant(String dbid){
		if (DEBUG)System.out.println("Deleting Tenant... "+ dbid);
		fReloadMenu = true;
		sendInfo("69,"+dbid);
		m_hasUpdateTenantInfoList = true;
		if (DEBUG)System.out.println("\n Send ..69.. to CTI msg="+"69," + dbid);
	}
	
	public void deleteSwitch(String switchIP){
		fReloadMenu = true;
		sendInfo("90," + switchIP );
		m_hasUpdateAsterisk_serversList = true;
		if (DEBUG)System.out.println("Deleting switch IP="+ switchIP);
	}
	
	/**
	 * Payload is four fields joined by "^" in a fixed order: dbid, new_num_log, new_num_pass,
	 * new_groups.
	 */
	public void modifyLiveUser(String dbid,String new_num_log,
			String  new_num_pass,
			String  new_groups){
		if (DEBUG)System.out.println("Modifying Live Listenning user infos. DBID="+dbid);
		String thePack = "";
		thePack = thePack + dbid + "^";
		thePack = thePack + new_num_log + "^";
		thePack = thePack + new_num_pass + "^";
		thePack = thePack + new_groups ;
		
		m_hasUpdateLive_user_groupsList = false;
		fReloadMenu = true;
		sendInfo("81,"+thePack);
		m_hasUpdateLive_user_groupsList = true;
		m_hasUpdateUsersList = true;
		if (DEBUG)System.out.println("\n Send ..81.. to CTI. Data: " + thePack );
	}
	
	public void deleteAgent(String agentDBID){
			if (DEBUG)System.out.println("deleting Agent ... "+agentDBID);
			fReloadMenu = true;
			m_hasUpdateAgentsList = true;
			sendInfo("4,"+agentDBID);
			m_hasUpdateAgentsList = true;
			if (DEBUG)System.out.println("\n Send ..4..to CTI ...msg="+agentDBID);
	}
	
	public void deleteCallingList(String dbid){
		if (DEBUG)System.out.println("deleting Calling list ... "+dbid + " msg=24," + dbid );
		fReloadMenu = true;
		sendInfo("24,"+ dbid );
		m_hasUpdateCallingListsList = true;
	}
	
	public void deleteCampaign(String dbid){
		if (DEBUG)System.out.println("deleteCampaign " +dbid + " msg=8," + dbid ); 
		fReloadMenu = true;
		sendInfo("8,"+ dbid);
		m_hasUpdateCampaignsList = true;
	}
	
	public void deleteAgentGroup(String agentGrpDBID){
		if (DEBUG)System.out.println("deleting Agent Group... "+ agentGrpDBID + " msg=12," + agentGrpDBID);
		// Message 12 removes the group; message 192 then removes that group's not-ready-reason
		// associations.
		sendInfo("12,"+ agentGrpDBID);
		deleteNotReadyReasonList(agentGrpDBID);
		fReloadMenu = true;
		m_hasUpdateAgentsGroupsList = true;
		m_hasUpdateLive_user_groupsList = true;
	}
	
	public void deleteFilter(String filterDBID){
		if (DEBUG)System.out.println("deleting Filter... "+filterDBID + " msg=20," + filterDBID);
		fReloadMenu = true;
		sendInfo("20,"+filterDBID);
    	m_hasUpdateFiltersList = true;
    	if (DEBUG)System.out.println("\n Send ..20..to CTI ..");
	}
	
	public void deleteTreatment(String treatmentDBID){
		if (DEBUG)System.out.println("deleting treatment... "+treatmentDBID );
		fReloadMenu = true;
		m_hasUpdateTreatmentsList = true;
		sendInfo("16,"+treatmentDBID);
		m_hasUpdateTreatmentsList = true;
		if (DEBUG)System.out.println("\n Send ..16..to CTI ..msg=16,"+treatmentDBID);
	}
	
	public void deleteLiveUser(String dbid){
		if (DEBUG)System.out.println("deleting live user..." + dbid );
		fReloadMenu = true;
		sendInfo("82,"+ dbid);
		m_hasUpdateLive_user_groupsList = true;
		m_hasUpdateUsersList = true; 
		if (DEBUG)System.out.println("\n Send ..82..to CTI ..");
	}
	
	/**
	 * A null argument throws NullPointerException at its length() check, except tenant_dbid and
	 * xmlAllowedUsers, which are never checked.
	 */
	public void saveAgentGroup(
			String agentGrpDBID,
			String tenant_dbid,
			String groupName, 
			String groupDescription, 
			String groupQueue, 
			String groupState, 
			String groupMop, 
			String groupRecordingsState, 
			String groupLocalRecording, 
			String groupMp3Encoding, 
			String groupMinRecTime, 
			String groupMaxRecTime,
			String groupScheduleDbid,
			String encryption,
			String encServer,
			String useOverrideSalary,
			String overrideSalary,
			String wrapUpTimeOut,
			String maxWrapUpTime,
			String maxWrapTimeForProductivity,
			String encMethod,
			String actionAfterTimeOut,
			String mp3Quality,
			String EnableDialing,
			String readyButtonState,
			String xmlAllowedUsers
			){
		// Empty fields become "NULL" or a default, so no field between "^" separators is sent
		// empty.
		if (groupName.length() == 0) groupName = "NULL"; 
		if (groupDescription.length() == 0) groupDescription = "NULL";
		if (groupQueue.length() == 0) groupQueue = "NULL"; 
		if (groupState.length() == 0) groupState = "NULL" ;
		if (groupMop.length() == 0) groupMop = "NULL";
		if (groupRecordingsState.length() == 0) groupRecordingsState = "NULL";
		if (groupLocalRecording.length() == 0) groupLocalRecording = "NULL";
		if (groupMp3Encoding.length() == 0)groupMp3Encoding = "NULL";
		if (groupMinRecTime.length() == 0) groupMinRecTime = "NULL";
		if (groupMaxRecTime.length() == 0) groupMaxRecTime = "NULL";
		if (groupScheduleDbid.length() == 0) groupScheduleDbid = "NULL";
		// These three are trimmed first, so a value of only spaces also takes the default.
		if (encServer.trim().length() == 0) encServer = "NULL";
		if (encryption.length() == 0)encryption = "0";
		if (useOverrideSalary.length() == 0)useOverrideSalary = "0";
		if (overrideSalary.length() == 0)overrideSalary = "NULL";
		if (wrapUpTimeOut.length() == 0)wrapUpTimeOut = "0";
		if (maxWrapUpTime.length() == 0) maxWrapUpTime = "0";
		if (maxWrapTimeForProductivity.length() == 0) maxWrapTimeForProductivity = "0";
		if (actionAfterTimeOut.length() == 0) actionAfterTimeOut = "NULL";
		if (encMethod.trim().length() == 0) encMethod = "NULL";
		if (mp3Quality.trim().length() == 0) mp3Quality = "low";
		if (EnableDialing.length() == 0) EnableDialing = "1";
		if (readyButtonState.length() == 0) readyButtonState = "1";
		// A non-empty dbid means an existing group: the cached record is changed in place and
		// resent with message 13.
		if ( agentGrpDBID.length() != 0){
			// Runs before the lookup, so the security settings are sent even when no cached group
			// matches.
			saveResourceSecuritySettings("AGENTGROUP",agentGrpDBID, xmlAllowedUsers); 
			// If no cached group has this dbid, no 13 message is sent, yet the group-list flag
			// below is still set.
			for ( int i = 0; i < m_agentGroups.size(); i += 1){
				AgentGroup grp = (AgentGroup) (m_agentGroups.get(i));
				if ( grp.m_dbid.compareTo(agentGrpDBID) == 0 ){
					 grp.m_tenant_dbid = tenant_dbid;
					 grp.m_name = groupName;
					 grp.m_description = groupDescription;
					 grp.m_queue = groupQueue;
					 grp.m_state = groupState;
					 grp.m_mop_dbid = groupMop;
					 grp.m_recordings = groupRecordingsState;
					 grp.m_local_recording = groupLocalRecording;
					 grp.m_mp3_encoding = groupMp3Encoding;
					 grp.m_min_recording_length = groupMinRecTime;
					 grp.m_max_recording_length = groupMaxRecTime;
					 grp.m_group_schedule_dbid = groupScheduleDbid;
					 grp.m_encryption = encryption;
					 grp.m_encServer = encServer;
					 grp.m_use_override_salary = useOverrideSalary;
					 grp.m_override_salary = overrideSalary;
					 grp.m_wrapUpTimeOut = wrapUpTimeOut;
					 grp.m_maxWrapUpTime = maxWrapUpTime;
					 grp.m_maxWrapTimeForProductivity = maxWrapTimeForProductivity;
					 grp.m_enc_method = encMethod;   
					 grp.m_actionAfterTimeOut = actionAfterTimeOut;                                 
					 grp.m_mp3_quality = mp3Quality;
					 grp.m_enableDialing = EnableDialing;
					 grp.m_readyButtonState = readyButtonState;
					sendInfo("13,"+ grp.pack());
					break;
				}
			}
		}
		else{
			// Message 11 creates a group. The field order here is the wire order; xmlAllowedUsers
			// is last and has no trailing "^".
			String pack = "";
			pack = pack + groupName + "^";
			pack = pack + tenant_dbid + "^";
			pack = pack + groupDescription + "^";
			pack = pack + groupQueue + "^";
			pack = pack + groupState + "^";
			pack = pack + groupMop + "^";
			pack = pack + groupRecordingsState + "^";
			pack = pack + groupLocalRecording + "^";
			pack = pack + groupMp3Encoding + "^";
			pack = pack + groupMinRecTime + "^";
			pack = pack + groupMaxRecTime + "^";
			pack = pack + groupScheduleDbid + "^";
			pack = pack + encryption + "^";
			pack = pack + encServer + "^";
			pack = pack + useOverrideSalary + "^";
			pack = pack + overrideSalary + "^";
			pack = pack + wrapUpTimeOut + "^";
			pack = pack + maxWrapUpTime + "^";
			pack = pack + maxWrapTimeForProductivity + "^";
			pack = pack + encMethod + "^"; 
			pack = pack +actionAfterTimeOut + "^";
			pack = pack + mp3Quality + "^";
			pack = pack + EnableDialing + "^";
			pack = pack + readyButtonState + "^";
			pack = pack + xmlAllowedUsers;
			
			// Only creation requests a menu reload; an update does not.
			fReloadMenu = true;
			sendInfo("11,"+pack);
		}
		m_hasUpdateAgentsGroupsList = true;
	}
	
	/**
	 * Returns the dbid of the first reason whose name matches exactly, or "" when none does.
	 */
	public String getNRRDbidByName(String nrrName){
		if (DEBUG)System.out.println("getNRRDbidByName(" + nrrName + ")" );
		String sRet = "";
		for ( int i=0; i<m_not_ready_reasons.size(); i+=1 ){
			NotReadyReason nrr = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if ( DEBUG ) System.out.println( "Values = " + i + " id = " + nrr.m_dbid +" name = " + nrr.m_name);
			if ( (nrr.m_name).compareTo(nrrName) == 0 ){
				sRet = nrr.m_dbid;
				break;
			}
		}
		if (DEBUG)System.out.println("NRR Dbid = " + sRet );
		return sRet;
	}
	
	/**
	 * Checks only the cached association list, for an exact match on both group dbid and reason
	 * dbid.
	 */
	public boolean getAssocAgentGroupNRR( String NRR_DBID,  String group_id){
		if (DEBUG)System.out.println("getAssocAgentGroupNRR()");
		boolean trouve = false;
		for (int i=0;i<m_listGroupReason.size();i++)
		{
			GroupNotReadyReason myReason = (GroupNotReadyReason) m_listGroupReason.get(i);
			if (((myReason.m_grp_dbid).compareTo(group_id)==0)&&((myReason.m_reason_dbid).compareTo(NRR_DBID)==0))
			{
				trouve = true;
				break;
			}
		}
		if (DEBUG)System.out.println("Assoc existe "+ trouve );
		return trouve;
	}
	
	/**
	 * Adds a single reason by name, skipping it if the pair is already cached.
	 */
	public void addGlobalReasonToGroup( String reason, String grp_dbid){
		if (DEBUG)System.out.println("Got Reason: "+ reason + " group dbid: " + grp_dbid);
		int nIdentifier = 0;
		String reason_dbid = "";
		boolean trouve = false;
			
				// An unknown name yields "", and that empty dbid is still associated and sent.
				reason_dbid = getNotReadyReasonDBID(reason);
				if (DEBUG)System.out.println("reason : " + reason_dbid);
				
				for (int i=0;i<m_listGroupReason.size();i++)
				{
					GroupNotReadyReason myReason = (GroupNotReadyReason) m_listGroupReason.get(i);

					if (((myReason.m_grp_dbid).compareTo(grp_dbid)==0)&&((myReason.m_reason_dbid).compareTo(reason_dbid)==0))
					{
						trouve = true;
						break;
					}
				}

				if ( ! trouve )
				{
					// If no cached group has grp_dbid, the tenant dbid keeps the object's default
					// value.
					GroupNotReadyReason lreason = new GroupNotReadyReason();
					lreason.m_reason_dbid = reason_dbid;
					lreason.m_grp_dbid = grp_dbid;
					// Get the tenant dbid
					for ( int i=0; i < m_agentGroups.size(); i+=1){
						AgentGroup grp = (AgentGroup)(m_agentGroups.get(i));
						if ( (grp.m_dbid).compareTo(grp_dbid) == 0 ){
							lreason.m_tenant_dbid = grp.m_tenant_dbid; 
							break;
						}
					}		
					// Cached locally before message 191 is sent, so a repeat call for the same
					// pair finds it and sends nothing.
					m_listGroupReason.addElement(lreason);
					sendInfo("191,"+ lreason.pack());
					m_hasUpdateGroupNotReadyReasons = true;
					if (DEBUG)System.out.println("Send 191,.. adding group-reasons info: "+lreason.pack());
				}
	}
	
	/**
	 * Only active (state "1") global reasons for this tenant are listed, as names joined by "|".
	 * For example, A and B give "A|B". The result is "" when none match.
	 */
	public String getAvailableGlobalNRRNames(String tenant_dbid){
		if (DEBUG)System.out.println("getAvailableGlobalNRRNames()");
		int i = 0;
		String sRet = "";
		
		if (DEBUG)System.out.println("Taille du vecteur de NRR " + m_not_ready_reasons.size());
		for ( i=0; i<m_not_ready_reasons.size(); i+=1 ){
			NotReadyReason nrr = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if ( (nrr.m_state).compareTo("1") == 0 
					&& (nrr.m_global).compareTo("1") == 0 
					&& (nrr.m_tenant_dbid).compareTo(tenant_dbid) == 0){
				sRet = sRet + nrr.m_name + "|";
			}
		}
		// Drops the trailing "|" left by the loop.
		if (sRet.length() > 0) sRet = sRet.substring(0, sRet.length() - 1);
		if (DEBUG)System.out.println("NRR Globaux " + sRet );
		return sRet;
	}
	
	public String getAvailableGlobalNRRNames(){
		if (DEBUG)System.out.println("getAvailableGlobalNRRNames()");
		int i = 0;
		String sRet = "";
		
		if (DEBUG)System.out.println("Taille du vecteur de NRR " + m_not_ready_reasons.size());
		for ( i=0; i<m_not_ready_reasons.size(); i+=1 ){
			NotReadyReason nrr = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if ( (nrr.m_state).compareTo("1") == 0 && (nrr.m_global).compareTo("1") == 0 ){
				sRet = sRet + nrr.m_name + "|";
			}
		}
		if (sRet.length() > 0) sRet = sRet.substring(0, sRet.length() - 1);
		if (DEBUG)System.out.println("NRR Globaux " + sRet );
		return sRet;
	}
	
	/**
	 * Replaces the group's whole reason set: message 192 clears it, then each name in the "|" list
	 * is sent as message 191.
	 */
	public void addReasonToGroup( String reasons, String grp_dbid){
		StringTokenizer tok = new StringTokenizer (reasons, "|");
		if (DEBUG)System.out.println("Got Reasons: "+ reasons + " group dbid: " + grp_dbid);
		int cnt = tok.countTokens();
		int nIdentifier = 0;
		String reason_dbid = "";
		 
		// Must precede the adds, or the 192 would also remove the reasons just sent.
		deleteNotReadyReasonList(grp_dbid);
  		
		// StringTokenizer skips empty tokens, so "a||b" adds two reasons. An empty string only
		// clears the set.
		for ( int k=0; k < cnt; k+=1 ){
			String name = (String)tok.nextToken();
			
			reason_dbid = getNotReadyReasonDBID(name);
			if (DEBUG)System.out.println("reasons : " + reason_dbid);
			
			GroupNotReadyReason lreason = new GroupNotReadyReason();
			lreason.m_reason_dbid = reason_dbid;
			lreason.m_grp_dbid = grp_dbid;
			// Get the tenant dbid
			for ( int i=0; i < m_agentGroups.size(); i+=1){
				AgentGroup grp = (AgentGroup)(m_agentGroups.get(i));
				if ( (grp.m_dbid).compareTo(grp_dbid) == 0 ){
					lreason.m_tenant_dbid = grp.m_tenant_dbid; 
					break;
				}
			}		
			m_listGroupReason.addElement(lreason);
			sendInfo("191,"+ lreason.pack());
			m_hasUpdateGroupNotReadyReasons = true;
			if (DEBUG)System.out.println("Send 191,.. adding group-reasons info: "+lreason.pack());
		}
	}
	
	public void savePayableNRR( String values)
	{
		sendInfo("310,"+ values);
		m_hasUpdatePayableNotReadyReasonsList = true;
		if (DEBUG)System.out.println("Send 310,.. saving payable nrr info: "+values);
	}
	
	public void deletePayableNRR( String agent_group_id)
	{
		sendInfo("312,"+ agent_group_id);
		m_hasUpdateGroupNotReadyReasons = true;
		if (DEBUG)System.out.println("Send 312,.. deleting payable nrr info: "+agent_group_id);
	}
	
	/**
	 * Format is "dbid^name" per activity, joined by "|". For example, "3^Break|4^Lunch". The
	 * result is "" when the list is empty.
	 */
	public String getActivities()
	{
		String sRet = "";
		for ( int i=0; i < m_activities.size(); i+=1){
			Activity act = (Activity)(m_activities.elementAt(i));
			sRet = sRet + act.m_dbid + "^" + act.m_activity_name + "|";
		}
		if (sRet.length() > 0) sRet = sRet.substring(0, sRet.length() - 1);
		return sRet;
	}
	
	public void saveActivity( String tenant_dbid, String activity_name )
	{
		if (DEBUG)System.out.println("Inside saveActivity() with parameter " + activity_name );
		
		String data = tenant_dbid + "^" + activity_name;
		m_hasUpdateActivitiesList = true;
		sendInfo("314,"+ data);
		if (DEBUG)System.out.println("Send 314,.. creating activity : " + data);
	}
	
	public void modifyActivity( String activity_dbid )
	{
		if (DEBUG)System.out.println("Inside modifyActivity() with parameter " + activity_dbid );
		m_hasUpdateActivitiesList = true;
		sendInfo("315,"+ activity_dbid);
		if (DEBUG)System.out.println("Send 315,.. modifying activity : " + activity_dbid );
	}
	
	public void deleteActivity( String activity_name )
	{
		if (DEBUG)System.out.println("Inside deleteActivity() with parameter " + activity_name );
		m_hasUpdateActivitiesList = true;
		sendInfo("316,"+ activity_name);
		if (DEBUG)System.out.println("Send 316,.. deleting activity : " + activity_name );
	}
	
	/**
	 * Same lookup as getNRRDbidByName, without tracing: first exact name match, or "".
	 */
	private String getNotReadyReasonDBID(String name){
		String sRet = "";
		for (int m=0; m < m_not_ready_reasons.size(); m+=1){
			NotReadyReason reason = (NotReadyReason)m_not_ready_reasons.elementAt(m);
			if ((reason.m_name).compareTo(name) == 0 ){
				sRet = reason.m_dbid;
				break;
			}
		}
		return sRet;
	}
	
	/**
	 * Message 192 removes every reason association of the group; it is also called before
	 * re-adding reasons and on group deletion.
	 */
	public void deleteNotReadyReasonList(String grpdbid){
		if (DEBUG)System.out.println("deleting list not ready reason... group dbid= "+grpdbid);
		fReloadMenu = true;
		m_hasUpdateGroupNotReadyReasons = true;
		sendInfo("192,"+ grpdbid);
		if (DEBUG)System.out.println("\n Send ..192..to CTI ..msg=192,"+grpdbid);
	}
	
	public void removeNRRDurationFromWorkPeriodId(String workPeriodId){
		if (DEBUG)System.out.println("Deleting NRR Duration from work period id = " +workPeriodId);
		sendInfo("308,"+ workPeriodId);
		if (DEBUG)System.out.println("\n Send ..308..to CTI ..msg, " + workPeriodId);
	}
	
	public void saveWorkPeriodInfo(String values)
	{
		if (DEBUG)System.out.println("Creating working periods = " + values);
		m_hasUpdateWorkPeriodsList = true;
		sendInfo("301,"+ values);
		if (DEBUG)System.out.println("\n Send ..301..to CTI ...," + values);
	}
	
	public void deleteWorkPeriod(String work_period_id)
	{
		if (DEBUG)System.out.println("Deleting work period ... " + work_period_id);
		m_hasUpdateWorkPeriodsList = true;
		sendInfo("303,"+ work_period_id);
		if (DEBUG)System.out.println("\n Send ..303..to CTI ..msg, " + work_period_id);
	}
	
	/**
	 * Returns "dbid,period,tolerance" per work period of the tenant, joined by "|". For example,
	 * "5,60,10|6,30,5". The result is "" when the tenant has none.
	 */
	public String getWorkPeriods(String tenant_dbid)
	{
		String sRet = "";
		for ( int i=0; i < m_work_periods.size(); i+=1){
			WorkPeriod wk = (WorkPeriod)(m_work_periods.elementAt(i));
			if ( (wk.tenant_dbid).compareTo(tenant_dbid) == 0 )
				sRet = sRet + wk.m_dbid + "," + wk.m_period + "," + wk.m_tolerance + "|";
		}
		if (sRet.length() > 0) sRet = sRet.substring(0, sRet.length() - 1);
		if (DEBUG)System.out.println("Work Periods are " + sRet);
		return sRet;
	}

}
