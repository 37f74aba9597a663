package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the manager's cached collections as Vectors, plus public flags that mark which collection
 * needs refreshing. Each change is passed to sendInfo as a numeric code, a comma and a payload.
 */
public class ComApplet extends Applet {

    public Vector m_Triggers = new Vector();
    public Vector m_Evaluationforms = new Vector();

    /**
     * DEBUG is on, so most messages are also printed to standard output.
     */
    boolean DEBUG = true;
    public boolean fReloadMenu = false;

    public Vector m_agentGroups = new Vector();
    public Vector m_agents = new Vector();
    public Vector m_campaigns = new Vector();
    public Vector m_callingLists = new Vector();
    public Vector m_treatments = new Vector();
    public Vector m_listTreatments = new Vector();
    public Vector m_agentTeam = new Vector();
    public Vector m_mop = new Vector();
    public Vector m_treats = new Vector();
    

    //flags use for refreshing collections
    public boolean m_hasUpdateAlertManagerList = false;
    public boolean m_hasUpdateTeamAgentsList = false;
    public boolean m_hasUpdateTeamList = false;
    public boolean m_hasUpdateMop = false;
    public boolean m_hasUpdateTreats = false;
    public boolean m_hasUpdateTreatsCom = false;


    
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
        String grpDBID = "";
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
        // entry counts as being in a team, whatever team that is.
        for (int k = 0; k < m_agents.size(); k++) {
            agentFoundInTeam = false;
            Agent agt = (Agent) m_agents.elementAt(k);

            //check whether the agent already belongs to a team
            for (int j = 0; j < m_agentTeam.size(); j++) {
                TeamAgent team_agt = (TeamAgent) m_agentTeam.elementAt(j);
                if (agt.m_dbid.compareTo(team_agt.m_agent_dbid) == 0 && agt.m_tenant_dbid.compareTo(tenant_dbid)==0) {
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
        String teamDBID = "";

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
        int nIdentifier = 0;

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
                // agents are dropped. team_dbid is never checked: the first entry with this login
                // in any team is dropped, and only one entry per login.
                if (agent.m_login_dbid.compareTo(login_id) == 0) {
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
        int nIdentifier = 0;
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

}
