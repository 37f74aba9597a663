package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds cached lists of groups, schedules, alerts and running campaigns. Every change is sent as a
 * numbered message through sendInfo, and matching m_hasUpdate flags are raised. Lookups here
 * compare names and dbids exactly, with compareTo, and take the first match.
 */
public class ComApplet extends Applet {
    boolean DEBUG = true;
    public boolean fReloadMenu = false;
    public Vector m_agentGroups = new Vector();
    public Vector m_schedules = new Vector();
    public Vector m_schedules_starphone = new Vector();
    public Vector m_schedules_manager = new Vector();
    public Vector m_alerts_manager = new Vector();
    public Vector m_alerts_starphone = new Vector();
    public Vector m_runningCmp = new Vector();
    /**
     * These flags are only ever set to true in this class. Each marks a list that has been changed
     * locally since it was last loaded.
     */
    public boolean m_hasUpdateMsgCtrSchedulesList = false;
    public boolean m_hasUpdateGroupsList = false;
    public boolean m_hasUpdateLive_user_schedulesList = false;
    public boolean m_hasUpdateAlertStarPhoneList = false;
    public boolean m_hasUpdateAlertManagerList = false;
    public boolean m_hasUpdateScheduleStarPhoneList = false;
    public boolean m_hasUpdateScheduleManagerList = false;
    public boolean m_hasUpdateListScheduleAlertStarPhone = false;
    public boolean m_hasUpdateListScheduleAlertManager = false;

    /**
     * myGroups is a "|"-separated list of group names; StringTokenizer skips empty tokens, so
     * "A||B" handles A and B only. Each name updates only the first group with that name, and
     * names with no group are ignored.
     */
    public void addGroupToScheduleForMC(String myGroups, String scheduleName) {
        StringTokenizer tok = new StringTokenizer(myGroups,"|");
        int cnt = tok.countTokens();
        int nIdentifier = 0;
        String groupName = "";

        for (int k=0; k<cnt; k++) {
          groupName = tok.nextToken();
          if (DEBUG) System.out.println("Got groups: " + myGroups + "  groupName " + groupName);
          for (int i=0; i< m_agentGroups.size(); ++i) {
              AgentGroup group = (AgentGroup) m_agentGroups.elementAt(i);
              String gName = group.m_name;
              if (gName.compareTo(groupName) == 0){
                // If no schedule has that name, the group gets an empty dbid, not "0".
                group.m_group_schedule_dbid = getGroupScheduleDBIDForMC(scheduleName);
                if (DEBUG) System.out.println("Send 13,.. modifying group info: 13," + group.pack());
                sendInfo("13," + group.pack());
                m_hasUpdateGroupsList = true;
                break;
              }
          }
          if (k == cnt-1){
            break;
          }
        }
    }

    /**
     * Returns the dbid of the first schedule whose name matches exactly, or "" when none does.
     */
    private String getGroupScheduleDBIDForMC(String name){

        String sRet = "";
        for (int i=0; i< m_schedules.size(); ++i) {
            MessageCenter sched = (MessageCenter) m_schedules.elementAt(i);
            String sName = sched.m_name;
            if (sName.compareTo(name) == 0){
              sRet = sched.m_dbid;
              if (DEBUG) System.out.println(sched.m_dbid);
              break;
            }
        }

        if (DEBUG) System.out.println(sRet);
        return sRet;
    }

    /**
     * Same name list as addGroupToScheduleForMC, but each matched group has its schedule reset to
     * "0".
     */
    public void dropGroupFromScheduleForMC(String myGroups) {
        StringTokenizer tok = new StringTokenizer(myGroups,"|");
        if (DEBUG) System.out.println("Got groups: " + myGroups);
        int cnt = tok.countTokens();
        int nIdentifier = 0;
        String groupName = "";

        for (int k=0; k<cnt; k++) {
          groupName = tok.nextToken();
          for (int i=0; i< m_agentGroups.size(); ++i) {
              AgentGroup group = (AgentGroup) m_agentGroups.elementAt(i);
              String gName = group.m_name;
              if (gName.compareTo(groupName) == 0){
                // "0" is the value this class uses for a group with no schedule.
                group.m_group_schedule_dbid = "0";
                if (DEBUG) System.out.println("Send 13,.. dropping group " + groupName +" from schedule. ");
                sendInfo("13," + group.pack());
                m_hasUpdateGroupsList = true;
                break;
              }
          }
          if (k == cnt-1){
           break;
          }
        }
    }

