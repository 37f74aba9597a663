package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps local copies of agent groups, schedules, alerts and schedule-alert links. Lookups return
 * "|"-joined strings, and changes go out through sendInfo as "<code>,<payload>". Each raw Vector
 * must hold only its named type, or the casts throw ClassCastException.
 */
public class ComApplet extends Applet {


	/**
	 * When true, every outgoing message and most lookup results are echoed to the console.
	 */
	boolean DEBUG = true;

	// Flag permettant de determiner si la liste du menu Manager est cliquee apres l'arrive d'un abonnement de la part du superviseur
	public boolean fReloadMenu = false;

	// Liste contenant les groupes d'agents
	public Vector m_agentGroups = new Vector();	
	// Liste contenant les schedules references de type StarPhone
	public Vector m_schedules_starphone = new Vector();
	// Liste contenant les schedules references de type Manager
	public Vector m_schedules_manager = new Vector();
	// Liste contenant les alarmes references de type Manager
	public Vector m_alerts_manager = new Vector();
	// Liste contenant les alarmes references de type StarPhone
	public Vector m_alerts_starphone = new Vector();

	// Liste contenant des associations entre schedules references de type StarPhone et les alarmes references de type StarPhone
	public Vector m_list_sched_alert_star = new Vector();
	// Liste contenant des associations entre schedules references de type Manager et les alarmes references de type Manager
	public Vector m_list_sched_alert_ma = new Vector();
	
	// Reflete l'etat d'une modification sur la liste des groupes d'agents
	public boolean m_hasUpdateGroupsList = false;
	
	// Reflete l'etat d'une modification sur la liste des alertes referencees de type StarPhone
	public boolean m_hasUpdateAlertStarPhoneList = false;
	// Reflete l'etat d'une modification sur la liste des schedules references de type StarPhone
	public boolean m_hasUpdateScheduleStarPhoneList = false;
	// Reflete l'etat d'une modification sur la liste des schedules references de type Manager
	public boolean m_hasUpdateScheduleManagerList = false;

	// Reflete l'etat d'une modification sur la liste des liens entre alertes/schedules references de type StarPhone
	public boolean m_hasUpdateListScheduleAlertStarPhone = false;
	// Reflete l'etat d'une modification sur la liste des liens entre alertes/schedules references de type Manager
	public boolean m_hasUpdateListScheduleAlertManager = false;

	/**
	 * Returns "dbid|state|agent_group|conditions|message|color" for the first alert with this
	 * name, e.g. "4|1|2|c|m|red", or "" if none matches.
	 */
	public String getManagerAlertInfo(String alertName)
	{
		int i;
		String sRet = "";

		for(i = 0; i < m_alerts_manager.size(); i++)
		{
			AlertManager alert = (AlertManager)m_alerts_manager.elementAt(i);
			if(alert.m_name.compareTo(alertName) == 0)
			{
				sRet += (alert.m_dbid + "|");
				sRet += (alert.m_state + "|");
				sRet += (alert.m_agent_group + "|");
				sRet += (alert.m_conditions + "|");
				sRet += (alert.m_message + "|");
				sRet += alert.m_color;
				if(DEBUG)
					System.out.println(sRet);
				break;
			}
		}
		return sRet;
	}



	// Methode pour modifier une alerte StarPhone
	public void modifyAlertForStarPhone(String alertDBID, String tenantDBID, String alertName, String alertState, String conditions, String message, String color)
	{

		for(int i=0;i<m_alerts_starphone.size();i++)
		{
			AlertStarPhone alert = (AlertStarPhone)m_alerts_starphone.get(i);

			// Matched by dbid, not by name, so a rename through alertName is possible.
			if(alert.m_dbid.compareTo(alertDBID) == 0)
			{
				alert.m_tenant_dbid = tenantDBID;
				alert.m_name = alertName;
				alert.m_state = alertState;
				alert.m_conditions = conditions;
				alert.m_message = message;
				alert.m_color = color;

				// Code 197 pour la modification d'une alert
				sendInfo("197," + alert.pack());

				if(DEBUG)
					System.out.println("Send to CTI : 197, " + alert.pack());
				break;
			}
		}
		// Flags are set even if no alert with this dbid was found and nothing was sent.
		m_hasUpdateAlertStarPhoneList = true;
		fReloadMenu = true;
	}

