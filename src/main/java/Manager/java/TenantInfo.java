/*
 * Holds a tenant id and name, and orders tenants by name without regard to case. Both names must
 * be non-null.
 */
package Manager.java;

public class TenantInfo implements Comparable
{
	public String dbid;
	public String name;
	
	public TenantInfo()
	{
		dbid = "";
		name = "";
	}

	public int compareTo(Object o2)
	{
		TenantInfo p2 = (TenantInfo)o2;
		return name.toLowerCase().compareTo(p2.name.toLowerCase());
	}
}
