/*
 * Runs a loop that pauses ten seconds, then sends the message "58" through the shared ComApplet
 * while its m_fGotConnection flag is true. Once that flag is false, the loop ends and sets
 * m_fConnectionLost on the same object.
 */
package Manager.java;

import java.util.Date;

//===============
// HeartBeatSender
//===============
public class HeartBeatSender implements Runnable
				{
					ComApplet m_comm = null;

					public HeartBeatSender(ComApplet comManager)
					{
						m_comm = comManager;
					}
	
					public void run() 
					{
						if (m_comm.DEBUG) System.out.println("Entering  HeartBeatSender");
						
						while(true)
						{
							try
							{
								synchronized(this)
								{					
									// A notify on this object ends the pause early; an interrupt
									// is caught and the loop carries on.
									wait(10000);
								}
								if (m_comm.m_fGotConnection)
								{
									m_comm.sendInfo("58");
								}
								else
								{
									break;
								}
							}
							catch (InterruptedException e)
							{} 
						}
						System.out.println(new Date().toString()+" Exiting from HeartBeatSender");
						m_comm.m_fConnectionLost = true;
					}
				}
