/*
 * Holds one blacklist entry's data, match type and group, packed into a ^-separated string and
 * sortable by its data.
 */
package Manager.java;

//*****************************************************************************
//this class contains all the characteristics of a Blacklist
//***********************************************
public class Blacklist implements java.lang.Comparable 
{
		
	public String m_dbid;
	public String m_data;
	public String m_match_type;
	public String m_blacklist_group_dbid;
	
	
	public String pack()
	{
		// Every field, the last included, is followed by ^, so the string ends with a separator.
		String sPack=m_dbid+"^";
		sPack +=m_data+"^";
		sPack +=m_match_type+"^";
		sPack +=m_blacklist_group_dbid+"^";
		
		return sPack;
	}

	public int compareTo(Object o) 
	{
		// Compares data ignoring case; any exception, such as a null data field, makes the pair
		// compare as equal.
		Blacklist other = (Blacklist)o;
		try
		{
		    return( m_data.toLowerCase().compareTo( other.m_data.toLowerCase() ) );
		}
		catch(Exception ee)
		{
			return 0;
		}
	}

}