	/**
	 * Same as the Manager version but without the agent group: five fields, e.g. "4|1|c|m|red".
	 */
	public String getStarPhoneAlertInfo(String alertName)
	{
		int i;
		String sRet = "";

		for(i = 0; i < m_alerts_starphone.size(); i++)
		{
			AlertStarPhone alert = (AlertStarPhone)m_alerts_starphone.elementAt(i);
			if(alert.m_name.compareTo(alertName) == 0)
			{
				sRet += (alert.m_dbid + "|");
				sRet += (alert.m_state + "|");
				sRet += (alert.m_conditions + "|");
				sRet += (alert.m_message + "|");
				sRet += (alert.m_color);
				if(DEBUG)
					System.out.println(sRet);
				break;
			}
		}
		return sRet;
	}


	/**
	 * Returns "dbid|state|bcast_period_alert" for the first schedule with this name, or "" if none
	 * matches.
	 */
	public String getManagerScheduleInfo(String scheduleName)
	{
		String sRet;

		sRet = "";

		for(int i = 0; i < m_schedules_manager.size(); i++)
		{
			ManagerScheduleMC schedule = (ManagerScheduleMC)m_schedules_manager.elementAt(i);
			if(schedule.m_name.compareTo(scheduleName) == 0)
			{
				sRet += (schedule.m_dbid + "|");
				sRet += (schedule.m_state + "|");
				sRet += (schedule.m_bcast_period_alert);
				if(DEBUG)
					System.out.println(sRet);
				break;
			}
		}
		return sRet;
	}

	public String getAvailableManagerAlerts(String tenant_dbid)
	{
		String sRet = "";

		// Sorts the shared vector in place, which reorders it for every other caller. AlertManager
		// must be Comparable or the sort throws ClassCastException.
		Collections.sort(m_alerts_manager);
		for(int k = 0; k < m_alerts_manager.size(); k++)
		{
			AlertManager alert = (AlertManager)m_alerts_manager.elementAt(k);
			// Only this tenant's alerts are included.
			if(alert.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				// Only alerts with state "1" are listed.
				if(alert.m_state.compareTo("1") == 0)
				{
					sRet += (alert.m_name + "|");
				}
			}
		}
		// Drops the trailing separator. An empty result stays "".
		if(sRet.length() >= 1)
			sRet = sRet.substring(0,sRet.length() -1);
		return sRet;
	}

	public String getManagerAlertsListForSchedule(String scheduleName)
	{
		String sRet = "";
		String listElt;
		ListScheduleAlert curList;
		int i;
		String scheduleDBID = "";

		Collections.sort(m_alerts_manager);

		// No break, so if several schedules share the name, the dbid of the last one wins.
		for(i = 0; i < m_schedules_manager.size(); i++)
		{
			ManagerScheduleMC schedule = (ManagerScheduleMC)m_schedules_manager.elementAt(i);
			if(schedule.m_name.compareTo(scheduleName) == 0)
				scheduleDBID = schedule.m_dbid;
		}

		String vide = "";
		for(int k = 0; k < m_list_sched_alert_ma.size(); k++)
		{
			curList = (ListScheduleAlert)m_list_sched_alert_ma.elementAt(k);
			if(curList.m_schedule_dbid.compareTo(scheduleDBID) == 0)
			{
				// An alert counts here only if the lookup returns a name, so unknown or inactive
				// alert ids drop out, and a stored name of "NULL" is dropped as well. Output
				// follows the link list order, not the sorted alert order.
				if( (this.getManagerAlertNameIfActiveByDBID(curList.m_alert_dbid).compareTo("") != 0)
						&&(this.getManagerAlertNameIfActiveByDBID(curList.m_alert_dbid).compareTo("NULL") != 0))
				{
					listElt = this.getManagerAlertNameIfActiveByDBID(curList.m_alert_dbid);
					sRet += (listElt + "|");

				}
			}
		}
		if(sRet.length() >= 1)
			sRet = sRet.substring(0,sRet.length() -1);
		return sRet;
	}

