/*
 * Holds one agent record as strings and turns it into a single caret-separated line. setToNull
 * first swaps every empty field for the text NULL, then pack joins twenty-three fields in a fixed
 * order. Agents sort by last name, ignoring case. The no-argument constructor gives defaults to
 * only some fields. Every other field except the id must be set to a non-null value before
 * packing, because setToNull calls length() on each of them.
 */
package Manager.java;

public class Agent	implements Comparable
{
public String	m_dbid;
public String	m_tenant_dbid;
public String	m_agent_group_dbid;
public String	m_lastName;
public String	m_firstName;
public String	m_addressLine1;
public String	m_addressLine2= "0";
public String	m_addressLine3= "0";
public String	m_addressLine4= "0";
public String	m_addressLine5= "0";
public String	m_birthdate;
public String	m_comment_;
public String	m_employee_id;
public String	m_user_name;
public String 	m_password;
public String 	m_role			= "0";
public String 	m_login_id;
public String 	m_state			= "0";
public String 	m_salary;
public String 	m_startDate;
public String 	m_endDate;
public String 	m_dbidSite;
public String 	m_activity_type;

/**
 * Dates and site start empty, so setToNull later sends them as NULL, while group and salary start
 * at 0.
 */
public	Agent()
	{
		m_agent_group_dbid	= "0";
		m_startDate= "";
		m_endDate=  "";
		m_salary= "0";
		m_dbidSite= "";
	}

/**
 * Each field is tested with length(), so a null field here throws NullPointerException; m_dbid is
 * the one field not tested, so it is packed as it stands.
 */
public void 	setToNull()
		  {
			if( m_tenant_dbid.length() == 0)	m_tenant_dbid= "NULL";
			if( m_agent_group_dbid.length() == 0)	m_agent_group_dbid= "NULL";
			if( m_lastName.length() == 0)	m_lastName= "NULL";
			if( m_firstName.length() == 0)	m_firstName= "NULL";
			if( m_addressLine1.length() == 0)	m_addressLine1= "NULL";
			if( m_addressLine2.length() == 0)	m_addressLine2= "NULL";
			if( m_addressLine3.length() == 0)	m_addressLine3= "NULL";
			if( m_addressLine4.length() == 0)	m_addressLine4= "NULL";
			if( m_addressLine5.length() == 0)	m_addressLine5= "NULL";
			if( m_birthdate.length() == 0)	m_birthdate= "NULL";
			if( m_comment_.length() == 0)	m_comment_= "NULL";
			if( m_employee_id.length() == 0)	m_employee_id= "NULL";
			if( m_user_name.length() == 0)	m_user_name= "NULL";
			if( m_password.length() == 0)	m_password= "NULL";
			if( m_role.length() == 0)	m_role= "NULL";
			if( m_login_id.length() == 0)	m_login_id= "NULL";
			if( m_state.length() == 0)	m_state= "NULL";
			if( m_salary.length() == 0)	m_salary= "NULL";
			if( m_startDate.length() == 0)	m_startDate= "NULL";
			if( m_endDate.length() == 0)	m_endDate= "NULL";
			if( m_dbidSite.length() == 0)	m_dbidSite= "NULL";
			if( m_activity_type.length() == 0)	m_activity_type=  "NULL";
		  }
/**
 * Fields are joined with '^' in a fixed order that the reader relies on: the order of the agents
 * list and of the create message, where the password and role come before the login id.
 */
public String	pack()
{
	// Runs first so that no packed field is empty and each of the twenty-two carets separates a
	// visible value.
	setToNull();

	String sPack= m_dbid + "^";
	       sPack+= m_tenant_dbid + "^";
	       sPack+= m_agent_group_dbid + "^";
	       sPack+= m_lastName + "^";
	       sPack+= m_firstName + "^";
	       sPack+= m_addressLine1 + "^";
	       sPack+= m_addressLine2 + "^";
	       sPack+= m_addressLine3 + "^";
	       sPack+= m_addressLine4 + "^";
	       sPack+= m_addressLine5 + "^";
	       sPack+= m_birthdate + "^";
	       sPack+= m_comment_ + "^";
	       sPack+= m_employee_id + "^";
	       sPack+= m_user_name + "^";
	       sPack+= m_password + "^";
	       sPack+= m_role + "^";
	       sPack+= m_login_id + "^";
	       sPack+= m_state + "^";
	       sPack+= m_salary + "^";
	       sPack+= m_startDate + "^";
	       sPack+= m_endDate + "^";
	       sPack+= m_dbidSite + "^";
	       sPack+= m_activity_type;

	return sPack;
}
public int compareTo(Object o)
{
	// The cast sits outside the try, so comparing with a non-Agent throws ClassCastException;
	// inside the try, a null last name on either side is caught and treated as equal.
	Agent p2 = (Agent)o;
	try
	{
		return  (m_lastName.toLowerCase()).compareTo(p2.m_lastName.toLowerCase()) ;
	}
	catch(Exception ee){}
	return 0;
}

}
