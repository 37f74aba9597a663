/*
 * Implements Runnable: run reads server text from a BufferedReader, cuts it into '~'-terminated
 * messages and turns each one into updates of the shared ComApplet. Each message goes to
 * parseResult, which splits off the numeric identifier before the first comma and passes the rest
 * to processResult. processResult picks a handler by identifier; most handlers clear one ComApplet
 * collection, rebuild it from '|'-separated records of '^'-separated fields and then call
 * reloadMenu or an update method, while a few pass text to the page through
 * callJavascriptFunction. When the stream ends or a read fails, run marks the connection lost,
 * asks ComApplet to reopen the socket, resends the login if one had succeeded, and returns.
 */
package Manager.java;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance serves one reader. Its handlers write straight into public collections, counters
 * and flags of the ComApplet it was given, so apart from the reader, that ComApplet and the DEBUG
 * copy it keeps no parsed state of its own.
 */
public class
SocketReceiver
	implements Runnable
{

//	Instance Attributes
	
	boolean	DEBUG = false;

	/**
	 * Read only by run, until read returns -1 or throws an IOException.
	 */
	BufferedReader 		m_in = null;
	/**
	 * Target of every handler: lists, receive counters, update flags, the menu reload and the
	 * JavaScript bridge all live on this object. It must not be null, because the constructor
	 * reads its DEBUG flag at once.
	 */
	ComApplet	 		m_comm = null;
	
//	Constructors
	
	SocketReceiver(BufferedReader in, ComApplet comManager)
	{
		m_in = in;
		m_comm = comManager;
		DEBUG = m_comm.DEBUG; // console output follows the DEBUG flag of ComApplet
	}
	
	
//	Instance Methods


	// Escapes a value so it can be embedded in a single-quoted JavaScript string
	private static String
	escapeJsString(String value)
	{
		// A null value is returned as null; string concatenation in the callers would then insert
		// the text null.
		if (value == null) return value;
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again. For example a\b'c becomes a\\b\'c, and a newline becomes the two
		// characters \n.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
	}

	// Waits for data in the socket, gets data and manages it accordingly

	public void
	run()
	{
		// Holds the text gathered so far. It is kept across reads while a message is still open,
		// and across the continue that follows a NoSuchElementException.
		String				inputLine = "";
		// True when the last processed text ended with '~', so the next read starts fresh text
		// instead of appending to the old one.
		boolean				fGotAllData = true;

		// Called before the first read and again after a reconnect, so every connection starts
		// from the same counter state.
		m_comm.resetReceivedCounters();

		// One read takes at most 50 * 1024 = 51200 chars; a longer message arrives over several
		// reads and is joined below.
		char[] buf = new char[ 50 * 1024];
		// The outer loop does not repeat after a closed stream or an IOException: those paths fall
		// through to the reconnect and return. Only the NoSuchElementException catch goes round it
		// again.
		while(true) {
			try {
				while(true) {
					// Blocks until data arrives; -1 means the peer closed the stream.
					int recv = m_in.read(buf);	
					if (recv == - 1) {
						break;
					}	

					// Text left over from a read that did not end in '~' is kept and the new chunk
					// appended, so a message cut across reads is processed whole.
					if (fGotAllData){
						inputLine = new String(buf, 0, recv);
					}else { //last time we did not get the termination char.... concat this data with old one
						String newLine = new String(buf, 0, recv);
						inputLine = inputLine.concat(newLine);
					}
					// A batch counts as complete only when the whole text ends in '~'. Trace: a
					// read of 6,a|b~10,c has its last '~' at index 5 of length 10, so nothing is
					// processed yet. The next read, d~, gives 6,a|b~10,cd~, which ends in '~' and
					// yields both messages.
					int nPos = inputLine.lastIndexOf("~");
					if (nPos != (inputLine.length()-1)) {
						fGotAllData = false;
					} else{
						fGotAllData = true;
					}
					// The indexOf test matters for empty text: lastIndexOf gives -1, which equals
					// length()-1 for an empty string, so fGotAllData alone would be true there.
					if ((inputLine.indexOf("~") != -1) && (fGotAllData)) {   //we got the termination character, process data
						if (DEBUG) System.out.println( "inputLine : " + inputLine);

						// StringTokenizer skips empty tokens, so a doubled '~' or a leading '~'
						// produces no empty message.
						StringTokenizer		tok = new StringTokenizer(inputLine, "~");
						int cnt = tok.countTokens();
						String		data = "";
						// Messages are handled in arrival order. One that throws an exception
						// caught in parseResult is dropped without stopping the messages after it.
						for (int k = 0; k < cnt; k++) {
							data = tok.nextToken();
							parseResult(data);
						}
					}
					else { //We did not get the termination character
						if (DEBUG) System.out.println("We did not get the termination character...go in received mode again");
						fGotAllData = false;
					}
				}
				// read returned -1, meaning the peer closed the connection.
				m_comm.m_fGotConnection = false;
			}
			catch ( IOException ee ) {
				// A failed read ends the session the same way as a closed stream.
				System.out.println(new Date().toString() + " Error on socket...reinitialize ourself");
				m_comm.m_fGotConnection = false;
			}
			catch (java.util.NoSuchElementException en ) {
				System.out.println("java.util.NoSuchElementException..inside SocketReceiver:run " );
				// Goes back to reading with inputLine and fGotAllData as they were. Only a
				// NoSuchElementException that escaped parseResult reaches this catch.
				continue;
			}
			
			// Reached after a closed stream or an IOException, never after the continue above.
			System.out.println(new Date().toString() + " Exiting SocketReceiver::run()" );

			//Okay, set our connectionLost variable to true, so everybody knows something wrong happened
			m_comm.m_fConnectionLost = true;
			
			// The reconnect is requested before the counters are reset and the login is resent, so
			// both of those come after openSocket returns.
			m_comm.openSocket();
			
			//We have lost connection, reset the received counters
			m_comm.resetReceivedCounters();

			//Now reauthentificate the user
			if (m_comm.m_fPasswordSuccesfull) {
				// The login is sent in the same identifier,data form that incoming messages use:
				// 0, then manager^ and the current user's dbid, e.g. 0,manager^42 for dbid 42.
				String afterStop_login = "0" + "," + "manager^" + m_comm.getCurrentUserDBID();
				m_comm.sendInfo(afterStop_login);	
			}
			
			// Returning ends this Runnable; the while(true) above is not entered again after a
			// reconnect.
			return;
		}
		
	}
	
	//Get the named child of the given node:
	public Node getXmlChildByName(Node p, String name) {
		// Returns the first direct child whose node name matches exactly, case-sensitively. It
		// returns null for a null parent, a node without children or no match. Only one level is
		// searched, so grandchildren are never found.
		if(p == null) return null;
        if(p.hasChildNodes()) {
            NodeList childList = p.getChildNodes();
            for(int i =0; i < childList.getLength(); i++) {
                Node cur = childList.item(i);
                if(cur.getNodeName().compareTo(name) == 0)
                    return cur;
            }
        }
        return null;
	}
	
	//Get the value of the named child of the given node:
	public String getXmlValue(Node p,String name) {
		// Gives the named child's text only when that child's first child is a text node. A
		// missing child, an empty element, or a first child that is a CDATA section, comment or
		// element all give an empty string, never null.
		Node goodNode = getXmlChildByName(p,name);
		if(goodNode != null && goodNode.hasChildNodes()) {
	        Node textNode = goodNode.getFirstChild();
	        if(textNode.getNodeType() == Node.TEXT_NODE)
	        {
		    	return textNode.getNodeValue();
			}
	    }
        return "";
	}
    /**
     * Reads an attribute by exact name from an element node. Text and other non-element nodes, and
     * elements without that attribute, give an empty string. n must not be null.
     */
    public String getXmlAttribute(Node n, String name) {
       	if(n.hasAttributes() && n.getNodeType() == Node.ELEMENT_NODE) {
			for(int i=0; i<n.getAttributes().getLength(); i++) {
				if(n.getAttributes().item(i).getNodeName().compareTo(name) == 0) {
					return n.getAttributes().item(i).getNodeValue();
				}
			}
                }
        return "";
    }

    // Parse result from server
    private void
    parseResult(String line)
    {
		
    	// Messages have the form identifier,data. For example 10,5^1^Camp,x gives identifier 10
    	// and data 5^1^Camp,x: data is cut from the raw line after the first comma, so it may
    	// itself contain commas.
    	StringTokenizer		tok = new StringTokenizer(line, ",");

		try {
    		// The loop only checks how many tokens exist. data is taken only when a second token
    		// exists, so 51 or 51, (one token) leaves data empty.
    		int cnt = tok.countTokens();
			int nIdentifier = 0;
			int ind = 0;
			String		data = "";
			String		ndata = "";

    		for (int k = 0; k < cnt; k++) {
				if (k == 0) {
					// A non-numeric identifier throws NumberFormatException, caught below, and the
					// message is dropped.
					nIdentifier = Integer.parseInt(tok.nextToken());
					ind = line.indexOf(",");
					ndata =	line.substring(ind + 1);
				}
				else if (k == 1) {
					data = ndata;
				}
				//next key is data, we do not need this, we have it already
    		}

			// processResult runs inside this try, so the three exceptions caught below can also
			// stop a handler part-way. Lists the handler already cleared or filled stay as they
			// are, and the counters and flags processResult updates after the handler call are
			// left unchanged.
			processResult(nIdentifier, data);	
				
    	}
		catch (java.lang.ArrayIndexOutOfBoundsException ee ) {
	    	if (DEBUG) System.out.println("Unable to parse... ArrayIndexOutOfBoundsException" );
		}
		catch (java.lang.NumberFormatException en ) {
	    	if (DEBUG) System.out.println("Unable to parse Idententifier of the message" );
		}
		catch (java.util.NoSuchElementException en ) {
	    	if (DEBUG) System.out.println("java.util.NoSuchElementException..inside parseResult " );
			// A NoSuchElementException, such as one from a handler asking its tokenizer for one
			// token too many, still reloads the menu, so the screen shows whatever the handler had
			// already cleared or filled.
			m_comm.reloadMenu();
		}
    }
	
	//Call different functions, depending on identifier of the message
	void
	processResult(int identifier, String data)
	{
	    // Every message passes through here once, after parseResult has split off its identifier.
	    if (DEBUG) System.out.println("processResult: " + data);

    	// Empty data goes to the switch only for 51, 52 to 57, 118 and 265, whose handlers clear
    	// or update on empty input. Any other identifier with empty data goes to the else branch,
    	// which clears the matching collection instead.
    	if ((data.length() > 0) || (identifier == 51)  
			                     || (identifier == 118)
								 || (identifier == 265)
								 || (identifier >= 52 && identifier <= 57)) {
    	    // Most list cases follow one pattern: rebuild the list, increment its receive counter,
    	    // ask for a menu reload only when that counter is above 1 and the matching m_hasUpdate
    	    // flag is false, then clear the flag. Trace: the first list after a reset makes the
    	    // counter 1 and asks nothing; a second list with the flag false makes it 2 and asks
    	    // for a reload.
    	    switch (identifier) {
				case 6:
					{
						// Agents update their counter and flag but never ask for a menu reload.
						handleGetAllAgentsMsg(data);
						m_comm.m_nbAgentsListReceived++;
						m_comm.m_hasUpdateAgentsList = false;
						break;
					}
				case 10:
					{
						handleGetAllCampaignsMsg(data);
						m_comm.m_nbCampaignsListReceived++;
						if (m_comm.m_nbCampaignsListReceived > 1 && !m_comm.m_hasUpdateCampaignsList) {
							// The reload is asked for by menu name; the name passed is the only
							// thing that differs between the list cases.
							m_comm.askforMenuReload("CAMPAIGNS");
						}
						m_comm.m_hasUpdateCampaignsList = false;
						break;
					}
				case 22:
					{
						handleGetAllFiltersMsg(data);
						m_comm.m_nbFiltersListReceived++;
						if (m_comm.m_nbFiltersListReceived > 1 && !m_comm.m_hasUpdateFiltersList) {
							m_comm.askforMenuReload("FILTERS");
						}
						m_comm.m_hasUpdateFiltersList = false;
						break;
					}
				case 59:
					{
						handleGetAllTenantsMsg(data);
						m_comm.m_nbTenantInfoListReceived++;
						if (m_comm.m_nbTenantInfoListReceived > 1 && !m_comm.m_hasUpdateTenantInfoList) {
							m_comm.askforMenuReload("TENANTS");
						}
						m_comm.m_hasUpdateTenantInfoList = false;
						break;
					}			
				case 14:
					{
						handleGetAllAgentGroupsMsg(data);
						m_comm.m_nbAgentsGroupsListReceived++;
						
						if ((m_comm.m_nbAgentsGroupsListReceived > 1) && !m_comm.m_hasUpdateAgentsGroupsList) {
							m_comm.askforMenuReload("AGENT GROUPS");
						}
						m_comm.m_hasUpdateAgentsGroupsList = false;
						break;
					}
				case 26:
					{
						handleGetAllCallingListsMsg(data);
						m_comm.m_nbCallingListsListReceived++;

						if (m_comm.m_nbCallingListsListReceived > 1 && !m_comm.m_hasUpdateCallingListsList) {
							m_comm.askforMenuReload("CALLING LISTS");
						}
						
						m_comm.m_hasUpdateCallingListsList = false;
						break;
					}
				case 18:
					{
						handleGetAllTreatmentsMsg(data);
						m_comm.m_nbTreatmentsListReceived++;
						if (m_comm.m_nbTreatmentsListReceived > 1 && !m_comm.m_hasUpdateTreatmentsList) {
							m_comm.askforMenuReload("TREATMENTS");
						}
						m_comm.m_hasUpdateTreatmentsList = false;
						break;
					}
				case 51:
					{
						// The running-campaign handler does not reload the menu; the campaign
						// buttons are refreshed here instead, for empty data too.
						handleGetAllRunningCampaignMsg(data);
						m_comm.updateCampaignButtons();
						break;
					}
			case 52:{
				// The stats handlers 52 to 57 clear their list and redraw even when data is empty,
				// which is why these identifiers are let through above.
				handleAgentStatsMsg(data);
				break;
            }
            case 53:{
                handleQueueStatsMsg(data);
                break;
            }
            case 54:{
                handleCmpStatsMsg(data);
                break;
            }
            case 55:{
                handleCallingListStatsMsg(data);
                break;
            }
            case 56:{
                handleAgentGroupStatsMsg(data);
                break;
            }
            case 57:{
                handleAgentPerfStatsMsg(data);
                break;
            }
			case 58:{
				//do nothing
				break;
            }
			case 86:
			{
				handleGetAllLiveMonitoring(data);
				// Live-monitoring groups count but never ask for a reload.
				m_comm.m_nbLive_user_groupsListReceived++;
				m_comm.m_hasUpdateLive_user_groupsList = false;
				break;
			}
			case 62:
				{
					handleGetAllListTreatmentsMsg(data);
					m_comm.m_nbListTreatmentsListReceived++;
					if ( m_comm.m_nbListTreatmentsListReceived > 1 && !m_comm.m_hasUpdateListTreatmentsList) {
					     	m_comm.askforMenuReload("LIST OF TREATMENTS");
					     }
					m_comm.m_hasUpdateListTreatmentsList = false;
					break;
				}
				case 73:
				{
					handleGetAllUsersMsg(data);
					// Users, like agents, count without asking for a reload.
					m_comm.m_nbUsersListReceived++;
					m_comm.m_hasUpdateUsersList = false;
					break;
				}
				case 87:
				{
					handleGetAllSwitchs(data);
					m_comm.m_nbAsterisk_serversListReceived++;
					if (m_comm.m_nbAsterisk_serversListReceived > 1 && !m_comm.m_hasUpdateAsterisk_serversList) {
					     	m_comm.askforMenuReload("SWITCHS");
					     }
					m_comm.m_hasUpdateAsterisk_serversList = false;
					// The page is told only the function name handleGetAllSwitches; no list data
					// goes with the call.
					m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSwitches')");
					break;
				}
				case 95:
				{
					handleGetAllAgentTeamsMsg(data);
					// Agent-team links are rebuilt without any counter, flag or menu reload.
					break;
				}
                case 91:
                {
                    handleGetAllTeams(data);
                    break;
                }
				case 263:
				{
					// Message 263 is not stored: its data goes to the page, escaped for the
					// single-quoted JavaScript literal. The empty-data branch makes the same call
					// with an empty string.
					m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleRecordingsServersStats', '" + escapeJsString(data) + "')");
					break;
				}
				case 265:
				{
					handleGetAllRecordingServers(data);
					m_comm.m_nbRecordingServersReceived++;
					if (m_comm.m_nbRecordingServersReceived > 1 && !m_comm.m_hasUpdateRecordingServer) {
					     	m_comm.askforMenuReload("RECORDING SERVERS");
					     }
					m_comm.m_hasUpdateRecordingServer = false;
					m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllRecordingsServers')");
					break;
				}
				case 274:
				{
					// Message 274 likewise goes only to the page, escaped, and is stored nowhere.
					m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleCtiServerStats', '" + escapeJsString(data) + "')");
					break;
				}
				case 125:
				{
					handleGetAllTreatsMsg(data);
					m_comm.m_nbTreatsReceived++;
					if (m_comm.m_nbTreatsReceived > 1 && !m_comm.m_hasUpdateTreats) {
					     	m_comm.askforMenuReload("MOP TREATMENTS");
					}
					m_comm.m_hasUpdateTreats = false;
					break;
				}
				case 104:
				{
					handleGetAllMops(data);
					m_comm.m_nbGetAllMopsReceived++;
					// MOPs, skills and agent skills update their counter and flag without a reload
					// request.
					m_comm.m_hasUpdateMop = false;
					break;
				}
				case 112:
				{
					handleSkillsMsg(data);
					m_comm.m_nbSkillsListReceived++;
					m_comm.m_hasUpdateSkills = false;
					break;
				}
				case 119:
				{
					handleAgentSkillsMsg(data);
					m_comm.m_nbAgentSkillsListReceived++;
					m_comm.m_hasUpdateAgentSkills = false;
					break;
				}
				case 118:
				{
					// 118 can arrive here with empty data, which is passed on unchanged.
					handleAgentAdherenceStatsMsg(data);
					break;
				}
				case 162:
				{
					handleRoutingScriptCounterStatsMsg(data);
					break;
				}
				case 123:
				{
					handleGetRoutingScript(data);
					m_comm.m_nbRoutingScriptReceived++;
					if (m_comm.m_nbRoutingScriptReceived > 1 && !m_comm.m_hasUpdateRoutingScripts) {
						m_comm.askforMenuReload("ROUTING SCRIPT");
					}
					m_comm.m_hasUpdateRoutingScripts = false;
					break;
				}
				case 128:
				{
					// The schedule text is kept raw; no counter or flag belongs to it.
					handleAgentScheduleMsg(data);
					break;
				}
				case 103:
				{
					handleGetUserAuthorizeGroup(data);
					m_comm.m_nbUser_authori_groupsListReceived++;
					if (m_comm.m_nbUser_authori_groupsListReceived > 1 && !m_comm.m_hasUpdateUser_authori_groupsList) {
						// Changes to authorised groups ask for a reload of the USERS menu.
						m_comm.askforMenuReload("USERS");
					}
					m_comm.m_hasUpdateUser_authori_groupsList = false;
					break;
				}
				case 198:
				{
					handleGetAllStarPhoneAlerts(data);
					m_comm.m_nbAlertStarPhoneListReceived++;
					if (m_comm.m_nbAlertStarPhoneListReceived > 1 && !m_comm.m_hasUpdateAlertStarPhoneList) {
					     	m_comm.askforMenuReload("STARPHONE ALERT FOR MC");
					     }
					m_comm.m_hasUpdateAlertStarPhoneList = false;
					break;
				}
				case 108:
				{
					// MOP treatment links are rebuilt without a counter or reload request.
					handleGetAllTreatsMopMsg(data);
					break;	
				}
				case 202:
				{
					handleGetAllManagerAlerts(data);
					m_comm.m_nbAlertManagerListReceived++;
					if (m_comm.m_nbAlertManagerListReceived > 1 && !m_comm.m_hasUpdateAlertManagerList) {
					     	m_comm.askforMenuReload("MANAGER ALERT FOR MC");
					     }
					m_comm.m_hasUpdateAlertManagerList = false;
					break;
				}
				case 184:
				{
					handleGetAllSchedulesForMC(data);
					m_comm.m_nbMsgCtrSchedulesListReceived++;
					if (m_comm.m_nbMsgCtrSchedulesListReceived > 1 && !m_comm.m_hasUpdateMsgCtrSchedulesList) {
					     	m_comm.askforMenuReload("MESSAGE CENTER SCHEDULES");
					     }
					m_comm.m_hasUpdateMsgCtrSchedulesList = false;
					break;
				}

				case 206:{
					handleGetAllStarPhoneSchedules(data);
					m_comm.m_nbScheduleStarPhoneListReceived++;
					if (m_comm.m_nbScheduleStarPhoneListReceived > 1 && !m_comm.m_hasUpdateScheduleStarPhoneList){
					     	m_comm.askforMenuReload("STARPHONE SCHEDULES FOR MC");
					     }
					m_comm.m_hasUpdateScheduleStarPhoneList = false;
					break;
				}

				case 210:{
					handleGetAllManagerSchedules(data);
					m_comm.m_nbScheduleManagerListReceived++;
					if (m_comm.m_nbScheduleManagerListReceived > 1 && !m_comm.m_hasUpdateScheduleManagerList) {
					     	m_comm.askforMenuReload("MANAGER SCHEDULES FOR MC");
					     }
					m_comm.m_hasUpdateScheduleManagerList = false;
					break;
				}

				case 211:{
					handleGetAllListScheduleAlertStarPhone(data);
					m_comm.m_nbListScheduleAlertStarPhoneReceived++;
					if (m_comm.m_nbListScheduleAlertStarPhoneReceived > 1 && !m_comm.m_hasUpdateListScheduleAlertStarPhone) {
					     	// The schedule-to-alert links use the same reload name as their alert
					     	// lists, STARPHONE ALERT FOR MC here and MANAGER ALERT FOR MC in case
					     	// 214.
					     	m_comm.askforMenuReload("STARPHONE ALERT FOR MC");
					     }
					m_comm.m_hasUpdateListScheduleAlertStarPhone = false;
					break;
				}
				case 214:{
					handleGetAllListScheduleAlertManager(data);
					m_comm.m_nbListScheduleAlertManagerReceived++;
					if (m_comm.m_nbListScheduleAlertManagerReceived > 1 && !m_comm.m_hasUpdateListScheduleAlertManager) {
					     	m_comm.askforMenuReload("MANAGER ALERT FOR MC");
					     }
					m_comm.m_hasUpdateListScheduleAlertManager = false;
					break;
				}
				case 190:{
					handleGetAllGroupNotReadyReasonsMsg(data);
					m_comm.m_nbGroupNotReadyReasonsListReceived++;
					if (m_comm.m_nbGroupNotReadyReasonsListReceived > 1 && !m_comm.m_hasUpdateGroupNotReadyReasons) {
					     	m_comm.askforMenuReload("NOT READY REASONS");
					     }
					m_comm.m_hasUpdateGroupNotReadyReasons = false;
					break;
				}
				case 163:{
					handleManagerAuthentification(data);
					break;
				}
				case 161:{
					// The list is cleared here because handleDeniedServices only appends.
					m_comm.m_denied_services.clear();
					handleDeniedServices(data);
					break;
				}case 174 :{
					handleManagerGetAllPreferSites(data);
					
					// Preferred sites and the star-phone update settings count without asking for
					// a reload.
					m_comm.m_nbPreferSites++;
					m_comm.m_hasUpdatePreferSites = false;
					break;
				}
				case 176:{
					handleSwitchStats(data);
					break;
				}
				case 178:{
					handleStarPhoneAutoUpdate(data);
					m_comm.m_nbStarPhoneUpdate++;
					m_comm.m_hasUpdateStarPhoneUpdate = false;
					break;
				}
				case 179:{
					handleManagerGetAllSites(data);
					m_comm.m_nbSites++;
					if (m_comm.m_nbSites > 1 && !m_comm.m_hasUpdateSites) {
						m_comm.askforMenuReload("SITE");
					}
					m_comm.m_hasUpdateSites = false;
					// After the site list is rebuilt the page is told handleGetAllSites, with no
					// data.
					m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSites')");
					
					break;
				}
				case 186:{
					handleGetAllNotReadyReasonsMsg(data);
					m_comm.m_nbNotReadyReasonsListReceived++;
					if (m_comm.m_nbNotReadyReasonsListReceived > 1 && !m_comm.m_hasUpdateNotReadyReasons) {
					     	m_comm.askforMenuReload("NOT READY REASONS");
					     }
					m_comm.m_hasUpdateNotReadyReasons = false;
					break;
				}
				case 250:{
					handleGetAllEncServers(data);

					m_comm.m_nbEncServersListReceived++;
					if (m_comm.m_nbEncServersListReceived > 1 && !m_comm.m_hasUpdateEncServers) {
					     	m_comm.askforMenuReload("ENCRYPTION SERVERS");
					     }
					m_comm.m_hasUpdateEncServers = false;
					// Encryption servers reload as ENCRYPTION SERVERS and then notify the page,
					// with no data.
					m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllEncServers')");
					break;
				}

				case 282 :{
					// The three blacklist cases and work periods count but never ask for a reload.
					handleGetAllBlacklistsMsg(data);
					m_comm.m_blacklistsReceived++;
					m_comm.m_hasUpdateBlacklistsList = false;
					break;
				}
				case 285 :{
					handleGetAllBlacklistCampaignsMsg(data);
					m_comm.m_blacklistCampaignsReceived++;
					m_comm.m_hasUpdateBlacklistCampaignList = false;
					break;
				}
				case 288 :{
					handleGetAllBlacklistGroupsMsg(data);
					m_comm.m_blacklistGroupsReceived++;
					m_comm.m_hasUpdateBlacklistGroupsList = false;
					break;
				}
				case 257 :{
					handleGetAllTreatsCommissionsMsg(data);
					m_comm.m_nbTreatsComReceived++;
					if (m_comm.m_nbTreatsComReceived > 1 && !m_comm.m_hasUpdateTreatsCom) {
					     	m_comm.askforMenuReload("MOP TREATMENTS COMMMISSIONS");
					}
					m_comm.m_hasUpdateTreatsCom = false;
					break;
				}
				case 300 :{
					handleGetAllWorkPeriodsMsg(data);
					m_comm.m_work_periodsReceived++;
					m_comm.m_hasUpdateWorkPeriodsList = false;
					break;
				}
				case 304 :{
					handleGetAllGlobalNRRDurationsMsg(data);
					m_comm.m_global_nrr_durationsReceived++;
					if (m_comm.m_global_nrr_durationsReceived > 1 && !m_comm.m_hasUpdateGlobalNRRDurationsList) {
					     	m_comm.askforMenuReload("GLOBAL NOT READY REASONS DURATIONS");
					}
					m_comm.m_hasUpdateGlobalNRRDurationsList = false;
					break;
				}
				case 309 :{
					handleGetAllPayableNotReadyReasonsMsg(data);
					m_comm.m_payable_not_ready_reasonsReceived++;
					if (m_comm.m_payable_not_ready_reasonsReceived > 1 && !m_comm.m_hasUpdatePayableNotReadyReasonsList) {
					     	m_comm.askforMenuReload("PAYABLE NOT READY REASONS DURATIONS");
					}
					m_comm.m_hasUpdatePayableNotReadyReasonsList = false;
					break;
				}
				case 404 :{
					handleGetAllQueueMsg(data);
					m_comm.m_nbqueueReceived++;
					if (m_comm.m_nbqueueReceived > 1 && !m_comm.m_hasUpdatequeueList) {
					     	m_comm.askforMenuReload("MANAGER ALERT FOR QUEUES");
					     }
					m_comm.m_hasUpdatequeueList = false;
					break;
				}
				case 313 :{
					handleGetAllActivitiesMsg(data);
					m_comm.m_activitiesReceived++;
					if (m_comm.m_activitiesReceived > 1 && !m_comm.m_hasUpdateActivitiesList) {
					     	m_comm.askforMenuReload("ACTIVITIES");
					}
					m_comm.m_hasUpdateActivitiesList = false;
					break;
				}

                case 218:
				{
					// Messages 218 and 221 are kept as single raw strings; nothing is parsed here.
					m_comm.m_all_dynamicModules = data;
					break;
				}
				case 221:
				{
					m_comm.m_NetworkCfgXml = data;
					break;
				}
				case 10000:
				{
					// Marks the end of a full load: sets m_fGotData and calls
					// window.top.comm.handleAllDataReceived. With empty data the else branch sets
					// the flag only, without that call.
					m_comm.m_fGotData = true;
					String jsString = "window.top.comm.handleAllDataReceived()";
					m_comm.callJavascriptFunction(jsString);
					break;
				}
				
				default: {
					// Unknown identifiers change nothing; only the debug line shows them.
					if (DEBUG) System.out.println("Message is not yet implemented or unknow message received: " + identifier + " DATA [" + data + "]");
				}
			}
		}
		else { //no data for this identifier

			// Empty-data branch: for 10000 only the flag is set; no JavaScript is called here.
			if (identifier == 10000) {
				m_comm.m_fGotData = true;
			}

			if (identifier == 86) m_comm.m_live_user_groups.clear();
			// Switches, and sites below, repeat their counter, reload check and page notice for an
			// empty list, so the page also hears of a list that became empty.
			if (identifier == 87){
				m_comm.m_asterisk_servers.clear();
				m_comm.m_nbAsterisk_serversListReceived++;
				if (m_comm.m_nbAsterisk_serversListReceived > 1 && !m_comm.m_hasUpdateAsterisk_serversList) {
				    m_comm.askforMenuReload("SWITCHES");
				}
				m_comm.m_hasUpdateAsterisk_serversList = false;
				m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSwitches')");
			}
			if (identifier == 95) m_comm.m_agentTeam.clear();
			if (identifier == 26) m_comm.m_callingLists.clear();
			if (identifier == 10) m_comm.m_campaigns.clear();
			if (identifier == 22) m_comm.m_filters.clear();
			if (identifier == 14 ) m_comm.m_agentGroups.clear();
			if (identifier == 6 ) m_comm.m_agents.clear();
			if (identifier == 18 ) m_comm.m_treatments.clear();
			if (identifier == 62) m_comm.m_listTreatments.clear();
			if (identifier == 91) m_comm.m_team.clear();
			if (identifier == 104) m_comm.m_mop.clear();
			if (identifier == 112) m_comm.m_Skills.clear();
			if (identifier == 123) m_comm.m_RoutingScript.clear();
			// 161 reaches this branch only when no service is denied, leaving the list empty.
			if (identifier == 161) m_comm.m_denied_services.clear();
			if (identifier == 179){
				m_comm.m_Sites.clear();
				m_comm.m_nbSites++;
				if (m_comm.m_nbSites > 1 && !m_comm.m_hasUpdateSites) {
				    m_comm.askforMenuReload("SITE");
				}
				m_comm.m_hasUpdateSites = false;
				m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSites')");
			}			
			if (identifier == 184) m_comm.m_schedules.clear();
			if (identifier == 186) m_comm.m_not_ready_reasons.clear();
			if (identifier == 190) m_comm.m_listGroupReason.clear();
			if (identifier == 198) m_comm.m_alerts_starphone.clear();
			if (identifier == 202) m_comm.m_alerts_manager.clear();
			if (identifier == 206) m_comm.m_schedules_starphone.clear();
			if (identifier == 210) m_comm.m_schedules_manager.clear();
			if (identifier == 211) m_comm.m_list_sched_alert_star.clear();
			if (identifier == 214) m_comm.m_list_sched_alert_ma.clear();
			if (identifier == 218) m_comm.m_all_dynamicModules = "";
			if (identifier == 186) m_comm.m_not_ready_reasons.clear();
			// An empty 263 still tells the page, with an empty string.
			if (identifier == 263)
			{
				m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleRecordingsServersStats', '" + escapeJsString(data) + "')");
			}
			if (identifier == 404) m_comm.m_queues.clear();
			if (identifier == 59) m_comm.m_tenantInfo.clear();
			if (identifier == 108) m_comm.m_mop_treats.clear();
			if (identifier == 119) m_comm.m_AgentSkills.clear();
			if (identifier == 125) m_comm.m_treats.clear();
			if (identifier == 257) m_comm.m_treats_com.clear();
			if (identifier == 282) m_comm.m_blacklists.clear();
			if (identifier == 285) m_comm.m_blacklist_campaigns.clear();
			if (identifier == 304) m_comm.m_global_nrr_durations.clear();
			if (identifier == 309) m_comm.m_payable_not_ready_reason.clear();
			if (identifier == 313) m_comm.m_activities.clear();
            // An empty work-period list also empties the global not-ready-reason durations.
            if (identifier == 300)
			{
				m_comm.m_work_periods.clear();
				m_comm.m_global_nrr_durations.clear();
			}
			
			// Encryption servers get the page notice even when empty, but no counter update.
			if (identifier == 250)
			{
				m_comm.m_enc_servers.clear();
				m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllEncServers')");
			}
            if (identifier == 218) m_comm.m_all_dynamicModules = "";

			// Every message that lands in this branch, including unknown identifiers, ends with
			// exactly one menu reload.
			m_comm.reloadMenu();
		}
	}

	//request all agents
	
	void
	handleGetAllAgentsMsg(String inputData)
	{
		// Called only with non-empty data from processResult. The check leaves the list intact and
		// skips the reload if it is ever given empty text.
		if (inputData.length() > 0) {
			// String.split keeps empty fields between separators, unlike the StringTokenizer
			// handlers below, so an empty value stays in its own column.
			String[]			tokenizedData = inputData.split("\\|");
			Agent				curAgent = null;

			m_comm.m_agents.clear();
			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() > 0) {
					// An agent record needs at least 23 fields, indexes 0 to 22. split drops
					// trailing empty strings, so a record ending in empty fields can also come out
					// short.
					String[]	anAgentTokenized = tokenizedData[k].split("\\^");
					curAgent = new Agent();
					try {
						curAgent.m_dbid = anAgentTokenized[0];
						curAgent.m_tenant_dbid = anAgentTokenized[1];
						curAgent.m_agent_group_dbid = anAgentTokenized[2];
						curAgent.m_lastName = anAgentTokenized[3];
						curAgent.m_firstName = anAgentTokenized[4];
						curAgent.m_addressLine1 = anAgentTokenized[5];
						curAgent.m_addressLine2 = anAgentTokenized[6];
						curAgent.m_addressLine3 = anAgentTokenized[7];
						curAgent.m_addressLine4 = anAgentTokenized[8];
						curAgent.m_addressLine5 = anAgentTokenized[9];
						curAgent.m_birthdate = anAgentTokenized[10];
						curAgent.m_comment_ = anAgentTokenized[11];
						curAgent.m_employee_id = anAgentTokenized[12];
						curAgent.m_user_name = anAgentTokenized[13];
						curAgent.m_password = anAgentTokenized[14];
						curAgent.m_role = anAgentTokenized[15];
						curAgent.m_login_id = anAgentTokenized[16];
						curAgent.m_state = anAgentTokenized[17];
						curAgent.m_salary = anAgentTokenized[18];
						curAgent.m_startDate = anAgentTokenized[19];
						curAgent.m_endDate = anAgentTokenized[20];
						curAgent.m_dbidSite = anAgentTokenized[21];
						//add activity type
						curAgent.m_activity_type = anAgentTokenized[22];
						m_comm.m_agents.addElement(curAgent);
					}
					catch (ArrayIndexOutOfBoundsException e) {
						// A short record throws before addElement, so that agent is left out while
						// the records after it are still read.
						e.printStackTrace();
					}
				} 
			}
			m_comm.reloadMenu();			
		}
	}

	/**
	 * Rebuilds m_schedules for message 184, always with non-empty data. Each '|' record fills up
	 * to 21 fields in order; further fields are ignored, because only p from 0 to 20 takes a
	 * token.
	 */
	void
	handleGetAllSchedulesForMC(String inputData)
	{
		if (DEBUG)System.out.println(" handle Message Center : " + inputData);
		// StringTokenizer drops empty fields, so an empty value between two carets shifts the
		// later values one place left; e.g. 5^^Daily puts Daily into m_tenant_dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_schedules.clear();
		// Runs once per record: the <= bound would allow cnt+1 passes, but the break at k == cnt-1
		// stops after the last record. With data made only of '|' characters, cnt is 0 and the
		// first nextToken throws NoSuchElementException, which parseResult catches.
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			MessageCenter schedule = new MessageCenter();
			// A record with fewer fields leaves the later members at the values MessageCenter
			// starts with.
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					schedule.m_bcast_period = tokLine.nextToken();
				}
				else if (p == 4) {
					schedule.m_state = tokLine.nextToken();
				}
				else if (p == 5) {
					schedule.m_client = tokLine.nextToken();
				}
				else if (p == 6) {
					schedule.m_aht_group = tokLine.nextToken();
				}
				else if (p == 7) {
					schedule.m_aht_agent = tokLine.nextToken();
				}
				else if (p == 8) {
					schedule.m_ncr_group = tokLine.nextToken();
				}
				else if (p == 9) {
					schedule.m_ncr_agent = tokLine.nextToken();
				}
				else if (p == 10) {
					schedule.m_sph_group = tokLine.nextToken();
				}
				else if (p == 11) {
					schedule.m_sph_agent = tokLine.nextToken();
				}
				else if (p == 12) {
					schedule.m_pro_rat_group = tokLine.nextToken();
				}
				else if (p == 13) {
					schedule.m_pro_rat_agent = tokLine.nextToken();
				}
				else if (p == 14) {
					schedule.m_busy_fact_group = tokLine.nextToken();
				}
				else if (p == 15) {
					schedule.m_busy_fact_agent = tokLine.nextToken();
				}
				else if (p == 16) {
					schedule.m_login_time_agent = tokLine.nextToken();
				}
				else if (p == 17) {
					schedule.m_total_calls_group = tokLine.nextToken();
				}
				else if (p == 18) {
					schedule.m_total_calls_agent = tokLine.nextToken();
				}
				else if (p == 19) {
					schedule.m_waiting_calls_group = tokLine.nextToken();
				}
				else if (p == 20) {
					schedule.m_abandoned_calls_group = tokLine.nextToken();
				}
			}
			m_comm.m_schedules.addElement(schedule);

			// This break, not the loop bound, ends the loop.
			if (k == cnt-1) break;
		}

		// The menu is reloaded once after the whole list is rebuilt, not per record.
		m_comm.reloadMenu();
	}

	/**
	 * Same record loop as handleGetAllSchedulesForMC, for message 206, with 22 fields: state sits
	 * at index 3, a statistics broadcast period and colour at 4 and 5, and the alert broadcast
	 * period at 21.
	 */
	void
	handleGetAllStarPhoneSchedules(String inputData)
	{
		if (DEBUG)System.out.println(" handleGetAllStarPhoneSchedules : " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_schedules_starphone.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			StarPhoneScheduleMC schedule = new StarPhoneScheduleMC();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					schedule.m_state = tokLine.nextToken();
				}
				else if (p == 4) {
					schedule.m_bcast_period_stat = tokLine.nextToken();
				}
				else if (p == 5) {
					schedule.m_stat_color = tokLine.nextToken();
				}
				else if (p == 6) {
					schedule.m_aht_group = tokLine.nextToken();
				}
				else if (p == 7) {
					schedule.m_aht_agent = tokLine.nextToken();
				}
				else if (p == 8) {
					schedule.m_ncr_group = tokLine.nextToken();
				}
				else if (p == 9) {
					schedule.m_ncr_agent = tokLine.nextToken();
				}
				else if (p == 10) {
					schedule.m_sph_group = tokLine.nextToken();
				}
				else if (p == 11) {
					schedule.m_sph_agent = tokLine.nextToken();
				}
				else if (p == 12) {
					schedule.m_pro_rat_group = tokLine.nextToken();
				}
				else if (p == 13) {
					schedule.m_pro_rat_agent = tokLine.nextToken();
				}
				else if (p == 14) {
					schedule.m_busy_fact_group = tokLine.nextToken();
				}
				else if (p == 15) {
					schedule.m_busy_fact_agent = tokLine.nextToken();
				}
				else if (p == 16) {
					schedule.m_login_time_agent = tokLine.nextToken();
				}
				else if (p == 17) {
					schedule.m_total_calls_group = tokLine.nextToken();
				}
				else if (p == 18) {
					schedule.m_total_calls_agent = tokLine.nextToken();
				}
				else if (p == 19) {
					schedule.m_waiting_calls_group = tokLine.nextToken();
				}
				else if (p == 20) {
					schedule.m_abandoned_calls_group = tokLine.nextToken();
				}
				else if (p == 21) {
					schedule.m_bcast_period_alert = tokLine.nextToken();
				}
			}
			m_comm.m_schedules_starphone.addElement(schedule);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	/**
	 * Rebuilds m_schedules_manager for message 210 from five-field records: dbid, tenant, name,
	 * state and alert broadcast period.
	 */
	void
	handleGetAllManagerSchedules(String inputData)
	{
		if (DEBUG)System.out.println(" handleGetAllManagerSchedules : " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_schedules_manager.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			ManagerScheduleMC schedule = new ManagerScheduleMC();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					schedule.m_state = tokLine.nextToken();
				}
				else if (p == 4) {
					schedule.m_bcast_period_alert = tokLine.nextToken();
				}
			}

			m_comm.m_schedules_manager.addElement(schedule);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	/**
	 * Rebuilds m_alerts_starphone for message 198 from seven-field records ending in conditions,
	 * message and colour.
	 */
	void
	handleGetAllStarPhoneAlerts(String inputData)
	{
		if (DEBUG)System.out.println(" handleGetAllStarPhoneAlerts : " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_alerts_starphone.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			AlertStarPhone schedule = new AlertStarPhone();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					schedule.m_state = tokLine.nextToken();
				}
				else if (p == 4) {
					schedule.m_conditions = tokLine.nextToken();
				}
				else if (p == 5) {
					schedule.m_message = tokLine.nextToken();
				}
				else if (p == 6) {
					schedule.m_color = tokLine.nextToken();
				}
			}
			m_comm.m_alerts_starphone.addElement(schedule);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	/**
	 * Rebuilds m_alerts_manager for message 202. Its eight-field records carry an agent group at
	 * index 4, ahead of conditions, message and colour.
	 */
	void
	handleGetAllManagerAlerts(String inputData)
	{
		if (DEBUG)System.out.println(" handleGetAllManagerAlerts : " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_alerts_manager.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			AlertManager schedule = new AlertManager();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					schedule.m_state = tokLine.nextToken();
				}
				else if (p == 4) {
					schedule.m_agent_group = tokLine.nextToken();
				}
				else if (p == 5) {
					schedule.m_conditions = tokLine.nextToken();
				}
				else if (p == 6) {
					schedule.m_message = tokLine.nextToken();
				}
				else if (p == 7) {
					schedule.m_color = tokLine.nextToken();
				}
			}
			m_comm.m_alerts_manager.addElement(schedule);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	/**
	 * Rebuilds m_list_sched_alert_star for message 211 from three-field links between a schedule
	 * dbid and an alert dbid.
	 */
	void
	handleGetAllListScheduleAlertStarPhone(String inputData)
	{
		if (DEBUG)System.out.println(" handleGetAllListScheduleAlertStarPhone : " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_list_sched_alert_star.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			ListScheduleAlert schedule = new ListScheduleAlert();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_schedule_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_alert_dbid = tokLine.nextToken();
				}
			}
			m_comm.m_list_sched_alert_star.addElement(schedule);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	/**
	 * Same three-field link format as handleGetAllListScheduleAlertStarPhone, stored in
	 * m_list_sched_alert_ma for message 214.
	 */
	void
	handleGetAllListScheduleAlertManager(String inputData)
	{
		if (DEBUG)System.out.println(" handleGetAllListScheduleAlertManager : " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_list_sched_alert_ma.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			ListScheduleAlert schedule = new ListScheduleAlert();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					schedule.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					schedule.m_schedule_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					schedule.m_alert_dbid = tokLine.nextToken();
				}
			}
			m_comm.m_list_sched_alert_ma.addElement(schedule);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}


	//request all agent groups
	void
	handleGetAllAgentGroupsMsg(String inputData)
	{
		// Rebuilds m_agentGroups from records of up to 25 fields. handleGetAllRunningCampaignMsg
		// later matches groups by m_name and reads m_group_schedule_dbid (index 12), so those two
		// columns matter beyond this list.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_agentGroups.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			AgentGroup group = new AgentGroup();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					group.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					group.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					group.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					group.m_description = tokLine.nextToken();
				}
				else if (p == 4) {
					group.m_queue = tokLine.nextToken();
				}
				else if (p == 5) {
					group.m_state = tokLine.nextToken();
				}
				// dbid of the mop
				else if (p == 6) {
					group.m_mop_dbid = tokLine.nextToken();

				}
				else if(p == 7){
					group.m_recordings = tokLine.nextToken() ;
				}
				else if(p == 8){
					group.m_local_recording = tokLine.nextToken() ;
				}
				else if(p == 9){
					group.m_mp3_encoding = tokLine.nextToken() ;
				}
				else if(p == 10){
					group.m_min_recording_length = tokLine.nextToken() ;
				}
				else if(p == 11){
					group.m_max_recording_length = tokLine.nextToken() ;
				}
                else if(p == 12) {
                    group.m_group_schedule_dbid = tokLine.nextToken() ;
                }
				else if(p == 13) {
                    group.m_encryption = tokLine.nextToken() ;
				}
				else if(p == 14) {
                    group.m_encServer = tokLine.nextToken() ;
				}
				else if(p == 15) {
                    group.m_use_override_salary = tokLine.nextToken() ;
				}
				else if(p == 16) {
                    group.m_override_salary = tokLine.nextToken() ;
				}
				else if(p == 17) {
                    group.m_wrapUpTimeOut = tokLine.nextToken() ;
				}
				else if(p == 18) {
                    group.m_maxWrapUpTime = tokLine.nextToken() ;
				}
				else if(p == 19) {
                    group.m_maxWrapTimeForProductivity = tokLine.nextToken() ;
				}
				else if(p == 20) {
                    group.m_enc_method = tokLine.nextToken() ;
				}
				else if(p == 21) {
                    group.m_actionAfterTimeOut = tokLine.nextToken() ;
				}
				else if(p == 22) {
                    group.m_mp3_quality = tokLine.nextToken() ;
				}
				else if(p == 23) {
                    group.m_enableDialing = tokLine.nextToken() ;
				}
				else if(p == 24) {
                    group.m_readyButtonState = tokLine.nextToken() ;
				}
			}

			m_comm.m_agentGroups.addElement(group);

			// Only the records counted at the start are read, one per pass.
			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//request all campaigns
	void
	handleGetAllCampaignsMsg(String inputData)
	{
		// Rebuilds m_campaigns from records of up to 24 fields: the seven daily start values,
		// Monday to Sunday, sit at indexes 8 to 14, the seven end values at 15 to 21, then caller
		// ID and leave-message.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_campaigns.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Campaign campaign = new Campaign();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					campaign.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					campaign.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					campaign.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					campaign.m_description = tokLine.nextToken();
				}
				else if (p == 4) {
					campaign.m_agent_group_dbid = tokLine.nextToken();
				}
				else if (p == 5) {
					campaign.m_nbr_ports = tokLine.nextToken();
				}
				else if (p == 6) {
					campaign.m_state = tokLine.nextToken();
				}
				else if (p == 7) {
					campaign.m_amd = tokLine.nextToken();
				}
				else if (p == 8) {
					campaign.m_daily_from_monday = tokLine.nextToken();
				}
				else if (p == 9) {
					campaign.m_daily_from_tuesday = tokLine.nextToken();
				}
				else if (p == 10) {
					campaign.m_daily_from_wednesday = tokLine.nextToken();
				}
				else if (p == 11) {
					campaign.m_daily_from_thursday = tokLine.nextToken();
				}
				else if (p == 12) {
					campaign.m_daily_from_friday = tokLine.nextToken();
				}
				else if (p == 13) {
					campaign.m_daily_from_saturday = tokLine.nextToken();
				}
				else if (p == 14) {
					campaign.m_daily_from_sunday = tokLine.nextToken();
				}
				else if (p == 15) {
					campaign.m_daily_to_monday = tokLine.nextToken();
				}
				else if (p == 16) {
					campaign.m_daily_to_tuesday = tokLine.nextToken();
				}
				else if (p == 17) {
					campaign.m_daily_to_wednesday = tokLine.nextToken();
				}
				else if (p == 18) {
					campaign.m_daily_to_thursday = tokLine.nextToken();
				}
				else if (p == 19) {
					campaign.m_daily_to_friday = tokLine.nextToken();
				}
				else if (p == 20) {
					campaign.m_daily_to_saturday = tokLine.nextToken();
				}
				else if (p == 21) {
					campaign.m_daily_to_sunday = tokLine.nextToken();
				}
				else if(p == 22){
					campaign.m_callerID = tokLine.nextToken();
				} 
				else if(p == 23){
					campaign.m_leave_message = tokLine.nextToken();
				}
			}

			m_comm.m_campaigns.addElement(campaign);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}


	//request all calling lists
	void
	handleGetAllCallingListsMsg(String inputData)
	{
		// Rebuilds m_callingLists from ten-field records; index 5 links a filter and index 6 a
		// campaign by dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_callingLists.clear();
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			CallingList callList = new CallingList();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					callList.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					callList.m_tenant_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					callList.m_name = tokLine.nextToken();
				}
				else if (p == 3) {
					callList.m_description = tokLine.nextToken();
				}
				else if (p == 4) {
					callList.m_table_name = tokLine.nextToken();
				}
				else if (p == 5) {
					callList.m_filter_dbid = tokLine.nextToken();
				}
				else if (p == 6) {
					callList.m_campaign_dbid = tokLine.nextToken();
				}
				else if (p == 7) {
					callList.m_weight = tokLine.nextToken();
				}
				else if (p == 8) {
					callList.m_state = tokLine.nextToken();
				}
				else if (p == 9) {
					callList.m_attempts = tokLine.nextToken();
				}
			}

			m_comm.m_callingLists.add(callList);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}

	//request all filters
	void
	handleGetAllFiltersMsg(String inputData)
	{
		// Rebuilds m_filters. The empty-data guard comes after clear, so empty data still leaves
		// the list empty rather than stale.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_filters.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Filter filter = new Filter();
			for (int p = 0; p < nParam; p++) {
				String		current = tokLine.nextToken();
				// The literal NULL in any field becomes an empty string. The field order here puts
				// name before tenant, unlike most other records.
				if (current.compareTo("NULL") == 0) current = "";
				if (p == 0) {filter.m_dbid = current;}
				else if (p == 1) {filter.m_name = current;}
				else if (p == 2) {filter.m_tenant_dbid = current;}
				else if (p == 3) {filter.m_description = current;}
				else if (p == 4) {filter.m_whereClause = current;}
				else if (p == 5) {filter.m_orderByClause = current;}
				else if (p == 6) {filter.m_state = current;}
			}
			m_comm.m_filters.addElement(filter);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}


	//request All Users
	void
	handleGetAllUsersMsg(String inputData)
	{
		// Rebuilds m_users from an XML document of UserResource elements rather than from caret
		// records.
		DocumentBuilderFactory docBuilderFact = null;
		DocumentBuilder docBuilder = null;
		Document xmlDocument;

		try {                
		   docBuilderFact = DocumentBuilderFactory.newInstance();
		   // These features turn off external general and parameter entities and external DTD
		   // loading, so parsing does not fetch resources named in the document. If a parser
		   // rejects one of them, the catch below runs before clear, and m_users keeps its old
		   // content.
		   docBuilderFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		   docBuilderFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		   docBuilderFact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		   docBuilder = docBuilderFact.newDocumentBuilder();
		   // getBytes uses the platform default charset, so non-ASCII text depends on the parser
		   // reading those bytes back with a matching encoding.
		   xmlDocument = docBuilder.parse(new ByteArrayInputStream(inputData.getBytes()));

			// getElementsByTagName finds UserResource elements at any depth, in document order.
			NodeList UserList = xmlDocument.getElementsByTagName("UserResource");

			m_comm.m_users.clear();
			for (int i = 0; i < UserList.getLength() ; i++ ) {
				User user = new User();
				Node curUser = UserList.item(i);

				user.m_dbid = getXmlValue(curUser, "dbid");
				user.m_username = getXmlValue(curUser, "name");
				user.m_password = getXmlValue(curUser, "password");
				user.m_state = getXmlValue(curUser, "active");
				user.m_tenant_id = getXmlValue(curUser, "tenant_dbid");
				user.m_role = getXmlValue(curUser, "role");

				user.m_numeric_login = getXmlValue(curUser, "livemonitoringlogin");
				user.m_numeric_pass = getXmlValue(curUser, "livemonitoringpassword");
				
				Node nPrivileges = getXmlChildByName(curUser, "privileges");
				// Each child of privileges becomes one rights entry keyed by its node name, with
				// its value attribute as the value. Text nodes such as whitespace between elements
				// are stored too, under #text with an empty value.
				if(nPrivileges != null && nPrivileges.hasChildNodes()) {
					NodeList PrivilegesList = nPrivileges.getChildNodes();
					for(int j = 0; j < PrivilegesList.getLength(); j++) {
						Node curPrivilege = PrivilegesList.item(j);
										
						user.m_user_rights.put(curPrivilege.getNodeName(), getXmlAttribute(curPrivilege,"value"));
					}
				}
				
				m_comm.m_users.addElement(user);
           }
           
           // reloadMenu runs only when the whole document was read; a failure after clear leaves a
           // partial or empty list and no reload.
           m_comm.reloadMenu();
		}catch (Exception e) {
		System.out.print(e.toString());
		e.printStackTrace();
		}
		
	}


	//request All Treatments
	void
	handleGetAllTreatsMsg(String inputData)
	{
		// Rebuilds m_treats for message 125 from nine-field MOP treatment records, ending in
		// maximum commission value and linked table.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllTreatsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_treats.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			MopTreatment treat = new MopTreatment();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {treat.m_dbid = tokLine.nextToken();}
				else if (p == 1) {treat.m_tenant_dbid = tokLine.nextToken();}
				else if (p == 2) {treat.m_mopTreatment_name = tokLine.nextToken();}
				else if (p == 3) {treat.m_mopTreatmentDescription = tokLine.nextToken();}
				else if (p == 4) {treat.m_mopTreatmentStatus = tokLine.nextToken();}
				else if (p == 5) {treat.m_mopTreatmentType = tokLine.nextToken();}
				else if (p == 6) {treat.m_mopTreatmentBase = tokLine.nextToken();}
				else if (p == 7) {treat.m_mopTreatmentMaxCommissionValue = tokLine.nextToken();}
				else if(p == 8){treat.m_mopTreatmentLinkedTable = tokLine.nextToken();}
			}

			m_comm.m_treats.addElement(treat);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//Handle BlackList
	void
	handleGetAllBlacklistsMsg(String inputData)
	{
		// Rebuilds m_blacklists from four-field records; index 3 links each entry to a blacklist
		// group by dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllBlacklistsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_blacklists.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Blacklist list = new Blacklist();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {list.m_dbid = tokLine.nextToken();}
				else if (p == 1) {list.m_data = tokLine.nextToken();}
				else if (p == 2) {list.m_match_type = tokLine.nextToken();}
				else if (p == 3) {list.m_blacklist_group_dbid = tokLine.nextToken();}
			}

			m_comm.m_blacklists.addElement(list);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//Handle Blacklist Campaigns
	void
	handleGetAllBlacklistCampaignsMsg(String inputData)
	{
		// Rebuilds m_blacklist_campaigns from three-field links of campaign dbid to blacklist
		// group dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllBlacklistCampaignsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_blacklist_campaigns.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			BlacklistCampaign list = new BlacklistCampaign();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {list.m_dbid = tokLine.nextToken();}
				else if (p == 1) {list.m_campaign_dbid = tokLine.nextToken();}
				else if (p == 2) {list.m_group_dbid = tokLine.nextToken();}
			}

			m_comm.m_blacklist_campaigns.addElement(list);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//Handle Blacklist Groups
	void
	handleGetAllBlacklistGroupsMsg(String inputData)
	{
		// Rebuilds m_blacklist_groups from three fields: dbid, tenant and name.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllBlacklistGroupsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_blacklist_groups.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			BlacklistGroup list = new BlacklistGroup();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {list.m_dbid = tokLine.nextToken();}
				else if (p == 1) {list.tenant_dbid = tokLine.nextToken();}
				else if (p == 2) {list.m_name = tokLine.nextToken();}
			}

			m_comm.m_blacklist_groups.addElement(list);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//Handle Commissions manager
	void
	handleGetAllTreatsCommissionsMsg(String inputData)
	{
		// Rebuilds m_treats_com from five fields: dbid, treatment dbid, min, max and amount.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllTreatsCommissionsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_treats_com.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			TreatCom treat_com = new TreatCom();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {treat_com.m_dbid = tokLine.nextToken();}
				else if (p == 1) {treat_com.m_treat_dbid = tokLine.nextToken();}
				else if (p == 2) {treat_com.m_min = tokLine.nextToken();}
				else if (p == 3) {treat_com.m_max = tokLine.nextToken();}
				else if(p == 4){treat_com.m_amount = tokLine.nextToken();}
			}

			m_comm.m_treats_com.addElement(treat_com);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//Get All Work_periods
	void
	handleGetAllWorkPeriodsMsg(String inputData)
	{
		// Rebuilds m_work_periods from four fields: dbid, tenant, period and tolerance.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllWorkPeriodsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_work_periods.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			WorkPeriod wp = new WorkPeriod();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {wp.m_dbid = tokLine.nextToken();}
				else if (p == 1) {wp.tenant_dbid = tokLine.nextToken();}
				else if (p == 2) {wp.m_period = tokLine.nextToken();}
				else if (p == 3) {wp.m_tolerance = tokLine.nextToken();}
			}

			m_comm.m_work_periods.addElement(wp);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//Get All Global NRR Durations
	void
	handleGetAllGlobalNRRDurationsMsg(String inputData)
	{
		// Rebuilds m_global_nrr_durations from four fields linking a work period and a global
		// not-ready reason to a duration.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllGlobalNRRDurationsMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_global_nrr_durations.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			GlobalNRRDuration dur = new GlobalNRRDuration();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {dur.m_dbid = tokLine.nextToken();}
				else if (p == 1) {dur.m_work_period_dbid = tokLine.nextToken();}
				else if (p == 2) {dur.m_global_nrr_dbid = tokLine.nextToken();}
				else if (p == 3) {dur.m_duration = tokLine.nextToken();}

			}

			m_comm.m_global_nrr_durations.addElement(dur);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}


	//Get All Payable Not Ready Reasons
	void
	handleGetAllPayableNotReadyReasonsMsg(String inputData)
	{
		// Rebuilds m_payable_not_ready_reason from six-field records. Unlike most list handlers,
		// the loop sits in a try that logs short or malformed input.
		if (DEBUG) System.out.println("Inside handleGetAllPayableNotReadyReasonsMsg..." + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_payable_not_ready_reason.clear();
		if (inputData.length() != 0) {
		try {
			for (int k = 0; k <= cnt; k++) {
				String lineItem = tok.nextToken();
				StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
				int nParam = tokLine.countTokens();
				PayableNotReadyReason pNRR = new PayableNotReadyReason();
				// The loop also runs with p == nParam. With all six fields that pass matches no
				// branch and breaks; a shorter record makes that pass call nextToken past the end,
				// and the NoSuchElementException is rethrown below and caught in parseResult.
				for (int p = 0; p <= nParam; p++) {
					if (p == 0){pNRR.m_dbid = tokLine.nextToken();}
					if (p == 1){pNRR.m_tenant_dbid = tokLine.nextToken();}
					if (p == 2){pNRR.m_grp_dbid = tokLine.nextToken();}
					if (p == 3){pNRR.m_reason_dbid = tokLine.nextToken();}
					if (p == 4){pNRR.m_payable = tokLine.nextToken();}
					if (p == 5){pNRR.m_billable = tokLine.nextToken();}
					if (p == nParam) break;
				}
				m_comm.m_payable_not_ready_reason.addElement(pNRR);
				if (k == cnt-1) break;
			}
		}catch (java.lang.ArrayIndexOutOfBoundsException e) {
			if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllGroupNotReadyReasonsMsg, " + inputData);
		}
		catch (java.lang.NumberFormatException en ) {
			if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllGroupNotReadyReasonsMsg, " + inputData);
		}
		catch (java.lang.Throwable t) {
			// Anything other than the two logged exceptions is passed up to the caller unchanged.
			throw t;
		}
		}
		m_comm.reloadMenu();
	}

    //Get All Queues
	void
	handleGetAllQueueMsg(String inputData)
	{
		// Rebuilds m_queues for message 404 from seven-field records of names, answered and
		// abandoned thresholds, and service levels.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_queues.clear();
		if (inputData.length() != 0) {
		try {
			for (int k = 0; k <= cnt; k++) {
				String lineItem = tok.nextToken();
				StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
				int nParam = tokLine.countTokens();
				Queue pQueue= new Queue();
				// As in the payable handler, the extra p == nParam pass breaks on a full
				// seven-field record and reads past the end on a shorter one.
				for (int p = 0; p <= nParam; p++) {
					if (p == 0){pQueue.dbid = tokLine.nextToken();}
					if (p == 1){pQueue.tenant_dbid = tokLine.nextToken();}
                    if (p == 2){pQueue.name = tokLine.nextToken();}
                    if (p == 3){pQueue.threshold_answered = tokLine.nextToken();}
                    if (p == 4){pQueue.threshold_abandonned = tokLine.nextToken();}
                    if (p == 5){pQueue.serviceLevel_answered = tokLine.nextToken();}
					if (p == 6){pQueue.serviceLevel_adandonned = tokLine.nextToken();}

					if (p == nParam) break;
				}
				m_comm.m_queues.addElement(pQueue);
				if (k == cnt-1) break;
			}
		}catch (java.lang.ArrayIndexOutOfBoundsException e) {
			if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllQueueMsg, " + inputData);
		}
		catch (java.lang.NumberFormatException en ) {
			if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllQueueMsg, " + inputData);
		}
		catch (java.lang.Throwable t) {
			throw t;
		}

		}
		m_comm.reloadMenu();
	}



	//Handle Activities
	void
	handleGetAllActivitiesMsg(String inputData)
	{
		// Rebuilds m_activities from three fields. This loop uses k < cnt with no break, which
		// reads the same cnt records as the <= form with its break.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllActivitiesMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_activities.clear();
		if (inputData.length() != 0) {
			for (int k = 0; k < cnt; k++) {
				String lineItem = tok.nextToken();
				StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
				int nParam = tokLine.countTokens();
				Activity act = new Activity();
				for (int p = 0; p < nParam; p++) {
					if (p == 0) {act.m_dbid = tokLine.nextToken();}
					else if (p == 1) {act.tenant_dbid = tokLine.nextToken();}
					else if (p == 2) {act.m_activity_name = tokLine.nextToken();}
				}

				m_comm.m_activities.addElement(act);
			}
		}

		m_comm.reloadMenu();
	}


	//request All Treatments for Mops
	void
	handleGetAllTreatsMopMsg(String inputData)
	{
		// Rebuilds m_mop_treats from three-field links of treatment dbid to MOP dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		if (DEBUG) System.out.println("handleGetAllTreatsMopMsg() " + inputData);
		int cnt = tok.countTokens();

		m_comm.m_mop_treats.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Treatmop treat = new Treatmop();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {treat.m_dbid = tokLine.nextToken();}
				if (p == 1){treat.m_treat_dbid = tokLine.nextToken();}
				if (p == 2){treat.m_mop_dbid = tokLine.nextToken();}
			}

			m_comm.m_mop_treats.addElement(treat);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}


	//request all treatments
	void
	handleGetAllTreatmentsMsg(String inputData)
	{
		// Rebuilds m_treatments from twelve-field records. Name comes before tenant here, and the
		// personal callback timeout is last.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_treatments.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Treatment treatment = new Treatment();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {treatment.m_dbid = tokLine.nextToken();}
				else if (p == 1){treatment.m_name = tokLine.nextToken();}
				else if (p == 2) {treatment.m_tenant_dbid = tokLine.nextToken();}
				else if (p == 3) {treatment.m_description = tokLine.nextToken();}
				else if (p == 4) {treatment.m_call_result = tokLine.nextToken();}
				else if (p == 5) {treatment.m_order_ = tokLine.nextToken();}
				else if (p == 6) {treatment.m_attempts = tokLine.nextToken();}
				else if (p == 7) {treatment.m_cycle_attempt = tokLine.nextToken();}
				else if (p == 8) {treatment.m_interval_ =tokLine.nextToken();}
				else if(p == 9){treatment.m_increment_ = tokLine.nextToken();}
				else if (p == 10) {treatment.m_state = tokLine.nextToken();}
				else if (p == 11) {treatment.m_personal_callback_timeout = tokLine.nextToken();}
			}
			
			m_comm.m_treatments.addElement(treatment);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}



	/**
	 * Rebuilds m_asterisk_servers from eleven-field records. The chain of separate ifs acts like
	 * else-if, because each p matches exactly one branch.
	 */
	void
	handleGetAllSwitchs(String inputData)
	{
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		asteriskServer newSwitch = null;
		m_comm.m_asterisk_servers.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }

		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam  = tokLine.countTokens();
			newSwitch = new asteriskServer();
			for (int p  = 0; p < nParam; p++){
				
				if (p == 0){
					newSwitch.m_dbid = tokLine.nextToken();
				}if (p == 1){
					newSwitch.m_name = tokLine.nextToken();
				}if (p == 2){
					newSwitch.m_password = tokLine.nextToken();
				}if (p == 3){
					newSwitch.m_site_dbid = tokLine.nextToken();
				}if (p == 4){
					newSwitch.m_load_balance_for_agents = tokLine.nextToken();
				}if (p == 5){
					newSwitch.m_load_balance_for_outbound= tokLine.nextToken();
				}
				if (p == 6){
					newSwitch.m_host = tokLine.nextToken();
				}
				if (p == 7){
					newSwitch.m_port = tokLine.nextToken();
				}
				if (p == 8){
					newSwitch.m_ext_host = tokLine.nextToken();
				}
				if (p == 9){
					newSwitch.m_ext_port = tokLine.nextToken();
				}
				if (p == 10){
					newSwitch.m_number_of_lines = tokLine.nextToken();
				}
			}
			m_comm.m_asterisk_servers.addElement(newSwitch);

			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}

	//request All List Treatments
	void
	handleGetAllListTreatmentsMsg(String inputData)
	{
		// Rebuilds m_listTreatments from three-field links of calling-list dbid to treatment dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_listTreatments.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			ListTreatment ltreatment = new ListTreatment();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					ltreatment.m_dbid = tokLine.nextToken();
				}
				else if (p == 1) {
					ltreatment.m_list_dbid = tokLine.nextToken();
				}
				else if (p == 2) {
					ltreatment.m_treatment_dbid = tokLine.nextToken();
				}

			}
			m_comm.m_listTreatments.addElement(ltreatment);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}

	//request all runningCmp
	void
	handleGetAllRunningCampaignMsg(String inputData)
	{
		// Cleared first, so empty data, which processResult lets through for 51, leaves no running
		// campaigns.
		m_comm.m_runningCmp.clear();
		if (inputData.length() > 0) {
			String[]			tokenizedData = inputData.split("\\|");
			String[]			tokenizedCampaign = null;
			RunningCampaign		rCmp = null;

			for (int i = 0; i < tokenizedData.length; i++) {
				try{
					tokenizedCampaign = tokenizedData[i].split("\\^");
					rCmp = new RunningCampaign();
					rCmp.m_dbid = tokenizedCampaign[0];
					rCmp.m_name = tokenizedCampaign[1];
					rCmp.m_group_name = tokenizedCampaign[2];
					rCmp.m_status = tokenizedCampaign[3];
					rCmp.m_target = tokenizedCampaign[4];
					rCmp.m_dialMode = tokenizedCampaign[5];
					rCmp.m_startedTime = tokenizedCampaign[6];
					rCmp.m_Optimization = tokenizedCampaign[7];
					rCmp.m_abdandonRate = tokenizedCampaign[8];
					// The tenth field is optional: a nine-field record leaves m_sbrScript unset.
					if (tokenizedCampaign.length >=10) rCmp.m_sbrScript = tokenizedCampaign[9];
					// The message-centre schedule of the campaign's group, "" where there is none.
					rCmp.m_msgCtr_schedule_name = "";
					// Finds the campaign's group by name in m_agentGroups, then the message-centre
					// schedule whose dbid equals that group's m_group_schedule_dbid; when several
					// match, the last one wins. This needs messages 14 and 184 to have filled
					// those lists first; otherwise the name stays empty.
					for (int g = 0; g < m_comm.m_agentGroups.size(); g++) {
						AgentGroup group = (AgentGroup) m_comm.m_agentGroups.elementAt(g);
						if (group.m_name.compareTo(rCmp.m_group_name) != 0) continue;
						for (int s = 0; s < m_comm.m_schedules.size(); s++) {
							MessageCenter schedule = (MessageCenter) m_comm.m_schedules.elementAt(s);
							if (schedule.m_dbid.compareTo(group.m_group_schedule_dbid) == 0) rCmp.m_msgCtr_schedule_name = schedule.m_name;
						}
					}
					if (DEBUG)System.out.println(rCmp.pack());
					m_comm.m_runningCmp.addElement(rCmp);
				}
				catch (ArrayIndexOutOfBoundsException aioobe) {
					// A record with fewer than nine fields, including the empty one a doubled '|'
					// gives, is skipped with a stack trace.
					aioobe.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	void
	handleAgentStatsMsg(String inputData)
	{
		// Both lists are cleared first, so empty data leaves them empty and the view refresh below
		// still runs.
		m_comm.m_agentsStats.clear();
		m_comm.m_agentStatTeam.clear();
		if (inputData.length() > 0) {
			String[]		tokenizedData = inputData.split("\\|");
			String[]		agentStatTokenized = null;
			AgentStat		rAgent = null;
			AgentTeamStat   rAgentStat = null;
			// Field 10 is an index into this table: 0 is READY, 1 NOT_READY and so on up to 11
			// CONFERENCE. A value outside 0 to 11 throws ArrayIndexOutOfBoundsException and drops
			// that agent.
			String[]		agentMode = { "READY", "NOT_READY", "LOGGED_IN", "LOGGED_OUT", "OUTBOUND", "INBOUND", "WRAP_UP", "WAITING", "RESERVED", "DIALING", "ON_HOLD", "CONFERENCE" };

			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() > 0) {
					agentStatTokenized = tokenizedData[k].split("\\^");
					try {
					
						rAgent = new AgentStat();

					    rAgentStat = new AgentTeamStat();
						// Each value is written to both objects; AgentTeamStat also gets the team
						// from field 16. Fields 12, 13 and 15 are not read.
						rAgent.m_loginID = agentStatTokenized[0];
						rAgentStat.m_loginID = rAgent.m_loginID;
						// A failing name lookup gives an empty name instead of dropping the agent.
						try{
							rAgent.m_fullName = m_comm.getAgentFullName(rAgent.m_loginID);
                        }catch(Exception ee){
                            rAgent.m_fullName = "";
						}
                        rAgentStat.m_fullName = rAgent.m_fullName;
						rAgent.m_queue = agentStatTokenized[1];
						rAgentStat.m_queue = rAgent.m_queue;
						rAgent.m_totalInbound = Integer.parseInt(agentStatTokenized[2]);
						rAgentStat.m_totalInbound = rAgent.m_totalInbound;
						rAgent.m_totalOutbound = Integer.parseInt(agentStatTokenized[3]);
						rAgentStat.m_totalOutbound = rAgent.m_totalOutbound;
						rAgent.m_totalLoginTime = Long.parseLong(agentStatTokenized[4]);
						rAgentStat.m_totalLoginTime = rAgent.m_totalLoginTime;
						rAgent.m_totalTalkInboundTime = Long.parseLong(agentStatTokenized[5]);
						rAgentStat.m_totalTalkInboundTime = rAgent.m_totalTalkInboundTime;
						rAgent.m_totalTalkOutboundTime = Long.parseLong(agentStatTokenized[6]);
						rAgentStat.m_totalTalkOutboundTime = rAgent.m_totalTalkOutboundTime;
						rAgent.m_totalWaitTime = Long.parseLong(agentStatTokenized[7]);
						rAgentStat.m_totalWaitTime= rAgent.m_totalWaitTime;
						rAgent.m_totalNotReadyTime = Long.parseLong(agentStatTokenized[8]);
						rAgentStat.m_totalNotReadyTime = rAgent.m_totalNotReadyTime;
						rAgent.m_totalWrapupTime = Long.parseLong(agentStatTokenized[9]);
						rAgentStat.m_totalWrapupTime = rAgent.m_totalWrapupTime;
						rAgent.m_agentMode = agentMode[Integer.parseInt(agentStatTokenized[10])];
						rAgentStat.m_agentMode = rAgent.m_agentMode;
						rAgent.m_currentStatusSince = Long.parseLong(agentStatTokenized[11]);
						rAgentStat.m_currentStatusSince = rAgent.m_currentStatusSince;
						rAgent.m_avgHandlingTime = Long.parseLong(agentStatTokenized[14]);
						rAgentStat.m_avgHandlingTime = rAgent.m_avgHandlingTime;
						//the team of the agent
						rAgentStat.m_agentTeam = agentStatTokenized[16];
						//the time on hold
						rAgent.m_totalOnHoldTime = Long.parseLong(agentStatTokenized[17]);
						rAgentStat.m_totalOnHoldTime = rAgent.m_totalOnHoldTime;
						//the time of the conference
						rAgent.m_totalConferenceTime = Long.parseLong(agentStatTokenized[18]);
						rAgentStat.m_totalConferenceTime = rAgent.m_totalConferenceTime;
						//the time of dialing
						rAgent.m_totalDialingTime = Long.parseLong(agentStatTokenized[19]);
						rAgentStat.m_totalDialingTime = rAgent.m_totalDialingTime;
						//the current in call time
						rAgent.m_totalCurrentInCallTime = Long.parseLong(agentStatTokenized[20]);
						rAgentStat.m_totalCurrentInCallTime = rAgent.m_totalCurrentInCallTime;
						//the current ip address of the agent
						rAgent.m_ipAdresss = agentStatTokenized[21];
						rAgentStat.m_ipAdresss = rAgent.m_ipAdresss;
						//the host name of the agent
						rAgent.m_hostname = agentStatTokenized[22];
						rAgentStat.m_hostname = rAgent.m_hostname;
						//the name of the asterisk server the agent is logged in
						rAgent.m_asteriskName = agentStatTokenized[23];
						rAgentStat.m_asteriskName = rAgent.m_asteriskName;
						//the starphone version
						rAgent.m_starphone_version = agentStatTokenized[24];
						rAgentStat.m_starphone_version = rAgent.m_starphone_version;
						//the group max wrap up time
						rAgent.m_group_max_wrap_up_time_for_productivity = Long.parseLong(agentStatTokenized[25]);
						rAgentStat.m_group_max_wrap_up_time_for_productivity = rAgent.m_group_max_wrap_up_time_for_productivity;
						//the total not ready time
						rAgent.m_tot_not_ready_time_affected_productivity = Long.parseLong(agentStatTokenized[26]);
						rAgentStat.m_tot_not_ready_time_affected_productivity = rAgent.m_tot_not_ready_time_affected_productivity;
						//the not ready reason replaces the NOT_READY status
						if(agentStatTokenized.length >= 28){
							String tmp = agentStatTokenized[27];
							if(tmp.length()>0){
								if (rAgent.m_agentMode.compareTo("NOT_READY") == 0){
									rAgent.m_agentMode = tmp.toUpperCase();
								}
							}
							rAgentStat.m_agentMode = rAgent.m_agentMode;
						}
						// A record gets here only if it reaches field 26 and its numeric fields
						// parse; any other record is logged and skipped.
						m_comm.m_agentsStats.addElement(rAgent);						
						m_comm.m_agentStatTeam.addElement(rAgentStat);
					
					} catch(ArrayIndexOutOfBoundsException aioebe){
						aioebe.printStackTrace();
					} catch(NumberFormatException nfe){
						nfe.printStackTrace();
					} catch(NoSuchElementException nsee){
						nsee.printStackTrace();
					}
				}
			}
		}

		// Only the view selected by getLiveStatView is redrawn, 0 for agent stats and 6 for team
		// stats; for any other value the lists change without a redraw.
		if (m_comm.getLiveStatView() == 0) {
		   m_comm.updateAgentStats();
		}
		if (m_comm.getLiveStatView() == 6) {
		   m_comm.updateAgentTeamStats();
		}
	}

	void
	handleQueueStatsMsg(String inputData)
	{
		// Rebuilds m_queuesStats for message 53 from records of at least ten fields, with an
		// optional script at index 10.
		m_comm.m_queuesStats.clear();
        if (inputData.length() > 0) {
			String[]		tokenizedData = inputData.split("\\|");
			String[]		tokenizedQueue = null;
			QueueStats      rQueue = null;

			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() > 0) {
					tokenizedQueue = tokenizedData[k].split("\\^");
					try{
						rQueue = new QueueStats();
						rQueue.name = tokenizedQueue[0];
						rQueue.totalCallEntered = tokenizedQueue[1];
						rQueue.totalCallsDistributed = tokenizedQueue[2];
						rQueue.totalCallsAbandonned = tokenizedQueue[3];
						rQueue.serviceFactor = tokenizedQueue[4];
						rQueue.numberOfWaitingCalls = tokenizedQueue[5];
						rQueue.callLongestWaitTime = tokenizedQueue[6];
						rQueue.avgWaitingTimeForCurrentCalls = tokenizedQueue[7];
						rQueue.avgWaitingTimeForAllCalls = tokenizedQueue[8];
						rQueue.type = tokenizedQueue[9];
						if (tokenizedQueue.length >=11)rQueue.script = tokenizedQueue[10];
					}catch(ArrayIndexOutOfBoundsException aioebe){
						aioebe.printStackTrace();
					}finally{
						// The finally block adds the record even when a short one stopped the
						// assignments, so a queue with fewer than ten fields still appears, with
						// only its leading values set.
						m_comm.m_queuesStats.addElement(rQueue);

					}
				}
			}
		}

        // Runs for every message, so an empty message redraws an empty queue view.
        m_comm.updateQueueStats();
	}

	void
	handleCallingListStatsMsg(String inputData)
	{
		// Rebuilds m_callingListStats for message 55. A record needs all 16 fields, indexes 0 to
		// 15; a shorter one is skipped.
		m_comm.m_callingListStats.clear();
		if (inputData.length() > 0) {
			String[]		tokenizedData = inputData.split("\\|");
			String[]		tokenizedCallingList = null;
			CallingListStats rList = null;
			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() != 0) {
					tokenizedCallingList = tokenizedData[k].split("\\^");
				
					try {
						rList = new CallingListStats();

						//^NAME;	REMAINING;REMAINING_TZ;RECORD_IN_TREATMENT;RECORD_IN_TREATMENT_NEXTHOUR;CYCLE_PCT_COMPLETED;NB_DIAL;NB_ABANDONED;NB_AM;
						//NB_ANSWERED;NB_BUSY;NB_FAX_MODEM;NB_SIT;NB_NO_ANSWER;NB_RECORDS_FILTERED;NB_RECORDS_FILTERED_TZ
						
						rList.name = tokenizedCallingList[0];
						rList.totalRemaining = tokenizedCallingList[1];
						rList.totalRemainingInTimeZone = tokenizedCallingList[2];
						rList.totalRecordsInTreatment = tokenizedCallingList[3];
						rList.totalRecordsInTreatmentNextHour = tokenizedCallingList[4];
						rList.percentCompleted = tokenizedCallingList[5];
						
						rList.totalDials = tokenizedCallingList[6];
						rList.totalAbandoned = tokenizedCallingList[7];
						rList.totalAnswerMachine = tokenizedCallingList[8];
						rList.totalAnswers = tokenizedCallingList[9];
						rList.totalBusy = tokenizedCallingList[10];
						rList.totalFaxModem = tokenizedCallingList[11];
						rList.totalSit = tokenizedCallingList[12];
						rList.totalNoAnswer = tokenizedCallingList[13];
						rList.totalRecordsInFilter = tokenizedCallingList[14];
						rList.totalRecordsInFilterInTimeZone = tokenizedCallingList[15];
						m_comm.m_callingListStats.addElement(rList);
					}
					catch (java.lang.ArrayIndexOutOfBoundsException e) {
						if (DEBUG)System.out.println(" ArrayIndexOutOfBoundsException..inside handleCallingListStatsMsg, " + inputData);
					}
					catch (java.lang.NumberFormatException en ) {
						if (DEBUG)System.out.println(" java.lang.NumberFormatException..inside handleCallingListStatsMsg, " + inputData);
					}

				}
			}
		}
		m_comm.updateCallListStats();
	}

	void
	handleCmpStatsMsg(String inputData)
	{
		// Rebuilds m_cmpStats for message 54. A record needs 11 fields, name through completed
		// callbacks; a shorter one is skipped with a stack trace.
		m_comm.m_cmpStats.clear();
		if (inputData.length() > 0) {
			String[]		tokenizedData = inputData.split("\\|");
			String[]		tokenizedCmpStats = null;

			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() > 0) {
					tokenizedCmpStats = tokenizedData[k].split("\\^");
					try {
						CmpStats		rCmp = new CmpStats();
						rCmp.name = tokenizedCmpStats[0];
						rCmp.totalDial = tokenizedCmpStats[1];
						rCmp.totalAbandon = tokenizedCmpStats[2];
						rCmp.totalAnswerMachine = tokenizedCmpStats[3];
						rCmp.totalAnswer = tokenizedCmpStats[4];
						rCmp.totalBusy = tokenizedCmpStats[5];
						rCmp.totalFax = tokenizedCmpStats[6];
						rCmp.totalSit = tokenizedCmpStats[7];
						rCmp.totalNoAnswer = tokenizedCmpStats[8];
						rCmp.totalCallBackSched = tokenizedCmpStats[9];
						rCmp.totalCallBackComp = tokenizedCmpStats[10];
						m_comm.m_cmpStats.addElement(rCmp);
					}
					catch (ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		m_comm.updateCmpStats();
	}

	void
	handleAgentPerfStatsMsg(String inputData)
	{
		// Rebuilds m_agentPerfStats for message 57. A record needs 11 fields, ending with the
		// group name at index 10; a shorter one is skipped.
		m_comm.m_agentPerfStats.clear();
        if (inputData.length() != 0) {
			String[]		tokenizedData = inputData.split("\\|");
			String[]		tokenizedPerf = null;
			AgentPerfStats  rAgentPerf = null;

			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() != 0) {
					tokenizedPerf = tokenizedData[k].split("\\^");
					try{
						rAgentPerf = new AgentPerfStats();

						//agent_id,last_name, first_name, HTM, SALES, REFUSALS, CALLBACKS,SALES_PER_HOUR, CONTACTS, NET_CONV_RATE, GROUP_NAME
						rAgentPerf.agent_id = tokenizedPerf[0];
						rAgentPerf.last_name = tokenizedPerf[1];
						rAgentPerf.first_name = tokenizedPerf[2];
						rAgentPerf.htm = tokenizedPerf[3];
						rAgentPerf.sales = tokenizedPerf[4];
						rAgentPerf.refusals = tokenizedPerf[5];
						rAgentPerf.callbacks = tokenizedPerf[6];
						rAgentPerf.salesPerHour = tokenizedPerf[7];
						rAgentPerf.contacts = tokenizedPerf[8];
						rAgentPerf.netconvrate = tokenizedPerf[9];
						rAgentPerf.agentGroup = tokenizedPerf[10];
						m_comm.m_agentPerfStats.addElement(rAgentPerf);
					}catch (ArrayIndexOutOfBoundsException e){
						if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleAgentPerfStatsMsg, " + inputData);
					}
				}
			}
		}
		m_comm.updateAgentPerfStats();
	}

	void
	handleAgentGroupStatsMsg(String inputData)
	{
		// Rebuilds m_agentGroupStats for message 56. A record needs 13 fields, ending with the
		// busy factor at index 12; a shorter one is skipped.
		m_comm.m_agentGroupStats.clear();
        if (inputData.length() != 0) {
			String[]		tokenizedData = inputData.split("\\|");
			String[]		tokenizedAgentGroup = null;
			AgentGroupStats  rAgentGroup = null;

			for (int k = 0; k < tokenizedData.length; k++) {
				if (tokenizedData[k].length() != 0) {

					tokenizedAgentGroup = tokenizedData[k].split("\\^");
					try{
						rAgentGroup = new AgentGroupStats();

						//NAME;TOTAL_CALLS_HANDLED;TOTAL_INBOUND;TOTAL_OUTBOUND;TOTAL_LOGIN;TOTAL_NOTREADY;TOTAL_READY;TOTAL_WAITING;TOTAL_WRAPUP;
						//TOTAL_DIALING;TOTAL_ONHOLD;TOTAL_CONFERENCE;BUSY_FACTOR;
						rAgentGroup.name = tokenizedAgentGroup[0];
						rAgentGroup.totalCallsHandled = tokenizedAgentGroup[1];
						rAgentGroup.totalCallsInbound = tokenizedAgentGroup[2];
						rAgentGroup.totalCallsOutbound = tokenizedAgentGroup[3];
						rAgentGroup.totalLoginAgents = tokenizedAgentGroup[4];
						rAgentGroup.totalNotReadyAgents = tokenizedAgentGroup[5];
						rAgentGroup.totalReadyAgents = tokenizedAgentGroup[6];
						rAgentGroup.totalWaitingAgents = tokenizedAgentGroup[7];
						rAgentGroup.totalWrapupAgents = tokenizedAgentGroup[8];
						rAgentGroup.totalDialingAgents = tokenizedAgentGroup[9];
						rAgentGroup.totalHoldAgents = tokenizedAgentGroup[10];
						rAgentGroup.totalConferenceAgents = tokenizedAgentGroup[11];
						rAgentGroup.groupBusyFactor = tokenizedAgentGroup[12];
						m_comm.m_agentGroupStats.addElement(rAgentGroup);
					}catch (ArrayIndexOutOfBoundsException e){
						if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleAgentPerfStatsMsg, " + inputData);
					}
				}
			}
		}
		m_comm.updateAgentGroupStats();
	}

	void
	handleGetAllTenantsMsg(String inputData)
	{
		// Rebuilds m_tenantInfo from records whose first two fields are dbid and name.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_tenantInfo.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			TenantInfo tenant = new TenantInfo();
			for (int p = 0; p < nParam; p++) {
				if (p == 0)  tenant.dbid = tokLine.nextToken();
				else if (p == 1)  tenant.name = tokLine.nextToken();

				// Breaking at the last field matches the normal loop end; fields after index 1 are
				// never stored.
				if (p == nParam-1) break;
			}
			m_comm.m_tenantInfo.addElement(tenant);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}

	//for the live monitoring
	void
	handleGetAllLiveMonitoring(String inputData)
	{
		// Rebuilds m_live_user_groups from three-field links of user dbid to group dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_live_user_groups.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
            LiveUserGroup aLiveUser = new LiveUserGroup();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) aLiveUser.m_dbid = tokLine.nextToken();
				if (p == 1) aLiveUser.m_user_dbid = tokLine.nextToken();
				if (p == 2) aLiveUser.m_group_dbid = tokLine.nextToken();
				if (p == nParam-1) break;
			}
            m_comm.m_live_user_groups.addElement(aLiveUser);
			if (k == cnt-1) break;
        }

		m_comm.reloadMenu();

    }

    void
    handleGetAllTeams(String inputData)
    {
		// Rebuilds m_team from four fields: dbid, tenant, team leader and team name.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_team.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Team aTeam = new Team();
		 for (int p = 0; p < nParam; p++) {
			
			 if (p == 0) aTeam.m_dbid = tokLine.nextToken();
             if (p == 1) aTeam.m_tenant_dbid = tokLine.nextToken();
             if (p == 2) aTeam.m_team_leader = tokLine.nextToken();
			 if (p == 3) aTeam.m_team_name = tokLine.nextToken();

			 if (p == nParam-1) break;
		}
		 m_comm.m_team.addElement(aTeam);

		 if (k == cnt-1) break;
		}

		
		m_comm.reloadMenu();
    }


    void
    handleGetAllAgentTeamsMsg(String inputData)
    {
		// Rebuilds m_agentTeam from three-field links of agent dbid to team dbid. Unlike the list
		// handlers around it, it never calls reloadMenu, and processResult adds no reload for 95
		// either.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_agentTeam.clear();
		// Empty data returns at once and leaves the list empty.
		if (inputData.length() == 0) return;
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			TeamAgent aAgentTeam = new TeamAgent();
		 for (int p = 0; p < nParam; p++) {

			 if (p == 0) aAgentTeam.m_dbid = tokLine.nextToken();
             if (p == 1) aAgentTeam.m_agent_dbid = tokLine.nextToken();
			 if (p == 2) aAgentTeam.m_team_dbid = tokLine.nextToken();
			 if (p == nParam-1) break;
		}

		 m_comm.m_agentTeam.addElement(aAgentTeam);

		 if (k == cnt-1) break;
		}
	}

	void
	handleGetUserAuthorizeGroup(String inputData)
	{
		// Rebuilds m_user_authori_groups from three-field links of user dbid to group dbid.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_user_authori_groups.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			UserAuthorizeGrps aUserAuthorize = new UserAuthorizeGrps();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) aUserAuthorize.m_dbid = tokLine.nextToken();
				if (p == 1) aUserAuthorize.m_user_dbid = tokLine.nextToken();
				if (p == 2) aUserAuthorize.m_group_dbid = tokLine.nextToken();
				if (p == nParam-1) break;
			}
			m_comm.m_user_authori_groups.addElement(aUserAuthorize);

			if (k == cnt-1) break;
		}

		m_comm.reloadMenu();
	}


	void
	handleAgentScheduleMsg(String inputData)
	{
		//Save data so we can use it later when we need it
		if (DEBUG)System.out.println("handleAgentScheduleMsg: " + inputData);

		// Stored as raw text for ComApplet to use later; nothing is parsed here.
		m_comm.setAgentScheduleData(inputData);

		m_comm.reloadMenu();
	}
	void
	handleRoutingScriptCounterStatsMsg(String inputData)
	{
		// Rebuilds m_RoutingScriptCounterStats from three fields: routing-script dbid, counter
		// name and an integer count.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_RoutingScriptCounterStats.clear();
		// Empty data clears the stats and returns without redrawing the view.
		if (inputData.length() == 0) return;
		for (int k = 0; k <= cnt; k++) {

			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();

			RoutingScriptCounterStat rStat = new RoutingScriptCounterStat();
			for (int p = 0; p < nParam; p++) {

				if (p == 0) rStat.m_routingScriptDBID = tokLine.nextToken();
				if (p == 1) rStat.m_counterName = tokLine.nextToken();
				// A non-numeric count throws NumberFormatException, which parseResult catches:
				// records read before it stay in the list, and updateRoutingScriptCounterStats is
				// not called.
				if (p == 2) rStat.count = Integer.parseInt(tokLine.nextToken());
				if (p == nParam-1) break;
			}

			m_comm.m_RoutingScriptCounterStats.addElement(rStat);
			if (k == cnt-1) break;
		}

		m_comm.updateRoutingScriptCounterStats();
	}


	void
		handleAgentAdherenceStatsMsg(String inputData)
	{
		// Passes the raw text on unchanged, including the empty text processResult lets through
		// for 118.
		m_comm.updateAgentAdherenceStats(inputData);
	}

    void
	handleSkillsMsg(String inputData)
	{
		if (DEBUG) System.out.println("Inside handleSkillsMsg...");

		// Rebuilds m_Skills from three fields: dbid, name and tenant.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_Skills.clear();
		if (inputData.length() != 0) {
		 try {
			for (int k = 0; k <= cnt; k++) {
				String lineItem = tok.nextToken();
				StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
				int nParam = tokLine.countTokens();
				Skill rSkill = new Skill();
				// The extra p == nParam pass breaks after a full three-field record; a shorter
				// record reads past the end, and the NoSuchElementException goes up through the
				// rethrow to parseResult.
				for (int p = 0; p <= nParam; p++) {
					if (p == 0){rSkill.m_dbid = tokLine.nextToken();}
					if (p == 1){rSkill.m_name = tokLine.nextToken();}
					if (p == 2){rSkill.m_tenant_dbid = tokLine.nextToken();}
					if (p == nParam) break;
				}
				m_comm.m_Skills.addElement(rSkill);
				if (k == cnt-1) break;
			}
		 }catch (java.lang.ArrayIndexOutOfBoundsException e) {
            if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleAgentSkillsMsg, " + inputData);
		  }
		 catch (java.lang.NumberFormatException en ) {
				if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleAgentSkillsMsg, " + inputData);
		 }
		 catch (java.lang.Throwable t){
		     throw t;
		 }
	   }
	   m_comm.reloadMenu();
	}

	/**
	 *  handle the Mops
	 */

	 void
	handleGetAllMops(String inputData)
	{
		// Rebuilds m_mop from 18-field records: dbid, name, tenant, description and status, then
		// six pairs of code and tag values, then the overtime limit.
		if (DEBUG)System.out.println(" handle mops: " + inputData);
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_mop.clear();
		if (inputData.length() == 0){
			m_comm.reloadMenu();
			return;
		}
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			Mop aMop = new Mop();
			for (int p = 0; p < nParam; p++) {
				if (p == 0){ aMop.m_dbid = tokLine.nextToken();}
				if (p == 1){ aMop.m_mop_name = tokLine.nextToken();}
				if (p == 2){ aMop.m_tenant_dbid = tokLine.nextToken();}
				if (p == 3){ aMop.m_description = tokLine.nextToken();}
				if (p == 4){ aMop.m_status = tokLine.nextToken();}
				if (p == 5){ aMop.m_mopCodeTraining = tokLine.nextToken();}
				if (p == 6){ aMop.m_mopCodeTrainingTag = tokLine.nextToken();}
				if (p == 7){ aMop.m_mopCodeIntegration = tokLine.nextToken();}
				if (p == 8){ aMop.m_mopCodeIntegrationTag = tokLine.nextToken();}
				if (p == 9){ aMop.m_mopCodeProduction = tokLine.nextToken();}
				if (p == 10){ aMop.m_mopCodeProductionTag = tokLine.nextToken();}
				if (p == 11){ aMop.m_mopCodeOvertime = tokLine.nextToken();}
				if (p == 12){ aMop.m_mopCodeOvertimeTag = tokLine.nextToken();}
				if (p == 13){ aMop.m_mopCodeCommission = tokLine.nextToken();}
				if (p == 14){ aMop.m_mopCodeCommissionTag = tokLine.nextToken();}
				if (p == 15){ aMop.m_mopCodeContinuingTraining = tokLine.nextToken();}
				if (p == 16){ aMop.m_mopCodeContinuingTrainingTag = tokLine.nextToken();}
				if(p == 17){ aMop.m_mopOvertimeLimit = tokLine.nextToken();}

				if (p == nParam-1) break;
			}

			m_comm.m_mop.addElement(aMop);

			if (k == cnt-1) break;
	}

	m_comm.reloadMenu();
	}

	void
	handleGetRoutingScript(String inputData)
	{
		// Rebuilds m_RoutingScript. The script text is taken from the raw record rather than from
		// the tokenizer, so carets inside it are kept.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_RoutingScript.clear();
		// Empty data leaves the list empty and returns without reloadMenu.
		if (inputData.length() == 0) return;
		
		// Runs exactly cnt times. A script that contains '|' is split by the outer tokenizer into
		// separate records.
		for (int k = 0; k < cnt; k++) {
			// Counts the characters of the first five fields, so the script can be cut from the
			// raw record just past them.
			int totalChars = 0;
			routingScript tmp = new routingScript();
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();

			for (int i = 0; i < nParam; i++) {
				if (i == 0) {
					tmp.m_dbid = tokLine.nextToken();
					totalChars = totalChars + tmp.m_dbid.length();
				} else if (i == 1) {
					tmp.m_script_name = tokLine.nextToken();
					totalChars = totalChars + tmp.m_script_name.length();
				} else if (i == 2) {
					tmp.m_tenant_dbid = tokLine.nextToken();
					totalChars = totalChars + tmp.m_tenant_dbid.length();
				} else if (i == 3) {
					tmp.m_isActive= tokLine.nextToken();
					totalChars = totalChars + tmp.m_isActive.length();
				} else if (i == 4) {
					// The +5 at i == 5 adds one '^' after each of the five fields. Trace:
					// 7^Main^1^Y^2^a^b gives 1+4+1+1+1 = 8 field characters, plus 5 is 13, and
					// substring(13) is a^b. A record with only five fields leaves m_script unset.
					tmp.m_priority= tokLine.nextToken();
					totalChars = totalChars + tmp.m_priority.length();
				} else if (i == 5) {
					// the script is the rest of the line, it may itself contain '^'
					tmp.m_script = lineItem.substring(totalChars+5);
					break;
				}
			}

			// Each record is added whether or not a script was found.
			m_comm.m_RoutingScript.addElement(tmp);
	}

	m_comm.reloadMenu();



	}

	//handleAgentSkillsMsg
	void
		handleAgentSkillsMsg(String inputData)
		{
		// The try encloses the whole loop, so a short record or a non-numeric weight in field 3
		// stops the remaining records, while those already added stay. No reloadMenu is called.
		agentSkill rAgentSkill = null;
		m_comm.m_AgentSkills.clear();
		if (inputData.length() != 0){
		 try {
		  String [] tokenizedData= inputData.split("\\|");
		  String [] tokenizedAgentSkills = null;
		  for (int k = 0; k  < tokenizedData.length; k++) {
			if (tokenizedData[k].length() > 0) {
				tokenizedAgentSkills = tokenizedData[k].split("\\^");
				rAgentSkill = new agentSkill();
				rAgentSkill.m_dbid = tokenizedAgentSkills[0];

				rAgentSkill.m_agent_dbid = tokenizedAgentSkills[1];
				rAgentSkill.m_skill_dbid = tokenizedAgentSkills[2];
				rAgentSkill.m_skill_weight = Integer.parseInt(tokenizedAgentSkills[3]);
				m_comm.m_AgentSkills.addElement(rAgentSkill);
			}
           }
	   }catch (java.lang.ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
		  }
		 catch (java.lang.NumberFormatException en ) {
				en.printStackTrace();
		 }
	    }

	}


	/**
	 * Reads the manager login answer. All four values stay empty when parsing fails or the top
	 * node is not MANAGER_LOGIN_RESPONSE, and setLoginValidationForUser is called whether or not
	 * parsing succeeded.
	 */
	public void handleManagerAuthentification(String inputData){
		String  result = "";
		String  login = "";
		String  dbid = "";
        String  state = "";

		try{
		      DocumentBuilderFactory docBuilderFact = DocumentBuilderFactory.newInstance();
		      // Same three parser features as handleGetAllUsersMsg, so external entities and DTDs
		      // are not loaded.
		      docBuilderFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
		      docBuilderFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		      docBuilderFact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
              DocumentBuilder docBuilder = docBuilderFact.newDocumentBuilder();
              Document xmlDocument = docBuilder.parse(new ByteArrayInputStream(inputData.getBytes()));
			  if (xmlDocument.hasChildNodes()){
				// The document's first child is the root element only when no comment, doctype or
				// processing instruction comes before it; otherwise the name test fails and the
				// values stay empty.
				Node curNode = xmlDocument.getFirstChild();
					if( curNode.getNodeName().compareTo("MANAGER_LOGIN_RESPONSE") == 0){
						result = getXmlValue(curNode,"result");
						login = getXmlValue(curNode,"username");
						dbid = getXmlValue(curNode,"user_dbid");
						state =  getXmlValue(curNode,"user_state");
					}
			  }
		}catch(Exception e){
			e.printStackTrace();
		}
		m_comm.setLoginValidationForUser(result,login,dbid,state);
	}

	public void handleDeniedServices(String inputData){

		// Each caret-separated name is appended. Clearing the list is left to processResult, which
		// does it before calling here.
		StringTokenizer  tok = new StringTokenizer(inputData,"^");
		int nParam = tok.countTokens();
		for (int p = 0; p < nParam; p++) {
			m_comm.m_denied_services.addElement(tok.nextToken());
		}

	}

	/**
	 * Rebuilds m_PreferSites from four fields: dbid, agent login id, site dbid and an integer
	 * preference level.
	 */
	public void handleManagerGetAllPreferSites(String inputData){
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_PreferSites.clear();
		if (inputData.length() == 0){
			m_comm.reloadMenu();
			return;
		}
		for (int k = 0; k <= cnt; k++) {
			String stringPreferSite    = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(stringPreferSite, "^");
			int nParam = tokLine.countTokens();
			PreferSite new_preferSite = new PreferSite();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) new_preferSite.m_dbid = tokLine.nextToken();
				if (p == 1) new_preferSite.m_agentLoginId = tokLine.nextToken();
				if (p == 2) new_preferSite.m_siteDbid = tokLine.nextToken();
				if (p == 3){
					try{
					new_preferSite.prefer_level = Integer.parseInt(tokLine.nextToken());
					}catch(NumberFormatException e){
						// A level that does not parse becomes -1 instead of dropping the record;
						// e.g. 3^1001^2^x gives prefer_level -1.
						new_preferSite.prefer_level = -1;
						if (DEBUG)System.out.println("handleManagerGetAllPreferSites :parse exception , " + e.toString());
					}
				}

				if (p == nParam-1) break;
			}

			m_comm.m_PreferSites.addElement(new_preferSite);

			if (k == cnt-1) break;
	}

	m_comm.reloadMenu();

	}

	/**
	 * Rebuilds m_Sites from dbid and site name; any further fields are ignored.
	 */
	public void handleManagerGetAllSites(String inputData){
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		m_comm.m_Sites.clear();
		if (inputData.length() == 0){
			m_comm.reloadMenu();
			return;
		}
		for (int k = 0; k <= cnt; k++) {
			String stringPreferSite = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(stringPreferSite, "^");
			int nParam = tokLine.countTokens();
			Site new_Site = new Site();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) new_Site.m_dbid = tokLine.nextToken();
				if (p == 1) new_Site.m_siteName = tokLine.nextToken();
				if (p == nParam-1) break;
			}

			m_comm.m_Sites.addElement(new_Site);

			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}

	/**
	 * Updates the single shared m_starphone_update object in place. Only the fields present are
	 * overwritten, so a message with fewer than seven fields keeps the older values of the rest.
	 */
	public void handleStarPhoneAutoUpdate(String inputData){

		if ((inputData.length()) != 0){
			StringTokenizer tokLine = new StringTokenizer(inputData,"^");
			int nParam = tokLine.countTokens();
			for(int p = 0 ; p < nParam; p++){
				if (p == 0) m_comm.m_starphone_update.m_updateEnabled = tokLine.nextToken();
				else if (p == 1) m_comm.m_starphone_update.m_url = tokLine.nextToken();
				else if (p == 2) m_comm.m_starphone_update.m_port = tokLine.nextToken();
				else if (p == 3) m_comm.m_starphone_update.m_path = tokLine.nextToken();
				else if (p == 4) m_comm.m_starphone_update.m_ext_url = tokLine.nextToken();
				else if (p == 5) m_comm.m_starphone_update.m_ext_port = tokLine.nextToken();
				else if (p == 6) m_comm.m_starphone_update.m_site_dbid = tokLine.nextToken();
				if (p == nParam-1) break;
			}

		}

		m_comm.reloadMenu();

	}

	/**
	 * Get switches stats from asterisk servers
	 * @param inputData  Input data to be used
	 */

	public void handleSwitchStats(String inputData){
		
		// Each '|' record becomes one AsteriskServerStats, built by that class from the raw record
		// text.
		StringTokenizer switchStats = new StringTokenizer(inputData, "|");

		// Each message replaces the stats, as the other statistics messages do.
		m_comm.m_asterisk_server_stats.clear();
		while(switchStats.hasMoreTokens()){
			m_comm.m_asterisk_server_stats.addElement(new AsteriskServerStats(switchStats.nextToken()));
		}

		// The page gets the whole raw text, escaped for the single-quoted literal, not the parsed
		// objects.
		String jsFunc = "window.handleSwitchStats('" + escapeJsString(inputData) + "')";
		m_comm.callJavascriptFunction(jsFunc);
	}

	void
	handleGetAllNotReadyReasonsMsg(String inputData)
	{
		if (DEBUG) System.out.println("Inside handleGetAllNotReadyReasonsMsg...");
		if (DEBUG) System.out.println("inputData ... " + inputData);

		// Rebuilds m_not_ready_reasons from six fields, ending with the global and in-productivity
		// flags.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();
		m_comm.m_not_ready_reasons.clear();
		if (inputData.length() != 0) {
		 try {
			for (int k = 0; k <= cnt; k++) {
				String lineItem = tok.nextToken();
				StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
				int nParam = tokLine.countTokens();
				NotReadyReason rNRR = new NotReadyReason();
				// As in the other <= loops, a full six-field record breaks at p == nParam, and a
				// shorter one reads past the end and goes up to parseResult.
				for (int p = 0; p <= nParam; p++) {
					if (p == 0){rNRR.m_dbid = tokLine.nextToken();}
					if (p == 1){rNRR.m_tenant_dbid = tokLine.nextToken();}
					if (p == 2){rNRR.m_name = tokLine.nextToken();}
					if (p == 3){rNRR.m_state = tokLine.nextToken();}
					if (p == 4){rNRR.m_global = tokLine.nextToken();}
					if (p == 5){rNRR.m_in_productivity = tokLine.nextToken();}
					if (p == nParam) break;}
				m_comm.m_not_ready_reasons.addElement(rNRR);
				if (k == cnt-1) break;	}
		 }
			catch (java.lang.ArrayIndexOutOfBoundsException e) {
				if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllNotReadyReasonsMsg, " + inputData);
			}
			catch (java.lang.NumberFormatException en ) {
				if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllNotReadyReasonsMsg, " + inputData);
			}
			catch (java.lang.Throwable t) {
				throw t;
			}
		}
		m_comm.reloadMenu();
	}

 	void
 	handleGetAllGroupNotReadyReasonsMsg(String inputData)
 {
	 if (DEBUG) System.out.println("Inside handleGetAllGroupNotReadyReasonsMsg..." + inputData);
	 // Rebuilds m_listGroupReason from four-field links of group dbid to reason dbid.
	 StringTokenizer tok = new StringTokenizer(inputData, "|");
	 int cnt = tok.countTokens();

	 m_comm.m_listGroupReason.clear();
	 if (inputData.length() == 0) { m_comm.reloadMenu(); return; }

	 try {
	 for (int k = 0; k <= cnt; k++) {
 		String lineItem = tok.nextToken();
		StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
 		int nParam = tokLine.countTokens();
 		GroupNotReadyReason rNRR = new GroupNotReadyReason();
		 // The p == nParam pass breaks after a full four-field record; a shorter one raises
		 // NoSuchElementException, which skips the reloadMenu below and is caught in parseResult
		 // instead.
		 for (int p = 0; p <= nParam; p++) {
 			if (p == 0){rNRR.m_dbid = tokLine.nextToken();}
 			if (p == 1){rNRR.m_tenant_dbid = tokLine.nextToken();}
 			if (p == 2){rNRR.m_grp_dbid = tokLine.nextToken();}
 			if (p == 3){rNRR.m_reason_dbid = tokLine.nextToken();}
 			if (p == nParam) break;
 		}
 		m_comm.m_listGroupReason.addElement(rNRR);
 		if (k == cnt-1) break;
	 }
	 } catch (java.lang.ArrayIndexOutOfBoundsException e) {
	  if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllGroupNotReadyReasonsMsg, " + inputData);
	 }
	 catch (java.lang.NumberFormatException en ) {
		 if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllGroupNotReadyReasonsMsg, " + inputData);
	 }
	 catch (java.lang.Throwable t) {
	  throw t;
	 }

	 m_comm.reloadMenu();
 }

	void
		handleGetAllEncServers(String inputData)
	{
		// Rebuilds m_enc_servers from nine fields: dbid, host, port, site, name, URL, protocol and
		// the external host and port.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		if (DEBUG) System.out.println("Inside handleGetAllEncServers...");
		m_comm.m_enc_servers.clear();
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }
		for (int k = 0; k <= cnt; k++) {
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			EncServer newEncryptor = new EncServer();
			for (int p = 0; p < nParam; p++) {
				if (p == 0) {
					newEncryptor.m_dbid = tokLine.nextToken();
				}
				if (p == 1) {
					newEncryptor.m_host = tokLine.nextToken();
				}
				if (p == 2) {
					newEncryptor.m_port = tokLine.nextToken();
				}
				if (p == 3) {
					newEncryptor.m_site_dbid = tokLine.nextToken();
				}
				if (p == 4) {
					newEncryptor.m_name = tokLine.nextToken();
				}
				if (p == 5) {
					newEncryptor.m_url = tokLine.nextToken();
				}
				if (p == 6) {
					newEncryptor.m_protocol = tokLine.nextToken();
				}
				if (p == 7) {
					newEncryptor.m_exthost = tokLine.nextToken();
				}
				if (p == 8) {
					newEncryptor.m_extport = tokLine.nextToken();
				}
			}
			m_comm.m_enc_servers.addElement(newEncryptor);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}



	public void handleGetAllRecordingServers(String inputData)
	{
		// Rebuilds m_recording_servers from records of up to 17 fields, ending in master-server,
		// load-balance, sync and disk-usage settings.
		StringTokenizer tok = new StringTokenizer(inputData, "|");
		int cnt = tok.countTokens();

		if (DEBUG) System.out.println("Inside handleGetAllRecordingServers...");

		m_comm.m_recording_servers.clear();
		// Empty data is possible here because processResult lets 265 through; the list is then
		// cleared and the menu reloaded before processResult updates the counter and notifies the
		// page.
		if (inputData.length() == 0) { m_comm.reloadMenu(); return; }

		for (int k = 0; k <= cnt; k++) 
		{
			String lineItem = tok.nextToken();
			StringTokenizer tokLine = new StringTokenizer(lineItem, "^");
			int nParam = tokLine.countTokens();
			RecordingServer newServer = new RecordingServer();
			for (int p = 0; p < nParam; p++) 
			{
				if (p == 0) 
				{
					newServer.m_DBID = tokLine.nextToken();
				}
				if (p == 1) 
				{
					newServer.m_SERVER_NAME = tokLine.nextToken();
				}
				if (p == 2) 
				{
					newServer.m_SERVER_PASSWORD = tokLine.nextToken();
				}
				if (p == 3) 
				{
					newServer.m_HOST = tokLine.nextToken();
				}
				if (p == 4) 
				{
					newServer.m_PORT = tokLine.nextToken();
				}
				if (p == 5) 
				{
					newServer.m_SEC_PORT = tokLine.nextToken();
				}
				if (p == 6) 
				{
					newServer.m_EXTERN_HOST = tokLine.nextToken();
				}
				if (p == 7) 
				{
					newServer.m_EXTERN_PORT = tokLine.nextToken();
				}
				if (p == 8) 
				{
					newServer.m_EXTERN_SEC_PORT = tokLine.nextToken();
				}
				if (p == 9) 
				{
					newServer.m_SALES_PATH = tokLine.nextToken();
				}
				if (p == 10) 
				{
					newServer.m_NOSALES_PATH = tokLine.nextToken();
				}
				if (p == 11) 
				{
					newServer.m_SITE_DBID = tokLine.nextToken();
				}
				if (p == 12) 
				{
					newServer.m_REC_SYNC_TIME = tokLine.nextToken();
				}
				if (p == 13) 
				{
					newServer.m_MASTER_SERVER = tokLine.nextToken();
				}
				if (p == 14) 
				{
					newServer.m_LOAD_BALANCE_FOR_AGENTS = tokLine.nextToken();
				}
				if (p == 15) 
				{
					newServer.m_ALLOW_REC_SYNC = tokLine.nextToken();
				}
				if (p == 16) 
				{
					newServer.m_MAX_DISK_USAGE = tokLine.nextToken();
				}
			}
			m_comm.m_recording_servers.addElement(newServer);
			
			if (k == cnt-1) break;
		}
		m_comm.reloadMenu();
	}
}
