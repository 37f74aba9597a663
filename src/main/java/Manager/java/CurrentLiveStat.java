/*
 * Pairs a stat tab number with a server id through simple getters and setters.
 */
package Manager.java;

public class CurrentLiveStat
{
    /**********************
     * ATTRIBUTES
     **********************/
    private int statTabID;  // ID of the stat tab
    /**
     * Package-visible; stays null when the no-argument constructor is used.
     */
    String serverID;        // ID of Management Module 
    
    /********************
     * CONSTRUCTOR
     *******************/
    public CurrentLiveStat()
    {
        statTabID=0;
    }
    
    /**
     * Stores a new String copy of the id; a null id throws NullPointerException here, and likewise
     * in setServerId.
     */
    public CurrentLiveStat( String mId )
    {
        serverID = new String( mId );
        statTabID = 0;
    }
    
    /**********************
     * Accessors
     **********************/
    public int getStatTabID()
    { return statTabID; }
    
    public String getServerID()
    { return serverID; }
    
    /**********************
     * Mutators
     **********************/
    public void setStatTabID( int tId )
    { statTabID = tId; }
    
    public void setServerId( String mId )
    { serverID = new String( mId ); }
}
