package Manager.java;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Manager applet: keeps the connection to the CTI server and holds the
 * configuration lists and live statistics received from it.
 */
public class ComApplet extends Applet {

    //member variables
    private final String version = "2.2.0";
    private final int DEFAULT_CTI_PORT = 8765;
    private String m_configHost = null;
    private int m_configPort = DEFAULT_CTI_PORT;
    private String m_current_user_name = "";
    private String m_current_user_id = "";
    private String m_current_user_state = "";
    private User   m_currentUserObj = null;

    public String m_adh_start_time = "10:00";
    public String m_adh_end_time = "17:00";
    public String m_adh_spacing = "10";
    public String m_ScheduleAdherenceData = "";
    public String m_all_ScheduleData = "";
    public String m_adh_selected_groups = "";
    public String m_all_dynamicModules = "";
    public boolean m_showAdherenceValue = true;
    public boolean m_reloadAdherenceView = false;
    public boolean m_gotAdherence = false;

    //triggers
    public Vector m_Triggers = new Vector();

    //evaluation forms
    public Vector m_Evaluationforms = new Vector();

    boolean DEBUG = true;
    public boolean m_fGotData=false;
    public boolean m_fGotConnection = false;
    public boolean m_fConnectionLost = false;
    public boolean m_fPasswordSuccesfull = false;
    public boolean m_fDestroyed = false;
    PrintWriter out=null;
    BufferedReader in=null;
    Socket configSocket = null;

        public boolean fReloadMenu=false;

    //tenant
    public String m_cur_tenant = "0";

    //tomcat servlet path
    public String servletPath = "";

    public Vector m_agentGroups = new Vector();
    public Vector m_schedules = new Vector();
    public Vector m_schedules_starphone = new Vector();
    public Vector m_schedules_manager = new Vector();
    public Vector m_alerts_manager = new Vector();
    public Vector m_alerts_starphone = new Vector();
    public Vector m_list_sched_alert_star = new Vector();
    public Vector m_list_sched_alert_ma = new Vector();
    public Vector m_agents = new Vector();
    public Vector m_queues = new Vector();
    public Vector m_campaigns = new Vector();
    public Vector m_callingLists = new Vector();
    public Vector m_filters = new Vector();
    public Vector m_treatments = new Vector();
    public Vector m_runningCmp = new Vector();
    public Vector m_agentsStats = new Vector();
    public Vector m_agentGroupStats = new Vector();
    public Vector m_queuesStats = new Vector();
    public Vector m_callingListStats = new Vector();
    public Vector m_cmpStats = new Vector();
    public Vector m_agentPerfStats = new Vector();
    public Vector m_tenantInfo = new Vector();
    public Vector m_listTreatments = new Vector();
    public Vector m_recordsTrigger = new Vector();

    public Vector m_users = new Vector();
    public Vector m_live_user_groups = new Vector();
    public Vector m_user_authori_groups = new Vector();
    public Vector m_asterisk_servers = new Vector();
    public Vector m_asterisk_server_stats = new Vector();
    public Vector m_team = new Vector();
    public Vector m_agentTeam = new Vector();
    public Vector m_agentStatTeam = new Vector();

    public Vector m_mop = new Vector();
    public Vector m_treats = new Vector();
    public Vector m_mop_treats = new Vector();
    public Vector m_treats_com = new Vector();
    public Vector m_blacklist_groups = new Vector();
    public Vector m_blacklists = new Vector();
    public Vector m_blacklist_campaigns = new Vector();

    public Vector m_agentAdherenceStats = new Vector();

    //skills
    public Vector m_Skills = new Vector();
    public Vector m_AgentSkills = new Vector();
    public Vector m_RoutingScript = new Vector();
    public Vector m_RoutingScriptCounterStats = new Vector();

    public Vector m_denied_services = new Vector();

    //starphone configuration
    public Vector m_Sites = new Vector();
    public Vector m_PreferSites = new Vector();
    public Vector m_not_ready_reasons = new Vector();
    public Vector m_listGroupReason = new Vector();
    public Vector m_payable_not_ready_reason = new Vector();
    public Vector m_enc_servers = new Vector();
    public Vector m_work_periods = new Vector();
    public Vector m_global_nrr_durations = new Vector();

    //activities
    public Vector m_activities = new Vector();

    //recording servers
    public Vector m_recording_servers = new Vector();

    //Flags and counters (indicators) to track down receiving the entire list
    public int m_nbAgentsGroupsListReceived = 0;
    public boolean m_hasUpdateAgentsList = false;

    public int m_nbAgentsListReceived = 0;
    public boolean m_hasUpdateAgentsGroupsList = false;

    public int m_nbMsgCtrSchedulesListReceived = 0;
    public boolean m_hasUpdateMsgCtrSchedulesList = false;

    public boolean m_hasUpdateGroupsList = false;

    public boolean m_hasUpdateLive_user_schedulesList = false;

    public boolean m_hasUpdateRecordingServer = false;

    public boolean m_hasUpdateAlertStarPhoneList = false;
    public int m_nbAlertStarPhoneListReceived = 0;
    public boolean m_hasUpdateAlertManagerList = false;
    public int m_nbAlertManagerListReceived = 0;
    public boolean m_hasUpdateScheduleStarPhoneList = false;
    public int m_nbScheduleStarPhoneListReceived = 0;
    public boolean m_hasUpdateScheduleManagerList = false;
    public int m_nbScheduleManagerListReceived = 0;
    public boolean m_hasUpdateListScheduleAlertStarPhone = false;
    public int m_nbListScheduleAlertStarPhoneReceived = 0;
    public boolean m_hasUpdateListScheduleAlertManager = false;
    public int m_nbListScheduleAlertManagerReceived = 0;

    public int m_nbRecordingServersReceived = 0;

    public int m_nbCampaignsListReceived = 0;
    public boolean m_hasUpdateCampaignsList = false;

    public int m_nbCallingListsListReceived = 0;
    public boolean m_hasUpdateCallingListsList = false;

    public int m_nbFiltersListReceived = 0;
    public boolean m_hasUpdateFiltersList = false;

    public int m_nbTreatmentsListReceived = 0;
    public boolean m_hasUpdateTreatmentsList = false;

    public int m_nbRunningCmpListReceived = 0;
    public boolean m_hasUpdateRunningCmpList =  false;

    public int m_nbTenantInfoListReceived = 0;
    public boolean m_hasUpdateTenantInfoList = false;

    public int m_nbListTreatmentsListReceived = 0;
    public boolean m_hasUpdateListTreatmentsList = false;

    public int m_nbRecordsTriggerListReceived = 0;
    public boolean m_hasUpdateRecordsTriggerList = false;

    public int m_nbUsersListReceived = 0;
    public boolean m_hasUpdateUsersList = false;

    public int m_nbLive_user_groupsListReceived = 0;
    public boolean m_hasUpdateLive_user_groupsList = false;

    public int m_nbUser_authori_groupsListReceived = 0;
    public boolean m_hasUpdateUser_authori_groupsList = false;

    public int m_nbAsterisk_serversListReceived = 0;
    public boolean m_hasUpdateAsterisk_serversList = false;

    public int m_nbTeamAgentsListReceived = 0;
    public boolean m_hasUpdateTeamAgentsList = false;

    public int m_nbTeamListReceived = 0;
    public boolean m_hasUpdateTeamList = false;

    public int m_nbSkillsListReceived = 0;
    public boolean m_hasUpdateSkills = false;

    public int m_nbNotReadyReasonsListReceived = 0;
    public boolean m_hasUpdateNotReadyReasons = false;

    public int m_nbGroupNotReadyReasonsListReceived = 0;
    public boolean m_hasUpdateGroupNotReadyReasons = false;

    public int m_nbAgentSkillsListReceived = 0;
    public boolean m_hasUpdateAgentSkills = false;

    public int m_nbRoutingScriptReceived = 0;
    public boolean m_hasUpdateRoutingScripts = false;

    //starphone configuration
    public int m_nbPreferSites = 0;
    public boolean m_hasUpdatePreferSites = false;

    public int m_nbSites = 0;
    public boolean m_hasUpdateSites = false;

    public int m_nbStarPhoneUpdate = 0;
    public boolean m_hasUpdateStarPhoneUpdate = false;

    public int m_nbEncServersListReceived = 0;
    public boolean m_hasUpdateEncServers = false;

    public int m_nbGetAllMopsReceived = 0;
    public boolean m_hasUpdateMop = false;

    public int m_nbTreatsReceived = 0;
    public boolean m_hasUpdateTreats = false;

    public int m_nbTreatsComReceived = 0;
    public boolean m_hasUpdateTreatsCom = false;

    public int m_blacklistGroupsReceived = 0;
    public boolean m_hasUpdateBlacklistGroupsList = false;

    public int m_blacklistsReceived = 0;
    public boolean m_hasUpdateBlacklistsList = false;

    public int m_blacklistCampaignsReceived = 0;
    public boolean m_hasUpdateBlacklistCampaignList = false;

    public int m_work_periodsReceived = 0;
    public boolean m_hasUpdateWorkPeriodsList = false;

    public int m_global_nrr_durationsReceived = 0;
    public boolean m_hasUpdateGlobalNRRDurationsList = false;

    public int m_payable_not_ready_reasonsReceived = 0;
    public boolean m_hasUpdatePayableNotReadyReasonsList = false;

    public int m_nbqueueReceived = 0;
    public boolean m_hasUpdatequeueList = false;

    public int m_activitiesReceived = 0;
    public boolean m_hasUpdateActivitiesList = false;

    public StarPhoneAutoUpdateInfo m_starphone_update = new StarPhoneAutoUpdateInfo();

    public String m_NetworkCfgXml = "";

    //Identify the columns used for ordering in the live statistics page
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

    public java.util.Vector liveStatsListofCollapseAgentGroups = new java.util.Vector();

    /**
     * Vectors that match the groups that are displayed collapsed in the live stats page
     */
    public java.util.Vector m_liveStatsAgentGroupCollapse = new java.util.Vector();
    public java.util.Vector m_liveStatsAgentTeamCollapse = new java.util.Vector();

    /**
     * Object that contains the tab that is currently loaded into the browser
     */
    public CurrentLiveStat m_currentLiveStatView;

    //multilingual
    public String language = "0";
    public void setLanguage(String lang_id){
        this.language = lang_id;
    }

    /////////////////////
    // Our constructor //
    /////////////////////
    public ComApplet() {
        try  {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //////////////////////////////////////////////
    // Implement the init method of the Applet  //
    //////////////////////////////////////////////
    public void init() {
        System.out.println( "Quillstone CCS Manager" );
        System.out.println( "Version: " + version );
        m_configHost = getParameter( "host" );
        m_configPort = DEFAULT_CTI_PORT;
        String definedPort = getParameter( "port" );
        if( definedPort != null ) {
            try {
                m_configPort = Integer.parseInt( definedPort );
            }
            catch(NumberFormatException numberException) {
                m_configPort = DEFAULT_CTI_PORT;
            }
            catch( Exception e ) {
                System.out.println( e.toString() );
                e.printStackTrace();
            }
        }
        DEBUG = false;

        String temp_debug = getParameter( "debug" );
        if( temp_debug != null && temp_debug.compareTo("1") == 0 )  {
            DEBUG = true;
        }

        //Create the default instance for the Live Statistics
        m_currentLiveStatView = new CurrentLiveStat(m_configHost);
    }

    ////////////////////////////
    // Start the configurator //
    ////////////////////////////
    public void start() {
        // A restart keeps the connection already opened; the receiver reopens a lost one.
        if (configSocket == null) openSocket();
    }

    //////////////////////////////////////////////
    // Implement the stop method of the Applet  //
    //////////////////////////////////////////////
    public void stop() {

    }

    //////////////////////////////////////////////
    // Implement the destroy method of the Applet  //
    //////////////////////////////////////////////
    public void destroy() {
        // The receiver and the heartbeat end with the connection, and no new one is tried.
        m_fDestroyed = true;
        closeSocket();
    }

    //////////////////////////////////////////////
    // function used for checking the status of the retrieved data  //
    //////////////////////////////////////////////
    public boolean getStatus(){
        return m_fGotData;
    }

    /////////////////////////////////
    // verify password from server //
    /////////////////////////////////
    public void verifyPassword( java.lang.String userName, java.lang.String password ) {
        String msgToSend = "163," + userName + "^" + User.getSHA1Password(password);
        if (DEBUG)
            System.out.println("SendInfo to CTI: 163 for validation... [163," + userName + "^****]");
        sendInfo(msgToSend);
    }

    //////////////////////////////////////////////
    // Set the current user name  //
    //////////////////////////////////////////////
    public void setLoginValidationForUser(String result, String login, String dbid, String state) {
        final String jsFunc = "window.top.main.setLoginValidationForUser('" + result + "','" + dbid + "','" + state + "')";
        if( result.compareTo( "SUCCEED" ) == 0 ) {
            m_current_user_name = login;
            m_current_user_id = dbid;
            m_current_user_state = state;
            m_fPasswordSuccesfull = true;
            this.getCurrentUserObj(); // put set user in memory

            callJavascriptFunction( jsFunc );
            // if successful load config
            loadConfig();
        }
        else
            callJavascriptFunction( jsFunc );
    }

    /////////////////////////////////////////////
    // get the current user name               //
    /////////////////////////////////////////////
    public String getUserName() {
        if( DEBUG ) System.out.println( "user name[" + m_current_user_name + "]");
        return m_current_user_name;
    }

    ////////////////////////////////////////////////////
    // Wrapper method for PrintWriter.print on 'out'  //
    ////////////////////////////////////////////////////
    public void sendInfo( String input ) {
        out.print(input + "~" );
        out.flush();
        if (DEBUG) System.out.println( "SendInfo to CTI: msg=" + input );
    }

    //load config from config server
    public void loadConfig() {
        m_Triggers.clear();
        m_Evaluationforms.clear();
        synchronized (this) {
            sendInfo("0,manager^"+m_current_user_id);
            if (DEBUG) System.out.println("SendInfo to CTI: 0,manager^" + m_current_user_id);
        }
    }

    /////////////////////////////////
    //Set up the socket connection //
    /////////////////////////////////
    public void openSocket() {
        while (true)  {
            if (m_fDestroyed) return;
            try  {
                configSocket = new Socket( m_configHost, m_configPort );
                configSocket.setReceiveBufferSize( 50* 1024 );
                configSocket.setSoTimeout( 10000 );
                m_fGotConnection = true;

                // in is the socket input and out the socket output
                out = new PrintWriter( configSocket.getOutputStream(), true );
                in = new BufferedReader( new InputStreamReader( configSocket.getInputStream() ));

                Runnable runnable = new SocketReceiver( in, this );
                Thread thread = new Thread( runnable );
                thread.start();

                Runnable runnableHeartBeat = new HeartBeatSender( this );
                Thread thread1 = new Thread( runnableHeartBeat );
                thread1.start();

            }
            catch( UnknownHostException e )
            {
                m_fGotConnection = false;
                System.err.println( "Don't know about host: " + m_configHost );
                closeSocket();
                try {
                    synchronized (this) {
                        wait(1000); // wait one second, then try again
                    }
                }
                catch (InterruptedException ee) {
                    m_fConnectionLost = true;
                    m_fGotConnection = false;
                }
                continue;
            }
            catch( IOException e )  {
                m_fGotConnection = false;
                m_fConnectionLost = true;
                System.err.println(
                        "Couldn't get I/O for the connection to:"
                        + m_configHost + ":" + m_configPort);
                popUpNoConnectionWarning(m_configHost);
                closeSocket();

                resetReceivedCounters();
                try {
                    synchronized (this) {
                        wait(1000); // wait one second, then try again
                    }
                }
                catch (InterruptedException ee) {
                    m_fGotConnection = false;
                    m_fConnectionLost = true;
                }
                continue;
            }
            break;
        }
        System.out.println( new Date().toString() + " Connection sucessfull...from " + m_configHost + ":" + m_configPort );

        if(m_fGotConnection && m_fConnectionLost)  {
            popUpRetriveConnectionMessage();
            updateLiveStatView(Integer.toString(m_currentLiveStatView.getStatTabID()));
        }
        m_fGotConnection = true;
        m_fConnectionLost = false;
    }

    // Every list counter back to zero, as for a new connection.
    public void resetReceivedCounters() {
        m_nbAgentsGroupsListReceived = 0;
        m_nbAgentsListReceived = 0;
        m_nbCampaignsListReceived = 0;
        m_nbCallingListsListReceived = 0;
        m_nbFiltersListReceived = 0;
        m_nbTreatmentsListReceived = 0;
        m_nbRunningCmpListReceived = 0;
        m_nbTenantInfoListReceived = 0;
        m_nbListTreatmentsListReceived = 0;
        m_nbRecordsTriggerListReceived = 0;
        m_nbUsersListReceived = 0;
        m_nbLive_user_groupsListReceived = 0;
        m_nbAsterisk_serversListReceived = 0;
        m_nbEncServersListReceived = 0;
        m_nbSites = 0;
        m_nbRecordingServersReceived = 0;
        m_nbPreferSites = 0;
        m_nbSkillsListReceived = 0;
        m_nbAgentSkillsListReceived = 0;
        m_nbRoutingScriptReceived = 0;
        m_nbMsgCtrSchedulesListReceived = 0;
        m_nbGroupNotReadyReasonsListReceived = 0;
        m_nbNotReadyReasonsListReceived = 0;
        m_nbStarPhoneUpdate = 0;
        m_nbGetAllMopsReceived = 0;
        m_nbTreatsReceived = 0;
        m_nbTreatsComReceived = 0;
        m_blacklistGroupsReceived = 0;
        m_blacklistsReceived = 0;
        m_blacklistCampaignsReceived = 0;
        m_work_periodsReceived = 0;
        m_global_nrr_durationsReceived = 0;
        m_payable_not_ready_reasonsReceived = 0;
        m_nbqueueReceived = 0;
        m_activitiesReceived = 0;
        m_nbUser_authori_groupsListReceived = 0;
        m_nbAlertStarPhoneListReceived = 0;
        m_nbAlertManagerListReceived = 0;
        m_nbScheduleStarPhoneListReceived = 0;
        m_nbScheduleManagerListReceived = 0;
        m_nbListScheduleAlertStarPhoneReceived = 0;
        m_nbListScheduleAlertManagerReceived = 0;
    }

    public void closeSocket() {
        try {
            configSocket.close();
        }  catch( Exception e ) {
                System.out.println( "Unable to close socket..." );
        }
    }

    //get other info from the server
    public String getCurrentUserDBID() {
        return m_current_user_id;
    }

    /**
     *
     * Returns the Agent Group DB ID
     * @param name  Name of the group
     * @return The DB ID for this group, or an empty string if no group has this name
     *
     */
    private String getAgentGroupDBID(String name) {
        String sRet = "";
        for (int i = 0; i < this.m_agentGroups.size(); i++){
            AgentGroup g1 =(AgentGroup) this.m_agentGroups.elementAt(i);
            if (g1.m_name.compareTo(name) == 0) {
                sRet = g1.m_dbid;
                break;
            }
        }
        return sRet;
    }

    /*
     * Active treatments: the fields of each one separated by ',',
     * each entry ended by '|'
     */
    public String getActiveTreats()    {
        String sReturn = "";
        if( DEBUG ) System.out.println( m_treats.size() );
        for( int i = 0; i < m_treats.size(); i++ ) {
            MopTreatment m = (MopTreatment)m_treats.elementAt( i );
            if( m.m_mopTreatmentStatus.compareTo( "1" ) == 0 ) {
                sReturn += m.m_dbid; sReturn += ",";
                sReturn += m.m_mopTreatment_name; sReturn += ",";
                sReturn += m.m_mopTreatmentDescription; sReturn += ",";
                sReturn += m.m_mopTreatmentStatus; sReturn += ",";
                sReturn += m.m_mopTreatmentType; sReturn += ",";
                sReturn += m.m_mopTreatmentLinkedTable; sReturn += "|";
            }
        }
        return sReturn;
    }

    /*
     * Inactive treatments: the fields of each one separated by ',',
     * each entry ended by '|'
     */
    public String getInactiveTreats()  {
        String sReturn = "";
        if( DEBUG ) System.out.println( m_treats.size() );
        for(int i = 0; i < m_treats.size(); i++) {
            MopTreatment m = (MopTreatment)m_treats.elementAt( i );
            if( m.m_mopTreatmentStatus.compareTo( "0" ) == 0 ) {
                sReturn += m.m_dbid; sReturn += ",";
                sReturn += m.m_mopTreatment_name; sReturn += ",";
                sReturn += m.m_mopTreatmentDescription; sReturn += ",";
                sReturn += m.m_mopTreatmentStatus; sReturn += ",";
                sReturn += m.m_mopTreatmentType; sReturn += ",";
                sReturn += m.m_mopTreatmentLinkedTable; sReturn += "|";
            }
        }
        return sReturn;
    }

    /*
     * Active mops that are not bound to an agent group: the fields of each
     * one separated by ',', entries separated by '|'
     */
    public String getActiveMops()  {
        String sReturn = "";
        if( DEBUG ) System.out.println( m_mop.size() );
        for( int i = 0; i < m_mop.size(); i++ ) {
            Mop m = (Mop)m_mop.elementAt( i );
            if( m.m_status.compareTo( "1" ) == 0 && (m.m_agent_group_dbid == null || m.m_agent_group_dbid.compareTo("NULL")==0 || m.m_agent_group_dbid.compareTo("0")==0))  {
                sReturn += m.m_dbid; sReturn += ",";
                sReturn += m.m_mop_name; sReturn += ",";
                sReturn += m.m_description; sReturn += ",";
                sReturn += m.m_status; sReturn += ",";
                sReturn += m.m_mopCodeTraining; sReturn += ",";
                sReturn += m.m_mopCodeTrainingTag; sReturn += ",";
                sReturn += m.m_mopCodeIntegration; sReturn += ",";
                sReturn += m.m_mopCodeIntegrationTag; sReturn += ",";
                sReturn += m.m_mopCodeProduction; sReturn += ",";
                sReturn += m.m_mopCodeProductionTag; sReturn += ",";
                sReturn += m.m_mopCodeOvertime; sReturn += ",";
                sReturn += m.m_mopCodeOvertimeTag; sReturn += ",";
                sReturn += m.m_mopCodeCommission; sReturn += ",";
                sReturn += m.m_mopCodeCommissionTag; sReturn += ",";
                sReturn += m.m_mopCodeContinuingTraining; sReturn += ",";
                sReturn += m.m_mopCodeContinuingTrainingTag; sReturn += ",";
                sReturn += m.m_mopOvertimeLimit; sReturn += "|";
            }
        }
        if( sReturn.length() >= 1 )
            sReturn = sReturn.substring( 0, sReturn.length() - 1 );
        if( DEBUG ) System.out.println( "getActiveMops()  " + sReturn);
        return sReturn;
    }

    /**
     * Keeps the loaded records in Vectors. Each lookup is a linear scan using exact String compareTo
     * that stops at the first match, and unknown keys give "". Each list getter joins records with "|"
     * and trims the trailing separator.
     */


    //MOP
    public String getInactiveMops() {
        String sReturn = "";
        for (int i = 0; i < m_mop.size(); i++) {
            Mop m = (Mop) (m_mop.elementAt(i));
            if (m.m_status.compareTo("0") == 0) {
                sReturn += m.m_dbid;
                sReturn += ",";
                sReturn += m.m_mop_name;
                sReturn += ",";
                sReturn += m.m_description;
                sReturn += ",";
                sReturn += m.m_status;
                sReturn += ",";
                sReturn += m.m_mopCodeTraining;
                sReturn += ",";
                sReturn += m.m_mopCodeTrainingTag;
                sReturn += ",";
                sReturn += m.m_mopCodeIntegration;
                sReturn += ",";
                sReturn += m.m_mopCodeIntegrationTag;
                sReturn += ",";
                sReturn += m.m_mopCodeProduction;
                sReturn += ",";
                sReturn += m.m_mopCodeProductionTag;
                sReturn += ",";
                sReturn += m.m_mopCodeOvertime;
                sReturn += ",";
                sReturn += m.m_mopCodeOvertimeTag;
                sReturn += ",";
                sReturn += m.m_mopCodeCommission;
                sReturn += ",";
                sReturn += m.m_mopCodeCommissionTag;
                sReturn += ",";
                sReturn += m.m_mopCodeContinuingTraining;
                sReturn += ",";
                sReturn += m.m_mopCodeContinuingTrainingTag;
                sReturn += ",";
                sReturn += m.m_mopOvertimeLimit;
                sReturn += "|";
            }
        }
        // Drops the trailing "|". No match leaves "".
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }
        return sReturn;
    }


    //MopTreatment
    public String getMopTreatmentInfo(String mop_treatment_name) {
        String sRet = "";
        for (int i = 0; i < m_treats.size(); i++) {
            MopTreatment mt = (MopTreatment) (m_treats.elementAt(i));
            if (mt.m_mopTreatment_name.compareTo(mop_treatment_name) == 0) {
                sRet += mt.m_dbid + "|";
                sRet += mt.m_tenant_dbid + "|";
                sRet += mt.m_mopTreatment_name + "|";
                sRet += mt.m_mopTreatmentDescription + "|";
                sRet += mt.m_mopTreatmentStatus + "|";
                sRet += mt.m_mopTreatmentType + "|";
                sRet += mt.m_mopTreatmentBase + "|";
                sRet += mt.m_mopTreatmentMaxCommissionValue + "|";
                sRet += mt.m_mopTreatmentLinkedTable;
                break;
            }
        }
        System.out.print("MopTreatment : " + sRet);
        return sRet;
    }

    /**
     * Returns one "dbid,treat_dbid,min,max,amount" row per commission entry of the treatment, with
     * rows joined by "|".
     */
    public String getMopTreatmentCommissionInfo(String mop_treatment_dbid) {
        String sRet = "";
        for (int i = 0; i < m_treats_com.size(); i++) {
            TreatCom com = (TreatCom) (m_treats_com.elementAt(i));
            if (com.m_treat_dbid.compareTo(mop_treatment_dbid) == 0) {
                sRet += com.m_dbid + ",";
                sRet += com.m_treat_dbid + ",";
                sRet += com.m_min + ",";
                sRet += com.m_max + ",";
                sRet += com.m_amount + "|";
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        System.out.print("MopTreatmentCommission : " + sRet);
        return sRet;
    }

    public String getMopTreatmentDBID(String mop_treatment_name) {
        String sRet = "";
        for (int i = 0; i < m_treats.size(); i++) {
            MopTreatment mt = (MopTreatment) (m_treats.elementAt(i));
            if (mt.m_mopTreatment_name.compareTo(mop_treatment_name) == 0) {
                sRet = mt.m_dbid;
                break;
            }
        }
        return sRet;
    }

    //MOP info
    public String getMopDBID(String mopName) {
        String sRet = "";
        for (int i = 0; i < m_mop.size(); i++) {
            Mop mop = (Mop) (m_mop.elementAt(i));
            if (mop.m_mop_name.compareTo(mopName) == 0) {
                sRet = mop.m_dbid;
                break;
            }
        }
        return sRet;
    }

    /**
     * Returns the first mop with this dbid as one comma-separated record, with the tenant dbid
     * third. An unknown dbid gives "".
     */
    public String getMopInfoByDBID(String dbid) {
        String sReturn = "";
        for (int i = 0; i < m_mop.size(); i++) {
            Mop m = (Mop) (m_mop.elementAt(i));
            if (m.m_dbid.compareTo(dbid) == 0) {
                sReturn += m.m_dbid;
                sReturn += ",";
                sReturn += m.m_mop_name;
                sReturn += ",";
                sReturn += m.m_tenant_dbid;
                sReturn += ",";
                sReturn += m.m_description;
                sReturn += ",";
                sReturn += m.m_status;
                sReturn += ",";
                sReturn += m.m_mopCodeTraining;
                sReturn += ",";
                sReturn += m.m_mopCodeTrainingTag;
                sReturn += ",";
                sReturn += m.m_mopCodeIntegration;
                sReturn += ",";
                sReturn += m.m_mopCodeIntegrationTag;
                sReturn += ",";
                sReturn += m.m_mopCodeProduction;
                sReturn += ",";
                sReturn += m.m_mopCodeProductionTag;
                sReturn += ",";
                sReturn += m.m_mopCodeOvertime;
                sReturn += ",";
                sReturn += m.m_mopCodeOvertimeTag;
                sReturn += ",";
                sReturn += m.m_mopCodeCommission;
                sReturn += ",";
                sReturn += m.m_mopCodeCommissionTag;
                sReturn += ",";
                sReturn += m.m_mopCodeContinuingTraining;
                sReturn += ",";
                sReturn += m.m_mopCodeContinuingTrainingTag;
                sReturn += ",";
                sReturn += m.m_mopOvertimeLimit;
                sReturn += "|";
                break;
            }
        }
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }
        return sReturn;
    }

    private boolean verifyIfCallingListIsActiveInCampaign(String name) {
        boolean fReturn = false;
        for (int i = 0; i < m_callingLists.size(); i++) {
            CallingList callingList = (CallingList) (m_callingLists.elementAt(i));
            if (callingList.m_name.compareTo(name) == 0) {
                // Returns true only when the first list with this name has campaign dbid "0"; an
                // unknown name gives false.
                if (callingList.m_campaign_dbid.compareTo("0") == 0) {
                    fReturn = true;
                }
                break;
            }
        }
        return fReturn;
    }

    /**
     * Returns the dbid of the first list with this name, or "" when there is none.
     */
    private String getCallListDBID(String name) {
        String sRet = "";
        for (int i = 0; i < m_callingLists.size(); i++) {
            CallingList callingList = (CallingList) (m_callingLists.elementAt(i));
            if (callingList.m_name.compareTo(name) == 0) {
                sRet = callingList.m_dbid;
                break;
            }
        }
        return sRet;
    }


    private String getTreatmentDBID(String tname) {
        String sRet = "";
        for (int m = 0; m < m_treatments.size(); m++) {
            Treatment treatment = (Treatment) (m_treatments.elementAt(m));
            if (treatment.m_name.compareTo(tname) == 0) {
                sRet = treatment.m_dbid;
                break;
            }
        }
        return sRet;
    }

    private String getFilterDbid(String filter_name) {
        String sRet = "";
        for (int i = 0; i < m_filters.size(); i++) {
            Filter filter = (Filter) (m_filters.elementAt(i));
            if (filter.m_name.compareTo(filter_name) == 0) {
                sRet = filter.m_dbid;
                break;
            }
        }
        return sRet;
    }

    public void getAllStats() {

    }

    //Treat
    public String getTreatNameById(String treatDbid) {
        String sRet = "";
        for (int k = 0; k < m_treats.size(); k++) {
            MopTreatment treatment = (MopTreatment) (m_treats.elementAt(k));
            if (treatment.m_dbid.compareTo(treatDbid) == 0) {
                sRet = treatment.m_mopTreatment_name;
                break;
            }
        }
        return sRet;
    }

    public String getSelectedTreatmentsInMop(String mopName) {
        String sRet = "";

        // ... Get Mop DBID by mopName...
        String mopDbid = "";
        // An unknown mop name gives "", so only links with an empty mop dbid are returned.
        mopDbid = getMopDBID(mopName);

        for (int k = 0; k < m_mop_treats.size(); k++) {
            Treatmop treatment = (Treatmop) (m_mop_treats.elementAt(k));
            if (treatment.m_mop_dbid.compareTo(mopDbid) == 0) {
                // An unknown treat dbid still yields an entry, as "dbid," with an empty name.
                sRet += treatment.m_treat_dbid + "," + getTreatNameById(treatment.m_treat_dbid) + "|";
            }
        }

        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }

        return sRet;
    }

    public String getAvailableTreatmentsForMop(String mopName) {
        String sRet = "";

        // Get Mop DBID by mopName
        String mopDbid = "";
        // An unknown mop name gives "", which then matches only links whose mop dbid is empty.
        mopDbid = getMopDBID(mopName);

        boolean find;
        for (int k = 0; k < m_treats.size(); k++) {
            find = false;
            MopTreatment trmt = (MopTreatment) (m_treats.elementAt(k));
            for (int n = 0; n < m_mop_treats.size(); n++) {
                Treatmop cur = (Treatmop) (m_mop_treats.elementAt(n));

                // A treatment is left out only when it is active (status "1") and already linked
                // to this mop, so inactive treatments are always listed.
                if (trmt.m_mopTreatmentStatus.compareTo("1") == 0 &&
                        trmt.m_dbid.compareTo(cur.m_treat_dbid) == 0 &&
                        mopDbid.compareTo(cur.m_mop_dbid) == 0) {
                    find = true;
                    break;
                }
            }

            if (find == false) {
                sRet += trmt.m_dbid + "," + trmt.m_mopTreatment_name + "|";
            }
        }

        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }

        return sRet;
    }

