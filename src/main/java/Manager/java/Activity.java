/*
 * Holds one activity row and packs its id, tenant id and name into a caret-joined string, sending
 * an empty name as NULL.
 */
package Manager.java;

public class Activity
{
public String	m_dbid;
public String	tenant_dbid;
public String	m_activity_name= "";

public void 	setToNull(){
			if( m_activity_name.length()== 0)	m_activity_name= "NULL";
		  }
public String	pack()
		  {
	 		setToNull();

			String sPack= m_dbid + "^";
			       sPack+= tenant_dbid + "^";
			       sPack+= m_activity_name;
			
			return sPack;
		  }


}
