package Manager.java;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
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

    public int m_nbm_user_authori_groupsReceived = 0;
    public boolean m_hasUpdatem_user_authori_groups = false;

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
        openSocket();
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

                m_nbAgentsGroupsListReceived = 0;
                m_nbAgentsListReceived = 0;
                m_nbCampaignsListReceived = 0;
                m_nbCallingListsListReceived = 0;
                m_nbFiltersListReceived =0;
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
}
