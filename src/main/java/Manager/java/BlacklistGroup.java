/*
 * Names a blacklist group under a tenant; pack joins dbid, tenant and name with ^ and no trailing
 * separator.
 */
package Manager.java;

//*****************************************************************************
//this class contains all the characteristics of a Blacklist group
//***********************************************
public class BlacklistGroup implements java.lang.Comparable 
{
		
	public String m_dbid;
	public String tenant_dbid;
	public String m_name;
	
	
	public String pack()
	{
		String sPack=m_dbid+"^";
		sPack +=tenant_dbid+"^";
		sPack +=m_name;
		return sPack;
	}

	public int compareTo(Object o) 
	{
		// Sorted by name ignoring case; if comparing throws, as for a null name, the two count as
		// equal.
		BlacklistGroup other = (BlacklistGroup)o;
		try
		{
		    return( m_name.toLowerCase().compareTo( other.m_name.toLowerCase() ) );
		}
		catch(Exception ee)
		{
			return 0;
		}
	}

}