	public String getManagerAlertNameIfActiveByDBID(String dbid)
	{
		int i;
		String sReturn = "";
		AlertManager currentAlert;

		// Returns the name of the first active alert with this dbid. An inactive match does not
		// stop the search, and the result is "" when no active alert matches.
		for(i = 0; i < m_alerts_manager.size(); i++)
		{
			currentAlert = (AlertManager)m_alerts_manager.elementAt(i);
			if(currentAlert.m_dbid.compareTo(dbid) == 0)
			{
				if(currentAlert.m_state.compareTo("1") == 0)
				{
					sReturn += currentAlert.m_name;
					break;
				}
			}
		}
		return sReturn;
	}


	/**
	 * One record per schedule, "dbid,name,tenant_dbid,tenant_name", records joined by "|", e.g.
	 * "3,Night,1,T1|5,Day,1,T1". Names that contain "," or "|" would break the split.
	 */
	public String getAllManagerSchedules()
	{
		String sReturn = "";

		for(int i = 0; i < m_schedules_manager.size(); i++)
		{
			ManagerScheduleMC schedule = (ManagerScheduleMC)m_schedules_manager.elementAt(i);
			
			sReturn += schedule.m_dbid;
			sReturn += ",";
			sReturn += schedule.m_name;
			sReturn += ",";
			sReturn += schedule.m_tenant_dbid;
			sReturn += ",";
			sReturn += getTenantNameByDBID(schedule.m_tenant_dbid);
			sReturn += "|";

		}
		if(sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length() -1);
		return sReturn;
	}

	// Methode pour modifier un schedule Manager et ses alertes definies
	public void modifyScheduleForManager(String scheduleDBID, String tenantDBID, String scheduleName, String scheduleState, String timeAlerts, String alertsDefined)
	{
		int i;
		ManagerScheduleMC  schedule;

		for( i=0;i<m_schedules_manager.size();i++)
		{
			schedule = (ManagerScheduleMC )m_schedules_manager.get(i);

			// The local copy is updated before pack(), so the message carries the new values.
			// alertsDefined is appended unchanged after a "|".
			if(schedule.m_dbid.compareTo(scheduleDBID) == 0)
			{
				schedule.m_tenant_dbid = tenantDBID;
				schedule.m_name = scheduleName;
				schedule.m_state = scheduleState;
				schedule.m_bcast_period_alert = timeAlerts;
				sendInfo("209," + schedule.pack() + "|" + alertsDefined);
                
				if(DEBUG)
					System.out.println("Send to CTI : 209, " + schedule.pack() + "|" + alertsDefined);
				break;
			}
		}
		// These flags are raised even when no schedule matched and nothing was sent.
		m_hasUpdateScheduleManagerList = true;
		m_hasUpdateListScheduleAlertManager = true;
		fReloadMenu = true;
	}