    //PreferSites
    public String getPreferSitesForAgent(String agentLoginId) {
        String sReturn = "";
        Vector temp_preferSites = new Vector();

        if (!m_PreferSites.isEmpty()) {
            Iterator i = m_PreferSites.iterator();
            while (i.hasNext()) {
                PreferSite prefersite_temp = (PreferSite) i.next();
                if (prefersite_temp.m_agentLoginId.compareTo(agentLoginId) == 0) {
                    temp_preferSites.addElement(prefersite_temp);
                }
            }
        }

        if (!temp_preferSites.isEmpty()) {
            // Orders the agent's entries by PreferSite's own compareTo. Each entry is written as
            // "siteDbid^siteName^level", and entries are joined with "|".
            Collections.sort(temp_preferSites);
            Iterator i = temp_preferSites.iterator();
            while (i.hasNext()) {
                PreferSite prefersite_temp = (PreferSite) i.next();
                sReturn = sReturn + prefersite_temp.m_siteDbid + "^";
                sReturn = sReturn + getSiteName(prefersite_temp.m_siteDbid) + "^";
                sReturn = sReturn + Integer.toString(prefersite_temp.prefer_level);
                sReturn = sReturn + "|";
            }
        }

        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }
        return sReturn;
    }

    public String getSiteName(String Dbid) {
        // "Unknown" is returned when no site matches. There is no break, so when dbids repeat the
        // last match wins.
        String SiteName = "Unknown";
        if (!m_Sites.isEmpty()) {
            Iterator i = m_Sites.iterator();
            while (i.hasNext()) {
                Site site_temp = (Site) i.next();
                if (site_temp.m_dbid.compareTo(Dbid) == 0) {
                    SiteName = site_temp.m_siteName;
                }
            }
        }
        return SiteName;
    }

    // Mop treatment
    public void addTreatToMop(String myTreatments, String mopName) {
        StringTokenizer tok = new StringTokenizer(myTreatments, "|");
        int cnt = tok.countTokens();
        String treatName = "";
        String treatDbid = "";
        String pack = "";
        // The loop runs cnt + 1 times only on paper; the break at the bottom stops it after the
        // last token. An empty list gives cnt 0, so nextToken throws NoSuchElementException on the
        // first pass.
        for (int k = 0; k <= cnt; k++) {
            String lineItem = tok.nextToken();
            StringTokenizer tokLine = new StringTokenizer(lineItem, ",");
            int nParam = tokLine.countTokens();
            // Each item is read as "name,dbid": field 0 goes to treatName and field 1 to
            // treatDbid. Any further fields are left unread, and an item with one field keeps the
            // previous item's treatDbid.
            for (int p = 0; p < nParam; p++) {
                if (p == 0) {
                    treatName = tokLine.nextToken();
                } else if (p == 1) {
                    treatDbid = tokLine.nextToken();
                }
            }
            Treatmop treatmop = new Treatmop();
            treatmop.m_treat_dbid = treatDbid;
            treatmop.m_mop_dbid = getMopDBID(mopName);
            // Packed as "treatDbid^mopDbid". The link is added locally before it is sent.
            pack = treatmop.m_treat_dbid + "^";
            pack += treatmop.m_mop_dbid;
            m_mop_treats.addElement(treatmop);
            sendInfo("109," + pack);
            if (DEBUG) System.out.println("Send 109,.. adding mop-treatment info: " + pack);
            // Stops after the last token so the extra pass allowed by k <= cnt never calls
            // nextToken on an exhausted tokenizer.
            if (k == (cnt - 1)) {
                break;
            }
        }
    }

    public void dropTreatFromMop(String myTreatments, String mopName) {
        StringTokenizer tok = new StringTokenizer(myTreatments, "|");
        int cnt = tok.countTokens();
        String treatName = "";
        String treatDbid = "";
        String mopDbid = "";

        mopDbid = getMopDBID(mopName);

        // Same loop shape as addTreatToMop: the break at the bottom ends it after cnt items, and
        // an empty list throws on the first nextToken.
        for (int k = 0; k <= cnt; k++) {
            String lineItem = tok.nextToken();
            StringTokenizer tokLine = new StringTokenizer(lineItem, ",");
            int nParam = tokLine.countTokens();
            for (int p = 0; p < nParam; p++) {
                if (p == 0) {
                    treatName = tokLine.nextToken();
                } else if (p == 1) {
                    treatDbid = tokLine.nextToken();
                }
            }
            // Only the first link matching both the treatment and the mop is removed per item.
            // Breaking right after removeElementAt also keeps the shifted indexes from being
            // walked.
            for (int i = 0; i < m_mop_treats.size(); i++) {
                Treatmop treatment = (Treatmop) (m_mop_treats.elementAt(i));
                if (treatment.m_treat_dbid.compareTo(treatDbid) == 0 &&
                        treatment.m_mop_dbid.compareTo(mopDbid) == 0) {
                    m_mop_treats.removeElementAt(i);
                    if (DEBUG) System.out.println("Send 110,.. dropping treatment " + treatName + " from mop: " + mopName);
                    // The removed link is still held in treatment, so it can be packed after it
                    // has left the vector.
                    sendInfo("110," + treatment.pack());
                    break;
                }
            }
            if (k == (cnt - 1)) {
                break;
            }
        }
    }

    // Agent
    public void addAgentToGroup(String myAgents, String groupName) {
        StringTokenizer tok = new StringTokenizer(myAgents, "|");
        int cnt = tok.countTokens();
        String login_id = "";
        // Same loop shape as the others. A login id with no matching agent is skipped and sends
        // nothing.
        for (int k = 0; k <= cnt; k++) {
            login_id = tok.nextToken();
            for (int i = 0; i < m_agents.size(); i++) {
                Agent agent = (Agent) (m_agents.elementAt(i));
                if (agent.m_login_id.compareTo(login_id) == 0) {
                    // "No Group" is stored as group dbid "0", the same value dropAgentFromGroup
                    // writes.
                    if (!"No Group".equals(groupName)) {
                        agent.m_agent_group_dbid = getAgentGroupDBID(groupName);
                    } else {
                        agent.m_agent_group_dbid = "0";
                    }
                    if (DEBUG) System.out.println("Send 5,.. modifying agent group info: 5," + agent.pack());
                    sendInfo("5," + agent.pack());
                    // Set after each change so callers can tell the agent list was modified.
                    m_hasUpdateAgentsList = true;
                    break;
                }
            }
            if (k == (cnt - 1)) {
                break;
            }
        }
    }

    // List treatment
    public void addTreatmentToCallList(String myTreatments, String callList) {
        StringTokenizer tok = new StringTokenizer(myTreatments, "|");
        if (DEBUG) System.out.println("Got Treatments: " + myTreatments + " callList: " + callList);
        int cnt = tok.countTokens();
        String treatDBID = "";
        String call_list_DBID = "";
        String name;
        // Same loop shape. A treatment or list name that is not found becomes an empty dbid, and
        // the link is still stored and sent.
        for (int k = 0; k <= cnt; k++) {
            name = tok.nextToken();
            treatDBID = getTreatmentDBID(name);
            call_list_DBID = getCallListDBID(callList);

            if (DEBUG) System.out.println("callList DBID : " + call_list_DBID);

            ListTreatment ltreatment = new ListTreatment();
            ltreatment.m_list_dbid = call_list_DBID;
            ltreatment.m_treatment_dbid = treatDBID;
            m_listTreatments.addElement(ltreatment);
            sendInfo("60," + ltreatment.pack());
            // Set after each change so callers can tell the list-treatment links were modified.
            m_hasUpdateListTreatmentsList = true;
            if (DEBUG) System.out.println("Send 60,.. adding list-treatment info: " + ltreatment.pack());
            if (k == (cnt - 1)) {
                break;
            }
        }
    }

    // Check agent info
    public String chkAgentInfo(String agentID) {
        String sRet = "1";
        for (int i = 0; i < m_agents.size(); i++) {
            Agent curAgt = (Agent) (m_agents.elementAt(i));
            if (agentID.compareTo(curAgt.m_login_id) == 0) {
                sRet = "0";
                break;
            }
        }
        return sRet;
    }

    // CAllingLists
    public String chkTreatmentToAddToCallList(String tmpTreatments, String callingListName, String tenant_dbid) {
        String sRet = "", tmpTrmt = "";
        int j = 0, c = 0, cnt = 0, cnt1 = 0;

        if (DEBUG) System.out.println("In chkTreatmentToAddToCallList, tmpTreatments = " + tmpTreatments);
        String curSelectedTrmts = getSelectedTreatmentInCallList(callingListName, tenant_dbid);
        if (DEBUG) System.out.println("We got curSelectedTrmts " + curSelectedTrmts);
        // First pass runs only when the list already has treatments: a candidate is reported when
        // its call result and order both equal those of an existing one.
        if (curSelectedTrmts.compareTo("") != 0) {
            StringTokenizer tok = new StringTokenizer(tmpTreatments, "|");
            cnt = tok.countTokens();

            for (int k = 0; k < cnt; k++) {
                tmpTrmt = tok.nextToken();
                Treatment tTmp = getCTreatment(tmpTrmt);
                StringTokenizer tok1 = new StringTokenizer(curSelectedTrmts, "|");
                cnt1 = tok1.countTokens();
                for (int m = 0; m < cnt1; m++) {
                    String cur = tok1.nextToken();
                    Treatment tcur = getCTreatment(cur);
                    if (DEBUG) System.out.println("comparing " + cur + "and " + tmpTrmt + " nb_tokens " + tok1.countTokens());
                    if (tcur != null && tTmp != null) {
                        if (DEBUG)
                            System.out.println(tTmp.m_call_result + ":" + tTmp.m_order_ + " to " + tcur.m_call_result + ":" + tcur.m_order_);
                        if (tTmp.m_call_result.compareTo(tcur.m_call_result) == 0 &&
                                tTmp.m_order_.compareTo(tcur.m_order_) == 0) {
                            sRet += tmpTrmt + ",";
                            if (DEBUG) System.out.println("Find : " + cur + "and " + tmpTrmt);
                        }
                    }
                }
            }
        }

        StringTokenizer tok = new StringTokenizer(tmpTreatments, "|");
        // With a single candidate there is nothing to compare against, so this pass is skipped.
        if (tok.countTokens() > 1) {
            cnt = tok.countTokens();
            for (j = 0; j < cnt; j++) {
                tmpTrmt = tok.nextToken();
                Treatment tTmp = getCTreatment(tmpTrmt);
                // Second pass: each candidate is compared with every other candidate, skipping its
                // own position c == j. Two candidates with the same call result and order are both
                // reported, and a name can show up more than once.
                StringTokenizer tok1 = new StringTokenizer(tmpTreatments, "|");
                cnt1 = tok1.countTokens();
                for (c = 0; c < cnt1; c++) {
                    if (c == j) {
                        tok1.nextToken();
                    } else {
                        String cur = tok1.nextToken();
                        Treatment tcur = getCTreatment(cur);
                        if (tTmp.m_call_result.compareTo(tcur.m_call_result) == 0 &&
                                tTmp.m_order_.compareTo(tcur.m_order_) == 0) {
                            sRet += tmpTrmt + ",";
                            if (DEBUG)
                                System.out.println("Find in second loop between selected Treatments: " + cur + "and " + tmpTrmt);
                        }
                    }
                }
            }
        }

        if (sRet.length() > 0) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet;
    }

    /**
     * Returns the first treatment with this exact name, or null when there is none.
     */
    public Treatment getCTreatment(String treatmentName) {
        for (int i = 0; i < m_treatments.size(); i++) {
            Treatment trmt = (Treatment) (m_treatments.elementAt(i));
            if (trmt.m_name.compareTo(treatmentName) == 0) {
                return trmt;
            }
        }
        return null;
    }

    /**
     * Clears the group of each listed agent by writing "0". It uses the same loop shape as
     * addAgentToGroup, so an empty list throws on the first nextToken.
     */
    public void dropAgentFromGroup(String myAgents) {
        StringTokenizer tok = new StringTokenizer(myAgents, "|");
        int cnt = tok.countTokens();
        String login_id = "";
        for (int k = 0; k <= cnt; k++) {
            login_id = tok.nextToken();
            for (int i = 0; i < m_agents.size(); i++) {
                Agent agent = (Agent) (m_agents.elementAt(i));
                if (agent.m_login_id.compareTo(login_id) == 0) {
                    agent.m_agent_group_dbid = "0";
                    sendInfo("5," + agent.pack());
                    m_hasUpdateAgentsList = true;
                    break;
                }
            }
            if (k == (cnt - 1)) {
                break;
            }
        }
    }
       
	//---------------------------------------------------------------------
	public void dropTreatmentFromCallList(String myTreatments, String callingListName)
	{
		StringTokenizer tok = new StringTokenizer(myTreatments, "|");
		if (DEBUG) System.out.println("Got treatments: " + myTreatments);

		int cnt = tok.countTokens();
		String tdbid = "0";
		String call_list_dbid = getCallListDBID(callingListName);
		for (int k = 0; k < cnt; k++)
		{
			String tname = tok.nextToken();         
			tdbid = getTreatmentDBID(tname);
			for (int i=0;i < m_listTreatments.size();i++)
			{
				ListTreatment ltreatment = (ListTreatment) m_listTreatments.elementAt(i);

				// Only the first list-treatment matching this list and treatment is removed per
				// name, and the break right after removeElementAt keeps the shifted indexes from
				// being walked.
				if ( (ltreatment.m_list_dbid.compareTo(call_list_dbid)==0) && (ltreatment.m_treatment_dbid.compareTo(tdbid)==0) )
				{
					// send event to remove it.
					if (DEBUG) System.out.println("Send 61,.. dropping list-treatment " + ltreatment.m_list_dbid + "- " + ltreatment.m_treatment_dbid + " from list. ");
					m_listTreatments.removeElementAt(i);
					// The local entry is removed before the 61 message goes out. Names that match
					// nothing send no message and leave the update flag unchanged.
					sendInfo("61," + ltreatment.m_dbid);
					m_hasUpdateListTreatmentsList = true;
					break;
				}
			}                                       
			if (k==cnt-1)
				break;
		}

	}
	//---------------------------------------------------------------------
	public String validateQueueValue(String Queue,String groupname)
	{
		String sRet = "good";

		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup g1 = (AgentGroup) m_agentGroups.elementAt(i);      

			// Returns bad as soon as a group with a different name already uses this queue. An
			// unused queue, or one used only by groupname, stays good, and so does an empty group
			// list.
			if (g1.m_queue.compareTo(Queue)==0)
			{              
				if (g1.m_name.compareTo(groupname)!=0)
				{                  
					sRet = "bad";
					break;
				}              
			}          
		}  
		if(DEBUG) System.out.println("queue validation: " + sRet);

		return sRet;          
	}

	//---------------------------------------------------------------------
	public String getActifQueueByName(String tenant_dbid)
	{
		String sReturn = "";           
		for (int i=0;i < m_agentGroups.size();i++) 
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);           

			// Only groups of this tenant whose state is the string "1" are listed. The trailing
			// pipe is trimmed, and no match gives an empty string.
			if ((p1.m_tenant_dbid.compareTo(tenant_dbid)==0) && (p1.m_state.compareTo("1")==0)) 
			{                             
				sReturn += p1.m_queue;
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);  

		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getQueueByName(String tenant_dbid)
	{
		String sReturn = "";           
		for (int i=0;i < m_agentGroups.size();i++) 
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);           

			if ((p1.m_tenant_dbid.compareTo(tenant_dbid)==0) )
			{                             
				sReturn += p1.m_queue;
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);  

		return sReturn;
	}


	//---------------------------------------------------------------------
	public String getQueueInfo(String QueueName)
	{
		String sRet = "";
		System.out.println("---------------getQueueInfo---------------"+sRet);
		for (int i=0;i<m_queues.size();i++)
		{
			Queue queue = (Queue) m_queues.elementAt(i);
			// The first queue with this exact name wins. The result is five fields with dbid last
			// and no trailing pipe, e.g. "20|5|80|10|7". An unknown name gives an empty string.
			if (queue.name.compareTo(QueueName)==0)
			{
				sRet = sRet + queue.threshold_answered + "|";
				sRet = sRet + queue.threshold_abandonned + "|";
				sRet = sRet + queue.serviceLevel_answered + "|";
				sRet = sRet + queue.serviceLevel_adandonned + "|";
				sRet = sRet + queue.dbid;
				System.out.println("---------------getQueueInfo---------------"+sRet);
				break;
			}
		}        
		return sRet;
	}
	//---------------------------------------------------------------------
	public void saveQueue(String queueDBID,String tenant_dbid, String queueName, String threshold_answered, String threshold_abandonned, String SVL_answered, String SVL_abandonned)
	{
		System.out.println("\n -------------saveQueue ----------------------");
		// Empty fields are sent as the literal text NULL. tenant_dbid and queueDBID are passed
		// through unchanged.
		if (queueName.length()==0) queueName = "NULL";
		if (threshold_answered.length()==0) threshold_answered = "NULL";
		if (threshold_abandonned.length()==0) threshold_abandonned = "NULL";
		if (SVL_answered.length()==0) SVL_answered = "NULL";
		if (SVL_abandonned.length()==0) SVL_abandonned = "NULL";


		// A non-empty dbid means an update. If no queue has that dbid, no message is sent, but
		// m_hasUpdatequeueList is still set.
		if (queueDBID.length()!=0)
		{
			for (int i=0;i<m_queues.size();i++)
			{
				Queue queue = (Queue) m_queues.elementAt(i);
				if (queue.dbid.compareTo(queueDBID)==0)
				{
					queue.tenant_dbid = tenant_dbid;
					queue.name = queueName;
					queue.threshold_answered = threshold_answered;
					queue.threshold_abandonned = threshold_abandonned;
					queue.serviceLevel_answered = SVL_answered;
					queue.serviceLevel_adandonned = SVL_abandonned;                     
					// The in-memory queue is changed before the 403 message is built from it, so
					// the two always agree even if the send fails.
					String pack = queue.pack();
					sendInfo("403," + pack);
					break;
				}
			}                        
		}
		else
		{
			// new queue: send a creation request
			if(DEBUG) System.out.println("\n  ----------------------saveQueue  ----------------------");
			// The creation request uses '^' between fields in the order tenant, name, two
			// thresholds, two service levels. m_queues is not changed here.
			String pack = "";
			pack += tenant_dbid + "^";
			pack += queueName+ "^";
			pack += threshold_answered + "^";
			pack += threshold_abandonned + "^";
			pack += SVL_answered + "^";
			pack += SVL_abandonned;
			sendInfo("402," + pack);
		}
		fReloadMenu = true;
		m_hasUpdatequeueList = true;
	}

	//---------------------------------------------------------------------
	public String getNRRForAgentGroup(String agentGroupID)
	{
		String sRet = "";
		GroupNotReadyReason listElt;

		if(DEBUG) System.out.println("Taille de l'association: " + m_listGroupReason.size());

		for(int k=0; k < m_listGroupReason.size(); k++)
		{
			listElt = (GroupNotReadyReason) m_listGroupReason.elementAt(k);
			// A reason is listed only when the name lookup returns neither "" nor "NULL", so
			// inactive or unknown reasons are dropped. Entries look like "4,Lunch|7,Break".
			if ( listElt.m_grp_dbid.compareTo(agentGroupID)==0 && getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid).compareTo("")!=0
					&& getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid).compareTo("NULL")!=0 )
			{
				sRet += listElt.m_reason_dbid + "," + getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid) + "|";                  
			}
		}

		// enlever le | a la fin
		if (sRet.length()>=1)
			sRet = sRet.substring(0,sRet.length()-1);  

		if(DEBUG) System.out.println("NRR for agent group : " + sRet);
		return sRet;       
	}
	//---------------------------------------------------------------------
	public String getPayableNRRForAgentGroup(String agentGroupID)
	{
		String sRet = "";
		PayableNotReadyReason listElt;

		if(DEBUG) System.out.println("Inside getPayableNRRForAgentGroup : ");
		for(int k=0; k < m_payable_not_ready_reason.size() ; k++) 
		{
			listElt = (PayableNotReadyReason) m_payable_not_ready_reason.elementAt(k);
			// The same active-name filter as the plain list applies, with payable and billable
			// added, e.g. "4,Lunch,1,0".
			if ( listElt.m_grp_dbid.compareTo(agentGroupID)==0 && getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid).compareTo("")!=0
					&& getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid).compareTo("NULL")!=0)
			{
				sRet += listElt.m_reason_dbid + "," + getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid) + "," + listElt.m_payable  +"," + listElt.m_billable + "|";
			}
		}

		// enlever le | a la fin
		if (sRet.length()>=1)
			sRet = sRet.substring(0,sRet.length()-1);   
		if(DEBUG) System.out.println("Payable NRR for agent group : " + sRet);
		return sRet;         
	}


	//---------------------------------------------------------------------
	public String getAgentGroups()
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// Each group becomes dbid,name,tenantDbid,tenantName, and the groups are separated by
			// pipes.
			sReturn += p1.m_dbid;
			sReturn += ",";
			sReturn += p1.m_name;
			sReturn += ",";
			sReturn += p1.m_tenant_dbid;
			sReturn += ",";
			sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
			sReturn += "|";
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentGroupByDBID(String dbid)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// Only the first group with this dbid is returned, so the result holds at most one
			// entry.
			if (p1.m_dbid.compareTo(dbid) ==0)
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";
				break;
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupByName(String tenantDBID)
	{
		String sReturn = "";     

		// Collections.sort reorders the shared m_agentGroups vector itself, so every later
		// index-based walk sees the sorted order. AgentGroup must be Comparable or this throws
		// ClassCastException.
		Collections.sort(m_agentGroups);
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenantDBID)==0 )
			{
				sReturn += p1.m_name;
				sReturn += "|";
			}
		}

		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupDbidAndName(String tenant_dbid)
	{
		String sRet = "";
		// No sort here, so entries follow the vector's current order, which depends on whether a
		// sorting method ran earlier.
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup ag = (AgentGroup) m_agentGroups.elementAt(i);
			if (ag.m_tenant_dbid.compareTo(tenant_dbid)==0)
			{
				sRet += ag.m_dbid + "," + ag.m_name + "|";
			}
		}

		// enlever le | a la fin
		if (sRet.length()>=1)
			sRet = sRet.substring(0,sRet.length()-1);              

		return sRet; 
	}
	//**********************************************************************************************************
	//---------------------------------------------------------------------
	public String getAgentGroupByDBIDandName(String tenantDBID)
	{
		if(DEBUG) System.out.println("Inside getAgentGroupByDBIDandName()");

		String sReturn = "";     

		Collections.sort(m_agentGroups);
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenantDBID)==0 )
			{
				// Name comes before dbid here, the reverse of getAgentGroupDbidAndName.
				sReturn += p1.m_name;
				sReturn += "," + p1.m_dbid;
				sReturn += "|";
			}
		}

		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		if(DEBUG) System.out.println("SRETURN = " + sReturn);

		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupByNameAndStatus(String tenantDBID, String state)
	{
		String sReturn = "";     

		Collections.sort(m_agentGroups);
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( (p1.m_tenant_dbid.compareTo(tenantDBID)==0) && (p1.m_state.compareTo(state)==0) )
			{
				sReturn += p1.m_name;
				sReturn += "|";
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupByDBIDAndState(String dbid, String state)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// The group must match both dbid and state. If the dbid exists with another state, the
			// result is empty.
			if ( (p1.m_dbid.compareTo(dbid) ==0) && (p1.m_state.compareTo(state)==0) ) 
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";
				break;
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupsByStatus(String state)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( p1.m_state.compareTo(state)==0 )
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentGroupsByStatusAndTenant(String state, String tenant_dbid)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// compareTo is called on the tenant_dbid argument here, so a null tenant throws as
			// soon as there is any group.
			if ( (p1.m_state.compareTo(state)==0) && (tenant_dbid.compareTo(p1.m_tenant_dbid)==0) )
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";         
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentGroupDBIDByName(String name,String tenant)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// Name and tenant must both match. The result is an empty string rather than null when
			// no group matches.
			if ((p1.m_name.compareTo(name) ==0) && (p1.m_tenant_dbid.compareTo(tenant)==0))
			{
				sReturn += p1.m_dbid;         
				break;
			}
		}
		return sReturn;
	}

	public String getAgentGroupNameByDbid(String dbid)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if (p1.m_dbid.compareTo(dbid) ==0)
			{
				sReturn += p1.m_name;         
				break;
			}
		}

		return sReturn;
	}    

	//---------------------------------------------------------------------
	public String getAgentFullName(String loginID) 
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_login_id.compareTo(loginID)==0)
			{
				// The result is "last,first" with no login, unlike the other agent formats.
				sRet += agent.m_lastName + "," +agent.m_firstName;
				break;
			}
		}
		return sRet;
	}

	//---------------------------------------------------------------------
	public String getAgentFullNameLogin(String dbID)
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_dbid.compareTo(dbID)==0)
			{
				// A comma comes before the bracketed login here, e.g. "Doe,Jane,[jd01]".
				// getAgentsByName has no comma there.
				sRet += agent.m_lastName + "," +agent.m_firstName +"," + "[" + agent.m_login_id + "]";
				break;
			}
		}
		return sRet;
	}
	//---------------------------------------------------------------------
	public String getAgentLogin(String dbID) 
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_dbid.compareTo(dbID)==0)
			{
				sRet += agent.m_login_id;
				break;
			}
		}       
		return sRet;
	}       

	//---------------------------------------------------------------------
	public String getAgentDBID(String loginID) 
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_login_id.compareTo(loginID)==0)
			{
				sRet += agent.m_dbid;
				break;
			}
		}
		return sRet;
	}
	//---------------------------------------------------------------------
	public String getAgentsByName(String tenant_dbid)
	{
		String sReturn = "";           
		// This sorts the shared m_agents vector in place.
		Collections.sort(m_agents);
		for (int i=0;i < m_agents.size();i++) 
		{
			Agent agent = (Agent) m_agents.elementAt(i);           
			if (agent.m_tenant_dbid.compareTo(tenant_dbid)==0) 
			{                             
				// The format is "last,first[login]", with no comma before the bracket.
				sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}
	//---------------------------------------------------------------------

	//---------------------------------------------------------------------
	public String getAgentsByNameActif(String tenant_dbid)
	{
		String sReturn = "";           
		Collections.sort(m_agents);
		for (int i=0;i < m_agents.size();i++) 
		{
			Agent agent = (Agent) m_agents.elementAt(i);           
			// Only agents whose state is the string "1" are kept.
			if ((agent.m_tenant_dbid.compareTo(tenant_dbid)==0) && (agent.m_state.compareTo("1") == 0) ) 
			{                             
				sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentsByGroup(String groupName, int opt) 
	{
		String sReturn = "";           
		String groupDbId  = "";
		Agent agent;
		Collections.sort(m_agents);

		groupDbId = getAgentGroupDBID(groupName);
		if(DEBUG) System.out.println("********************groupName = " + groupName + ".. " + groupDbId);

		// An unknown group returns an empty string before any agent is examined.
		if(groupDbId.compareTo("") == 0)
		{
			return sReturn;
		}

		for (int i=0;i < m_agents.size();i++) 
		{
			agent = (Agent) m_agents.elementAt(i);           
			if (agent.m_agent_group_dbid.compareTo(groupDbId)==0) 
			{                             
				if (DEBUG) System.out.println("Adding agent: " + agent.m_lastName);
				// Entries are dbid,last,first,login with no brackets.
				sReturn += agent.m_dbid + "," + agent.m_lastName + "," + agent.m_firstName + "," + agent.m_login_id;
				sReturn += "|";
			}
		}

		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		if(DEBUG) System.out.println(" Agents : " + sReturn);
		return sReturn;         
	}

	//---------------------------------------------------------------------
	public String getAgentsByNameAndStatus(String tenant_dbid, int opt)
	{
		String sReturn = "";           
		Collections.sort(m_agents);
		for (int i=0;i < m_agents.size();i++) 
		{
			Agent agent = (Agent) m_agents.elementAt(i);           
			if (agent.m_tenant_dbid.compareTo(tenant_dbid)==0) 
			{                             
				// opt 1 keeps state "1" and opt 0 keeps state "0". Any other opt returns an empty
				// string.
				if ( (opt ==1) && (agent.m_state.compareTo("1")==0) )
				{
					sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
					sReturn += "|";
				}
				else if ( (opt==0) && (agent.m_state.compareTo("0")==0) )
				{               
					sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
					sReturn += "|";
				}
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		if(DEBUG) System.out.println(" Agents : " + sReturn);
		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getTenantInfo()
	{
		String sReturn = "";
		// This sorts the shared m_tenantInfo vector in place, so TenantInfo must be Comparable.
		// Entries are dbid,name.
		Collections.sort(m_tenantInfo);
		for (int i=0;i < m_tenantInfo.size();i++)
		{
			TenantInfo p1 = (TenantInfo) m_tenantInfo.elementAt(i);
			sReturn += p1.dbid + "," + p1.name;
			sReturn += "|";
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);
		return sReturn;
	}

    /**
     * Holds configuration and statistics lists as public Vectors and answers lookups by linear scan.
     * Results are flattened into "|"- or ","-delimited strings whose field positions are fixed.
     */

	
	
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
                // A group dbid of "0", or of no loaded group, writes the literal "0" in the
                // group-name position instead of a name.
                if (cmp.m_agent_group_dbid.compareTo("0") == 0 || getAgentGroupByDBID(cmp.m_agent_group_dbid).length() == 0)
                  sRet = sRet + "0|";
                else
                  for ( int k = 0; k < m_agentGroups.size();k++)
                  {
                    AgentGroup group = (AgentGroup) m_agentGroups.elementAt(k);
                    if  ( group.m_dbid.compareTo(cmp.m_agent_group_dbid) == 0)
                    {
          						sRet = sRet +  group.m_name + "|";
          						break;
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
                    // The second field holds the group name only when the dbid is set, is not
                    // "0" or "NULL" and names a loaded group. Otherwise the literal "NULL" takes
                    // that position.
                    if (agt.m_agent_group_dbid  != null && !agt.m_agent_group_dbid.equals("") && agt.m_agent_group_dbid.compareTo("0") != 0 && agt.m_agent_group_dbid.compareTo("NULL") != 0 && getAgentGroupByDBID(agt.m_agent_group_dbid).length() != 0)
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

    /*
     * Holds the data vectors and flags, and methods that build string listings of
     * teams, users, switches, groups, filters, treatments and schedules, and that
     * save schedules to the server.
     */




    public String getAllTeams ( String Ptenant_dbid ){

        Team        thisTeam;
        String      sRet = "";


        Collections.sort( m_team );
        for ( int i = 0; i < m_team.size(); i++) {
             
             thisTeam = ( Team ) m_team.elementAt (i);
             if (thisTeam.m_tenant_dbid.compareTo(Ptenant_dbid) == 0)   {

	          sRet += thisTeam.m_dbid + "^" + thisTeam.m_team_leader + "^" + thisTeam.m_team_name;
	          sRet += "|";
	     }
        }
        
        if ( sRet.length() >= 1 ) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        

        return sRet;
    }



    public String getTeamByGroup( String tenant_dbid, String agent_group )
    {
        
        String         sRet = "";
        String         groupDbid = getAgentGroupDBID(agent_group);

        // The teams of the tenant that hold at least one agent of the group, as getAllTeams lists them.
        Collections.sort( m_team );
        for ( int i = 0; i < m_team.size(); i++) {
             Team thisTeam = ( Team ) m_team.elementAt (i);
             boolean holdsAgentOfGroup = false;
             for ( int j = 0; j < m_agentTeam.size(); j++) {
                  TeamAgent member = ( TeamAgent ) m_agentTeam.elementAt (j);
                  if (!thisTeam.m_dbid.equals(member.m_team_dbid)) continue;
                  for ( int k = 0; k < m_agents.size(); k++) {
                       Agent agt = ( Agent ) m_agents.elementAt (k);
                       if (agt.m_dbid.compareTo(member.m_agent_dbid) == 0 && agt.m_agent_group_dbid.compareTo(groupDbid) == 0)
                            holdsAgentOfGroup = true;
                  }
             }
             if (holdsAgentOfGroup && thisTeam.m_tenant_dbid.compareTo(tenant_dbid) == 0) {
                  sRet += thisTeam.m_dbid + "^" + thisTeam.m_team_leader + "^" + thisTeam.m_team_name;
                  sRet += "|";
             }
        }

        if ( sRet.length() >= 1 ) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet;
    }


    public String getUsers (){

	User        thisUser;
	String      sRet = "";

        Collections.sort( m_users );

	for ( int i = 0; i < m_users.size(); i++) {
             
	     thisUser = ( User ) m_users.elementAt (i);

	     sRet += thisUser.m_dbid + "," + thisUser.m_tenant_id + "," + thisUser.m_username + "," + thisUser.m_role + "," + thisUser.m_state + ",";
	     sRet += thisUser.m_numeric_login + "," + thisUser.m_numeric_pass;
             sRet += "|";
        }

        if ( sRet.length() >= 1 ) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }


        return sRet;
    }


    public String getAsteriskSwitchs () {

	asteriskServer        thisServer;
	String                sRet = "";


	for ( int i = 0; i < m_asterisk_servers.size(); i++) {
             
	     thisServer = ( asteriskServer ) m_asterisk_servers.elementAt (i);
	     sRet += thisServer.m_dbid + "," + thisServer.m_name + ",";
             sRet += thisServer.m_password + "," + thisServer.m_site_dbid + ",";
	     sRet += thisServer.m_load_balance_for_agents + "," + thisServer.m_load_balance_for_outbound     + ",";
	     sRet += thisServer.m_host + "," + thisServer.m_port + "," + thisServer.m_ext_host + ",";
	     sRet += thisServer.m_ext_port + "," + thisServer.m_number_of_lines;
	     sRet += "|";
	}
	if ( sRet.length() >= 1 )
	     sRet = sRet.substring(0, sRet.length() - 1);

	return sRet;
    }


    public void saveAsteriskSwitches ( String data ) {

	if (DEBUG) System.out.println ( "Saving all Asterisk switches 89," + data );
	m_hasUpdateAsterisk_serversList = true;
        sendInfo( "89," + data );
    }

    public void deleteAsteriskSwitch ( String name ) {

	if (DEBUG) System.out.println ( "Deleting Asterisk switch with name[" + name + "]" );
	m_hasUpdateAsterisk_serversList = true;
        sendInfo( "90," + name );
    }

    public String getSwitchByDBID ( String dbid ) {
	
	asteriskServer        thisServer;
	String                sRet = "";


	for ( int i = 0; i < m_asterisk_servers.size(); i++) {
             
	     thisServer = ( asteriskServer ) m_asterisk_servers.elementAt (i);
	     if( thisServer.m_dbid.compareTo(dbid) == 0 ) {
	            sRet += thisServer.m_dbid + "," + thisServer.m_name + ",";
	            sRet += thisServer.m_password + "," + thisServer.m_site_dbid + ",";
		    sRet += thisServer.m_load_balance_for_agents + "," + thisServer.m_load_balance_for_outbound     + ",";
		    sRet += thisServer.m_host + "," + thisServer.m_port + "," + thisServer.m_ext_host + ",";
		    sRet += thisServer.m_ext_port + "," + thisServer.m_number_of_lines;
		    sRet += "|";
		    break;
	     }
	}
	if ( sRet.length() >= 1 )
	     sRet = sRet.substring(0, sRet.length() - 1);

        if (DEBUG) System.out.println ( "Get Switchs By DBID:" + sRet );
	return sRet;
    }



    public String getLiveUserGroups (){

	LiveUserGroup        currentGroup;
	String               sRet = "";


	for ( int i = 0; i < m_live_user_groups.size(); i++) {
             
	     currentGroup = ( LiveUserGroup ) m_live_user_groups.elementAt (i);
	     sRet += currentGroup.m_dbid + "," + currentGroup.m_user_dbid + "," + currentGroup.m_group_dbid ;
	     sRet += "|";
	}

	if ( sRet.length() >= 1 ) {
             sRet = sRet.substring(0, sRet.length() - 1);
	}

	return sRet;
    }



    public String getLiveUserGroupsByUserDBID ( String dbid ){


	LiveUserGroup        currentGroup;
	String               sRet = "";


	for ( int i = 0; i < m_live_user_groups.size(); i++) {
             
	     currentGroup = ( LiveUserGroup ) m_live_user_groups.elementAt (i);

	     if( ( currentGroup.m_user_dbid.compareTo(dbid) == 0 ) && ( currentGroup.m_group_dbid.compareTo("0") != 0 ) ){
	          sRet += currentGroup.m_dbid + "," + currentGroup.m_user_dbid + "," + currentGroup.m_group_dbid ;
	          sRet += "|";
	     }
	}
	if ( sRet.length() >= 1 ) {
             sRet = sRet.substring(0, sRet.length() - 1);
	}

	return sRet;
    }


    public String getUserAuthorizeGroupsByUserDBID ( String dbid ){


	UserAuthorizeGrps        currentAuthorizeGroup;
	String                   sRet = "";


	for ( int i = 0; i < m_user_authori_groups.size(); i++) {
             
	     currentAuthorizeGroup = ( UserAuthorizeGrps ) m_user_authori_groups.elementAt (i);

	     if( ( currentAuthorizeGroup.m_user_dbid.compareTo(dbid) == 0 ) && ( currentAuthorizeGroup.m_group_dbid.compareTo("0") != 0 ) ){
	          sRet += currentAuthorizeGroup.m_dbid + "," + currentAuthorizeGroup.m_user_dbid + "," + currentAuthorizeGroup.m_group_dbid ;
	          sRet += "|";
	     }
	}
	if ( sRet.length() >= 1 ) {
             sRet = sRet.substring(0, sRet.length() - 1);
	}

	return sRet;
    }



    public String getLiveUserNonGroupsByUserDBID ( String dbid ) {


	AgentGroup           currentGroup;
	LiveUserGroup        curLiveGroup;
	String               sRet = "";
	boolean              NotAssigned = true;



	for ( int i = 0; i < m_agentGroups.size(); i++) {
	
	     NotAssigned = true;
	     currentGroup = ( AgentGroup ) m_agentGroups.elementAt ( i );
             for ( int j = 0; j < m_live_user_groups.size(); j++) {
	         
		  curLiveGroup = ( LiveUserGroup ) m_live_user_groups.elementAt( j );
		  if( ( curLiveGroup.m_user_dbid.compareTo(dbid) == 0 ) && ( curLiveGroup.m_group_dbid.compareTo(currentGroup.m_dbid) == 0 ) && ( curLiveGroup.m_group_dbid.compareTo("0") != 0 ) ){
		      NotAssigned = false;
		      break;
		  }
	     }

	     if( NotAssigned ){
	         sRet += currentGroup.m_dbid ;
	         sRet += "|";
	     }
	}
	
	if ( sRet.length() >= 1 ) {
             sRet = sRet.substring(0, sRet.length() - 1);
	}

	return sRet;
    }



    public String getUserNoAuthorizeGroupsByUserDBID ( String dbid , String tenant ) {


	AgentGroup               currentGroup;
	UserAuthorizeGrps        curAuthoGroup;
	String                   sRet = "";
	boolean                  assigned = false;



	for ( int i = 0; i < m_agentGroups.size(); i++) {
	
	     assigned = false;
	     currentGroup = ( AgentGroup ) m_agentGroups.elementAt ( i );
	     if(currentGroup.m_tenant_dbid.compareTo(tenant) == 0) {
             for ( int j = 0; j < m_user_authori_groups.size(); j++) {
	         
		      curAuthoGroup = ( UserAuthorizeGrps ) m_user_authori_groups.elementAt( j );
		      if( ( curAuthoGroup.m_user_dbid.compareTo(dbid) == 0 ) && ( curAuthoGroup.m_group_dbid.compareTo(currentGroup.m_dbid) == 0 ) && ( curAuthoGroup.m_group_dbid.compareTo("0") != 0 ) ){
		          assigned = true;
		          break;
		      }
		 }
		 if( assigned != true ){
	             sRet += currentGroup.m_dbid ;
	             sRet += "|";
		 }
	     }
	}
	
	if ( sRet.length() >= 1 ) {
             sRet = sRet.substring(0, sRet.length() - 1);
	}

	return sRet;
    }





    public String getUserByDBID ( String dbid ) {

	User        thisUser;
	String      sRet = "";


	for ( int i = 0; i < m_users.size(); i++) {
             
	     thisUser = ( User ) m_users.elementAt (i);
	     if( thisUser.m_dbid.compareTo(dbid) == 0 ){

		 sRet += thisUser.m_dbid + "," + thisUser.m_tenant_id + "," + thisUser.m_username + "," + thisUser.m_role + "," + thisUser.m_state + ",";
		 sRet += thisUser.m_numeric_login + "," + thisUser.m_numeric_pass;
		 sRet += "|";
	     }
	}
	if ( sRet.length() >= 1 ) {
             sRet = sRet.substring(0, sRet.length() - 1);
	}

	return sRet;
    }



    public String getUserTenantInfo ( String user_name ) {

	User        thisUser;
	String      sRet = "";


	for ( int i = 0; i < m_users.size(); i++) {
             
	     thisUser = ( User ) m_users.elementAt (i);
	     if( thisUser.m_username.compareToIgnoreCase(user_name) == 0 ) {

		 sRet = thisUser.m_tenant_id;
		 m_cur_tenant = thisUser.m_tenant_id;
		 break;

	     }
	}

	return sRet;
    }

    public String getUserPassword ( String user_name ) {

	User        thisUser;
	String      sRet = "";


	for ( int i = 0; i < m_users.size(); i++) {
             
	     thisUser = ( User ) m_users.elementAt (i);
	     if( thisUser.m_username.compareToIgnoreCase(user_name) == 0 ) {

		 sRet = thisUser.m_password;
		 System.out.println ("\n ------User " + user_name + " found");
		 break;

	     }
	}

	return sRet;
    }





    // Get MOP INfo
    public String getMopInfo(String mopName)
    {
        Mop     mop;
	String  sRet = "";

        for ( int i = 0; i < m_mop.size(); i++)
        {
             mop = ( Mop ) m_mop.elementAt (i);
             if (mop.m_mop_name.compareTo(mopName) == 0)
             {
	          sRet += mop.m_dbid + "|";
	          sRet += mop.m_mop_name + "|";
	          sRet += mop.m_tenant_dbid + "|";
                  sRet += mop.m_description + "|";
	          sRet += mop.m_status + "|";
                  sRet += mop.m_mopCodeTraining + "|";
	          sRet += mop.m_mopCodeTrainingTag + "|";
	          sRet += mop.m_mopCodeIntegration + "|";
	          sRet += mop.m_mopCodeIntegrationTag + "|";
	          sRet += mop.m_mopCodeProduction + "|";
	          sRet += mop.m_mopCodeProductionTag + "|";
	          sRet += mop.m_mopCodeOvertime + "|";
	          sRet += mop.m_mopCodeOvertimeTag + "|";
                  sRet += mop.m_mopCodeCommission + "|";
	          sRet += mop.m_mopCodeCommissionTag + "|";
	          sRet += mop.m_mopCodeContinuingTraining + "|";
	          sRet += mop.m_mopCodeContinuingTrainingTag + "|";
	          sRet += mop.m_mopOvertimeLimit;
		  
	          break;
             }
        }
        return sRet;
    }


    // Get Filter Details
    public String getFilterInfo(String filterName)
    {
        Filter  fltr;
	String  sRet = "";

        for ( int i = 0; i < m_filters.size(); i++)
        {
             fltr = ( Filter ) m_filters.elementAt (i);
             if (fltr.m_name.compareTo(filterName) == 0)
             {
	          sRet += fltr.m_dbid + "|";
	          sRet += fltr.m_description + "|";
                  sRet += fltr.m_whereClause + "|";
	          sRet += fltr.m_orderByClause + "|";
	          sRet += fltr.m_state;
		  
	          break;
             }
        }
        return sRet;
    }


    // Get Treatment Details
    public String getTreatmentDetails(String treatmentName)
    {
        Treatment  trmt;
	String     sRet = "";

	if( treatmentName.length() == 0 )
		return sRet;

        for ( int i = 0; i < m_treatments.size(); i++)
        {
             trmt = ( Treatment ) m_treatments.elementAt (i);
             if (trmt.m_name.compareTo(treatmentName) == 0)
             {
	          sRet += trmt.m_dbid + "|";
	          sRet += trmt.m_name + "|";
                  sRet += trmt.m_description + "|";
	          sRet += trmt.m_call_result + "|";
                  sRet += trmt.m_order_ + "|"; 
                  sRet += trmt.m_interval_ + "|";
	          sRet += trmt.m_increment_ + "|";
                  sRet += trmt.m_attempts + "|";
	          sRet += trmt.m_cycle_attempt + "|";
                  sRet += trmt.m_state + "|";
	          sRet += trmt.m_personal_callback_timeout;
		  
	          break;
             }
        }
        return sRet;
    }



    public String getAvailableAgentListInGroup ( String grpName )
    {
        Agent          agt;
        AgentGroup     grp;
        String         sRet = "";
        String         grpDBID  = "";

        for ( int i = 0; i < m_agentGroups.size(); i++)
        {
             grp = (AgentGroup) m_agentGroups.elementAt(i);
             if (grp.m_name.compareTo(grpName) == 0)
                 grpDBID = grp.m_dbid;
        }
        Collections.sort(m_agents);
        for ( int k = 0; k < m_agents.size(); k++)
        {
             agt = ( Agent ) m_agents.elementAt (k);
             if ( ( (agt.m_agent_group_dbid != null) &&
                  (agt.m_agent_group_dbid.compareTo("0") != 0) ) &&
                   (agt.m_agent_group_dbid.compareTo(grpDBID) == 0) &&
                   (agt.m_state.compareTo("1") == 0))
                 sRet += agt.m_lastName + "," +
                         agt.m_firstName + "," +
			 agt.m_login_id + "|";
        }
        if ( sRet.length() >= 1) {
          sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet;
    }


    public String getAvailableGroupListForMC (String schedName )
    {
        // lists the active groups attached to the named schedule
        AgentGroup                grp;
        MessageCenter             sched;
        String                    sRet = "";
        String                    schedDBID = "";

        if (DEBUG) System.out.println("dans getAvailableGroupListForMC nom: " + schedName);
        for ( int i = 0; i < m_schedules.size(); i++)
        {
             sched = (MessageCenter) m_schedules.elementAt(i);
             if (sched.m_name.compareTo(schedName) == 0)
                 schedDBID = sched.m_dbid;
        }
        Collections.sort(m_agentGroups);
        for ( int k = 0; k < m_agentGroups.size(); k++)
        {
             grp = ( AgentGroup ) m_agentGroups.elementAt (k);
             if ( ( (grp.m_group_schedule_dbid != null) &&
                  (grp.m_group_schedule_dbid.compareTo("0") != 0) ) &&
                   (grp.m_group_schedule_dbid.compareTo(schedDBID) == 0) &&
                   (grp.m_state.compareTo("1") == 0))
                 sRet += grp.m_name + "|";
        }
        if ( sRet.length() >= 1) {
          sRet = sRet.substring(0, sRet.length() - 1);
        }
          if (DEBUG) System.out.println("\n sRet for MC is equal to:" + sRet);
        return sRet;
    }




    public String getNonConfiguredGroupListForMC (String tenant_dbid )
    {
        // iterates on groups
        // if group.schedule.dbid == "0" or groups.schedule.dbid is null
        // then add it to the list
        AgentGroup                grp;
        String                    sRet = "";

        Collections.sort(m_agentGroups);
        for ( int k = 0; k < m_agentGroups.size(); k++)
        {
	
             grp = ( AgentGroup ) m_agentGroups.elementAt (k);
	
	     if ( ( (grp.m_group_schedule_dbid == null) || (grp.m_group_schedule_dbid.compareTo("NULL") == 0) || (grp.m_group_schedule_dbid.compareTo("0") == 0) ) && (grp.m_tenant_dbid.compareTo(tenant_dbid) == 0) && (grp.m_state.compareTo("1") == 0))
	     {
		
		  sRet += grp.m_name + "|";
	     }
        }
        if ( sRet.length() >= 1) {
          sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet;
    }




    public void saveGroupScheduleForMC(String groupSchDBID,
				     	  String tenant_dbid,
					  String schedName,
                                     	  String time,
				     	  String scheduleState,
				     	  String client,
				     	  String ahtGroup,
				     	  String ahtAgent,
				     	  String netConvRateGroup,
					  String netConvRateAgent,
				     	  String salesPerHourGroup,
				     	  String salesPerHourAgent,
				     	  String productRatioGroup,
				     	  String productRatioAgent,
				     	  String busyFactorGroup,
					  String busyFactorAgent,
				     	  String loginTimeAgent,
				     	  String totalCallsGroup,
				     	  String totalCallsAgent,
				     	  String waitingCallsGroup,
				     	  String abandonedCallsGroup) {

        MessageCenter        sched;


        if(groupSchDBID.length() != 0 ) {

        	for( int i = 0; i < m_schedules.size() ; i++){

			sched = (MessageCenter) m_schedules.get(i);
			if( sched.m_dbid.compareTo(groupSchDBID) == 0 ){

				sched.m_tenant_dbid = tenant_dbid;
				sched.m_name = schedName;
				sched.m_bcast_period = time;
				sched.m_state = scheduleState;
				sched.m_client = client;
				sched.m_aht_group = ahtGroup;
				sched.m_aht_agent = ahtAgent;
				sched.m_ncr_group= netConvRateGroup;
				sched.m_ncr_agent = netConvRateAgent;
				sched.m_sph_group = salesPerHourGroup;
				sched.m_sph_agent = salesPerHourAgent;
				sched.m_pro_rat_group = productRatioGroup;
				sched.m_pro_rat_agent = productRatioAgent;
				sched.m_busy_fact_group = busyFactorGroup;
				sched.m_busy_fact_agent = busyFactorAgent;
				sched.m_login_time_agent = loginTimeAgent;
				sched.m_total_calls_group = totalCallsGroup;
				sched.m_total_calls_agent = totalCallsAgent;
				sched.m_waiting_calls_group = waitingCallsGroup;
				sched.m_abandoned_calls_group = abandonedCallsGroup;

				sendInfo("183," + sched.pack());
		 		 if (DEBUG) System.out.println("Send to CTI : 183, " + sched.pack());
				break;
			}
		}

        } else {

		 if (DEBUG) System.out.println ("\n Saving Schedule Creation ......");

                 String pack = "";


		 if( schedName.length() == 0 )
			schedName = "NULL";

		 if( time.length() == 0 )
			time = "NULL";


		 if( scheduleState.length() == 0 )
			scheduleState = "NULL";

		 if( client.length() == 0 )
			client = "NULL";

		 if( ahtGroup.length() == 0 )
			ahtGroup = "NULL";

		 if( ahtAgent.length() == 0 )
			ahtAgent = "NULL";

		 if( netConvRateGroup.length() == 0 )
			netConvRateGroup= "NULL";

		 if( netConvRateAgent.length() == 0 )
			netConvRateAgent = "NULL";

		 if( salesPerHourGroup.length() == 0 )
			salesPerHourGroup = "NULL";

		 if( salesPerHourAgent.length() == 0 )
			salesPerHourAgent = "NULL";


		 if( productRatioGroup.length() == 0 )
			productRatioGroup = "NULL";

		 if( productRatioAgent.length() == 0 )
			productRatioAgent = "NULL";


		 if( busyFactorGroup.length() == 0 )
			busyFactorGroup = "NULL";

		 if( busyFactorAgent.length() == 0 )
			busyFactorAgent = "NULL";


		 if( loginTimeAgent.length() == 0 )
			loginTimeAgent = "NULL";


		 if( totalCallsGroup.length() == 0 )
			totalCallsGroup = "NULL";

		 if( totalCallsAgent.length() == 0 )
			totalCallsAgent = "NULL";


		 if( waitingCallsGroup.length() == 0 )
			waitingCallsGroup = "NULL";


		 if( abandonedCallsGroup.length() == 0 )
			abandonedCallsGroup = "NULL";


		 pack += schedName + "^";

		 pack += tenant_dbid + "^";
                 pack += time + "^";
		 pack += scheduleState + "^";

		 pack += client + "^";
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


                 sendInfo("181," + pack);
		 if (DEBUG) System.out.println("Send to CTI : 181, " + pack);

        }


	  fReloadMenu = true;
	  m_hasUpdateMsgCtrSchedulesList = true;
   }

    /**
     * Holds cached lists of groups, schedules, alerts and running campaigns. Every change is sent as a
     * numbered message through sendInfo, and matching m_hasUpdate flags are raised. Lookups here
     * compare names and dbids exactly, with compareTo, and take the first match.
     */


    /**
     * myGroups is a "|"-separated list of group names; StringTokenizer skips empty tokens, so
     * "A||B" handles A and B only. Each name updates only the first group with that name, and
     * names with no group are ignored.
     */
    public void addGroupToScheduleForMC(String myGroups, String scheduleName) {
        StringTokenizer tok = new StringTokenizer(myGroups,"|");
        int cnt = tok.countTokens();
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
                m_hasUpdateAgentsGroupsList = true;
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
                m_hasUpdateAgentsGroupsList = true;
                break;
              }
          }
          if (k == cnt-1){
           break;
          }
        }
    }

    /**
     * The delete message goes out before any group is touched. Afterwards every group holding
     * that dbid is reset to "0" and resent.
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
            m_hasUpdateAgentsGroupsList = true;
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
          if (sched.m_name.compareTo(schedName) == 0){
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

    /**
     * Keeps local copies of agent groups, schedules, alerts and schedule-alert links. Lookups return
     * "|"-joined strings, and changes go out through sendInfo as "<code>,<payload>". Each raw Vector
     * must hold only its named type, or the casts throw ClassCastException.
     */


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
					m_hasUpdateAgentsGroupsList = true;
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
					m_hasUpdateAgentsGroupsList = true;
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

		// The delete message is sent before the groups are released; the local schedule vector is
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
				m_hasUpdateAgentsGroupsList = true;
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

    /**
     * Holds the manager's cached collections as Vectors, plus public flags that mark which collection
     * needs refreshing. Each change is passed to sendInfo as a numeric code, a comma and a payload.
     */



    
    /**
     * method deletes a manager alert
     *
     */
    public void deleteManagerAlert(String alertDBID) {
        if (DEBUG) {
            System.out.println("deleting Manager Alert... " + alertDBID + " msg=200," + alertDBID);
        }

        // The alert is addressed only by its dbid. The reload and refresh flags are raised after
        // the send and only mark what to reload.
        sendInfo("200," + alertDBID);
        fReloadMenu = true;
        m_hasUpdateAlertManagerList = true;
    }

    /**
     * method returns list of agents in group respecting status
     *
     * @param grpName name of agent group
     * @param opt =1 for agents in state 1, =0 for agents in state 0
     */
    public String getAvailableAgentListInGroupByStatus(String grpName,
            int opt) {
        String sRet = "";
        String grpDBID = "";

        // There is no break, so when several groups share the name the last one wins. When none
        // matches, grpDBID stays "" and only agents whose group dbid is the empty string get
        // listed.
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup grp = (AgentGroup) m_agentGroups.elementAt(i);
            if (grp.m_name.compareTo(grpName) == 0) {
                grpDBID = grp.m_dbid;
            }
        }
        // Sorts the shared m_agents Vector in place, so every later reader sees the new order.
        // Agent must be Comparable, or the sort throws ClassCastException.
        Collections.sort(m_agents);
        for (int k = 0; k < m_agents.size(); k++) {
            Agent agt = (Agent) m_agents.elementAt(k);
            if (agt.m_agent_group_dbid != null
                    && agt.m_agent_group_dbid.compareTo(grpDBID) == 0) {
                // Any opt other than 1 or 0 gives an empty result. Entries look like
                // "Last,First[login]" and are joined with |.
                if (opt == 1 && agt.m_state.compareTo("1") == 0) {
                    sRet += agt.m_lastName + "," + agt.m_firstName + "["
                            + agt.m_login_id + "]" + "|";
                } else if (opt == 0 && agt.m_state.compareTo("0") == 0) {
                    sRet += agt.m_lastName + "," + agt.m_firstName + "["
                            + agt.m_login_id + "]" + "|";
                }
            }
        }
        // Drops the trailing separator, so "A|B|" becomes "A|B". An empty result stays "" and
        // substring is never called on it.
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

        /**
     * saves mop treatment info
     *
     * @param mop_treatment_dbid treatment dbid
     * @param mop_tenant_dbid
     * @param mop_treatment_name 
     * @param mop_treatment_description
     * @param mop_treatment_status
     * @param mop_treatment_commission_type
     * @param mop_treatment_base
     * @param mop_treatment_linked_table
     *
     */
    public void saveMopTreatmentInfo(String mop_treatment_dbid, String mop_tenant_dbid, String mop_treatment_name, String mop_treatment_description, String mop_treatment_status, String mop_treatment_commission_type, String mop_treatment_base, String max_commission_value, String mop_treatment_linked_table) {
        MopTreatment mt = new MopTreatment();
        String pack = "";

        mt.m_dbid = mop_treatment_dbid;
        mt.m_tenant_dbid = mop_tenant_dbid;
        mt.m_mopTreatment_name = mop_treatment_name;
        mt.m_mopTreatmentDescription = mop_treatment_description;
        mt.m_mopTreatmentStatus = mop_treatment_status;
        mt.m_mopTreatmentType = mop_treatment_commission_type;
        mt.m_mopTreatmentBase = mop_treatment_base;
        mt.m_mopTreatmentMaxCommissionValue = max_commission_value;
        mt.m_mopTreatmentLinkedTable = mop_treatment_linked_table;
        
        // Fields are joined with ^ in this fixed order, without the dbid, for the 126 create
        // message. A value containing ^ would split into extra fields.
        pack += mt.m_tenant_dbid + "^";
        pack += mt.m_mopTreatment_name + "^";
        pack += mt.m_mopTreatmentDescription + "^";
        pack += mt.m_mopTreatmentStatus + "^";
        pack += mt.m_mopTreatmentType + "^";
        pack += mt.m_mopTreatmentBase + "^";
        pack += mt.m_mopTreatmentMaxCommissionValue + "^";
        pack += mt.m_mopTreatmentLinkedTable;
        
        
        
        // An empty dbid means a new treatment (126). Otherwise the update is sent as 254 with
        // mt.pack(). A null dbid throws NullPointerException here.
        if (mop_treatment_dbid.length() == 0) {
            if (DEBUG) {
                System.out.println("Inside saveMopTreatmentInfo() - 126 : " + pack);
            }
            m_hasUpdateTreats = true;

            sendInfo("126," + pack);
        } else {
            if (DEBUG) {
                System.out.println("Inside saveMopTreatmentInfo() - 254 : " + mt.pack());
            }
            m_hasUpdateTreats = true;

            sendInfo("254," + mt.pack());
        }
        fReloadMenu = true;
    }
    
    
    public void saveMopTreatmentCommissionInfo(String commission_values, String mop_treatment_dbid) {
        String pack = "";

        pack += mop_treatment_dbid + "^";
        // commission_values is appended as is after the dbid, so it may hold further ^-separated
        // fields.
        pack += commission_values;
       
        m_hasUpdateTreatsCom = true;
           
        if (DEBUG) {
            System.out.println("Inside saveMopTreatmentCommissionInfo() - 255 : " + pack);
        }
        sendInfo("255," + pack);
        fReloadMenu = true;
    }


    /**
     * saves mop info
     *
     * @param mop_dbid mop dbid
     * @param mop_name mop name
     * @param mop_tenant_dbid
     * @param mop_agent_group_dbid
     * @param description
     * @param status
     * @param mopCodeTraining
     * @param mopCodeIntegration
     * @param mopCodeProduction
     * @param mopCodeOvertime
     * @param mopCodeCommission
     * @param mopCodeContinuingTraining
     * @param overtime_limit
     */
    public void saveMopInfo(String mop_dbid, String mop_name,
            String mop_tenant_dbid, String mop_agent_group_dbid,
            String description, String status, String mopCodeTraining,
            String mopCodeTrainingTag, String mopCodeIntegration, String mopCodeIntegrationTag,
            String mopCodeProduction, String mopCodeProductionTag, String mopCodeOvertime, 
            String mopCodeOvertimeTag, String mopCodeCommission, String mopCodeCommissionTag, String mopCodeContinuingTraining, 
            String mopCodeContinuingTrainingTag, String overtime_limit) {
        
        Mop mop = new Mop();
        String pack = "";
        mop.m_dbid = mop_dbid;
        mop.m_mop_name = mop_name;
        mop.m_tenant_dbid = mop_tenant_dbid;
        mop.m_agent_group_dbid = mop_agent_group_dbid;
        mop.m_description = description;
        mop.m_status = status;
        mop.m_mopCodeTraining = mopCodeTraining;
        mop.m_mopCodeTrainingTag = mopCodeTrainingTag;
        mop.m_mopCodeIntegration = mopCodeIntegration;
        mop.m_mopCodeIntegrationTag = mopCodeIntegrationTag;
        
        mop.m_mopCodeProduction = mopCodeProduction;
        mop.m_mopCodeProductionTag = mopCodeProductionTag;
        
        mop.m_mopCodeOvertime = mopCodeOvertime;
        mop.m_mopCodeOvertimeTag = mopCodeOvertimeTag;
        
        mop.m_mopCodeCommission = mopCodeCommission;
        mop.m_mopCodeCommissionTag = mopCodeCommissionTag;
        
        mop.m_mopCodeContinuingTraining = mopCodeContinuingTraining;
        mop.m_mopCodeContinuingTrainingTag = mopCodeContinuingTrainingTag;
        mop.m_mopOvertimeLimit = overtime_limit;
        
        
        // m_agent_group_dbid is set on the object but is not placed in this create pack.
        pack = mop.m_mop_name + "^";
        pack += mop.m_tenant_dbid + "^";
        pack += mop.m_description + "^";
        pack += mop.m_status + "^";

        pack += mop.m_mopCodeTraining + "^";
        pack += mop.m_mopCodeTrainingTag + "^";

        pack += mop.m_mopCodeIntegration + "^";
        pack += mop.m_mopCodeIntegrationTag + "^";

        pack += mop.m_mopCodeProduction + "^";
        pack += mop.m_mopCodeProductionTag + "^";

        pack += mop.m_mopCodeOvertime + "^";
        pack += mop.m_mopCodeOvertimeTag + "^";

        pack += mop.m_mopCodeCommission + "^";
        pack += mop.m_mopCodeCommissionTag + "^";

        pack += mop.m_mopCodeContinuingTraining + "^";
        pack += mop.m_mopCodeContinuingTrainingTag + "^";

        pack += mop.m_mopOvertimeLimit;

        // An empty dbid creates the mop (105); any other value updates it (107). Only the update
        // branch raises m_hasUpdateMop.
        if (mop_dbid.length() == 0) {
            if (DEBUG) {
                System.out.println("Inside saveMopInfo() - 105 : " + pack);
            }

            sendInfo("105," + pack);
        } else {
            if (DEBUG) {
                System.out.println("Inside saveMopInfo() - 107 : " + mop.pack());
            }

            m_hasUpdateMop = true;
            sendInfo("107," + mop.pack());
        }
        fReloadMenu = true;
    }

    /**
     * deletes a mop
     *
     * @param mop_name
     *
     */
    public void deleteMop(String mop_name) {
        String dbid = getMopDBID(mop_name);

        if (DEBUG) {
            System.out.println("deleting Mop ... " + dbid);
        }

        fReloadMenu = true;
        sendInfo("106," + dbid);
    }

    /**
     * deletes a mop treatment
     *
     * @param mop_treatment_name
     *
     */
    public void deleteMopTreatment(String mop_treatment_name) {
        String dbid = getMopTreatmentDBID(mop_treatment_name);

        if (DEBUG) {
            System.out.println("deleting Mop Treatment ... " + dbid);
        }

        fReloadMenu = true;
        m_hasUpdateTreats = true;
        sendInfo("127," + dbid);
    }
    
    /**
     * deletes a mop treatment Commission
     *
     * @param mop_treatment_name
     *
     */
    public void deleteMopTreatmentCommission(String mop_treatment_name) {
        // The commission is addressed by its treatment's dbid, which is looked up by treatment
        // name.
        String dbid = getMopTreatmentDBID(mop_treatment_name);

        if (DEBUG) {
            System.out.println("deleting Mop Treatment Commission ... " + dbid);
        }

        fReloadMenu = true;
        m_hasUpdateTreatsCom = true;
        sendInfo("256," + dbid);
    }

    /**
     * method returns dbid and name of the mops not linked to an agent group
     *
     */
    public String getAllMops() {
        String sRet = "";

        for (int k = 0; k < m_mop.size(); k++) {
            Mop mop = (Mop) m_mop.elementAt(k);
            // A mop counts as unlinked when its group dbid is null, the text "NULL" or "0". All
            // three forms are treated alike.
            if ((mop.m_agent_group_dbid == null
                    || mop.m_agent_group_dbid.compareTo("NULL") == 0
                    || mop.m_agent_group_dbid.compareTo("0") == 0)) {
                sRet += mop.m_dbid + "," + mop.m_mop_name + "|";
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

    /**
     * method returns names of the tenant's mops
     *
     */
    public String getMopNames(String tenant_dbid) {
        String sRet = "";

        for (int k = 0; k < m_mop.size(); k++) {
            Mop cur_mop = (Mop) m_mop.elementAt(k);
                if(cur_mop.m_tenant_dbid.compareTo(tenant_dbid) == 0)
                    sRet += cur_mop.m_mop_name + "|";
        }

        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }
    
    /**
     * method returns names of the tenant's Commissions
     *
     */
    public String getMopCommissionsNames(String tenant_dbid) {
        String sRet = "";

        for (int k = 0; k < m_treats.size(); k++) {
            MopTreatment commission = (MopTreatment) m_treats.elementAt(k);
                if(commission.m_tenant_dbid.compareTo(tenant_dbid) == 0)
                    sRet += commission.m_mopTreatment_name + "|";
        }

        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

    /**
     * method returns the mop dbid of the named agent group
     *
     */
    public String getSelectedMopId(String groupName) {

        // There is no break, so with duplicate group names the last match's mop dbid is returned.
        // The result is "" when no group matches.
        String sRet = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup grp = (AgentGroup) m_agentGroups.elementAt(i);
            if (grp.m_name.compareTo(groupName) == 0) {
                sRet = grp.m_mop_dbid;
            }
        }
        return sRet;
    }

    /**
     * method returns list of non configured agents in group
     *
     */
    public String getNonConfiguredAgentListInGroup(String tenant_dbid) {
        String sRet = "";
        Collections.sort(m_agents);

        for (int k = 0; k < m_agents.size(); k++) {
            Agent agt = (Agent) m_agents.elementAt(k);
            // Only agents of the tenant with state "1" and no group (null, "NULL" or "0") are
            // listed, as "Last,First,login".
            if ((agt.m_agent_group_dbid == null
                    || agt.m_agent_group_dbid.compareTo("NULL") == 0
                    || agt.m_agent_group_dbid.compareTo("0") == 0) && agt.m_tenant_dbid.compareTo(tenant_dbid)==0 && agt.m_state.compareTo("1")==0) {
                sRet += agt.m_lastName + "," + agt.m_firstName + ","
                        + agt.m_login_id + "|";
            }
        }

        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

    /**
     * saves team info
     *
     * @param team_dbid
     * @param team_name
     *
     */
    public void saveTeamInfo(String team_dbid, String team_name,
            String team_leader, String tenant_dbid) {
        Team team = new Team();

        team.m_dbid = team_dbid;
        team.m_team_name = team_name;
        team.m_team_leader = team_leader;
        team.m_tenant_dbid = tenant_dbid;

        if (team_dbid.length() == 0) {
            // The space before the comma is sent as part of the prefix; 92, 93 and 94 all carry
            // it.
            sendInfo("92 ," + team.pack());
        } else {
            sendInfo("93 ," + team.pack());
        }
        fReloadMenu = true;
        m_hasUpdateTeamList = true;
    }

    /**
     * deletes team
     *
     * @param team_dbid
     *
     */
    public void deleteTeam(String team_dbid, String tenant_dbid) {
        // Only the dbid is sent. The name and leader set to "NULL" on this object are never used.
        Team team = new Team();

        team.m_dbid = team_dbid;
        team.m_team_name = "NULL";
        team.m_team_leader = "NULL";
        team.m_tenant_dbid = tenant_dbid;

        if (DEBUG) {
            System.out.println("deleting team..." + team_dbid);
        }
        fReloadMenu = true;
        sendInfo("94 ," + team.m_dbid);
        m_hasUpdateTeamList = true;
    }

    /**
     * method returns list of active agents of the tenant not in any team
     *
     */
    public String getNonConfiguredAgentListInTeam(String tenant_dbid) {
        String sRet = "";

        boolean agentFoundInTeam = false;
        // This takes agents times team entries comparisons. An agent matching any m_agentTeam
        // entry counts as being in a team, whatever team that is, except team "0", which a
        // dropped agent's entry keeps.
        for (int k = 0; k < m_agents.size(); k++) {
            agentFoundInTeam = false;
            Agent agt = (Agent) m_agents.elementAt(k);

            //check whether the agent already belongs to a team
            for (int j = 0; j < m_agentTeam.size(); j++) {
                TeamAgent team_agt = (TeamAgent) m_agentTeam.elementAt(j);
                if (agt.m_dbid.compareTo(team_agt.m_agent_dbid) == 0 && agt.m_tenant_dbid.compareTo(tenant_dbid)==0 && team_agt.m_team_dbid.compareTo("0") != 0) {
                    agentFoundInTeam = true;
                    break;
                }
            }
            // Entries look like "Last,First,[login]", with a comma before the bracket, unlike the
            // group listing.
            if (!agentFoundInTeam && agt.m_state.compareTo("1") == 0 && agt.m_tenant_dbid.compareTo(tenant_dbid)==0) {
                sRet += agt.m_lastName + "," + agt.m_firstName + ","
                        + "[" + agt.m_login_id + "]" + "|";
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        if (DEBUG) {
            System.out.println("Team agents : " + sRet);
        }
        return sRet;
    }

    /**
     * method return list of agents in a team
     *
     * @param teamDbid
     */
    public String getAvailableAgentListInTeam(String teamDbid) {
        String sRet = "";

        for (int k = 0; k < m_agentTeam.size(); k++) {
            TeamAgent agt = (TeamAgent) m_agentTeam.elementAt(k);
            if (agt.m_team_dbid != null
                    && agt.m_team_dbid.compareTo(teamDbid) == 0) {
                //keep the agent's login, used when dropping agents from the team
                agt.m_login_dbid = getAgentLogin(agt.m_agent_dbid);
                sRet += getAgentFullNameLogin(agt.m_agent_dbid) + "|";
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

    /**
     * method removes agents from team
     *
     * @param myAgents selected agents
     *
     * @param team_dbid
     *
     */
    public void dropAgentFromTeam(String myAgents, String team_dbid) {

        StringTokenizer tok = new StringTokenizer(myAgents, "|");
        int cnt = tok.countTokens();

        String login_id = "";

        for (int k = 0; k < cnt; k++) {
            login_id = tok.nextToken();
            if (DEBUG) {
                System.out.println("looking for agent: " + login_id);
            }
            for (int i = 0; i < m_agentTeam.size(); i++) {
                TeamAgent agent = (TeamAgent) m_agentTeam.elementAt(i);
                // Matches on m_login_dbid, which this class fills in only inside
                // getAvailableAgentListInTeam, so that listing has to run for the team before its
                // agents are dropped. Only the first entry with this login in this team is dropped.
                if (agent.m_team_dbid.compareTo(team_dbid) == 0 && agent.m_login_dbid.compareTo(login_id) == 0) {
                    // The entry stays in m_agentTeam with team "0". Message 98 carries the entry's
                    // own dbid, not the agent's.
                    agent.m_team_dbid = "0";
                    if (DEBUG) {
                        System.out.println("agent " + login_id + " was removed from the team ");
                    }

                    sendInfo("98," + agent.m_dbid);

                    m_hasUpdateTeamAgentsList = true;
                    break;
                }
            }
            if (k == cnt - 1) {
                return;
            }
        }
    }

    /**
     * method adds agents to team
     *
     * @param myAgents selected agents
     *
     * @param team_dbid
     *
     */
    public void addAgentToTeam(String myAgents, String team_dbid) {

        StringTokenizer tok = new StringTokenizer(myAgents, "|");
        int cnt = tok.countTokens();
        String login_id = "";
        for (int k = 0; k < cnt; k++) {
            login_id = tok.nextToken();
            for (int i = 0; i < m_agents.size(); i++) {
                Agent agent = (Agent) m_agents.elementAt(i);
                // Only the first agent with this login is used. A login with no match is skipped
                // and sends nothing.
                if (agent.m_login_id.compareTo(login_id) == 0) {
                    System.out.println("Found Agent: " + login_id);
                    // There is no check against existing m_agentTeam entries, so adding an agent
                    // already in the team queues a second entry and a second 96 message. The new
                    // entry's dbid is the text "NULL", and it has no m_login_dbid until the team
                    // is listed again.
                    TeamAgent agt = new TeamAgent();
                    agt.m_dbid = "NULL";
                    agt.m_agent_dbid = agent.m_dbid;
                    agt.m_team_dbid = team_dbid;
                    m_agentTeam.addElement(agt);
                    if (DEBUG) {
                        System.out.println("Send 96,.. adding an agent to a team info: 96," + agt.pack());
                    }

                    sendInfo("96," + agt.pack());

                    m_hasUpdateTeamAgentsList = true;
                    break;
                }
            }
            if (k == cnt - 1) {
                return;
            }
        }
    }
    
    /**
     * get the Triggers with a given type
     *
     * @param type
     * @return key^triggerId entries separated by |
     */
    public String getTriggerByType(String type ) {
        String sRet = "";

        for (int i = 0; i < m_Triggers.size(); i++) {
            Trigger trigger = (Trigger) m_Triggers.elementAt(i);
            // The type match ignores case.
            if (trigger.m_type.compareToIgnoreCase(type) == 0) {
                sRet += trigger.m_key + "^" + trigger.m_triggerId+ "|";
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }
    
    /**
     * get evaluationform list 
     *
     * @return formId^name entries separated by |
     */
    public String getFormByName() {
        String sRet = "";

        for (int i = 0; i < m_Evaluationforms.size(); i++) {
            EvaluationForm EvalForm = (EvaluationForm) m_Evaluationforms.elementAt(i);
            sRet += EvalForm.m_EvalationFormId + "^" + EvalForm.m_name+ "|";
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        System.out.println("getFormByName return :["+sRet+"]");
        return sRet;
    }

    /**
     * method returns the tenant's treatments not assigned to a calling list
     *
     * @param callingListName calling list name
     *
     */
    public String getAvailableTreatmentList(String callingListName, String tenant_dbid) {
        String sRet = "";

        String call_list_dbid = getCallListDBID(callingListName);

        for (int k = 0; k < m_treatments.size(); k++) {
            boolean find = false;

            Treatment trmt = (Treatment) m_treatments.elementAt(k);
            for (int n = 0; n < m_listTreatments.size(); n++) {
                ListTreatment cur = (ListTreatment) m_listTreatments.elementAt(n);
                // The tenant test means treatments of other tenants never count as linked, and the
                // check below keeps them out of the result as well.
                if (trmt.m_dbid.compareTo(cur.m_treatment_dbid) == 0
                        && call_list_dbid.compareTo(cur.m_list_dbid) == 0 && trmt.m_tenant_dbid.compareTo(tenant_dbid)==0) {
                    find = true;
                    break;
                }
            }
            if (!find && trmt.m_tenant_dbid.compareTo(tenant_dbid)==0) {
                sRet += trmt.m_name + "|";
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

    /**
     * method returns the tenant's treatments assigned to a calling list
     *
     * @param callingListName calling list name
     * @param tenant_dbid
     *
     */
    public String getSelectedTreatmentInCallList(String callingListName, String tenant_dbid) {
        String sRet = "";

        String call_list_dbid = getCallListDBID(callingListName);

        for (int k = 0; k < m_treatments.size(); k++) {
            boolean find = false;

            Treatment trmt = (Treatment) m_treatments.elementAt(k);
            for (int n = 0; n < m_listTreatments.size(); n++) {
                ListTreatment cur = (ListTreatment) m_listTreatments.elementAt(n);
                if (trmt.m_dbid.compareTo(cur.m_treatment_dbid) == 0
                        && call_list_dbid.compareTo(cur.m_list_dbid) == 0 && trmt.m_tenant_dbid.compareTo(tenant_dbid)==0) {
                    // The break lists a treatment once even when several links point it at the
                    // same list.
                    sRet += trmt.m_name + "|";
                    find = true;
                    break;
                }
            }
        }

        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }

    /**
     * method returns the tenant's active calling lists that are unassigned
     * or assigned to the given campaign
     *
     */
    public String getCmpAndAvailableCallingList(String cmpName, String tenant_dbid) {
        String sRet = "";
        String cmpDBID = "";
        //lists without a campaign get flag 0, lists of this campaign flag 1
        for (int i = 0; i < m_campaigns.size(); i++) {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);
            // Unlike the group lookups, the first matching campaign wins. If none matches, cmpDBID
            // stays "", and only unassigned lists are returned unless some list's campaign dbid is
            // empty.
            if (cmp.m_name.compareTo(cmpName) == 0 && cmp.m_tenant_dbid.compareTo(tenant_dbid)==0) {
                cmpDBID = cmp.m_dbid;
                break;
            }
        }

        for (int i = 0; i < m_callingLists.size(); i++) {
            CallingList list = (CallingList) m_callingLists.elementAt(i);
            if (list.m_tenant_dbid.compareTo(tenant_dbid)==0 && list.m_state.compareTo("1") == 0) {
                // m_campaign_dbid must not be null, or compareTo throws. "0" and "NULL" both mean
                // unassigned.
                if (list.m_campaign_dbid.compareTo("0") == 0 || list.m_campaign_dbid.compareTo("NULL") == 0) {
                    sRet += list.m_name + "," + list.m_weight + "," + "0" + "|";
                } else if (list.m_campaign_dbid.compareTo(cmpDBID) == 0) {
                    sRet += list.m_name + "," + list.m_weight + "," + "1" + "|";
                }
            }
        }
        if (sRet.length() >= 1) {
            sRet = sRet.substring(0, (sRet.length() - 1));
        }
        return sRet;
    }


	/**
	 * 
	 * @param tenant_dbid
	 *            Tenant
	 * @param dbid
	 *            DBID
	 * @param name
	 *            Name
	 * @param description
	 *            Description
	 * @param table_name
	 *            Table Name
	 * @param filter_name
	 *            Filter Name
	 * @param state
	 *            state
	 * @param xmlAllowedUsers
	 *            xml of who can see or modify this element
	 */
	public void saveCallingList ( String tenant_dbid, String dbid, String name, String description,
			String table_name, String filter_name, String state, String max_attempts, String xmlAllowedUsers )
	{
		String serializedList = null;
		boolean fFound = false;

		if ( name.length() == 0 )
			name = "NULL";
		if ( description.length() == 0 )
			description = "NULL";
		if ( state.length() == 0 )
			state = "NULL";
		if ( table_name.length() == 0 )
			table_name = "NULL";
		if ( filter_name.length() == 0 )
			filter_name = "NULL";
		
		if( DEBUG )
			System.out.println("name :" + name +" description :" + description+" table_name :" + table_name);
		

		CallingList list = null;

		for ( int i = 0; i < m_callingLists.size(); ++i )
		{
			list = (CallingList) m_callingLists.get(i);
			if ( list.m_dbid.compareTo(dbid) == 0 )
			{
				list.m_tenant_dbid = tenant_dbid;
				list.m_name = name;
				list.m_description = description;
				list.m_filter_dbid = getFilterDbid(filter_name);
				list.m_state = state;
				list.m_attempts = max_attempts;

				fReloadMenu = true;
				
				saveResourceSecuritySettings("CALLING_LIST", list.m_dbid, xmlAllowedUsers);
				
				sendInfo("25," + list.pack());
				m_hasUpdateCallingListsList = true;
				fFound = true;

				if ( DEBUG )
					System.out.println("SendInfo to CTI: 25," + list.pack());

				break;
			}
		}

		if ( !fFound )
		{
			list = new CallingList();
			list.m_name = name;
			list.m_tenant_dbid = tenant_dbid;
			list.m_description = description;
			list.m_filter_dbid = getFilterDbid(filter_name);
			list.m_table_name = table_name;
			list.m_state = state;
			list.m_attempts = max_attempts;

			serializedList = list.pack();
			serializedList += "^" + xmlAllowedUsers;
			
			fReloadMenu = true;
			sendInfo("23," + serializedList);
			m_hasUpdateCallingListsList = true;
		}

		if ( DEBUG )
		{
			if ( list != null )
				System.out.println(list.pack());
		}
	}// saveCallingList

	public void saveCmpCallingList ( String campaignName, String listName, String weight, String active )
	{

		String cmpDBID = ""; // campaign dbid

		// get the dbid of the campaign
		for ( int i = 0; i < m_campaigns.size(); ++i )
		{
			Campaign cmp = (Campaign) m_campaigns.elementAt(i);
			if ( cmp.m_name.compareTo(campaignName) == 0 )
			{
				cmpDBID = cmp.m_dbid;
				break;
			}
		}

		boolean fNeedToUpdate = false;

		for ( int i = 0; i < m_callingLists.size(); i++ )
		{
			CallingList list = (CallingList) m_callingLists.get(i);
			if ( list.m_name.compareTo(listName) == 0 )
			{
				String tWeight = list.m_weight;
				String tActive = list.m_campaign_dbid;

				if ( tWeight.compareTo(weight) != 0 )
				{
					list.m_weight = weight;
					fNeedToUpdate = true;
				}

				if ( (active.compareTo("true") == 0) & (tActive.compareTo(cmpDBID) == 0) )
				{
					if ( DEBUG )
						System.out.println("Weight has been change in the list");
					fNeedToUpdate = true;
				}
				else if ( (active.compareTo("true") == 0) & (tActive.compareTo(cmpDBID) != 0) )
				{
					if ( DEBUG )
						System.out.println("New list in campaign");
					list.m_campaign_dbid = cmpDBID;
					fNeedToUpdate = true;
				}
				else if ( (active.compareTo("false") == 0) & (tActive.compareTo(cmpDBID) == 0) )
				{
					if ( DEBUG )
						System.out.println("list is removed from campaign");
					list.m_campaign_dbid = "0";
					fNeedToUpdate = true;
				}

				if ( fNeedToUpdate )
				{
					if ( DEBUG )
						System.out.println("Send 25," + list.pack());
					sendInfo("25," + list.pack());
					m_hasUpdateCallingListsList = true;
				}

				break;
			}
		}

	}// saveCmpCallingList

	public void addNumberToBlacklist ( String data, String match_type_num, String group_dbid )
	{
		String pack = "";
		pack += data + "^";
		pack += match_type_num + "^";
		pack += group_dbid;

		if ( DEBUG )
			System.out.println("Create New Blacklist: 280," + pack);
		fReloadMenu = true;
		sendInfo("280," + pack);
		m_hasUpdateBlacklistsList = true;

	}// addNumberToBlacklist

	public void addBlacklistToCampaign ( String cmp_dbid, String group_dbid )
	{
		String pack = "";
		pack += cmp_dbid + "^";
		pack += group_dbid;

		if ( DEBUG )
			System.out.println("Create New BlacklistCampaign: 283," + pack);
		fReloadMenu = true;
		sendInfo("283," + pack);
		m_hasUpdateBlacklistCampaignList = true;

	}// addBlacklistToCampaign

	public String getCampaignsFromBlacklistNumber ( String blacklistNumber )
	{
		String sRet = "";
		Blacklist bl;
		BlacklistCampaign bc;
		Campaign c;

		for ( int i = 0; i < m_blacklists.size(); i++ )
		{
			bl = (Blacklist) m_blacklists.elementAt(i);
			if ( bl.m_data.compareTo(blacklistNumber) == 0 )
			{
				String group_id = bl.m_blacklist_group_dbid;
				for ( int j = 0; j < m_blacklist_campaigns.size(); j++ )
				{
					bc = (BlacklistCampaign) m_blacklist_campaigns.elementAt(j);
					if ( bc.m_group_dbid.compareTo(group_id) == 0 )
					{
						String campaignId = bc.m_campaign_dbid;
						for ( int k = 0; k < m_campaigns.size(); k++ )
						{
							c = (Campaign) m_campaigns.elementAt(k);
							if ( c.m_dbid.compareTo(campaignId) == 0 )
							{
								sRet += c.m_name + "," + c.m_dbid + "|";
							}
						}
					}
				}
			}
		}
		System.out.println("Liste des campagnes : " + sRet);
		return sRet;
	}// getCampaignsFromBlacklistNumber

	public void createBlacklistGroup ( String tenant_dbid, String name )
	{
		String pack = tenant_dbid + "^" + name;

		if ( DEBUG )
			System.out.println("Create New Blacklist Group: 286," + pack);
		fReloadMenu = true;
		sendInfo("286," + pack);
		m_hasUpdateBlacklistGroupsList = true;

	}// createBlacklistGroup

	public String getAllBlacklistCampaigns ( String cmp_dbid )
	{
		String sRet = "";
		BlacklistCampaign list;
		for ( int i = 0; i < m_blacklist_campaigns.size(); i++ )
		{
			list = (BlacklistCampaign) m_blacklist_campaigns.elementAt(i);
			if ( list.m_campaign_dbid.compareTo(cmp_dbid) == 0 )
			{
				sRet += list.m_dbid + "," + list.m_campaign_dbid
						+ "," + list.m_group_dbid + "|";
			}
		}
		if ( sRet.length() >= 1 )
		{
			if ( DEBUG )
				System.out.println("les blacklist campaigns : " + sRet);
			sRet = sRet.substring(0, sRet.length() - 1);
		}
		return sRet;
	}// getAllBlacklistCampaigns

	public String getBlacklistGroupNameByDbid ( String group_dbid )
	{
		BlacklistGroup list;
		String group_name = "";
		for ( int i = 0; i < m_blacklist_groups.size(); i++ )
		{
			list = (BlacklistGroup) m_blacklist_groups.elementAt(i);
			if ( list.m_dbid.compareTo(group_dbid) == 0 )
			{
				group_name = list.m_name;
				break;
			}
		}
		return group_name;

	}// getBlacklistGroupNameByDbid

	public String getBlacklistGroups ( String tenant_dbid )
	{
		String sRet = "";
		BlacklistGroup list;

		if ( DEBUG )
			System.out.println("taille des blacklist groups : " + m_blacklist_groups.size());
		for ( int i = 0; i < m_blacklist_groups.size(); i++ )
		{
			list = (BlacklistGroup) m_blacklist_groups.elementAt(i);
			if ( list.tenant_dbid.compareTo(tenant_dbid) == 0 )
			{
				sRet += list.m_dbid + "^" + list.m_name + "|";
			}
			if ( DEBUG )
				System.out.println("sRet = : " + sRet);
		}
		if ( sRet.length() >= 1 )
		{
			if ( DEBUG )
				System.out.println("les blacklist groups : " + sRet);
			sRet = sRet.substring(0, sRet.length() - 1);
		}
		return sRet;

	}// getBlacklistGroups

	public String getGroupDbidFromCampaignAndNumber ( String campaign_dbid, String number )
	{
		String group_dbid = "";
		Blacklist b;
		for ( int i = 0; i < m_blacklists.size(); i++ )
		{
			b = (Blacklist) m_blacklists.elementAt(i);
			if ( b.m_data.compareTo(number) == 0 )
			{
				String grp_id = b.m_blacklist_group_dbid;
				BlacklistCampaign bc;
				for ( int j = 0; j < m_blacklist_campaigns.size(); j++ )
				{
					bc = (BlacklistCampaign) m_blacklist_campaigns.elementAt(j);
					if ( (bc.m_campaign_dbid.compareTo(campaign_dbid) == 0)
							&& (bc.m_group_dbid.compareTo(grp_id) == 0) )
					{
						group_dbid = grp_id;
					}
				}
			}
		}
		System.out.println("Le groupe retourné ... " + group_dbid);
		return group_dbid;
	}// getGroupDbidFromCampaignAndNumber

	public void removeFromBlacklistCampaign ( String cmp_dbid, String group_dbid )
	{
		String pack = cmp_dbid + "^" + group_dbid;

		if ( DEBUG )
			System.out.println("deleting BlacklistCampaign ... " + pack);
		fReloadMenu = true;
		sendInfo("289," + pack);

	}// removeFromBlacklistCampaign

	/**
	 * @param cmpDBID
	 * @param tenant_dbid
	 * @param cmpName
	 * @param cmpDescription
	 * @param cmpPorts
	 *            Number of call ports assigned.
	 * @param group
	 *            Agent group
	 * @param state
	 *            state
	 * @param amd
	 *            true/false
	 * @param daily_from_dates
	 *            Each of 'daily_from' string represents a week day
	 * @param daily_to_dates
	 *            Each of 'daily_to' string represents a week day
	 * @param CallerID
	 *            Caller ID
	 * @param leave_message
	 *            Leave Message
	 * @param xmlAllowedUsers
	 */
	public void
			saveCampaign ( String cmpDBID, String tenant_dbid, String cmpName, String cmpDescription,
					String cmpPorts, String group, String state, String amd, String daily_from_monday,
					String daily_from_tuesday, String daily_from_wednesday, String daily_from_thursday,
					String daily_from_friday, String daily_from_saturday, String daily_from_sunday,
					String daily_to_monday, String daily_to_tuesday, String daily_to_wednesday,
					String daily_to_thursday, String daily_to_friday, String daily_to_saturday,
					String daily_to_sunday, String CallerID, String leave_message, String xmlAllowedUsers )
	{
		if ( cmpDBID.length() != 0 )
		{
			saveResourceSecuritySettings("CAMPAIGN", cmpDBID, xmlAllowedUsers);

			for ( int i = 0; i < m_campaigns.size(); i++ )
			{
				Campaign cmp = (Campaign) m_campaigns.get(i);
				if ( cmp.m_dbid.compareTo(cmpDBID) == 0 )
				{
					cmp.m_name = cmpName;
					cmp.m_tenant_dbid = tenant_dbid;
					cmp.m_description = cmpDescription;
					cmp.m_nbr_ports = cmpPorts;

					if ( group.length() > 0 )
						cmp.m_agent_group_dbid = getAgentGroupDBID(group);
					else
						cmp.m_agent_group_dbid = "NULL";

					cmp.m_state = state;
					cmp.m_amd = amd;
					cmp.m_daily_from_monday = daily_from_monday;
					cmp.m_daily_from_tuesday = daily_from_tuesday;
					cmp.m_daily_from_wednesday = daily_from_wednesday;
					cmp.m_daily_from_thursday = daily_from_thursday;
					cmp.m_daily_from_friday = daily_from_friday;
					cmp.m_daily_from_saturday = daily_from_saturday;
					cmp.m_daily_from_sunday = daily_from_sunday;
					cmp.m_daily_to_monday = daily_to_monday;
					cmp.m_daily_to_tuesday = daily_to_tuesday;
					cmp.m_daily_to_wednesday = daily_to_wednesday;
					cmp.m_daily_to_thursday = daily_to_thursday;
					cmp.m_daily_to_friday = daily_to_friday;
					cmp.m_daily_to_saturday = daily_to_saturday;
					cmp.m_daily_to_sunday = daily_to_sunday;
					cmp.m_callerID = CallerID;
					cmp.m_leave_message = leave_message;

					if ( DEBUG )
						System.out.println("Save Campaign: 9," + cmp.pack());
					fReloadMenu = true;
					sendInfo("9," + cmp.pack());
					m_hasUpdateCampaignsList = true;

					break;
				}
			}// for
		}
		else
		{
			String pack = "";
			pack += tenant_dbid + "^";
			pack += cmpName + "^";
			pack += ((cmpDescription.length() > 0) ? cmpDescription : "NULL") + "^";
			pack += ((cmpPorts.length() > 0) ? cmpPorts : "NULL") + "^";

			if ( group.length() > 0 )
				pack += getAgentGroupDBID(group) + "^";
			else
				pack += "NULL^";

			pack += state + "^";
			pack += amd + "^";

			pack += daily_from_monday + "^";
			pack += daily_from_tuesday + "^";
			pack += daily_from_wednesday + "^";
			pack += daily_from_thursday + "^";
			pack += daily_from_friday + "^";
			pack += daily_from_saturday + "^";
			pack += daily_from_sunday + "^";

			pack += daily_to_monday + "^";
			pack += daily_to_tuesday + "^";
			pack += daily_to_wednesday + "^";
			pack += daily_to_thursday + "^";
			pack += daily_to_friday + "^";
			pack += daily_to_saturday + "^";
			pack += daily_to_sunday + "^";

			pack += CallerID + "^";
			pack += leave_message + "^";
			pack += xmlAllowedUsers;

			if ( DEBUG )
				System.out.println("Create New Campaign: 7," + pack);
			fReloadMenu = true;
			sendInfo("7," + pack);
			m_hasUpdateCampaignsList = true;
		}

	}// saveCampaign

	public static String toHexString ( byte[] bytes )
	{
		StringBuffer retString = new StringBuffer();
		for ( int i = 0; i < bytes.length; ++i )
		{
			retString.append(Integer.toHexString(0x0100 + (bytes[i] & 0x00FF)).substring(1));

		}
		return retString.toString();
	}

	public String getSHA1Password ( String clearTextPassword )
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(clearTextPassword.getBytes());
			return toHexString(md.digest()).toLowerCase();
		}
		catch ( NoSuchAlgorithmException e )
		{
			System.out.println(e.getMessage());
			return "";
		}
	}

	public void saveUser ( String xml_message )
	{
		if ( xml_message.length() != 0 )
		{
			fReloadMenu = true;
			m_hasUpdateUsersList = true;
			m_hasUpdateUser_authori_groupsList = true;
			sendInfo("71," + xml_message);
		}

	}// saveUser

	public void deleteUser ( String dbid )
	{
		if ( dbid.length() != 0 )
		{
			fReloadMenu = true;
			m_hasUpdateUsersList = true;
			m_hasUpdateUser_authori_groupsList = true;
			sendInfo("72," + dbid);
		}
	}// deleteUser

	public void saveLiveUser ( String dbid, String num, String pass, String group_list )
	{
		String thePack = "";

		if ( dbid.length() == 0 )
			dbid = "NULL";
		if ( num.length() == 0 )
			num = "NULL";
		if ( pass.length() == 0 )
			pass = "NULL";
		if ( group_list.length() == 0 )
			group_list = "NULL";

		thePack += dbid + "^" + num + "^" + pass + "^" + group_list;

		fReloadMenu = true;
		sendInfo("80," + thePack);
		m_hasUpdateLive_user_groupsList = true;
		m_hasUpdateUsersList = true;
		m_hasUpdateUser_authori_groupsList = true;

		// the password is masked in the log output
		if ( DEBUG )
			System.out.println("Send 80 To CTI , msg= " + dbid + "^" + num + "^****^" + group_list);

	}// saveLiveUser

	public void saveSwitch ( String dbid, String ip, String load_balance_for_agents,
			String load_balance_for_outbound )
	{
		String thePack = "";
		if ( dbid.length() == 0 )
		{
			if ( ip.length() == 0 )
				ip = "NULL";
			if ( load_balance_for_agents.length() == 0 )
				load_balance_for_agents = "NULL";
			if ( load_balance_for_outbound.length() == 0 )
				load_balance_for_outbound = "NULL";

			thePack = ip + "^";
			thePack += load_balance_for_agents + "^";
			thePack += load_balance_for_outbound;
			sendInfo("88," + thePack);

			m_hasUpdateAsterisk_serversList = true;
			fReloadMenu = true;

			if ( DEBUG )
				System.out.println("Add a new switch \n Send 88 To CTI, msg=" + thePack);
		}
		else
		{
			if ( ip.length() == 0 )
				ip = "NULL";
			if ( load_balance_for_agents.length() == 0 )
				load_balance_for_agents = "NULL";
			if ( load_balance_for_outbound.length() == 0 )
				load_balance_for_outbound = "NULL";

			thePack += dbid + "^";
			thePack += ip + "^";
			thePack += load_balance_for_agents + "^";
			thePack += load_balance_for_outbound;
			sendInfo("89," + thePack);

			m_hasUpdateAsterisk_serversList = true;
			fReloadMenu = true;

			if ( DEBUG )
				System.out.println("Modify a switch \n Send 89 To CTI, msg=" + thePack);

		}
	}// saveSwitch

	public void saveTreatmentInfo ( String treatmentDBID, String tenant_dbid, String treatmentName,
			String description, String callResult, String order, String interval, String increment,
			String attempts, String cycle_attempt, String state, String personal_callback_timeout )
	{
		if ( treatmentDBID.length() != 0 )
		{
			Treatment trmt;

			for ( int i = 0; i < m_treatments.size(); i++ )
			{
				trmt = (Treatment) m_treatments.elementAt(i);
				if ( trmt.m_dbid.compareTo(treatmentDBID) == 0 )
				{
					trmt.m_name = treatmentName;
					trmt.m_tenant_dbid = tenant_dbid;
					trmt.m_description = description;
					trmt.m_call_result = callResult;
					trmt.m_order_ = order;
					trmt.m_interval_ = interval;
					trmt.m_increment_ = increment;
					trmt.m_attempts = attempts;
					trmt.m_cycle_attempt = cycle_attempt;
					trmt.m_state = state;
					trmt.m_personal_callback_timeout = personal_callback_timeout;

					fReloadMenu = true;
					sendInfo("17," + trmt.pack());
					m_hasUpdateTreatmentsList = true;

					if ( DEBUG )
						System.out.println("SendInfo to CTI: 17," + trmt.pack());

					break;
				}

			}// end for

		}
		else
		// Add New Treatment Info
		{
			if ( DEBUG )
				System.out.println("\n Saving Treatment Creation ......");

			if ( tenant_dbid.length() == 0 )
				tenant_dbid = "NULL";
			if ( treatmentName.length() == 0 )
				treatmentName = "NULL";
			if ( description.length() == 0 )
				description = "NULL";
			if ( callResult.length() == 0 )
				callResult = "NULL";
			if ( order.length() == 0 )
				order = "NULL";
			if ( interval.length() == 0 )
				interval = "NULL";
			if ( increment.length() == 0 )
				increment = "NULL";
			if ( attempts.length() == 0 )
				attempts = "NULL";
			if ( cycle_attempt.length() == 0 )
				cycle_attempt = "NULL";
			if ( state.length() == 0 )
				state = "NULL";
			if ( personal_callback_timeout.length() == 0 )
				personal_callback_timeout = "NULL";

			String pack = "";
			pack += tenant_dbid + "^";
			pack += treatmentName + "^";
			pack += description + "^";
			pack += callResult + "^";
			pack += order + "^";
			pack += interval + "^";
			pack += increment + "^";
			pack += attempts + "^";
			pack += cycle_attempt + "^";
			pack += state + "^";
			pack += personal_callback_timeout;

			fReloadMenu = true;
			sendInfo("15," + pack);

			m_hasUpdateTreatmentsList = true;
			if ( DEBUG )
				System.out.println("Send info 15... treatment is added msg=15," + pack);

		}

	}// saveTreatmentInfo

	public void saveTenant ( String dbid, String nTenant, String xmlAllowedUsers )
	{
		if ( dbid.length() == 0 ) // Adding Tenant
		{
			if ( DEBUG )
				System.out.println("Adding Tenant..." + nTenant);

			fReloadMenu = true;
			
			sendInfo("67," + nTenant + "^" + xmlAllowedUsers);
			m_hasUpdateTenantInfoList = true;
		}
		else
		// Modifying Tenant
		{
			if ( DEBUG )
				System.out.println("Modifying Tenant DBID " + dbid + " to name: " + nTenant);

			fReloadMenu = true;
			
			saveResourceSecuritySettings("TENANT", dbid, xmlAllowedUsers);
			sendInfo("68," + dbid + "^" + nTenant);
			m_hasUpdateTenantInfoList = true;
		}

	}// saveTenant

    /**
     * Applet that keeps cached lists of configuration records and turns each edit into a message of
     * the form "code,payload" passed to sendInfo.
     */

	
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
		m_hasUpdateUser_authori_groupsList = true;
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
		m_hasUpdateUser_authori_groupsList = true;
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
			
			sendInfo("11,"+pack);
		}
		fReloadMenu = true;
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
		String reason_dbid = "";
		 
		// Must precede the adds, or the 192 would also remove the reasons just sent.
		deleteNotReadyReasonList(grp_dbid);
  		
		// StringTokenizer skips empty tokens, so "a||b" adds two reasons. An empty string only
		// clears the set.
		for ( int k=0; k < cnt; k+=1 ){
			String name = tok.nextToken();
			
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
		m_hasUpdatePayableNotReadyReasonsList = true;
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
		// The cached associations of the group go too, so a reason can be added to it again.
		for (int k = m_listGroupReason.size() - 1; k >= 0; k--)
			if (((GroupNotReadyReason) m_listGroupReason.elementAt(k)).m_grp_dbid.compareTo(grpdbid) == 0) m_listGroupReason.removeElementAt(k);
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
    			
    			// If no loaded agent has this dbid, nothing is sent, yet the agents-list flag
    			// below is still set.
    			if (agt.m_dbid.compareTo(agentDBID) == 0)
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
			if (DEBUG) System.out.println("Send 3" + pack);
	        sendInfo("3," + pack);
        }
        // Set on both paths, even when the modify path found no agent.
        fReloadMenu = true;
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

    /**
     * Applet that keeps cached configuration lists, serializes them into delimited strings for the
     * page, and sends changes through sendInfo. The lists are raw Vectors, and each getter casts
     * elements to one type, so a wrong element type fails with ClassCastException.
     */

    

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
        m_hasUpdateGlobalNRRDurationsList = true;
        
        if (DEBUG) 
            System.out.println("\n Send .. 307 ..to CTI ..,");
    
    }

    
    public void saveGlobalNRRDuration (String values)
    {
           
        if (DEBUG) 
            System.out.println("Creating global nrr durations ..." + values);
            
        sendInfo("305," + values);
        m_hasUpdateGlobalNRRDurationsList = true;
                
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
       // The builder already escapes the quotes of its markup for the single-quoted argument.
       String jscmd = "window.top.main.rtop.updateAgentStats('" + 
              buildAgentStatDisplay() + 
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
              buildAgentTeamStatDisplay() + 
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

    public void updateQueueStats() {  
       String jscmd = "window.top.main.rtop.updateQueueStats('" + 
          buildQueueStatDisplay() + 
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


    /**
     * Pushes the calling list statistics panel to the page.
     * JSObject is looked up by reflection; errors are only printed in debug mode.
     */
    public void updateCallListStats(){
        // The builder's HTML is placed as-is between single quotes; it escapes each list's name,
        // so a quote in a name does not break the javascript. The builder runs before the try, so
        // its exceptions are not caught here.
        String jscmd="window.top.main.rtop.updateCallingListStats('" + buildCallListStatDisplay() + "')";
        String jsresult = null;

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
              args[0] = this;
              // getWindow is static, so the receiver argument is ignored. The one-element array is
              // reused: it first carries the applet, then the command for eval.
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = jscmd;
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
              args[0] = this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = jscmd;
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
              args[0] = this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = jscmd;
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
              args[0] = this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = jscmd;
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
              args[0] = this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = jscmd;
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
              args[0] = this;
              jsWindow = getWindowMethod.invoke(jsObjectClass, args);
              args[0] = jscmd;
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

    /**
     * Applet that renders live statistics as HTML tables from the public vectors, which callers fill.
     * language picks the labels: "1" gives French, "2" Spanish, and anything else English.
     */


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
                if (startedTime.compareToIgnoreCase("unknown") == 0) {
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
                header += "</tr>";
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
                double tmpValue = lTotalSales / thtm;
                String sphValue = String.valueOf(tmpValue);
                // cut the value after two decimals
                try {
                    // Cuts the text two places after the dot, without rounding, so 2/3 prints as
                    // 0.66. With fewer than two decimals, as in 1.5, substring throws and the
                    // catch keeps the full text.
                    int dotPos = sphValue.indexOf(".");
                    if (dotPos != -1) {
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
                double ncrValue = (lTotalSales / l_sales_opportunity) * 100.0;
                String dcrValue = String.valueOf(ncrValue);

                // cut the value after two decimals
                try {
                    // Same two-decimal cut as sales per hour. 41.666... shows as 41.66, while 25.0
                    // has only one decimal and stays whole.
                    int dotPos = dcrValue.indexOf(".");
                    if (dotPos != -1) {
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
     * Applet that renders live queue and calling-list statistics as HTML table strings, with labels
     * chosen by the language field.
     */


    /**
     * Builds the queue statistics table as an HTML string. It sorts m_queuesStats in place first,
     * so every other reader of that Vector sees the new order afterwards. It emits one row per
     * element, and every element must be a QueueStats or the cast throws ClassCastException. The
     * 11 header cells must stay in the same order as the 11 cells written for each row.
     */
    private String buildQueueStatDisplay() 
	{	   
		String color;
	   
		String columnDetailsBegin =  "<td class=\"livestatsTableQueuesList\">";
		String columnDetailsEnd = "</td>";
	   
		String columnDetailsBeginType = "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\">";
		String columnDetailsBeginColSpan = "<td  colspan=12 align=\"left\">";
	   
		StringBuffer display = new StringBuffer();
		display.append( "<table class=\"livestatsTableQueues\">" );
		display.append( "<thead class=\"livestatsTableTHead\">" );
		display.append( "<tr>" );	   
		// The emitted markup holds \' rather than a bare single quote, so it stays intact inside a
		// single-quoted JavaScript string; a bare quote would end that string early.
		display.append( "<th align=\"center\" class=\"" + getCssClassNameForQueuesPannelHeader( "TYPE" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'TYPE\\')\">" );
		// Each header repeats this three-way choice. A new language needs a branch added in every
		// header and in both empty-table messages.
		if ( language.equals( "1" ) )
		{
			display.append( "Type" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Tipo" );
		}
		else
		{
			display.append( "Type" );
		}
		display.append( "</th>" );
	   	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "QUEUE" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'QUEUE\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "File" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Cola" );
		}
		else
		{
			display.append( "Queue" );
		}
		display.append( "</th>" );
	   	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "ENTERED" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'ENTERED\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Entr&eacute;s" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Entradas" );
		}
		else
		{
			display.append( "Entered" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "DISTRIBUTED" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'DISTRIBUTED\\')\">" );
		if ( language.equals( "1" ) ) {
			display.append( "Distribu&eacute;s" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Distribuidas" );
		}
		else
		{
			display.append( "Distributed" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "ABANDONED" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'ABANDONED\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Abandonn&eacute;" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Abandonado" );
		}
		else
		{
			display.append( "Abandoned" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "WAITING_CALLS" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'WAITING_CALLS\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Appels en attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Llamadas en espera" );
		}
		else
		{
			display.append( "Waiting calls" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader("LONGEST_CALL_WAITING") + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'LONGEST_CALL_WAITING\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Appel le plus en attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Llamada con la m\u00e1s espera" );
		}
		else
		{
			display.append( "Longest call waiting" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "CURRENT_AVERAGE_WAITING_TIME" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'CURRENT_AVERAGE_WAITING_TIME\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Temps actuel moyen d&#39;attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Tiempo de espera medio actual" );
		}
		else
		{
			display.append( "Current average waiting time" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "AVERAGE_WAITING_TIME" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'AVERAGE_WAITING_TIME\\')\">" );
		if ( language.equals( "1" ) ) {
			display.append( "Moyenne temps d&#39;attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Tiempo de espera medio" );
		}
		else
		{
			display.append( "Average waiting time" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "SERVICE_FACTOR" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'SERVICE_FACTOR\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Facteur de service" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Factor de servicio" );
		}
		else
		{
			display.append( "Service factor" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "ABANDON_LEVEL" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'ABANDON_LEVEL\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Niveau d&#39;abandon" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Nivel de abandono" );
		}
		else
		{
			display.append( "Abandon level" );
		}
		display.append( "</th>" );
	
		display.append( "</tr>" );
		display.append( "</thead>" );
		display.append( "<tbody class=\"livestatsTableTBody\">" );
		// Starts grey because the colour is flipped before each row is written, so the first data
		// row is white and the rows then alternate.
		color = "#EEEEEE";
		
		// Sort...
		Collections.sort( m_queuesStats, livestatsQueuesComparator );
		
		// Starts empty so the first row always shows its type label, unless that row's type is
		// itself empty.
		String last_script_type = "";
		for ( int i = 0; i < m_queuesStats.size(); i ++ )
		{
			QueueStats tQueueStats = (QueueStats) m_queuesStats.elementAt( i ) ;
			
			// Deals with swaping colors.
			if( color.compareTo( "#FFFFFF" ) == 0 )
				color = "#EEEEEE";
			else
				color = "#FFFFFF";
			
			display.append( "<tr bgcolor=\"" + color + "\">" );
		   
			// Type.
			if ( tQueueStats.type.compareTo( last_script_type) == 0 )
			{
				// The row has the same type as the row above, so the type cell stays blank. Each
				// label therefore heads a run of consecutive rows, and those runs are only as
				// contiguous as the sort leaves them. A null type throws NullPointerException in
				// the comparison above.
				display.append( columnDetailsBegin );
				display.append( "&nbsp;" );
				display.append( columnDetailsEnd );
			}	   
			else
			{
				display.append( columnDetailsBeginType );
				// A type other than NORMAL, ROUTING_SCRIPT or VIRTUAL still gets a styled cell,
				// but the cell is left empty.
				if( tQueueStats.type.compareTo("NORMAL") == 0 )
				{
					display.append( "AGENT GROUP" );
				}
				else if ( tQueueStats.type.compareTo( "ROUTING_SCRIPT" ) == 0 )
				{
					display.append( "ROUTING SCRIPT" );
				}
				else if ( tQueueStats.type.compareTo( "VIRTUAL" ) == 0 )
				{
					display.append( "VIRTUAL QUEUE" );
				}
				display.append( columnDetailsEnd );
			}
		   
			// Updated after both branches, so the next row is always compared with the row
			// directly above it.
			last_script_type = tQueueStats.type;  
		   
			// Queue Name.
			display.append( columnDetailsBegin );
			display.append( escapeHtml( tQueueStats.name ) );
			display.append( columnDetailsEnd );
		   
			// Entered.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.totalCallEntered );
			display.append( columnDetailsEnd );
		   
			// Distributed. 
			display.append( columnDetailsBegin );
			display.append( tQueueStats.totalCallsDistributed );
			display.append( columnDetailsEnd );
		   
			// Abandonned. 
			display.append( columnDetailsBegin );
			display.append( tQueueStats.totalCallsAbandonned );
			display.append( columnDetailsEnd );
		   
			// Waiting calls.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.numberOfWaitingCalls );
			display.append( columnDetailsEnd );
		   
			// LongestCallWaiting.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.buildReadableTime( tQueueStats.callLongestWaitTime ) );
			display.append( columnDetailsEnd );
		   
			// Current Average Waiting time.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.buildReadableTime( tQueueStats.avgWaitingTimeForCurrentCalls ) );
			display.append( columnDetailsEnd );
		   
			// Average Waiting time.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.buildReadableTime( tQueueStats.avgWaitingTimeForAllCalls ) );
			display.append( columnDetailsEnd );
		   
			// Service factor.
			display.append( columnDetailsBegin );
			// The value is written as it is, with a percent sign added; no scaling happens here.
			display.append( tQueueStats.serviceFactor + "%" );
			display.append( columnDetailsEnd );
		   
			// Abandon Level
			display.append( columnDetailsBegin );
			display.append( tQueueStats.abandonLevelStr() );
			display.append( columnDetailsEnd );
		   
			display.append( "</tr>" );
		}
		// Maybe no details was available.
		if ( m_queuesStats.size() == 0 )
		{
			// With no rows, a single spanning cell carries the message. The header row is still
			// emitted above it.
			display.append( columnDetailsBeginColSpan );
			if ( language.equals( "1" ) ) {
				display.append( "Aucune statistique n&#39;est disponible actuellement." );
			}
			else if ( language.equals( "2" ) )
			{
				display.append( "Ninguna estad\u00EDstica est\u00E1 disponible actualmente." );
			}
			else
			{
				display.append( "No statistics are currently available." );
			}
			display.append( columnDetailsEnd );
		}
	   
		display.append( "</tbody>" );
		display.append( "</table>" );
	   
		return display.toString();
    }
   
    /** 
      * Builds a string from a double, truncated or zero-padded to the given number of decimal digits.
      */
    private String formatDecimalDouble( double value, int numberOfDecimalDigits ) 
	{
        String sRet;

        sRet = "0.00";

        // Example with 2 digits: 3.14159 gives "3.14159", the point is at index 1, 5 digits
        // follow, and the string is cut to "3.14". Digits are cut, not rounded, so 2.679 gives
        // "2.67".
        String buf = Double.toString( value );

        // The sign is removed before formatting and put back at the end, so truncation goes toward
        // zero: -2.679 with 2 digits gives "-2.67".
        boolean isPositive = true;
        if ( value < 0 ) 
		{
            isPositive = false;
            value = Math.abs( value );
            buf = Double.toString( value );
        }

        // Once the sign is removed this holds for every value except NaN. NaN skips the formatting
        // and is returned exactly as Double.toString writes it.
        if ( value >= 0 )
		{
            int ind = buf.indexOf( "." );
            if ( ind >= 0 ) 
			{
                // Counts every character after the point, so "2.5" counts as 1 digit.
                int curDecimalDigits = buf.substring( ind + 1 ).length();
                if ( curDecimalDigits <= numberOfDecimalDigits ) 
				{
                    // Pads with zeros up to the requested count: 2.5 with 2 digits gives "2.50".
                    // When the count already matches, nothing is added.
                    for ( int i = 0; i < numberOfDecimalDigits - curDecimalDigits; i++ ) 
					{
                        buf = buf.concat( "0" );
                    }
                } 
				else 
				{
                    // Keeps the integer part, the point and exactly numberOfDecimalDigits digits.
                    // The cut end is ind + digits + 1, so 3.14159 with 2 digits is cut at 4.
                    buf = buf.substring( 0, ind + numberOfDecimalDigits + 1 );
                }
            }
            else 
			{
                buf.concat( "." );
                for ( int i = 0; i < numberOfDecimalDigits; i++ ) 
				{
                    buf = buf.concat( "0" );
                }
            }

        }

        if (isPositive)
            sRet = buf;
        else
            sRet = "-" + buf;

        return sRet;
    }

    /**
     * Builds the calling-list statistics table as an HTML string, with one row per element of
     * m_callingListStats. Every row writes 17 cells. Their order must match the header layout
     * below: the list name, three pairs (remaining, in treatment, in filter), then nine single
     * columns.
     */
    private String buildCallListStatDisplay() {
        StringBuffer display = new StringBuffer();
        String columnDetailsBegin =  "<td class=\"livestatsTableCallingListsDetails\">";
        String columnDetailsEnd = "</td>";
        // The span of 17 equals the total column count, so the "no statistics" message covers the
        // whole table width.
        String columnDetailsBeginColSpan =  "<td  colspan=17 align=\"left\">";
        display.append( "<table class=\"livestatsTableCallingLists\">" );
        display.append( "<tr>" );
        // The header takes two rows. Cells with rowspan 2 cover both rows. The three colspan 2
        // groups get their sub-headings from the second row.
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Liste d&#39;appels" );
        } else if ( language.equals( "2" ) )
        {
            display.append( "Lista de llamadas" );
        } else {
            display.append( "Call list" );
        }
        display.append( "</td>" );
        // Remaining
        display.append( "<td align=\"center\" colspan=\"2\" class=\"livestatsTableCallingListsHeaders1\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Dossiers en attente" );
        } else if ( language.equals( "2" ) )
        {
            display.append( "Registros restantes" );
        } else {
            display.append( "Remaining records" );
        }
        display.append( "</td>" );		
        // Record in treatment
        display.append( "<td align=\"center\" class=\"livestatsTableCallingListsHeaders1\" colspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Articles en traitement" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Registros en procesamiento" );
        }
        else
        {
            display.append( "Records in process" );
        }
        display.append( "</td>" );
        display.append( "<td align=\"center\" class=\"livestatsTableCallingListsHeaders1\" colspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Articles dans le filtre" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Registros en el filtro" );
        }
        else
        {
            display.append( "Records in filter" );
        }
        display.append( "</td>" );
        display.append( "<td align=\"right\" width=\"75\" class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Pourcentage termin&eacute;" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Porcentaje terminado" );
        } else
        {
            display.append( "Percent completed" );
        }
        display.append( "</td>" );		
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Taux de succ\u00E8s" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Tasa de &eacute;xito" );
        }
        else
        {
            display.append( "Hit rate" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Compositions" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Marcaciones" );
        }
        else
        {
            display.append( "Dials" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "R&eacute;ponses" );
        }
        else if ( language.equals( "2" )  )
        {
            display.append( "Respuestas" );
        }
        else
        {
            display.append( "Answered" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Sans r&eacute;ponse" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Sin respuesta" );
        }
        else
        {
            display.append( "No answer" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Abandonn&eacute;" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Abandonado" );
        }
        else
        {
            display.append( "Abandoned" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "R&eacute;pondeur" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Contestador" );
        }
        else
        {
            display.append( "Answering machine" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        display.append( "SIT" );
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Occup&eacute;" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Ocupado" );
        }
        else
        {
            display.append( "Busy" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        display.append( "Fax" );
        display.append( "</td>" );
        display.append( "</tr>" );
        // Sub-headings for the three paired groups, in order: remaining (Total, Current TZ), in
        // treatment (Total, Next hour) and in filter (Total, Current TZ).
        display.append( "<tr>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"30\">Total</TD>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"62\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "FH courant" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "ZH actual" );
        }
        else
        {
            display.append( "Current TZ" );
        }
        display.append( "</td>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"39\">Total</TD>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"60\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Heure suivante" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Pr\u00F3xima hora" );
        }
        else
        {
            display.append( "Next hour" );
        }
        display.append( "</td>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"30\">Total</TD>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"60\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "FH courant" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "ZH actual" );
        }
        else
        {
            display.append( "Current TZ" );
        }
        display.append( "</td>" );
        display.append( "</tr>" );

        // Same alternation as the queue table: the flip happens before each row is written, so the
        // first row is white.
        String color = "#EEEEEE";
        for ( int i = 0; i < m_callingListStats.size(); i ++ )
        {
            CallingListStats tListStats = (CallingListStats) m_callingListStats.elementAt( i ) ;
            boolean fGrey = false;
	
            if ( verifyIfCallingListIsActiveInCampaign( tListStats.name ) )
            {
                fGrey = true;
            }
            // Deals with swaping colors.
            if ( color.compareTo( "#FFFFFF" ) == 0 )
            {
                color = "#EEEEEE";
            }
            else
            {
                color = "#FFFFFF";
            }
            display.append( "<tr bgcolor=\"" + color + "\">" );		   
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >");
            }
            display.append( escapeHtml( tListStats.name ) );
            display.append( columnDetailsEnd );
            // Remaining records
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRemaining );
            display.append( columnDetailsEnd );		   
            // Record remaining in TZ
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRemainingInTimeZone );
            display.append( columnDetailsEnd );
            // Record in treatment
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRecordsInTreatment );
            display.append( columnDetailsEnd );		   
            // Record in treatment next hour
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRecordsInTreatmentNextHour );
            display.append( columnDetailsEnd );
            // Record in filter
            display.append( columnDetailsBegin );			
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            // "-1" in totalRecordsInFilter means no filter count, and the cell shows N/A. A null
            // value throws NullPointerException here.
            if ( tListStats.totalRecordsInFilter.compareTo("-1") == 0 )
            {
                display.append( "N/A" );
            }
            else
            {
                display.append( tListStats.totalRecordsInFilter );
            }
            display.append( columnDetailsEnd );	 
            // Record in filter for the current time zone
            display.append( columnDetailsBegin );		
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            // The time-zone cell is tested against the same totalRecordsInFilter flag, not against
            // its own field. A "-1" total therefore shows N/A in both filter cells.
            if ( tListStats.totalRecordsInFilter.compareTo("-1") == 0 )
            {
                display.append( "N/A" );
            }
            else
            {
                display.append( tListStats.totalRecordsInFilterInTimeZone );
            }
            display.append( columnDetailsEnd );
            // % Completed
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.percentCompleted );
            display.append( columnDetailsEnd );
            // Hit rate column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.getHitRate() );			
            display.append( columnDetailsEnd );
            // Dials column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalDials );			
            display.append( columnDetailsEnd );
            // Answered column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalAnswers );			
            display.append( columnDetailsEnd );
            // No answer column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalNoAnswer );			
            display.append( columnDetailsEnd );
            // Abandoned column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalAbandoned );			
            display.append( columnDetailsEnd );	
            // Answering machine column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalAnswerMachine );			
            display.append( columnDetailsEnd );	
            // SIT column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalSit );			
            display.append( columnDetailsEnd );	
            // Busy column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalBusy );			
            display.append( columnDetailsEnd );	
            // Fax column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalFaxModem );			
            display.append( columnDetailsEnd );				
            display.append( "</tr>" );
        }
        // Maybe no details was available.
        if ( m_callingListStats.size() == 0 )
        {
            // There is no data row, so one spanning cell replaces all 17 columns.
            display.append( columnDetailsBeginColSpan );
            if ( language.equals( "1" ) )
            {
                display.append( "Aucune statistique n&#39;est disponible actuellement." );
            }
            else if ( language.equals( "2" ) )
            {
                display.append( "Ninguna estad\u00EDstica est\u00E1 disponible actualmente." );
            }
            else
            {
                display.append( "No statistics are currently available." );
            }
            display.append( columnDetailsEnd );
        }
        display.append( "</table>" );

        return display.toString();
    }


	/**
	 * Encodes a value as HTML text. Each character is mapped once and the output is never
	 * rescanned, so an existing '&' is not escaped twice. Control characters below 0x20 become
	 * decimal references; a tab, for example, becomes "&#9;". A null value is rendered as the text
	 * "null".
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '&') out.append("&amp;");
			else if (c == '<') out.append("&lt;");
			else if (c == '>') out.append("&gt;");
			else if (c == '"') out.append("&quot;");
			else if (c == '\'') out.append("&#39;");
			else if (c == '\\') out.append("&#92;");
			else if (c < 0x20) out.append("&#").append((int) c).append(';');
			else out.append(c);
		}
		return out.toString();
	}

	private static String escapeJsInHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_' || c == '.') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("&#92;u");
				// A char is at most 0xFFFF, so the hex is at most four digits. Left padding makes
				// every escape exactly four digits: 0x27 gives "27" and is padded to "0027".
				for (int p = hex.length(); p < 4; p++) out.append('0');
				out.append(hex);
			}
		}
		return out.toString();
	}


	/**
	 * Builds the team panel as one HTML table. It has a header row, one row per agent of an
	 * expanded team, one group row per team, and one summary row per team with the team totals and
	 * averages.
	 */
	private String buildAgentTeamStatDisplay() {
		String columnDetailsBegin = "<td id=\"agentStatsLine\" class=\"livestatsTeamsList\">";
		String columnDetailsEnd = "</td>";
		String columnDetailsBeginTeamStatusColumn = "<td id=\"agentStatsLine\" class=\"livestatsTableStatusColumn\">";
		String columnDetailsBeginTeamIconTD = "<td class=\"livestatsTableAgentsGroupSummaryTeamIconTD\">";
		String columnDetailsBeginNOGROUP = "<td id=\"agentStatsLine\" class=\"livestatsTeamsList\">";
		String columnDetailsBegin_total = "<td>";
		String columnDetailsBeginColSpan = "<td  colspan=16 align=\"left\">";
		String javascritOnMouseOver = "";
		AgentTeamStat totalStatAgentTeam = new AgentTeamStat();
		int NbAgentsInTeam = 0;
		int nbTeams = 0;
		StringBuffer buffer = new StringBuffer();
		boolean spacebuffer = true;
		
		
			buffer.append("<table class=\"livestatsTableTeams\">");
			buffer.append("<thead class=\"livestatsTableTHead\">");
			buffer.append("<tr>");
			// Each \\' in the Java literal writes \' into the markup. The column key passed to
			// livestatsorderby is the same key used to choose this header's CSS class.
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("TEAM_NAME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TEAM_NAME\\')\">");
			// "1" selects French labels, "2" selects Spanish, and any other value, including the
			// default "0", selects English.
			if (language.equals("1")) {
				buffer.append("Nom d&#39;equipe");
			} else if (language.equals("2")) {
				buffer.append("Nombre del equipo");
			} else {
				buffer.append("Team name");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("AGENT") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'AGENT\\')\">");
			if (language.equals("1")) {
				buffer.append("Agents");
			} else if (language.equals("2")) {
				buffer.append("Agente");
			} else {
				buffer.append("Agents");
			}
			buffer.append("</th>");
			buffer.append("<th colspan=\"2\" class=\"" + getCssClassNameForTeamPannelHeader("CURRENT_STATUS") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CURRENT_STATUS\\')\">");
			if (language.equals("1")) {
				buffer.append("\u00c9tat actuel");
			} else if (language.equals("2")) {
				buffer.append("Estado actual");
			} else {
				buffer.append("Current status");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("CURRENT_CALL_LENGTH") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CURRENT_CALL_LENGTH\\')\">");
			if (language.equals("1")) {
				buffer.append("Dur&eacute;e appel courant");
			} else if (language.equals("2")) {
				buffer.append("Duración llamada actual");
			} else {
				buffer.append("Current call length");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("TOTAL_CALLS") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TOTAL_CALLS\\')\">");
			if (language.equals("1")) {
				buffer.append("Nombre d&#39;appels total");
			} else if (language.equals("2")) {
				buffer.append("Cantidad total de llamadas");
			} else {
				buffer.append("Total calls");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("AVG_HANDLE_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'AVG_HANDLE_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps moyen de traitement");
			} else if (language.equals("2")) {
				buffer.append("Tiempo medio de procesamiento");
			} else {
				buffer.append("Average handling time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("LOGIN_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'LOGIN_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en session");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total en sesión");
			} else {
				buffer.append("Total login time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("TALK_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TALK_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en ligne");
			} else if (language.equals("2")) {
				buffer.append("Tiempo de habla total");
			} else {
				buffer.append("Total talk time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("PRODUCTIVITY_RATIO") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'PRODUCTIVITY_RATIO\\')\">");
			if (language.equals("1")) {
				buffer.append("Quotient de productivit&eacute;");
			} else if (language.equals("2")) {
				buffer.append("Índice de productividad");
			} else {
				buffer.append("Productivity ratio");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("WAIT_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'WAIT_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en attente");
			} else if (language.equals("2")) {
				buffer.append("Tiempo de espera total");
			} else {
				buffer.append("Total wait time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("NOT_READY_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'NOT_READY_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total Pas pr&ecirc;t");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total No listo");
			} else {
				buffer.append("Total not ready time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("WRAP_UP_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'WRAP_UP_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total post-appel");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total post llamada");
			} else {
				buffer.append("Total wrap up time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("ON_HOLD_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'ON_HOLD_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total en garde");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total en retenci&oacute;n");
			} else {
				buffer.append("Total on hold time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("CONFERENCE_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CONFERENCE_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total conf&eacute;rence");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total en conferencia");
			} else {
				buffer.append("Total conference time");
			}
			buffer.append("</th>");
			buffer.append("<th class=\"" + getCssClassNameForTeamPannelHeader("DIALING_TIME") + "\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'DIALING_TIME\\')\">");
			if (language.equals("1")) {
				buffer.append("Temps total composition");
			} else if (language.equals("2")) {
				buffer.append("Tiempo total marcando números");
			} else {
				buffer.append("Total dialing time");
			}
			buffer.append("</th>");
			buffer.append("</tr>");
			buffer.append("</thead>");
			buffer.append("<tbody class=\"livestatsTableTBody\">");
	
			// Sorts the shared vector in place on every build. The grouping below only notices a
			// new team when the team name differs from the previous row's. If one team's rows are
			// not adjacent after this sort, that team gets several headers and summaries.
			Collections.sort(m_agentStatTeam, liveStatsTeamsComparator);
	
			String tmpGroup = "";
			String color = "#EEEEEE";
			for (int i = 0; i < m_agentStatTeam.size(); i++) {
				AgentTeamStat tAgentTeamStat = (AgentTeamStat) m_agentStatTeam.elementAt(i);
				if((color.compareTo("#FFFFFF")) == 0) color = "#EEEEEE";
				else color = "#FFFFFF";
				if ((tAgentTeamStat.m_agentMode.compareTo("WRAP_UP") == 0) && (tAgentTeamStat.m_currentStatusSince > 45)) color = "#FFFFCC";
				if ((tAgentTeamStat.m_agentMode.compareTo("ON_HOLD") == 0) && (tAgentTeamStat.m_currentStatusSince > 60)) color = "#FFFFCC";
				if ((tAgentTeamStat.m_agentMode.compareTo("NOT_READY") == 0) && (tAgentTeamStat.m_currentStatusSince > 60)) color = "#FFD2D2";
				// Built for every agent and used in its row's mouse-down handler. Every value passes
				// through escapeJsInHtml because it lands inside a quoted script argument.
				javascritOnMouseOver = "setCurrentAgentGlobals(\\'" + escapeJsInHtml(tAgentTeamStat.m_fullName) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_loginID) + "\\', \\'" + escapeJsInHtml(getAgentTenantDbid(tAgentTeamStat.m_loginID)) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_ipAdresss) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_hostname) + "\\', \\'" + escapeJsInHtml(tAgentTeamStat.m_asteriskName) + "\\', \\'"
						+ escapeJsInHtml(tAgentTeamStat.m_starphone_version) + "\\')";
				// A change of team name first closes the previous team with its summary row, then
				// opens the new team's group row. The summary must be written before tmpGroup and
				// the totals move on to the new team.
				if (tmpGroup.compareTo(tAgentTeamStat.m_agentTeam) != 0) {
					nbTeams++;
					// Zero only before the first team, so no summary is written ahead of the first
					// group.
					if (NbAgentsInTeam > 0) {
						buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
						if (!liveAgentTeamStatsIsAgentgroupCollapse(tmpGroup)) {
							buffer.append(columnDetailsBegin_total);
							buffer.append("&nbsp;");
							buffer.append(columnDetailsEnd);
						} else {
							// A collapsed team's name is repeated in its summary row. That cell
							// also carries the handler that expands the team again.
							buffer.append("<td class=\"livestatsTableTeamsGroupsSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'" + escapeJsInHtml(tmpGroup) + "\\', \\'UNCOLLAPSE\\')\">");
							buffer.append(escapeHtml(tmpGroup) + "&nbsp;");
							buffer.append(columnDetailsEnd);
						}
						buffer.append(columnDetailsBegin + "<i>");
						// Agent count for the team; "agent" gets an "s" only when there is more
						// than one.
						buffer.append(NbAgentsInTeam);
						buffer.append(" agent");
						if (NbAgentsInTeam > 1)
							buffer.append("s");
						buffer.append("</i>" + columnDetailsEnd);
						buffer.append(columnDetailsBeginTeamIconTD);
						buffer.append("&nbsp;");
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						totalStatAgentTeam.m_currentStatusSince = (totalStatAgentTeam.m_currentStatusSince / NbAgentsInTeam);
						buffer.append(totalStatAgentTeam.getCurrentStatusSince());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						totalStatAgentTeam.m_totalCurrentInCallTime = totalStatAgentTeam.m_totalCurrentInCallTime / NbAgentsInTeam;
						buffer.append(totalStatAgentTeam.getTotalInCallTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						if ((totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound) == 0)
							buffer.append(totalStatAgentTeam.getAvgHandlingTime());
						else {
							// Turns the call-weighted sum built up below back into an average.
							// This branch only runs when the team took at least one call, so the
							// divisor is never zero here.
							totalStatAgentTeam.m_avgHandlingTime = totalStatAgentTeam.m_avgHandlingTime / (totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
							buffer.append(totalStatAgentTeam.getAvgHandlingTime());
						}
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalLoginTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalTalkTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getProductivityRatio());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalWaitTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalNotReadyTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalWrapupTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalOnHoldTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalOnConferenceTime());
						buffer.append(columnDetailsEnd);
						buffer.append(columnDetailsBegin);
						buffer.append(totalStatAgentTeam.getTotalDialingTime());
						buffer.append(columnDetailsEnd);
						buffer.append("</tr>");
						// Totals and count restart for the next team. This must run after the
						// summary above is printed, and before this row's own values are added to
						// the totals further down.
						totalStatAgentTeam.setToZero();
						NbAgentsInTeam = 0;
					}
					// An expanded team shows "[-]", and clicking it asks the page to collapse the
					// group. A collapsed team shows "[+]" and asks to expand it.
					if (!liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
						buffer.append("<tr id=\"agentStatsLine\" nowrap ");
						buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
						buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'" + escapeJsInHtml(tAgentTeamStat.m_agentTeam) + "\\', \\'COLLAPSE\\')\">");
						buffer.append(escapeHtml(tAgentTeamStat.m_agentTeam) + "&nbsp;[-]");
						buffer.append(columnDetailsEnd);
	
					} else if (liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
						buffer.append("<tr id=\"agentStatsLine\" nowrap ");
						buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
						buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'" + escapeJsInHtml(tAgentTeamStat.m_agentTeam) + "\\', \\'UNCOLLAPSE\\')\">");
						buffer.append(escapeHtml(tAgentTeamStat.m_agentTeam) + "&nbsp;[+]");
						buffer.append(columnDetailsEnd);
					}
					tmpGroup = tAgentTeamStat.m_agentTeam;
					NbAgentsInTeam++;
					// Records the agent's 1-based position within its team; the first row of each
					// team gets 1.
					tAgentTeamStat.m_nbAgentsInTeam = NbAgentsInTeam;
				} else {
					if (!liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
						buffer.append("<tr id=\"agentStatsLine\" nowrap ");
						buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
						buffer.append(columnDetailsBeginNOGROUP);
						buffer.append("");
						buffer.append(columnDetailsEnd);
					}
					// Same count as on a team's first row. The team summary later reports the
					// final value.
					NbAgentsInTeam++;
					tAgentTeamStat.m_nbAgentsInTeam = NbAgentsInTeam;
				}
				// Rows of a collapsed team write no per-agent cells. They still reach the
				// accumulation below, so a collapsed team's summary counts all of its agents.
				if (!liveAgentTeamStatsIsAgentgroupCollapse(tAgentTeamStat.m_agentTeam)) {
					buffer.append(columnDetailsBegin);
					buffer.append(escapeHtml(tAgentTeamStat.m_fullName));
					buffer.append("[");
					buffer.append(escapeHtml(tAgentTeamStat.m_loginID));
					buffer.append("]");
					buffer.append(columnDetailsEnd);
					spacebuffer = true;
					buffer.append(columnDetailsBeginTeamStatusColumn);
					if (tAgentTeamStat.m_agentMode.compareTo("INBOUND") == 0)
						buffer.append("<img src=\"../img/inbound.gif\" alt=\"Inbound\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("OUTBOUND") == 0)
						buffer.append("<img src=\"../img/outbound.gif\" alt=\"Outbound\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("LOGGED_OUT") == 0)
						buffer.append("<img src=\"../img/logged_out.gif\" alt=\"Logged Out\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("BREAK") == 0)
						buffer.append("<img src=\"../img/on_break.gif\" alt=\"On Break\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("ON_HOLD") == 0)
						buffer.append("<img src=\"../img/on_hold.gif\" alt=\"On Hold\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("WRAP_UP") == 0)
						buffer.append("<img src=\"../img/wrap_up.gif\" alt=\"Wrap Up\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("TECHNICAL PROBLEM") == 0)
						buffer.append("<img src=\"../img/technical_problem.gif\" alt=\"Technical Problem\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("LUNCH") == 0)
						buffer.append("<img src=\"../img/lunch.gif\" alt=\"On Lunch\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("WAITING") == 0)
						buffer.append("<img src=\"../img/waiting.gif\" alt=\"Waiting\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("COACHING") == 0)
						buffer.append("<img src=\"../img/coaching.gif\" alt=\"Coaching\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("NOT_READY") == 0)
						buffer.append("<img src=\"../img/not_ready.gif\" alt=\"Not Ready\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("DIALING") == 0)
						buffer.append("<img src=\"../img/dialing.gif\" alt=\"Dialing\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("CONFERENCE") == 0)
						buffer.append("<img src=\"../img/conference.gif\" alt=\"In Conference\">");
					else if (tAgentTeamStat.m_agentMode.compareTo("FOLLOW UP") == 0)
						buffer.append("<img src=\"../img/follow_up.gif\" alt=\"Follow Up\">");
					else
						buffer.append(escapeHtml(tAgentTeamStat.m_agentMode));
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getCurrentStatusSince());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalInCallTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.m_totalInbound + tAgentTeamStat.m_totalOutbound);
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getAvgHandlingTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalLoginTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalTalkTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getProductivityRatio());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalWaitTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalNotReadyTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalWrapupTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalOnHoldTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalOnConferenceTime());
					buffer.append(columnDetailsEnd);
					buffer.append(columnDetailsBegin);
					buffer.append(tAgentTeamStat.getTotalDialingTime());
					buffer.append(columnDetailsEnd);
					buffer.append("</tr>");
				}
				// Runs for every row, collapsed or not, after its cells are written. These totals
				// feed the summary printed at the next team change or after the loop.
				totalStatAgentTeam.m_currentStatusSince += tAgentTeamStat.m_currentStatusSince;
				totalStatAgentTeam.m_totalInbound += tAgentTeamStat.m_totalInbound;
				totalStatAgentTeam.m_totalOutbound += tAgentTeamStat.m_totalOutbound;
				// Weights each agent's average by its call count, so the division in the summary
				// gives a call-weighted mean. Two agents, one averaging 120 over 3 calls and one
				// 60 over 1 call, add 360 + 60 = 420; the summary shows 420 / 4 = 105.
				totalStatAgentTeam.m_avgHandlingTime += tAgentTeamStat.m_avgHandlingTime * (tAgentTeamStat.m_totalOutbound + tAgentTeamStat.m_totalInbound);
				totalStatAgentTeam.m_totalLoginTime += tAgentTeamStat.m_totalLoginTime;
				totalStatAgentTeam.m_totalTalkInboundTime += tAgentTeamStat.m_totalTalkInboundTime;
				totalStatAgentTeam.m_totalTalkOutboundTime += tAgentTeamStat.m_totalTalkOutboundTime;
				totalStatAgentTeam.m_totalWaitTime += tAgentTeamStat.m_totalWaitTime;
				totalStatAgentTeam.m_totalNotReadyTime += tAgentTeamStat.m_totalNotReadyTime;
				totalStatAgentTeam.m_totalWrapupTime += tAgentTeamStat.m_totalWrapupTime;
				totalStatAgentTeam.m_totalOnHoldTime += tAgentTeamStat.m_totalOnHoldTime;
				totalStatAgentTeam.m_totalConferenceTime += tAgentTeamStat.m_totalConferenceTime;
				totalStatAgentTeam.m_totalDialingTime += tAgentTeamStat.m_totalDialingTime;
				totalStatAgentTeam.m_totalCurrentInCallTime += tAgentTeamStat.m_totalCurrentInCallTime;
				totalStatAgentTeam.m_group_max_wrap_up_time_for_productivity += tAgentTeamStat.m_group_max_wrap_up_time_for_productivity;
				totalStatAgentTeam.m_tot_not_ready_time_affected_productivity += tAgentTeamStat.m_tot_not_ready_time_affected_productivity;
			}
			// The last team is never followed by a team change inside the loop, so its summary is
			// written here. NbAgentsInTeam is positive whenever the vector had at least one row.
			if (NbAgentsInTeam > 0) {
				buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
				buffer.append(columnDetailsBegin);
				buffer.append("&nbsp;");
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin + "<i>");
				buffer.append(NbAgentsInTeam);
				buffer.append(" agent");
				if (NbAgentsInTeam > 1)
					buffer.append("s");
				buffer.append("</i>" + columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append("&nbsp;");
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				// The summary shows the per-agent mean of time in the current status. For example,
				// 30 and 90 over 2 agents show 60.
				totalStatAgentTeam.m_currentStatusSince = (totalStatAgentTeam.m_currentStatusSince / NbAgentsInTeam);
				buffer.append(totalStatAgentTeam.getCurrentStatusSince());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				totalStatAgentTeam.m_totalCurrentInCallTime = totalStatAgentTeam.m_totalCurrentInCallTime / NbAgentsInTeam;
				buffer.append(totalStatAgentTeam.getTotalInCallTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				// With no calls in the team, a fixed zero duration is shown and the weighted sum
				// is never divided.
				if ((totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound) == 0)
					buffer.append("00:00:00");
				else {
					totalStatAgentTeam.m_avgHandlingTime = totalStatAgentTeam.m_avgHandlingTime / (totalStatAgentTeam.m_totalInbound + totalStatAgentTeam.m_totalOutbound);
					buffer.append(totalStatAgentTeam.getAvgHandlingTime());
				}
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalLoginTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalTalkTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getProductivityRatio());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalWaitTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalNotReadyTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalWrapupTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalOnHoldTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalOnConferenceTime());
				buffer.append(columnDetailsEnd);
				buffer.append(columnDetailsBegin);
				buffer.append(totalStatAgentTeam.getTotalDialingTime());
				buffer.append(columnDetailsEnd);
				buffer.append("</tr>");
				totalStatAgentTeam.setToZero();
				NbAgentsInTeam = 0;
			}
			// nbTeams stays zero only when the vector is empty. The message cell spans 16 columns:
			// 14 single headers plus the two-column status header.
			if (nbTeams == 0) {
				buffer.append(columnDetailsBeginColSpan);
				if (language.equals("1")) {
					buffer.append("Aucune statistique n&#39;est disponible actuellement.");
				} else if (language.equals("2")) {
					buffer.append("Ninguna estadística está disponible actualmente.");
				} else {
					buffer.append("No statistics are currently available.");
				}
				buffer.append(columnDetailsEnd);
			}
			buffer.append("</tbody>");
			buffer.append("</table>");

		
		return buffer.toString();
	}

    /**
     * Applet that renders the live agent statistics panel as an HTML table string, one row per agent
     * and one summary row per group.
     */


    /**
     * Builds the whole panel: a 16-column header, then agents grouped by m_queue, each group
     * closed by a summary row. Groups are detected only by comparing each agent's m_queue with the
     * previous one, so this relies on the sort below keeping each group's agents contiguous.
     * Collapsed groups still count and total their agents but show no per-agent cells.
     */
    private String buildAgentStatDisplay() {
        String columnDetailsBegin =
                "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsList\">";
        // 16 is the table's column count: the header's 15 cells, one of which spans 2. Keep it in
        // step if a column is added or removed.
        String columnDetailsBeginColSpan = "<td  colspan=16 align=\"left\">";
        String columnDetailsBeginStatusColumn =
                "<td id=\"agentStatsLine\" class=\"livestatsTableStatusColumn\">";
        String columnDetailsEnd = "</td>";
        String columnDetailsBeginNOGROUP =
                "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsList\">";
        String columnDetailsBegin_total =
                "<td class=\"livestatsTableAgentsGroupSummary\">";
        String columnDetailsBeginIconTD =
                "<td class=\"livestatsTableAgentsGroupSummaryIconTD\">";
        String javascritOnMouseOver = "";
        // Running totals for the current group only. The summary row divides some fields in place,
        // and setToZero clears them before the next group starts adding.
        AgentStat totalStatAgent = new AgentStat();
        int NbAgentsInGroup = 0;
        StringBuffer buffer = new StringBuffer();

        // Display the initial table
        buffer.append("<table class=\"livestatsTableAgents\">");

        // Write the table header fields
        buffer.append("<thead class=\"livestatsTableTHead\">");
        buffer.append("<tr>");

        // Each header asks for its CSS class with the same key it passes to livestatsorderby, so
        // both arguments must change together.
        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "AGENT_GROUPS")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'AGENT_GROUPS\\')\">");
        if (language.equals("1"))
            buffer.append("Groupe d&#39;agents");
        else if (language.equals("2"))
            buffer.append("Grupo de agentes");
        else
            buffer.append("Agent group");
        buffer.append("</th>");
        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "AGENT")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'AGENT\\')\">");
        if (language.equals("1"))
            buffer.append("Agents");
        else if (language.equals("2"))
            buffer.append("Agente");
        else
            buffer.append("Agents");
        buffer.append("</th>");

        // Spans two columns because the data and summary rows put the status icon and the "status
        // since" value in separate cells under this one heading.
        buffer.append(
                "<th colspan=\"2\" class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "CURRENT_STATUS")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'CURRENT_STATUS\\')\">");
        if (language.equals("1"))
            buffer.append("\u00c9tat actuel");
        else if (language.equals("2"))
            buffer.append("Estado actual");
        else
            buffer.append("Current status");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "CURRENT_CALL_LENGTH")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'CURRENT_CALL_LENGTH\\')\">");
        if (language.equals("1"))
            buffer.append("Dur&eacute;e appel courant");
        else if (language.equals("2"))
            buffer.append("Duraci&oacute;n llamada actual");
        else
            buffer.append("Current call length");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "TOTAL_CALLS")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'TOTAL_CALLS\\')\">");
        if (language.equals("1"))
            buffer.append("Nombre d&#39;appels total");
        else if (language.equals("2"))
            buffer.append("Cantidad total de llamadas");
        else
            buffer.append("Total calls");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "AVG_HANDLE_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'AVG_HANDLE_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps moyen de traitement");
        else if (language.equals("2"))
            buffer.append("Tiempo medio de procesamiento");
        else
            buffer.append("Average handling time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "LOGIN_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'LOGIN_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en session");
        else if (language.equals("2"))
            buffer.append("Tiempo total en sesi&oacute;n");
        else
            buffer.append("Total login time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "TALK_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'TALK_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en ligne");
        else if (language.equals("2"))
            buffer.append("Tiempo de habla total");
        else
            buffer.append("Total talk time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "PRODUCTIVITY_RATIO")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'PRODUCTIVITY_RATIO\\')\">");
        if (language.equals("1"))
            buffer.append("Quotient de productivit&eacute;");
        else if (language.equals("2"))
            buffer.append("\u00cdndice de productividad");
        else
            buffer.append("Productivity ratio");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "WAIT_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'WAIT_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en attente");
        else if (language.equals("2"))
            buffer.append("Tiempo de espera total");
        else
            buffer.append("Total wait time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "NOT_READY_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'NOT_READY_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total Pas pr&ecirc;t");
        else if (language.equals("2"))
            buffer.append("Tiempo total No listo");
        else
            buffer.append("Total not ready time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "WRAP_UP_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'WRAP_UP_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total post-appel");
        else if (language.equals("2"))
            buffer.append("Tiempo total post llamada");
        else
            buffer.append("Total wrap up time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "ON_HOLD_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'ON_HOLD_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total en garde");
        else if (language.equals("2"))
            buffer.append("Tiempo total en retenci&oacute;n");
        else
            buffer.append("Total on hold time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "CONFERENCE_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'CONFERENCE_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total conf&eacute;rence");
        else if (language.equals("2"))
            buffer.append("Tiempo total en conferencia");
        else
            buffer.append("Total conference time");
        buffer.append("</th>");

        buffer.append(
                "<th class=\""
                        + getCssClassNameForAgentPannelHeader(
                                "DIALING_TIME")
                        + "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'DIALING_TIME\\')\">");
        if (language.equals("1"))
            buffer.append("Temps total composition");
        else if (language.equals("2"))
            buffer.append("Tiempo total marcando n\u00fameros");
        else
            buffer.append("Total dialing time");
        buffer.append("</th>");

        buffer.append("</tr>");
        buffer.append("</thead>");

        // Display the stat data inside the table
        buffer.append("<tbody class=\"livestatsTableTbody\">");

        /*
         * Trie les m_agentsStats par groupe
         */
        Collections.sort(m_agentsStats, livestatsAgentsComparator);

        // Starts empty so the first agent with a non-empty queue opens a group. The
        // Collections.sort above must stay before this loop, or a group split across the list
        // would get two headers and two summary rows.
        String tmpGroup = "";
        AgentStat tAgentStat = null;
        for (int i = 0; i < m_agentsStats.size(); i++) {
            tAgentStat = (AgentStat) m_agentsStats.elementAt(i);

                // Built anew for every agent. Each \\' in the Java source emits \' in the markup.
                // jsArgument never lets a raw quote or backslash through, so a value cannot end
                // its argument early.
                javascritOnMouseOver = "setCurrentAgentGlobals(\\'"+ jsArgument(tAgentStat.m_fullName) + "\\', \\'" + jsArgument(tAgentStat.m_loginID)
                                + "\\', \\'"+jsArgument(getAgentTenantDbid(tAgentStat.m_loginID))+"\\', \\'" + jsArgument(tAgentStat.m_ipAdresss) + "\\', \\'" + jsArgument(tAgentStat.m_hostname)
                                + "\\', \\'"+ jsArgument(tAgentStat.m_asteriskName) +"\\', \\'"+jsArgument(tAgentStat.m_starphone_version)
                                +"\\')";

                // Display line separator for each group
                if (tmpGroup.compareTo(tAgentStat.m_queue) != 0) {

                    // The group changed. Close the previous group first, but only if one exists;
                    // the first group change has no earlier group to summarise.
                    if (NbAgentsInGroup>0) {
                        // summary line of the previous group
                        buffer.append("<tr>");

                        // The first cell of the summary stays blank for an open group. For a
                        // collapsed group it shows the group name and re-opens the group on click,
                        // because that group's header cell is not followed by agent rows.
                        if (!liveAgentStatsIsAgentgroupCollapse(tmpGroup)) {
                            buffer.append(columnDetailsBegin_total);
                            buffer.append("&nbsp;");
                            buffer.append(columnDetailsEnd);
                        } else {
                            buffer.append("<td class=\"livestatsTableAgentsGroupSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tmpGroup)+"\\', \\'UNCOLLAPSE\\')\">");
                            buffer.append(htmlText(tmpGroup));
                            buffer.append(columnDetailsEnd);
                        }

                        // Number of agents
                        buffer.append(columnDetailsBegin_total + "<i>");
                        // Counts every agent of the group, collapsed or not, so "1 agent" is
                        // singular and anything larger takes "s".
                        buffer.append(NbAgentsInGroup);
                        buffer.append(" agent");
                        if( NbAgentsInGroup > 1)
                                buffer.append("s");
                        buffer.append( "</i>" + columnDetailsEnd);

                        // Agent Status Icon
                        buffer.append(columnDetailsBeginIconTD);
                        buffer.append("&nbsp;");
                        buffer.append(columnDetailsEnd);


                        // Last Status Change
                        buffer.append(columnDetailsBegin_total);
                        // Dividing the sum by the count gives the mean, e.g. 30, 60 and 90 seconds
                        // summed to 180, divided by 3 shows 60. This changes the field itself, so
                        // it must come before the getter and is undone only by setToZero.
                        totalStatAgent.m_currentStatusSince/=NbAgentsInGroup;
                        buffer.append(totalStatAgent.getCurrentStatusSince());
                        buffer.append(columnDetailsEnd);

                        // Current Call Length
                        buffer.append(columnDetailsBegin_total);
                        // Current call length is averaged over all agents in the group, including
                        // those not on a call.
                        totalStatAgent.m_totalCurrentInCallTime/=NbAgentsInGroup;
                        buffer.append(totalStatAgent.getTotalInCallTime());
                        buffer.append(columnDetailsEnd);

                        // Nb calls
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
                        buffer.append(columnDetailsEnd);

                        // Avg Handling Time
                        buffer.append(columnDetailsBegin_total);
                        // With no calls the weighted average has no divisor, so a fixed zero time
                        // is printed instead of dividing.
                        if( totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound == 0)
                                buffer.append("00:00:00");
                        else
                        {
                                // Turns the call-weighted sum into a group average. E.g. 2 calls
                                // averaging 60 and 1 call averaging 120 add up to 240; 240 / 3
                                // shows 80.
                                totalStatAgent.m_avgHandlingTime/=(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
                                buffer.append(totalStatAgent.getAvgHandlingTime());
                        }
                        buffer.append(columnDetailsEnd);


                        // Total Login Time
                        buffer.append(columnDetailsBegin_total);
                        // Unlike the two columns above, login time and all remaining columns show
                        // group sums, not averages.
                        buffer.append(totalStatAgent.getTotalLoginTime());
                        buffer.append(columnDetailsEnd);

                        // Total Talk Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalTalkTime());
                        buffer.append(columnDetailsEnd);

                        // Productivity Ratio
                        buffer.append(columnDetailsBegin_total);
                        // Computed by the getter from the summed fields, not by averaging the
                        // ratios shown on the agent rows.
                        buffer
                                .append(totalStatAgent
                                                .getProductivityRatio());
                        buffer.append(columnDetailsEnd);

                        // Total Wait Time
                        buffer.append(columnDetailsBegin_total);

                        buffer.append(totalStatAgent.getTotalWaitTime());
                        buffer.append(columnDetailsEnd);

                        // Total Not Ready Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent
                                .getTotalNotReadyTime());
                        buffer.append(columnDetailsEnd);

                        // Total Wrap Up Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalWrapupTime());
                        buffer.append(columnDetailsEnd);

                        // On Hold Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalOnHoldTime());
                        buffer.append(columnDetailsEnd);

                        // On Conference Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent
                                .getTotalOnConferenceTime());
                        buffer.append(columnDetailsEnd);

                        // On Dialing Time
                        buffer.append(columnDetailsBegin_total);
                        buffer.append(totalStatAgent.getTotalDialingTime());
                        buffer.append(columnDetailsEnd);

                        buffer.append("</tr>");

                        // Must run before the current agent's values are added at the end of this
                        // pass, because that agent belongs to the new group.
                        totalStatAgent.setToZero();
                        NbAgentsInGroup = 0;
                    }

                    // The group's first agent shares its row with the group cell. Clicking [-]
                    // collapses the group.
                    if (!liveAgentStatsIsAgentgroupCollapse(tAgentStat.m_queue)) {
                        // Start of a new group
                        buffer.append("<tr id=\"agentStatsLine\" nowrap ");
                        buffer
                                .append("  onMouseDown=\" "
                                                + javascritOnMouseOver
                                                + " \">");
                        buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tAgentStat.m_queue)+"\\', \\'COLLAPSE\\')\">");
                        buffer.append(htmlText(tAgentStat.m_queue)+"&nbsp;[-]");
                        buffer.append(columnDetailsEnd);
                    } else {
                        // Collapsed group: only the group cell with [+] is written here, and the
                        // agent cells below are skipped for every member.
                        buffer.append("<tr id=\"agentStatsLine\" nowrap ");
                        buffer.append("  onMouseDown=\" " + javascritOnMouseOver + " \">");
                        buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tAgentStat.m_queue)+"\\', \\'UNCOLLAPSE\\')\">");
                        buffer.append(htmlText(tAgentStat.m_queue)+"&nbsp;[+]");
                        buffer.append(columnDetailsEnd);
                    }

                    // Counts the new group's first agent; the else branch counts the rest.
                    tmpGroup = tAgentStat.m_queue;
                    NbAgentsInGroup++;

                } else {
                    // Later agents of the same group get their own row with an empty first cell.
                    // In a collapsed group no row is started at all.
                    if (!liveAgentStatsIsAgentgroupCollapse(tAgentStat.m_queue)) {

                        // Start of a new line
                        buffer.append("<tr id=\"agentStatsLine\" nowrap ");
                        buffer
                                .append("  onMouseDown=\" "
                                                + javascritOnMouseOver
                                                + " \">");

                        // first column = empty group cell
                        buffer.append(columnDetailsBeginNOGROUP);
                        buffer.append("");
                        buffer.append(columnDetailsEnd);
                    }

                    // Counted even when collapsed so the summary's agent count and averages cover
                    // the whole group.
                    NbAgentsInGroup++;
                }

                // Same collapse test as above, so the cells appended here always continue the row
                // opened for this agent.
                if (!liveAgentStatsIsAgentgroupCollapse(tAgentStat.m_queue)) {
                    // Agent Name
                    buffer.append(columnDetailsBegin);
                    buffer.append(htmlText(tAgentStat.m_fullName));
                    buffer.append("[");
                    buffer.append(htmlText(tAgentStat.m_loginID));
                    buffer.append("]");
                    buffer.append(columnDetailsEnd);

                    // Agent Status Icon
                    buffer.append(columnDetailsBeginStatusColumn);
                    if (tAgentStat.m_agentMode.compareTo("INBOUND") == 0)
                            buffer.append( "<img src=\"../img/inbound.gif\" alt=\"Inbound\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("OUTBOUND") == 0)
                            buffer.append( "<img src=\"../img/outbound.gif\" alt=\"Outbound\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("LOGGED_OUT") == 0)
                            buffer.append( "<img src=\"../img/logged_out.gif\" alt=\"Logged Out\">");
                    else if (tAgentStat.m_agentMode.compareTo("BREAK") == 0)
                            buffer.append( "<img src=\"../img/on_break.gif\" alt=\"On Break\">");
                    else if (tAgentStat.m_agentMode.compareTo("ON_HOLD") == 0)
                            buffer.append( "<img src=\"../img/on_hold.gif\" alt=\"On Hold\">");
                    else if (tAgentStat.m_agentMode.compareTo("WRAP_UP") == 0)
                            buffer.append( "<img src=\"../img/wrap_up.gif\" alt=\"Wrap Up\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("TECHNICAL PROBLEM") == 0)
                            buffer.append( "<img src=\"../img/technical_problem.gif\" alt=\"Technical Problem\">");
                    else if (tAgentStat.m_agentMode.compareTo("LUNCH") == 0)
                            buffer.append( "<img src=\"../img/lunch.gif\" alt=\"On Lunch\">");
                    else if (tAgentStat.m_agentMode.compareTo("WAITING") == 0)
                            buffer.append( "<img src=\"../img/waiting.gif\" alt=\"Waiting\">");
                    else if (tAgentStat.m_agentMode.compareTo("COACHING") == 0)
                            buffer.append( "<img src=\"../img/coaching.gif\" alt=\"Coaching\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("NOT_READY") == 0)
                            buffer.append( "<img src=\"../img/not_ready.gif\" alt=\"Not Ready\">");
                    else if (tAgentStat.m_agentMode.compareTo("DIALING") == 0)
                            buffer.append( "<img src=\"../img/dialing.gif\" alt=\"Dialing\">");
                    else if (tAgentStat.m_agentMode
                    .compareTo("CONFERENCE") == 0)
                            buffer.append( "<img src=\"../img/conference.gif\" alt=\"In Conference\">");
                    else if (tAgentStat.m_agentMode.compareTo("FOLLOW UP") == 0)
                            buffer.append( "<img src=\"../img/follow_up.gif\" alt=\"Follow Up\">");
                    else
                            buffer.append(htmlText(tAgentStat.m_agentMode));
                    // Mode names without an icon, and null, fall through to the escaped text of
                    // m_agentMode.
                    buffer.append(columnDetailsEnd);


                    // Last Status Change
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getCurrentStatusSince());
                    buffer.append(columnDetailsEnd);

                    // Current Call Length
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalInCallTime());
                    buffer.append(columnDetailsEnd);

                    // Nb calls
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.m_totalInbound+tAgentStat.m_totalOutbound);
                    buffer.append(columnDetailsEnd);

                    // Avg Handling Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getAvgHandlingTime());
                    buffer.append(columnDetailsEnd);

                    // Total Login Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalLoginTime());
                    buffer.append(columnDetailsEnd);

                    // Total Talk Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalTalkTime());
                    buffer.append(columnDetailsEnd);

                    // Productivity Ratio
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getProductivityRatio());
                    buffer.append(columnDetailsEnd);

                    // Total Wait Time
                    buffer.append(columnDetailsBegin);

                    buffer.append(tAgentStat.getTotalWaitTime());
                    buffer.append(columnDetailsEnd);

                    // Total Not Ready Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalNotReadyTime());
                    buffer.append(columnDetailsEnd);

                    // Total Wrap Up Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalWrapupTime());
                    buffer.append(columnDetailsEnd);

                    // On Hold Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalOnHoldTime());
                    buffer.append(columnDetailsEnd);

                    // On Conference Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalOnConferenceTime());
                    buffer.append(columnDetailsEnd);

                    // On Dialing Time
                    buffer.append(columnDetailsBegin);
                    buffer.append(tAgentStat.getTotalDialingTime());
                    buffer.append(columnDetailsEnd);

                    buffer.append("</tr>");
                }

                // Ajoute les valeurs pour calculer les totaux par groupe
                totalStatAgent.m_currentStatusSince+=tAgentStat.m_currentStatusSince;
                totalStatAgent.m_totalInbound+=tAgentStat.m_totalInbound;
                totalStatAgent.m_totalOutbound+=tAgentStat.m_totalOutbound;
                // Weighting each agent's average by its call count makes the later division give a
                // true per-call group average, not a mean of agent averages.
                totalStatAgent.m_avgHandlingTime+=tAgentStat.m_avgHandlingTime*(tAgentStat.m_totalOutbound+tAgentStat.m_totalInbound);
                totalStatAgent.m_totalLoginTime+=tAgentStat.m_totalLoginTime;
                totalStatAgent.m_totalTalkInboundTime+=tAgentStat.m_totalTalkInboundTime;
                totalStatAgent.m_totalTalkOutboundTime+=tAgentStat.m_totalTalkOutboundTime;
                totalStatAgent.m_totalWaitTime+=tAgentStat.m_totalWaitTime;
                totalStatAgent.m_totalNotReadyTime+=tAgentStat.m_totalNotReadyTime;
                totalStatAgent.m_totalWrapupTime+=tAgentStat.m_totalWrapupTime;
                totalStatAgent.m_totalOnHoldTime+=tAgentStat.m_totalOnHoldTime;
                totalStatAgent.m_totalConferenceTime+=tAgentStat.m_totalConferenceTime;
                totalStatAgent.m_totalDialingTime+=tAgentStat.m_totalDialingTime;
                totalStatAgent.m_totalCurrentInCallTime+=tAgentStat.m_totalCurrentInCallTime;
                // Summed like the other times so the summary's productivity ratio is derived from
                // group-level sums.
                totalStatAgent.m_group_max_wrap_up_time_for_productivity+=tAgentStat.m_group_max_wrap_up_time_for_productivity;
                totalStatAgent.m_tot_not_ready_time_affected_productivity+=tAgentStat.m_tot_not_ready_time_affected_productivity;
            }

        // The loop only flushes a group when the next one begins, so the last group's summary is
        // written here. Any column change must be made in both summary blocks.
        if (NbAgentsInGroup>0) {
            // summary line of the last group
            buffer.append("<tr >");

            if (!liveAgentStatsIsAgentgroupCollapse(tmpGroup)) {
                buffer.append(columnDetailsBegin_total);
                buffer.append("&nbsp;");
                buffer.append(columnDetailsEnd);
            } else {
                buffer.append("<td class=\"livestatsTableAgentsGroupSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArgument(tmpGroup)+"\\', \\'UNCOLLAPSE\\')\">");
                buffer.append(htmlText(tmpGroup));
                buffer.append(columnDetailsEnd);
            }

            // Number of agents
            buffer.append(columnDetailsBegin_total + "<i>");
            buffer.append(NbAgentsInGroup);
            buffer.append(" agent");
            if( NbAgentsInGroup > 1)
                    buffer.append("s");
            buffer.append( "</i>" + columnDetailsEnd);

            // Agent Status Icon
            buffer.append(columnDetailsBeginIconTD);
            buffer.append("&nbsp;");
            buffer.append(columnDetailsEnd);


            // Last Status Change
            buffer.append(columnDetailsBegin_total);
            // Same in-place averaging as in the loop. NbAgentsInGroup is above 0 here, so the
            // division is safe.
            totalStatAgent.m_currentStatusSince/=NbAgentsInGroup;
            buffer.append(totalStatAgent.getCurrentStatusSince());
            buffer.append(columnDetailsEnd);

            // Current Call Length
            buffer.append(columnDetailsBegin_total);
            totalStatAgent.m_totalCurrentInCallTime/=NbAgentsInGroup;
            buffer.append(totalStatAgent.getTotalInCallTime());
            buffer.append(columnDetailsEnd);

            // Nb calls
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
            buffer.append(columnDetailsEnd);

            // Avg Handling Time
            buffer.append(columnDetailsBegin_total);
            // Same zero-call guard as in the loop summary.
            if( totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound == 0)
                    buffer.append("00:00:00");
            else
            {
                    totalStatAgent.m_avgHandlingTime/=(totalStatAgent.m_totalInbound+totalStatAgent.m_totalOutbound);
                    buffer.append(totalStatAgent.getAvgHandlingTime());
            }
            buffer.append(columnDetailsEnd);


            // Total Login Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalLoginTime());
            buffer.append(columnDetailsEnd);

            // Total Talk Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalTalkTime());
            buffer.append(columnDetailsEnd);

            // Productivity Ratio
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getProductivityRatio());
            buffer.append(columnDetailsEnd);

            // Total Wait Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalWaitTime());
            buffer.append(columnDetailsEnd);

            // Total Not Ready Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalNotReadyTime());
            buffer.append(columnDetailsEnd);

            // Total Wrap Up Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalWrapupTime());
            buffer.append(columnDetailsEnd);

            // On Hold Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalOnHoldTime());
            buffer.append(columnDetailsEnd);

            // On Conference Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalOnConferenceTime());
            buffer.append(columnDetailsEnd);

            // On Dialing Time
            buffer.append(columnDetailsBegin_total);
            buffer.append(totalStatAgent.getTotalDialingTime());
            buffer.append(columnDetailsEnd);

            buffer.append("</tr>");

            totalStatAgent.setToZero();
            NbAgentsInGroup = 0;
        }

        // With no agents the loop and both summaries write nothing, so only this spanning message
        // sits in the body.
        if (m_agentsStats.size() == 0) {
            buffer.append(columnDetailsBeginColSpan);
            if (language.equals("1"))
                buffer.append("Aucune statistique n&#39;est disponible actuellement.");
            else if (language.equals("2"))
                buffer.append("Ninguna estad\u00edstica est\u00e1 disponible actualmente.");
            else
                buffer.append("No statistics are currently available.");
            buffer.append(columnDetailsEnd);
        }

        buffer.append("</tbody>");
        buffer.append("</table>");

        return buffer.toString();
    }

    /**
     * Replaces each of & < > " ' \ with a decimal character reference, e.g. '<' becomes "&#60;"
     * and '\'' becomes "&#39;", so the text cannot open a tag, close an attribute or form a
     * backslash escape. Null turns into the text "null".
     */
    private static String htmlText(Object value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\')
                out.append("&#").append((int) c).append(';');
            else
                out.append(c);
        }
        return out.toString();
    }

    private static String jsArgument(Object value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Control characters and U+2028/U+2029 would end or break a JavaScript string literal.
            // The markup and quote characters are encoded too, so neither the HTML nor the script
            // sees them raw.
            if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '&' || c == '<' || c == '>'
                    || c == '"' || c == '\'' || c == '\\')
                out.append(String.format("&#92;u%04x", (int) c));
            else
                out.append(c);
        }
        return out.toString();
    }

    /*
     * Handles RTA start and stop requests, starphone auto-update settings,
     * encryption and recording server records, and live stats panel sorting
     * and collapse state.
     */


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
			// This is assigned after the start request, and never to "None", so that a "None"
			// request can still read the previous selection.
			if (agtGrps.compareTo("None") != 0) m_adh_selected_groups = agtGrps;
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
			StringTokenizer tok	 = new StringTokenizer(m_adh_selected_groups, "/");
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

    // Live statistics sort state, the comparators that order agent, agent group, queue and team rows,
    // and a helper that picks the header CSS class for the agent panel.

	
	/**
	 * Returns a sorting class only when columName equals the current agent sort column; any other
	 * header gets the plain header class. columName must not be null.
	 */
	public String getCssClassNameForAgentPannelHeader(String columName)
	{
		// The column comparison is case-sensitive, so the header names must match the column names
		// used by the agent comparator exactly.
		if (columName.compareTo(liveStatsAgentPannelOrderByColumn)==0)
		{
			return (liveStatsAgentPannelOrderByDirection.compareTo("DESC")==0) ? "sortingbackground_descending" : "sortingbackground_ascending"; 
		}
		return "livestatsTableAgentsHeaders";
	}
	
	/**
	 * Agent rows are grouped by m_queue first, ignoring case, and the chosen column only orders
	 * rows inside one group. The comparator reads the order fields on every call, so they must be
	 * set before a sort starts and not changed during it.
	 */
	private Comparator livestatsAgentsComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			// The casts require every element to be an AgentStat. The m_queue, m_fullName and
			// m_agentMode fields must be non-null, because they are lower-cased without a check.
			AgentStat p1 = (AgentStat)o1;
			AgentStat p2 = (AgentStat)o2;
			
			String col=liveStatsAgentPannelOrderByColumn;
			String dir=liveStatsAgentPannelOrderByDirection;
			
			// An empty column means sort by AGENT. The header helper does not apply this default,
			// so no agent header gets the sorting class until the column is set.
			if(col.compareTo("")==0)
				col="AGENT";				

    		// Between different queues the order is always by queue name. Only the AGENT_GROUPS
    		// column with "DESC" reverses it; every other column keeps the groups ascending
    		// whatever the direction.
    		if(p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase())==0)
    		{
    			if(col.compareTo("AGENT")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    	        		return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        	else
    	        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        }				
				else if(col.compareTo("CURRENT_STATUS")==0)
    	        {
					// Mode equality is tested with case, but modes are ordered without case. Two
					// modes that differ only in case therefore return 0 here and are not split by
					// m_currentStatusSince.
					if(p1.m_agentMode.compareTo(p2.m_agentMode)==0)
					{    	        	
						if(dir.compareTo("DESC")==0)
						{
							// Inside one mode, "DESC" puts the smaller m_currentStatusSince first
							// and the other direction puts the larger first. The long difference
							// is cast to int.
							return (int)-(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
						else
	    	        	{
	    	        		return (int)(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
					}
					else
					{
						if(dir.compareTo("DESC")==0)
	    	        		return -p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
						else
	    	        		return  p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
					}
					
    	        }
				else if(col.compareTo("CURRENT_CALL_LENGTH")==0)
    	        {
    	        	// For numeric columns the non-"DESC" branch returns p2 minus p1, so larger
    	        	// values come first, and "DESC" puts smaller values first. Name columns work
    	        	// the other way: non-"DESC" is A to Z. Any direction other than exactly
    	        	// "DESC", including "", takes the non-"DESC" branch.
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	            else
    					return (int)(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	        }				
				else if(col.compareTo("TOTAL_CALLS")==0)
    	        {
    	        	// Example: p1 with 3 inbound and 2 outbound (5) and p2 with 4 and 4 (8). The
    	        	// non-"DESC" branch returns 8 - 5 = 3, so p1 sorts after p2.
    	        	if(dir.compareTo("DESC")==0)
    					return -(p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	            else
    					return (p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	        }				
				else if(col.compareTo("AVG_HANDLE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	            else
    					return (int)(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	        }			
				else if(col.compareTo("LOGIN_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	            else
    					return (int)(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	        }					
				else if(col.compareTo("TALK_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	            else
    					return (int)((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	        }			
				else if(col.compareTo("PRODUCTIVITY_RATIO")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.getProductivity()-p1.getProductivity());
    	            else
    					return (int)(p2.getProductivity()-p1.getProductivity());
    	        }				
				else if(col.compareTo("WAIT_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	            else
    					return (int)(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	        }					
				else if(col.compareTo("NOT_READY_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	            else
    					return (int)(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	        }				
				else if(col.compareTo("WRAP_UP_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	            else
    					return (int)(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	        }		
				else if(col.compareTo("ON_HOLD_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	            else
    					return (int)(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	        }	
				else if(col.compareTo("CONFERENCE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	            else
    					return (int)(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	        }		
				else if(col.compareTo("DIALING_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	            else
    					return (int)(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	        }		
	        	else
	        	{
		        	if(dir.compareTo("DESC")==0)
	        			return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
		        	else
		        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
	        	}
    		}
    		else
    		{
    			if(col.compareTo("AGENT_GROUPS")==0)
    			{
    				if(dir.compareTo("DESC")==0)
    	        		return -p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase());
    	        	else
    	        		return  p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase());
    			}
    			else
    			{
    				return p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase());
    			}
    		}
    		

		}		
	}; 

	/**
	 * Compares agent group rows by one column selected through
	 * liveStatsAgentGroupPannelOrderByColumn. Unlike the agent, queue and team comparators, it
	 * does not group rows first.
	 */
	private Comparator livestatsAgentsGroupComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{

			AgentGroupStats p1 = (AgentGroupStats)o1;
			AgentGroupStats p2 = (AgentGroupStats)o2;
			
			String col=liveStatsAgentGroupPannelOrderByColumn;
			String dir=liveStatsAgentGroupPannelOrderByDirection;
			
			// There is no default for an empty or unknown column here. It falls through to return
			// 0, so every pair of rows compares equal.
			if(col.compareTo("GROUP_NAME")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	        		return -p1.name.toLowerCase().compareTo(p2.name.toLowerCase());
	        	else
	        		return  p1.name.toLowerCase().compareTo(p2.name.toLowerCase());
	        }
	        else if(col.compareTo("LOGIN_AGENTS")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	// These counts are held as strings and parsed on every comparison. A null,
		            	// empty or non-numeric value throws NumberFormatException and aborts the
		            	// sort.
		            	return -(Integer.parseInt(p2.totalLoginAgents)-Integer.parseInt(p1.totalLoginAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalLoginAgents)-Integer.parseInt(p1.totalLoginAgents);
	            }
	        }
	        else if(col.compareTo("TOTAL_CALLS")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalCallsHandled)-Integer.parseInt(p1.totalCallsHandled));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalCallsHandled)-Integer.parseInt(p1.totalCallsHandled);
	            }
	        }
	        else if(col.compareTo("TOTAL_AGENTS_INBOUND")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalCallsInbound)-Integer.parseInt(p1.totalCallsInbound));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalCallsInbound)-Integer.parseInt(p1.totalCallsInbound);
	            }

					
	        }
	        else if(col.compareTo("TOTAL_AGENTS_OUTBOUND")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalCallsOutbound)-Integer.parseInt(p1.totalCallsOutbound));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalCallsOutbound)-Integer.parseInt(p1.totalCallsOutbound);
	            }

	        }
	        else if(col.compareTo("TOTAL_AGENT_NOT_READY")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalNotReadyAgents)-Integer.parseInt(p1.totalNotReadyAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalNotReadyAgents)-Integer.parseInt(p1.totalNotReadyAgents);
	            }

	        }
	        else if(col.compareTo("TOTAL_AGENTS_WAITING")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalWaitingAgents)-Integer.parseInt(p1.totalWaitingAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalWaitingAgents)-Integer.parseInt(p1.totalWaitingAgents);
	            }

	        }
	        else if(col.compareTo("TOTAL_AGENTS_WRAPUP")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalWrapupAgents)-Integer.parseInt(p1.totalWrapupAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalWrapupAgents)-Integer.parseInt(p1.totalWrapupAgents);
	            }

	        }	
	        else if(col.compareTo("TOTAL_AGENTS_DIALING")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalDialingAgents)-Integer.parseInt(p1.totalDialingAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalDialingAgents)-Integer.parseInt(p1.totalDialingAgents);
	            }

	        }	
	        else if(col.compareTo("TOTAL_AGENTS_ONHOLD")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalHoldAgents)-Integer.parseInt(p1.totalHoldAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalHoldAgents)-Integer.parseInt(p1.totalHoldAgents);
	            }

	        }			
	        else if(col.compareTo("TOTAL_AGENTS_INCONFERENCE")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalConferenceAgents)-Integer.parseInt(p1.totalConferenceAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalConferenceAgents)-Integer.parseInt(p1.totalConferenceAgents);
	            }

	        }	
	        else if(col.compareTo("BUSY_FACTOR")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.groupBusyFactor)-Integer.parseInt(p1.groupBusyFactor));
	            }
	            else
	            {
			            return Integer.parseInt(p2.groupBusyFactor)-Integer.parseInt(p1.groupBusyFactor);
	            }

	        }		
			// Reached for an empty or unrecognised column name.
			return 0;
		}
	};
							
	/**
	 * Every string field read here (type, name and the counters) must be non-null, or the
	 * comparison throws.
	 */
	private Comparator livestatsQueuesComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			QueueStats p1 = (QueueStats)o1;
			QueueStats p2 = (QueueStats)o2;
			
			String col=liveStatsQueuesPannelOrderByColumn;
			String dir=liveStatsQueuesPannelOrderByDirection;

			// Queue rows are grouped by type, ignoring case. Rows of different types are always
			// ordered by type ascending, whatever the column or direction.
			if(p1.type.toLowerCase().compareTo(p2.type.toLowerCase())==0)
	        {
	        	if(col.compareTo("QUEUE")==0)
	        	{
		        	// Unlike the other name comparisons in this class, the QUEUE column compares
		        	// names with case, so uppercase letters sort before lowercase ones.
		        	if(dir.compareTo("DESC")==0)
		        		return -p1.name.compareTo(p2.name);
		        	else
		        		return p1.name.compareTo(p2.name);
	        	}
	        	else if(col.compareTo("ENTERED")==0)
	        	{
		        	// Each counter is parsed from a string with Integer.parseInt. Every row of the
		        	// same type must hold a valid integer in the selected column, or the sort
		        	// throws.
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.totalCallEntered)-Integer.parseInt(p1.totalCallEntered));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.totalCallEntered)-Integer.parseInt(p1.totalCallEntered));
		        	}
	            }
	        	else if(col.compareTo("DISTRIBUTED")==0)
	        	{
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.totalCallsDistributed)-Integer.parseInt(p1.totalCallsDistributed));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.totalCallsDistributed)-Integer.parseInt(p1.totalCallsDistributed));
		        	}
	            }
	        	else if(col.compareTo("ABANDONED")==0)
	        	{
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.totalCallsAbandonned)-Integer.parseInt(p1.totalCallsAbandonned));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.totalCallsAbandonned)-Integer.parseInt(p1.totalCallsAbandonned));
		        	}
	        	}
	        	else if(col.compareTo("WAITING_CALLS")==0)
	        	{
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.numberOfWaitingCalls)-Integer.parseInt(p1.numberOfWaitingCalls));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.numberOfWaitingCalls)-Integer.parseInt(p1.numberOfWaitingCalls));
		        	}
		        }
		        else if(col.compareTo("LONGEST_CALL_WAITING")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.callLongestWaitTime)-Integer.parseInt(p1.callLongestWaitTime));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.callLongestWaitTime)-Integer.parseInt(p1.callLongestWaitTime));
		        	}
		        }
		        else if(col.compareTo("CURRENT_AVERAGE_WAITING_TIME")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.avgWaitingTimeForCurrentCalls)-Integer.parseInt(p1.avgWaitingTimeForCurrentCalls));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.avgWaitingTimeForCurrentCalls)-Integer.parseInt(p1.avgWaitingTimeForCurrentCalls));
		        	}
		        }
		        else if(col.compareTo("AVERAGE_WAITING_TIME")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.avgWaitingTimeForAllCalls)-Integer.parseInt(p1.avgWaitingTimeForAllCalls));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.avgWaitingTimeForAllCalls)-Integer.parseInt(p1.avgWaitingTimeForAllCalls));
		        	}
		        }
		        else if(col.compareTo("SERVICE_FACTOR")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.serviceFactor)-Integer.parseInt(p1.serviceFactor));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.serviceFactor)-Integer.parseInt(p1.serviceFactor));
		        	}
		        }
	        	else if(col.compareTo("ABANDON_LEVEL")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			        	return (int)-(p2.abandonLevel()-p1.abandonLevel());
		        	}
		        	else
		        	{
		        		return (int)(p2.abandonLevel()-p1.abandonLevel());
		        	}
		        }
		        else
		        {
		        	return p1.name.compareTo(p2.name);
		        }
	        }
    		else
    		{
    			return p1.type.toLowerCase().compareTo(p2.type.toLowerCase());
    		}
		}							  
	};
							
	/**
	 * This is the same scheme as the agent comparator, except that rows are grouped by m_agentTeam
	 * instead of m_queue.
	 */
	private Comparator liveStatsTeamsComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			AgentTeamStat p1 = (AgentTeamStat)o1;				
			AgentTeamStat p2 = (AgentTeamStat)o2;				

			String col=liveStatsTeamsPannelOrderByColumn;
			String dir=liveStatsTeamsPannelOrderByDirection;

			// An empty column defaults to TEAM_NAME. Inside one team, TEAM_NAME matches no branch,
			// so those rows fall back to full name order.
			if(col.compareTo("")==0)
				col="TEAM_NAME";				

    		if(p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase())==0)
    		{
    			if(col.compareTo("AGENT")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    	        		return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        	else
    	        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        }				
				else if(col.compareTo("CURRENT_STATUS")==0)
    	        {
					// As in the agent comparator, mode equality is tested with case but modes are
					// ordered without case.
					if(p1.m_agentMode.compareTo(p2.m_agentMode)==0)
					{    	        	
						if(dir.compareTo("DESC")==0)
						{
							return (int)-(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
						else
	    	        	{
	    	        		return (int)(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
					}
					else
					{
						if(dir.compareTo("DESC")==0)
	    	        		return -p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
						else
	    	        		return  p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
					}
					
    	        }
				else if(col.compareTo("CURRENT_CALL_LENGTH")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	            else
    					return (int)(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	        }				
				else if(col.compareTo("TOTAL_CALLS")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return -(p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	            else
    					return (p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	        }				
				else if(col.compareTo("AVG_HANDLE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	            else
    					return (int)(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	        }			
				else if(col.compareTo("LOGIN_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	            else
    					return (int)(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	        }					
				else if(col.compareTo("TALK_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	            else
    					return (int)((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	        }			
				else if(col.compareTo("PRODUCTIVITY_RATIO")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.getProductivity()-p1.getProductivity());
    	            else
    					return (int)(p2.getProductivity()-p1.getProductivity());
    	        }				
				else if(col.compareTo("WAIT_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	            else
    					return (int)(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	        }					
				else if(col.compareTo("NOT_READY_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	            else
    					return (int)(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	        }				
				else if(col.compareTo("WRAP_UP_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	            else
    					return (int)(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	        }		
				else if(col.compareTo("ON_HOLD_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	            else
    					return (int)(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	        }	
				else if(col.compareTo("CONFERENCE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	            else
    					return (int)(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	        }		
				else if(col.compareTo("DIALING_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	            else
    					return (int)(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	        }		
				else
				{
		        	if(dir.compareTo("DESC")==0)
	        			return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
		        	else
		        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
	        	}
    		}
    		else
    		{
    			// Only TEAM_NAME with "DESC" reverses the team order. Every other column keeps the
    			// teams ascending by name.
    			if(col.compareTo("TEAM_NAME")==0)
    			{
    				if(dir.compareTo("DESC")==0)
    	        		return -p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase());
    	        	else
    	        		return  p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase());
    			}
    			else
    			{
    				return p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase());
    			}
    		}
    		

		}							  
	};


	/**
	 * Returns css class name for the table headers
	 */
	public String getCssClassNameForQueuesPannelHeader(String column)
	{
		if(column.compareTo(liveStatsQueuesPannelOrderByColumn) == 0)
		{
			// Each header method takes the direction of its own panel. Only the exact value
			// "DESC" gives descending, and anything else, including "", gives ascending.
			return (liveStatsQueuesPannelOrderByDirection.compareTo("DESC") == 0) ? "sortingbackground_descending" : "sortingbackground_ascending";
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
			return (liveStatsAgentGroupPannelOrderByDirection.compareTo("DESC") == 0) ? "sortingbackground_descending" : "sortingbackground_ascending";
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
			return (liveStatsTeamsPannelOrderByDirection.compareTo("DESC") == 0) ? "sortingbackground_descending" : "sortingbackground_ascending";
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
			
			// A server with no stats entry of the same name, such as one added since the last
			// statistics, counts as not connected.
			AsteriskServerStats cur_stats = getAsteriskStats(cur_asterisk.m_name);
			if(cur_stats != null && cur_stats.isConnected)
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
