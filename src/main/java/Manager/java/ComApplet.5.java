package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

/*
 * Holds the data vectors and flags, and methods that build string listings of
 * teams, users, switches, groups, filters, treatments and schedules, and that
 * save schedules to the server.
 */
public class ComApplet extends Applet
{
    boolean DEBUG = true;

    public boolean fReloadMenu = false;

    public String      m_cur_tenant = "0";

    public Vector      m_agentGroups = new Vector();
    public Vector      m_schedules = new Vector();
    public Vector      m_agents = new Vector();

    // Outbound data
    public Vector      m_filters = new Vector();
    public Vector      m_treatments = new Vector();

    // Administrative data.
    public Vector      m_users = new Vector();
    public Vector      m_live_user_groups = new Vector();
    public Vector      m_user_authori_groups = new Vector();
    public Vector      m_asterisk_servers = new Vector();
    public Vector      m_team = new Vector();
    public Vector      m_mop = new Vector();
    public boolean     m_hasUpdateMsgCtrSchedulesList = false;
    public boolean     m_hasUpdateAsterisk_serversList = false;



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
             if ( ( (agt.m_agent_group_dbid != null) ||
                  (agt.m_agent_group_dbid.compareTo("0") == 0) ) &&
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
             if ( ( (grp.m_group_schedule_dbid != null) ||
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


		 fReloadMenu = true;
                 sendInfo("181," + pack);
		 if (DEBUG) System.out.println("Send to CTI : 181, " + pack);

        }


	  m_hasUpdateMsgCtrSchedulesList = true;
   }
}