	public void addGroupToStarPhoneSchedule(String myGroups, String scheduleName)
	{
		AgentGroup group;
		int nIdentifier;
		// StringTokenizer skips empty tokens, so "A||B" yields two names. Names that match no
		// group are silently ignored.
		StringTokenizer tok = new StringTokenizer(myGroups,"|");

		int cnt = tok.countTokens();
		String groupName = "";

		for(int k = 0; k < cnt; k++)
		{
			groupName = tok.nextToken();

			if(DEBUG)
				System.out.println("Got groups: " + myGroups + "  groupName " + groupName);

			for(int i=0;i<m_agentGroups.size();i++)
			{
				group = (AgentGroup)m_agentGroups.elementAt(i);

				// Only the first group with this name is updated and sent.
				if(group.m_name.compareTo(groupName) == 0)
				{
					// Looked up once per group. An unknown schedule name gives "" as the group's
					// schedule dbid.
					group.m_group_schedule_dbid = getStarPhoneScheduleDBID(scheduleName);

					if(DEBUG)
						System.out.println("Send 13,.. modifying group info: 13," + group.pack());
					sendInfo("13," + group.pack());

					// Mise a jour de la liste des groupes
					m_hasUpdateGroupsList = true;
					break;
				}
			}
			if(k == cnt -1)
				break;
		}
	}
    
	/**
	 * Returns the dbid of the first schedule with this name, or "" if none matches.
	 */
	private String getStarPhoneScheduleDBID(String name)
	{
		StarPhoneScheduleMC schedule;
		String sRet = "";

		for(int i=0;i<m_schedules_starphone.size();i++)
		{
			schedule = (StarPhoneScheduleMC)m_schedules_starphone.elementAt(i);
			if(schedule.m_name.compareTo(name) == 0)
			{
				sRet = schedule.m_dbid;
				if(DEBUG)
					System.out.println(schedule.m_dbid);
				break;
			}
		}
		if(DEBUG)
			System.out.println(sRet);

		return sRet;
	}





	public void dropGroupFromStarPhoneSchedule(String myGroups)
	{
		AgentGroup group;
		int nIdentifier;
		StringTokenizer tok = new StringTokenizer(myGroups,"|");
		if(DEBUG)
			System.out.println("Got groups: " + myGroups);

		int cnt = tok.countTokens();
		String groupName = "";

		for(int k = 0; k < cnt; k++)
		{
			groupName = tok.nextToken();

			for(int i=0;i<m_agentGroups.size();i++)
			{
				group = (AgentGroup)m_agentGroups.elementAt(i);

				if(group.m_name.compareTo(groupName) == 0)
				{
					// "0" is the unassigned marker that getNonConfigGrpsForStarPhoneSchedule looks
					// for.
					group.m_group_schedule_dbid = "0";
					if(DEBUG)
						System.out.println("Send 13,.. dropping group " + groupName + " from schedule. " );
					sendInfo("13," + group.pack());
					// Mise a jour de la liste des groupes
					m_hasUpdateGroupsList = true;
					break;
				}
			}
			if(k == cnt -1)
				break;
		}
	}
	// pour avoir groups non affectes a un schedule
	public String getNonConfigGrpsForStarPhoneSchedule(String tenant_dbid)
	{
		String sRet = "";

		// Sorts the shared group vector in place, so the names come out in compareTo order, e.g.
		// "A|B|C".
		Collections.sort(m_agentGroups);
		for(int k = 0; k < m_agentGroups.size(); k++)
		{
			AgentGroup grp = (AgentGroup)m_agentGroups.elementAt(k);
			// A group counts as unassigned when its schedule dbid is null, "NULL" or "0". The null
			// test must stay first so the compareTo calls never run on null.
			if(grp.m_group_schedule_dbid == null ||
					grp.m_group_schedule_dbid.compareTo("NULL") == 0 ||
					grp.m_group_schedule_dbid.compareTo("0") == 0)
			{
				if(grp.m_tenant_dbid.compareTo(tenant_dbid) == 0)
				{
					if(grp.m_state.compareTo("1") == 0)
					{
						sRet += (grp.m_name + "|");
					}
				}
			}
		}
		if(sRet.length() >= 1)
			sRet = sRet.substring(0,sRet.length() -1);
		return sRet;
	}


