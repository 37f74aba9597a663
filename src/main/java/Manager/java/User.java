/*
 * Holds a user account and a map of named rights, and packs the account as a caret record with
 * empty values written as NULL. It checks rights against a fixed set of true-like strings and
 * sorts users by login name, ignoring case. It also hashes a clear password to lowercase SHA-1
 * hex.
 */
package Manager.java;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class User implements Comparable
{
	public String m_dbid;
	public String m_tenant_id;
	public String m_username;
	public String m_password;
	public String m_role;
	public String m_state;
	public String m_numeric_login;
	public String m_numeric_pass;
	public Map m_user_rights = new HashMap();
	
	public void setToNull()
	{
		if( m_dbid.length() == 0 )
			m_dbid = "NULL";
		if( m_tenant_id.length() == 0 )
			m_tenant_id = "NULL";
		if( m_username.length() == 0 )
			m_username = "NULL";
		if( m_password.length() == 0 )
			m_password = "NULL";
		if( m_role.length() == 0 )
			m_role = "NULL";
		if( m_state.length() == 0 )
			m_state = "NULL";
		if( m_numeric_login.length() == 0 )
			m_numeric_login = "NULL";
		if( m_numeric_pass.length() == 0 )
			m_numeric_pass = "NULL";
	}
	
	/**
	 * Packs six fields. The numeric login and pass are converted by setToNull but are not written.
	 */
	public String pack()
	{
		setToNull();
		String sReturn = m_dbid + "^";
		sReturn += m_tenant_id + "^";
		sReturn += m_username + "^";
		sReturn += m_password + "^";
		sReturn += m_role + "^";
		sReturn += m_state;
		return sReturn;
	}
	
	public boolean userHasRight( String right_name )
	{
		boolean ret = false;
		if( m_user_rights.containsKey( right_name))
		{
			// Matching is exact and case-sensitive: yes, true, t, on or 1 grant the right, while
			// Yes or TRUE do not. A missing name gives false, and a value that is not a String
			// throws.
			if( ((String)m_user_rights.get(right_name)).compareTo("yes") == 0 ||
			    ((String)m_user_rights.get(right_name)).compareTo("true") == 0 ||
			    ((String)m_user_rights.get(right_name)).compareTo("t") == 0 ||
			    ((String)m_user_rights.get(right_name)).compareTo("on") == 0 ||
			    ((String)m_user_rights.get(right_name)).compareTo("1") == 0 )
			    	ret = true;
		}
		return ret;
	}
	
	/**
	 * Each entry becomes key=value followed by a caret, so the string ends with a caret and an
	 * empty map gives an empty string. The order follows the HashMap and is not fixed.
	 */
	public String packUserRight()
	{
		String s = "";
		
		Set theEntries = m_user_rights.entrySet();
		Iterator  it = theEntries.iterator();
		while( it.hasNext() )
		{
			Map.Entry  e = (Map.Entry)it.next();
			s += (String)e.getKey() + "=" + (String)e.getValue()+ "^";
		}
		return s;
	}

	public int compareTo(Object o)
	{
		User p2 = (User)o;
		try
		{
			return m_username.toLowerCase().compareTo(p2.m_username.toLowerCase());
		}
		catch( Exception ee )
		{
			return 0;
		}
	}
	
	static public String toHexString(byte bytes[]) 
	{
		StringBuffer retString = new StringBuffer();
		for (int i = 0; i < bytes.length; ++i) 
		{
			// Adding 0x100 forces three hex digits, and substring drops the first, leaving two
			// zero-padded digits. Byte 0x0A becomes 10a, then 0a; byte -1 masks to ff.
			retString.append(Integer.toHexString(0x0100 + (bytes[i] & 0x00FF)).substring(1));
		}
		return retString.toString();
	}

	static public String getSHA1Password(String clearTextPassword) 
	{
		try 
		{
			MessageDigest md = MessageDigest.getInstance("SHA1");
			// getBytes uses the platform default charset, so the digest of non-ASCII passwords
			// depends on it.
			md.update(clearTextPassword.getBytes());
			return toHexString(md.digest()).toLowerCase();   
		} 
		catch (NoSuchAlgorithmException e) 
		{
    	// A missing algorithm is printed and gives an empty string instead of an exception.
    	System.out.println(e.getMessage());
    	return "";
		}
	}

}