    /**
     * The delete message goes out before any group is touched. Afterwards the loop stops at the
     * first group holding that dbid, so only one group is reset to "0".
     */
    public void deleteGroupScheduleForMC(String groupSchDBID) {

        if (DEBUG) System.out.println("deleting Group Schedule... " + groupSchDBID + " msg=182," + groupSchDBID );
        sendInfo("182,"+ groupSchDBID);
        fReloadMenu = true;
        m_hasUpdateMsgCtrSchedulesList = true;
        m_hasUpdateLive_user_schedulesList = true;
        for (int i=0; i< m_agentGroups.size(); ++i) {
          AgentGroup group = (AgentGroup) m_agentGroups.elementAt(i);
          String gSchDBID = group.m_group_schedule_dbid;
          if (gSchDBID.compareTo(groupSchDBID) == 0){
            group.m_group_schedule_dbid = "0";
            if (DEBUG) System.out.println("Send 13,.. modifying agent group after deleting schedule ");
            sendInfo("13," + group.pack());
            m_hasUpdateGroupsList = true;
            break;
          }
        }
    }

    /**
     * Returns 19 fields in a fixed order joined by "|", with no trailing separator: dbid,
     * broadcast period, state, client, then the statistics pairs. Callers read by position, so the
     * order must not change. Returns "" when no schedule has that name.
     */
    public String getGroupScheduleInfoForMC(String schedName){
        String sRet = "";

        for (int i=0; i< m_schedules.size(); ++i) {
          MessageCenter sched = (MessageCenter) m_schedules.elementAt(i);
          String groutName = sched.m_name;
          if (groutName.compareTo(schedName) == 0){
            sRet += sched.m_dbid + "|";
            sRet += sched.m_bcast_period + "|";
            sRet += sched.m_state + "|";
            sRet += sched.m_client + "|";
            sRet += sched.m_aht_group + "|";
            sRet += sched.m_aht_agent + "|";
            sRet += sched.m_ncr_group + "|";
            sRet += sched.m_ncr_agent + "|";
            sRet += sched.m_sph_group + "|";
            sRet += sched.m_sph_agent + "|";
            sRet += sched.m_pro_rat_group + "|";
            sRet += sched.m_pro_rat_agent + "|";
            sRet += sched.m_busy_fact_group + "|";
            sRet += sched.m_busy_fact_agent + "|";
            sRet += sched.m_login_time_agent + "|";
            sRet += sched.m_total_calls_group + "|";
            sRet += sched.m_total_calls_agent + "|";
            sRet += sched.m_waiting_calls_group + "|";
            sRet += sched.m_abandoned_calls_group;
            if (DEBUG) System.out.println(sRet);
            break;
          }

        }
        return sRet;

    }