	public String getAvailableGrpsForStarPhoneSchedule(String schedName)
	{
		String sRet = "";
		AgentGroup grp;
		StarPhoneScheduleMC schedule;
		String schedDBID = "";

		if(DEBUG)
			System.out.println("dans getAvailableGroupListForMC nom: " + schedName);


		// No break, so if several schedules share the name, the dbid of the last one wins.
		for(int i = 0; i < m_schedules_starphone.size(); i++)
		{
			schedule = (StarPhoneScheduleMC)m_schedules_starphone.elementAt(i);
			if(schedule.m_name.compareTo(schedName) == 0)
				schedDBID = schedule.m_dbid;
		}

		Collections.sort(m_agentGroups);

		for(int k = 0; k < m_agentGroups.size(); k++)
		{
			grp = (AgentGroup)m_agentGroups.elementAt(k);
			// Groups with a null schedule dbid are skipped before compareTo, which would otherwise
			// throw a NullPointerException. Groups marked "0" are skipped too.
			if((grp.m_group_schedule_dbid == null) || (grp.m_group_schedule_dbid.compareTo("0") == 0))
				continue;
			else
			{
				if(grp.m_group_schedule_dbid.compareTo(schedDBID) == 0)
				{
					if(grp.m_state.compareTo("1") == 0)
						sRet += (grp.m_name + "|");
				}
			}
		}
		if(sRet.length() >= 1)
			sRet = sRet.substring(0, sRet.length() -1);

		if(DEBUG)
			System.out.println("\n sRet for MC is equal to:" + sRet);
		return sRet;
	}


	/**
	 * Returns twenty "|"-separated fields in a fixed order, with dbid first and bcast_period_alert
	 * last and no trailing separator. Callers split by position, so the order here must not
	 * change.
	 */
	public String getStarPhoneScheduleInfo(String scheduleName)
	{
		String sRet = "";

		for(int i = 0; i < m_schedules_starphone.size(); i++)
		{
			StarPhoneScheduleMC schedule = (StarPhoneScheduleMC)m_schedules_starphone.elementAt(i);
			if(schedule.m_name.compareTo(scheduleName) == 0)
			{
				sRet += (schedule.m_dbid + "|");
				sRet += (schedule.m_state + "|");
				sRet += (schedule.m_bcast_period_stat + "|");
				sRet += (schedule.m_stat_color + "|");
				sRet += (schedule.m_aht_group + "|");
				sRet += (schedule.m_aht_agent + "|");
				sRet += (schedule.m_ncr_group + "|");
				sRet += (schedule.m_ncr_agent + "|");
				sRet += (schedule.m_sph_group + "|");
				sRet += (schedule.m_sph_agent + "|");
				sRet += (schedule.m_pro_rat_group + "|");
				sRet += (schedule.m_pro_rat_agent + "|");
				sRet += (schedule.m_busy_fact_group + "|");
				sRet += (schedule.m_busy_fact_agent + "|");
				sRet += (schedule.m_login_time_agent + "|");
				sRet += (schedule.m_total_calls_group + "|");
				sRet += (schedule.m_total_calls_agent + "|");
				sRet += (schedule.m_waiting_calls_group + "|");
				sRet += (schedule.m_abandoned_calls_group + "|");
				sRet += (schedule.m_bcast_period_alert);
				if(DEBUG)
					System.out.println(sRet);
				break;
			}
		}
		return sRet;
	}

	public String getAvailableStarPhoneAlerts(String tenant_dbid)
	{
		String sRet = "";

		Collections.sort(m_alerts_starphone);
		for(int k = 0; k < m_alerts_starphone.size(); k++)
		{
			AlertStarPhone alert = (AlertStarPhone)m_alerts_starphone.elementAt(k);
			if(alert.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				if(alert.m_state.compareTo("1") == 0)
				{
					sRet += (alert.m_name + "|");
				}
			}
		}
		if(sRet.length() >= 1)
			sRet = sRet.substring(0,sRet.length() -1);
		return sRet;
	}

