/*
 * Holds one recording server's settings as strings and flattens them into one caret-delimited
 * record with pack. Every field starts as an empty string, so pack on a fresh object gives sixteen
 * carets and no other text.
 */
package Manager.java;

public class RecordingServer
{

	public String m_DBID;
	public String m_SERVER_NAME;
	public String m_SERVER_PASSWORD;
	public String m_HOST;
	public String m_PORT;
	public String m_SEC_PORT;
	public String m_EXTERN_HOST;
	public String m_EXTERN_PORT;
	public String m_EXTERN_SEC_PORT;
	public String m_SALES_PATH;
	public String m_NOSALES_PATH;
	public String m_SITE_DBID;
	public String m_REC_SYNC_TIME;
	public String m_MASTER_SERVER;
	public String m_LOAD_BALANCE_FOR_AGENTS;
	public String m_ALLOW_REC_SYNC;
	public String m_MAX_DISK_USAGE;
	
	public RecordingServer()
	{
		m_DBID = "";
		m_SERVER_NAME = "";
		m_SERVER_PASSWORD = "";
		m_HOST = "";
		m_PORT = "";
		m_SEC_PORT = "";
		m_EXTERN_HOST = "";
		m_EXTERN_PORT = "";
		m_EXTERN_SEC_PORT = "";
		m_SALES_PATH = "";
		m_NOSALES_PATH = "";
		m_SITE_DBID = "";
		m_REC_SYNC_TIME = "";
		m_MASTER_SERVER = "";
		m_LOAD_BALANCE_FOR_AGENTS = "";
		m_ALLOW_REC_SYNC = "";
		m_MAX_DISK_USAGE = "";
	}
	
	/**
	 * Joins the seventeen fields in declaration order with a caret between each pair and none at
	 * the end. A reader must split in this same order, so adding or moving a field shifts every
	 * later position. Values must not contain a caret, or splitting yields extra fields.
	 */
	public String pack()
	{
		String sret = "";
		sret += m_DBID + "^";
		sret += m_SERVER_NAME + "^";
		sret += m_SERVER_PASSWORD + "^";
		sret += m_HOST + "^";
		sret += m_PORT + "^";
		sret += m_SEC_PORT + "^";
		sret += m_EXTERN_HOST + "^";
		sret += m_EXTERN_PORT + "^";
		sret += m_EXTERN_SEC_PORT + "^";
		sret += m_SALES_PATH + "^";
		sret += m_NOSALES_PATH + "^";
		sret += m_SITE_DBID + "^";
		sret += m_REC_SYNC_TIME + "^";
		sret += m_MASTER_SERVER + "^";
		sret += m_LOAD_BALANCE_FOR_AGENTS + "^";
		sret += m_ALLOW_REC_SYNC + "^";
		sret += m_MAX_DISK_USAGE;
		return sret;
	}
}
