package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keeps the loaded records in Vectors. Each lookup is a linear scan using exact String compareTo
 * that stops at the first match, and unknown keys give "". Each list getter joins records with "|"
 * and trims the trailing separator.
 */
public class ComApplet extends Applet {
    boolean DEBUG = true;
    public Vector m_agents = new Vector();
    public Vector m_callingLists = new Vector();
    public Vector m_filters = new Vector();
    public Vector m_treatments = new Vector();
    public Vector m_listTreatments = new Vector();
    public Vector m_mop = new Vector();
    public Vector m_treats = new Vector();
    public Vector m_mop_treats = new Vector();
    public Vector m_treats_com = new Vector();
    public Vector m_Sites = new Vector();
    public Vector m_PreferSites = new Vector();

    public boolean m_hasUpdateAgentsList = false;
    public boolean m_hasUpdateListTreatmentsList = false;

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
        int nIdentifier = 0;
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
        int nIdentifier = 0;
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
        int nIdentifier = 0;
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
        int nIdentifier = 0;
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

}