	public String getStarPhoneAlertsListForSchedule(String scheduleName)
	{
		String sRet = "";
		String listElt;
		StarPhoneScheduleMC schedule;
		ListScheduleAlert curList;
		int i;
		String scheduleDBID = "";

		Collections.sort(m_alerts_starphone);

		for(i = 0; i < m_schedules_starphone.size(); i++)
		{
			schedule = (StarPhoneScheduleMC)m_schedules_starphone.elementAt(i);
			if(schedule.m_name.compareTo(scheduleName) == 0)
				scheduleDBID = schedule.m_dbid;
		}

		String vide = "";
		for(int k = 0; k < m_list_sched_alert_star.size(); k++)
		{
			curList = (ListScheduleAlert)m_list_sched_alert_star.elementAt(k);
			if(curList.m_schedule_dbid.compareTo(scheduleDBID) == 0)
			{
				if( (  this.getStarPhoneAlertNameIfActiveByDBID(curList.m_alert_dbid).compareTo("") != 0)
						&& (this.getStarPhoneAlertNameIfActiveByDBID(curList.m_alert_dbid).compareTo("NULL") != 0))
				{
					listElt =  this.getStarPhoneAlertNameIfActiveByDBID(curList.m_alert_dbid);
					sRet += (listElt + "|");

				}
			}
		}
		if(sRet.length() >= 1)
			sRet = sRet.substring(0,sRet.length() -1);
		return sRet;
	}

	public String getStarPhoneAlertNameIfActiveByDBID(String dbid)
	{
		int i;
		String sReturn = "";
		AlertStarPhone currentAlert;

		for(i = 0; i < m_alerts_starphone.size(); i++)
		{
			currentAlert = (AlertStarPhone)m_alerts_starphone.elementAt(i);
			if(currentAlert.m_dbid.compareTo(dbid) == 0)
			{
				if(currentAlert.m_state.compareTo("1") == 0)
				{
					sReturn += currentAlert.m_name;
					break;
				}
			}
		}
		return sReturn;
	}

	public String getAllStarPhoneSchedules()
	{
		String sReturn = "";

		for(int i = 0; i < m_schedules_starphone.size(); i++)
		{
			StarPhoneScheduleMC schedule = (StarPhoneScheduleMC)m_schedules_starphone.elementAt(i);
			
			sReturn += schedule.m_dbid;
			sReturn += ",";
			sReturn += schedule.m_name;
			sReturn += ",";
			sReturn += schedule.m_tenant_dbid;
			sReturn += ",";
			sReturn += getTenantNameByDBID(schedule.m_tenant_dbid);
			sReturn += "|";

		}
		if(sReturn.length() >= 1)
			sReturn = sReturn.substring(0,sReturn.length() -1);
		return sReturn;
	}

