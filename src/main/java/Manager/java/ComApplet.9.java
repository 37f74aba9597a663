package Manager.java;

import java.applet.Applet;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

public class ComApplet extends Applet {

	boolean					DEBUG					= true;

	public boolean			fReloadMenu				= false;

	public Vector			m_campaigns				= new Vector();	// Campaign
																	// elements
	public Vector			m_callingLists			= new Vector();	// CallingList
																	// elements
	public Vector			m_treatments			= new Vector();	// Treatment
																	// elements
	public Vector			m_blacklist_groups		= new Vector();	// Blacklist
																	// Group
																	// elements
	public Vector			m_blacklists			= new Vector();	// Blacklist
																	// elements
	public Vector			m_blacklist_campaigns	= new Vector();	// Blacklist
																	// Campaign
																	// elements

	public boolean			m_hasUpdateCampaignsList			= false;
	public boolean			m_hasUpdateCallingListsList			= false;
	public boolean			m_hasUpdateTreatmentsList			= false;
	public boolean			m_hasUpdateTenantInfoList			= false;
	public boolean			m_hasUpdateUsersList				= false;
	public boolean			m_hasUpdateLive_user_groupsList		= false;
	public boolean			m_hasUpdateAsterisk_serversList		= false;
	public boolean			m_hasUpdateBlacklistGroupsList		= false;
	public boolean			m_hasUpdateBlacklistsList			= false;
	public boolean			m_hasUpdateBlacklistCampaignList	= false;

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
			sendInfo("71," + xml_message);
		}

	}// saveUser

	public void deleteUser ( String dbid )
	{
		if ( dbid.length() != 0 )
		{
			fReloadMenu = true;
			m_hasUpdateUsersList = true;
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

}