    /**
     * One record per schedule, "dbid,name,tenantDbid,tenantName", with records joined by "|". Two
     * schedules give "5,Day,2,X|6,Night,2,X". The result is "" when there are none.
     */
    public String getGroupSchedulesForMC(){
        String sReturn = "";
        for (int i=0; i< m_schedules.size(); ++i) {
          MessageCenter sched = (MessageCenter) m_schedules.elementAt(i);
            sReturn += sched.m_dbid;
            sReturn += ",";
            sReturn += sched.m_name;
            sReturn += ",";
            sReturn += sched.m_tenant_dbid;
            sReturn += ",";
            sReturn += getTenantNameByDBID(sched.m_tenant_dbid);
            sReturn += "|";
        }
        // Drops the trailing "|" left by the loop. A length of zero means there were no records.
        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * The answer is the string "true" or "false", not a boolean. An unknown dbid leaves
     * scheduleName empty, so only campaigns whose schedule name is empty could match.
     */
    public String getCampaingRunningByScheduleForMC(String groupScheduleDBID) {
        String scheduleName = "";
        for (int i=0; i< m_schedules.size(); ++i) {
          MessageCenter tempSchedule = (MessageCenter) m_schedules.elementAt(i);
          if (tempSchedule.m_dbid.compareTo(groupScheduleDBID) == 0){
            scheduleName = tempSchedule.m_name;
            break;
          }
        }
        String sRet = "false";
        if (DEBUG) System.out.println("getCampaingRunningByScheduleForMC: scheduleName["+scheduleName+"]");
        for (int i =0; i < m_runningCmp.size(); ++i)
        {
            RunningCampaign rCmp = (RunningCampaign)m_runningCmp.elementAt(i);
            if (DEBUG) System.out.println("getCampaingRunningByScheduleForMC: rCmp.m_msgCtr_schedule_name["+rCmp.m_msgCtr_schedule_name+ "] rCmp.m_status[" + rCmp.m_status + "]");
            // A paused campaign counts as running, just as one in RUNNING state does.
            if ((rCmp.m_msgCtr_schedule_name.compareTo(scheduleName) == 0) && ((rCmp.m_status.compareTo("RUNNING")== 0) || (rCmp.m_status.compareTo("PAUSED")== 0))){
                sRet = "true";
                break;
            }

        }

        return sRet;
    }

    /**
     * Returns the names of schedules in the given tenant and state, joined by "|", or "" if none
     * match.
     */
    public String getGroupScheduleByNameAndStatusForMC(String tenantDBID, String state) {
        String sReturn = "";
        // Sorts the shared vector in place, so index order seen elsewhere changes too. Every
        // element must be Comparable, or the sort throws ClassCastException.
        Collections.sort(m_schedules);
        for (int i=0; i< m_schedules.size(); ++i) {
          MessageCenter sched = (MessageCenter) m_schedules.elementAt(i);
          if ((sched.m_tenant_dbid.compareTo(tenantDBID) == 0) && (sched.m_state.compareTo(state) == 0)){
            sReturn += sched.m_name;
            sReturn += "|";
          }
        }
        if (sReturn.length() >= 1)
          sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * Same contract as getGroupScheduleByNameAndStatusForMC, for StarPhone schedules. The shared
     * vector is sorted in place.
     */
    public String getStarPhoneSchedulesByNameAndStatus(String tenantDBID, String state) {
        String sReturn = "";
        Collections.sort(m_schedules_starphone);
        for (int i=0; i< m_schedules_starphone.size(); ++i) {
          StarPhoneScheduleMC schedule = (StarPhoneScheduleMC) m_schedules_starphone.elementAt(i);
          if ((schedule.m_tenant_dbid.compareTo(tenantDBID) == 0) && (schedule.m_state.compareTo(state) == 0)){
            sReturn += schedule.m_name;
            sReturn += "|";
          }
        }
        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * Same contract, for manager schedules. The shared vector is sorted in place.
     */
    public String getManagerSchedulesByNameAndStatus(String tenantDBID, String state) {
        String sReturn = "";
        Collections.sort(m_schedules_manager);
        for (int i=0; i< m_schedules_manager.size(); ++i) {
          ManagerScheduleMC schedule = (ManagerScheduleMC) m_schedules_manager.elementAt(i);
          if ((schedule.m_tenant_dbid.compareTo(tenantDBID) == 0) && (schedule.m_state.compareTo(state) == 0)){
            sReturn += schedule.m_name;
            sReturn += "|";
          }
        }
        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }


    /**
     * Same contract, for StarPhone alerts. The shared vector is sorted in place.
     */
    public String getStarPhoneAlertsByNameAndStatus(String tenantDBID, String state) {
        String sReturn = "";
        Collections.sort(m_alerts_starphone);
        for (int i=0; i< m_alerts_starphone.size(); ++i) {
          AlertStarPhone alert = (AlertStarPhone) m_alerts_starphone.elementAt(i);
          if ((alert.m_tenant_dbid.compareTo(tenantDBID) == 0) && (alert.m_state.compareTo(state) == 0)){
            sReturn += alert.m_name;
            sReturn += "|";
          }
        }
        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * Same contract, for manager alerts. The lines printed here appear even when DEBUG is false.
     */
    public String getManagerAlertsByNameAndStatus(String tenantDBID, String state) {
        String sReturn = "";
        System.out.println(" getManagerAlertsByNameAndStatus111 state : " + state);
        System.out.println(" getManagerAlertsByNameAndStatus111 tenant : " + tenantDBID);
        Collections.sort(m_alerts_manager);
        for (int i=0; i< m_alerts_manager.size(); ++i) {
          AlertManager alert = (AlertManager) m_alerts_manager.elementAt(i);
          if ((alert.m_tenant_dbid.compareTo(tenantDBID) == 0) && (alert.m_state.compareTo(state) == 0)){
            System.out.println(" getManagerAlertsByNameAndStatus in " + alert.m_name);
            sReturn += alert.m_name;
            sReturn += "|";
          }
        }
        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * Builds a "^"-separated record with a trailing "^":
     * name^tenant^state^conditions^message^color^. Each empty field except tenantDBID is sent as
     * the literal "NULL", so no field is blank. A null argument throws NullPointerException.
     */
    public void addNewAlertForStarPhone(String tenantDBID, String alertName, String alertState, String conditions, String message, String color){
        if (DEBUG) System.out.println("\n Saving Alert StarPhone Creation ......");
        String pack = "";
        if (alertName.length() == 0) alertName = "NULL";
        if (alertState.length() == 0) alertState = "NULL";
        if (conditions.length() == 0) conditions = "NULL";
        if (message.length() == 0) message = "NULL";
        if (color.length() == 0) color = "NULL";

        pack += alertName + "^";
        pack += tenantDBID + "^";
        pack += alertState + "^";
        pack += conditions + "^";
        pack += message + "^";
        pack += color + "^";

        fReloadMenu = true;
        sendInfo("195," + pack);
        if (DEBUG) System.out.println("Send to CTI : 195, " + pack);
        m_hasUpdateAlertStarPhoneList = true;
    }

    /**
     * Same record layout as the StarPhone alert, with agentGroup inserted after state, and sent as
     * message 199.
     */
    public void addNewAlertForManager(String tenantDBID, String alertName, String alertState, String agentGroup, String conditions, String message, String color){
        if (DEBUG) System.out.println("\n Saving Alert StarPhone Creation ......");
        String pack = "";
        if (alertName.length() == 0) alertName = "NULL";
        if (alertState.length() == 0) alertState = "NULL";
        if (agentGroup.length() == 0) agentGroup = "NULL";
        if (conditions.length() == 0) conditions = "NULL";
        if (message.length() == 0) message = "NULL";
        if (color.length() == 0) color = "NULL";

        pack += alertName + "^";
        pack += tenantDBID + "^";
        pack += alertState + "^";
        pack += agentGroup + "^";
        pack += conditions + "^";
        pack += message + "^";
        pack += color + "^";

        fReloadMenu = true;
        sendInfo("199," + pack);
        if (DEBUG) System.out.println("Send to CTI : 199, " + pack);
        m_hasUpdateAlertManagerList = true;
    }

    /**
     * Same record format as getGroupSchedulesForMC: "dbid,name,tenantDbid,tenantName" records
     * joined by "|".
     */
    public String getAllStarPhoneAlerts(){
        String sReturn = "";
        for (int i=0; i< m_alerts_starphone.size(); ++i) {
            AlertStarPhone alert = (AlertStarPhone) m_alerts_starphone.elementAt(i);
            sReturn += alert.m_dbid;
            sReturn += ",";
            sReturn += alert.m_name;
            sReturn += ",";
            sReturn += alert.m_tenant_dbid;
            sReturn += ",";
            sReturn += getTenantNameByDBID(alert.m_tenant_dbid);
            sReturn += "|";
        }
        if (sReturn.length() >= 1)
            sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * Same record format, for manager alerts.
     */
    public String getAllManagerAlerts(){
        String sReturn = "";
        for (int i=0; i< m_alerts_manager.size(); ++i) {
          AlertManager alert = (AlertManager) m_alerts_manager.elementAt(i);
          sReturn += alert.m_dbid;
          sReturn += ",";
          sReturn += alert.m_name;
          sReturn += ",";
          sReturn += alert.m_tenant_dbid;
          sReturn += ",";
          sReturn += getTenantNameByDBID(alert.m_tenant_dbid);
          sReturn += "|";
        }
        if (sReturn.length() >= 1)
          sReturn = sReturn.substring(0, sReturn.length()-1);

        return sReturn;
    }

    /**
     * Sends 20 "^"-terminated fields, then timeAlerts followed by "|", then alertsDefined, which
     * is last and has no terminator. Empty values except tenantDBID become "NULL".
     */
    public void addNewScheduleForStarPhone(String tenantDBID, String scheduleName, String scheduleState, String timeStatistics, String statisticsColor, String ahtGroup, String ahtAgent, String netConvRateGroup, String netConvRateAgent, String salesPerHourGroup, String salesPerHourAgent, String productRatioGroup, String productRatioAgent, String busyFactorGroup, String busyFactorAgent, String loginTimeAgent, String totalCallsGroup, String totalCallsAgent, String waitingCallsGroup, String abandonedCallsGroup, String timeAlerts, String alertsDefined){
        if (DEBUG) System.out.println("\n Saving Schedule StarPhone Creation ......");
        String pack = "";
        if (scheduleName.length() == 0) scheduleName = "NULL";
        if (scheduleState.length() == 0) scheduleState = "NULL";
        if (timeStatistics.length() == 0) timeStatistics = "NULL";
        if (statisticsColor.length() == 0) statisticsColor = "NULL";
        if (ahtGroup.length() == 0) ahtGroup = "NULL";
        if (ahtAgent.length() == 0) ahtAgent = "NULL";
        if (netConvRateGroup.length() == 0) netConvRateGroup = "NULL";
        if (netConvRateAgent.length() == 0) netConvRateAgent = "NULL";
        if (salesPerHourGroup.length() == 0) salesPerHourGroup = "NULL";
        if (salesPerHourAgent.length() == 0) salesPerHourAgent = "NULL";
        if (productRatioGroup.length() == 0) productRatioGroup = "NULL";
        if (productRatioAgent.length() == 0) productRatioAgent = "NULL";
        if (busyFactorGroup.length() == 0) busyFactorGroup = "NULL";
        if (busyFactorAgent.length() == 0) busyFactorAgent = "NULL";
        if (loginTimeAgent.length() == 0) loginTimeAgent = "NULL";
        if (totalCallsGroup.length() == 0) totalCallsGroup = "NULL";
        if (totalCallsAgent.length() == 0) totalCallsAgent = "NULL";
        if (waitingCallsGroup.length() == 0) waitingCallsGroup = "NULL";
        if (abandonedCallsGroup.length() == 0) abandonedCallsGroup = "NULL";
        if (timeAlerts.length() == 0) timeAlerts = "NULL";
        if (alertsDefined.length() == 0) alertsDefined = "NULL";

        pack += scheduleName + "^";
        pack += tenantDBID + "^";
        pack += scheduleState + "^";
        pack += timeStatistics + "^";
        pack += statisticsColor + "^";
        pack += ahtGroup + "^";
        pack += ahtAgent + "^";
        pack += netConvRateGroup + "^";
        pack += netConvRateAgent + "^";
        pack += salesPerHourGroup + "^";
        pack += salesPerHourAgent + "^";
        pack += productRatioGroup + "^";
        pack += productRatioAgent + "^";
        pack += busyFactorGroup + "^";
        pack += busyFactorAgent + "^";
        pack += loginTimeAgent + "^";
        pack += totalCallsGroup + "^";
        pack += totalCallsAgent + "^";
        pack += waitingCallsGroup + "^";
        pack += abandonedCallsGroup + "^";
        // Only this separator is "|", which splits the fixed fields from the alert list. The
        // receiver depends on that split.
        pack += timeAlerts + "|";
        pack += alertsDefined;

        fReloadMenu = true;
        sendInfo("203," + pack);
        if (DEBUG) System.out.println("Send to CTI : 203, " + pack);
        m_hasUpdateScheduleStarPhoneList = true;
        // Raising this flag as well tells callers that the alert list attached to schedules also
        // changed.
        m_hasUpdateListScheduleAlertStarPhone = true;

    }

    /**
     * Sends name^tenant^state^timeAlerts|alertsDefined as message 207. Empty values except
     * tenantDBID become "NULL".
     */
    public void addNewScheduleForManager(String tenantDBID, String scheduleName, String scheduleState, String timeAlerts, String alertsDefined){
        if (DEBUG) System.out.println("\n Saving Schedule Manager Creation ......");
        String pack = "";
        if (scheduleName.length() == 0) scheduleName = "NULL";
        if (scheduleState.length() == 0) scheduleState = "NULL";
        if (timeAlerts.length() == 0) timeAlerts = "NULL";
        if (alertsDefined.length() == 0) alertsDefined = "NULL";

        pack += scheduleName + "^";
        pack += tenantDBID + "^";
        pack += scheduleState + "^";
        pack += timeAlerts + "|";
        pack += alertsDefined;

        fReloadMenu = true;
        sendInfo("207," + pack);
        if (DEBUG) System.out.println("Send to CTI : 207, " + pack);
        m_hasUpdateScheduleManagerList = true;
        m_hasUpdateListScheduleAlertManager = true;
    }

    /**
     * Overwrites the cached alert whose dbid matches, then sends its packed form as message 201.
     * Unlike the add methods, empty values are stored as given, not replaced by "NULL". The flags
     * are raised even when no alert matched and nothing was sent.
     */
    public void modifyAlertForManager(String alertDBID,String tenantDBID,String alertName,String alertState,String agentGroup,String conditions,String message,String color){
        for (int i=0; i< m_alerts_manager.size(); ++i) {
          AlertManager alert = (AlertManager) m_alerts_manager.get(i);
          if (alert.m_dbid.compareTo(alertDBID) == 0){
            alert.m_tenant_dbid = tenantDBID;
            alert.m_name = alertName;
            alert.m_state = alertState;
            alert.m_agent_group = agentGroup;
            alert.m_conditions = conditions;
            alert.m_message = message;
            alert.m_color = color;
            sendInfo("201," + alert.pack());
            if (DEBUG) System.out.println("Send to CTI : 201, " + alert.pack());
            break;
          }
        }
        m_hasUpdateAlertManagerList = true;
        fReloadMenu = true;
    }

}