	// Methode pour modifier un schedule StarPhone et ses alertes definies
	public void modifyScheduleForStarPhone(String scheduleDBID, String tenantDBID, String scheduleName, String scheduleState, String timeStatistics, String statisticsColor, String ahtGroup, String ahtAgent, String netConvRateGroup, String netConvRateAgent, String salesPerHourGroup, String salesPerHourAgent, String productRatioGroup, String productRatioAgent, String busyFactorGroup, String busyFactorAgent, String loginTimeAgent, String totalCallsGroup, String totalCallsAgent, String waitingCallsGroup, String abandonedCallsGroup, String timeAlerts, String alertsDefined)
	{
		int i;
		StarPhoneScheduleMC  schedule;

		for( i=0;i<m_schedules_starphone.size();i++)
		{
			schedule = (StarPhoneScheduleMC )m_schedules_starphone.get(i);

			if(schedule.m_dbid.compareTo(scheduleDBID) == 0)
			{
				schedule.m_tenant_dbid = tenantDBID;
				schedule.m_name = scheduleName;
				schedule.m_state = scheduleState;
				schedule.m_bcast_period_stat = timeStatistics;
				schedule.m_stat_color = statisticsColor;
				schedule.m_aht_group = ahtGroup;
				schedule.m_aht_agent = ahtAgent;
				schedule.m_ncr_group = netConvRateGroup;
				schedule.m_ncr_agent = netConvRateAgent;
				schedule.m_sph_group = salesPerHourGroup;
				schedule.m_sph_agent = salesPerHourAgent;
				schedule.m_pro_rat_group = productRatioGroup;
				schedule.m_pro_rat_agent = productRatioAgent;
				schedule.m_busy_fact_group = busyFactorGroup;
				schedule.m_busy_fact_agent = busyFactorAgent;
				schedule.m_login_time_agent = loginTimeAgent;
				schedule.m_total_calls_group = totalCallsGroup;
				schedule.m_total_calls_agent = totalCallsAgent;
				schedule.m_waiting_calls_group = waitingCallsGroup;
				schedule.m_abandoned_calls_group = abandonedCallsGroup;
				schedule.m_bcast_period_alert = timeAlerts;
				sendInfo("205," + schedule.pack() + "|" + alertsDefined);
				if(DEBUG)
					System.out.println("Send to CTI : 205, " + schedule.pack() + "|" + alertsDefined);
				break;
			}
		}
		m_hasUpdateScheduleStarPhoneList = true;
		m_hasUpdateListScheduleAlertStarPhone = true;
		fReloadMenu = true;
	}

	//supprime un schedule StarPhone
	public void deleteStarPhoneSchedule(String scheduleDBID)
	{
		AgentGroup group;

		if(DEBUG)
			System.out.println("deleting StarPhone Schedule... " + scheduleDBID + " msg=204," + scheduleDBID);

		// The delete message is sent before the group is released; the local schedule vector is
		// not changed here.
		sendInfo("204," + scheduleDBID);

		fReloadMenu = true;
		// Mise a jour de la liste des schedules de StarPhone
		m_hasUpdateScheduleStarPhoneList = true;
		// Mise a jour de la liste des liens entre schedules et alerts references de type StarPhone
		m_hasUpdateListScheduleAlertStarPhone = true;

		for(int i=0;i<m_agentGroups.size();i++)
		{
			group = (AgentGroup)m_agentGroups.elementAt(i);

			if(group.m_group_schedule_dbid.compareTo(scheduleDBID) == 0)
			{
				// Reset to "0", the same unassigned marker used by dropGroupFromStarPhoneSchedule,
				// and the group is resent with prefix 13.
				group.m_group_schedule_dbid = "0";
				if(DEBUG)
					System.out.println("Send 13,.. modifying agent group after deleting schedule ");

				sendInfo("13," + group.pack());
				// Mise a jour de la liste des groupes
				m_hasUpdateGroupsList = true;
				break;
			}
		}
	}

	//Supprime un schedule Manager
	public void deleteManagerSchedule(String scheduleDBID)
	{
		if(DEBUG)
			System.out.println("deleting Manager Schedule... " + scheduleDBID + " msg=208," + scheduleDBID);

		// Only the message is sent. m_schedules_manager keeps the entry, and the flags mark the
		// lists as changed.
		sendInfo("208," + scheduleDBID);

		fReloadMenu = true;
		// Mise a jour de la liste des schedules de type Manager
		m_hasUpdateScheduleManagerList = true;
		// Mise a jour de la liste des liens entre alerts et schedules de type Manager
		m_hasUpdateListScheduleAlertManager = true;
	}

	//Supprime une alerte StarPhone
	public void deleteStarPhoneAlert(String alertDBID)
	{
		if(DEBUG)
			System.out.println("deleting StarPhone Alert... " + alertDBID + " msg=196," + alertDBID);

		// The local alert vector is not changed here; only the flag marks it.
		sendInfo("196," + alertDBID);

		fReloadMenu = true;
		// Mise a jour de la liste des alertes de type StarPhone
		m_hasUpdateAlertStarPhoneList = true;
	}

	
}
