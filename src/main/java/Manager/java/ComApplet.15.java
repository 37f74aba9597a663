package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

/**
 * Applet that renders live queue and calling-list statistics as HTML table strings, with labels
 * chosen by the language field.
 */
public class ComApplet extends Applet 
{
    /**
     * "1" selects the French labels and "2" the Spanish ones. Any other value falls back to
     * English. A null value throws NullPointerException at the first language check.
     */
    public String language = "0";
	
	// Temp variables to display the queues and campaign stats.
    public Vector m_queuesStats = new Vector();
    /**
     * Elements are cast to CallingListStats when the calling-list table is built; any other
     * element type throws ClassCastException.
     */
    public Vector m_callingListStats = new Vector();

    /**
     * Builds the queue statistics table as an HTML string. It sorts m_queuesStats in place first,
     * so every other reader of that Vector sees the new order afterwards. It emits one row per
     * element, and every element must be a QueueStats or the cast throws ClassCastException. The
     * 11 header cells must stay in the same order as the 11 cells written for each row.
     */
    private String buildQueueStatDisplay() 
	{	   
		String color;
	   
		String columnDetailsBegin =  "<td class=\"livestatsTableQueuesList\">";
		String columnDetailsEnd = "</td>";
	   
		String columnDetailsBeginScript = "<td class=\"livestatsTableQueuesListRoutingScript\">";
	   
		String columnDetailsBeginType = "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\">";
		String columnDetailsBeginColSpan = "<td  colspan=12 align=\"left\">";
	   
		StringBuffer display = new StringBuffer();
		String tmpScript = "";
		display.append( "<table class=\"livestatsTableQueues\">" );
		display.append( "<thead class=\"livestatsTableTHead\">" );
		display.append( "<tr>" );	   
		// The emitted markup holds \' rather than a bare single quote, so it stays intact inside a
		// single-quoted JavaScript string; a bare quote would end that string early.
		display.append( "<th align=\"center\" class=\"" + getCssClassNameForQueuesPannelHeader( "TYPE" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'TYPE\\')\">" );
		// Each header repeats this three-way choice. A new language needs a branch added in every
		// header and in both empty-table messages.
		if ( language.equals( "1" ) )
		{
			display.append( "Type" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Tipo" );
		}
		else
		{
			display.append( "Type" );
		}
		display.append( "</th>" );
	   	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "QUEUE" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'QUEUE\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "File" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Cola" );
		}
		else
		{
			display.append( "Queue" );
		}
		display.append( "</th>" );
	   	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "ENTERED" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'ENTERED\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Entr&eacute;s" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Entradas" );
		}
		else
		{
			display.append( "Entered" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "DISTRIBUTED" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'DISTRIBUTED\\')\">" );
		if ( language.equals( "1" ) ) {
			display.append( "Distribu&eacute;s" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Distribuidas" );
		}
		else
		{
			display.append( "Distributed" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "ABANDONED" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'ABANDONED\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Abandonn&eacute;" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Abandonado" );
		}
		else
		{
			display.append( "Abandoned" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "WAITING_CALLS" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'WAITING_CALLS\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Appels en attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Llamadas en espera" );
		}
		else
		{
			display.append( "Waiting calls" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader("LONGEST_CALL_WAITING") + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'LONGEST_CALL_WAITING\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Appel le plus en attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Llamada con la m\u00e1s espera" );
		}
		else
		{
			display.append( "Longest call waiting" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "CURRENT_AVERAGE_WAITING_TIME" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'CURRENT_AVERAGE_WAITING_TIME\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Temps actuel moyen d&#39;attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Tiempo de espera medio actual" );
		}
		else
		{
			display.append( "Current average waiting time" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "AVERAGE_WAITING_TIME" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'AVERAGE_WAITING_TIME\\')\">" );
		if ( language.equals( "1" ) ) {
			display.append( "Moyenne temps d&#39;attente" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Tiempo de espera medio" );
		}
		else
		{
			display.append( "Average waiting time" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "SERVICE_FACTOR" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'SERVICE_FACTOR\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Facteur de service" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Factor de servicio" );
		}
		else
		{
			display.append( "Service factor" );
		}
		display.append( "</th>" );
	   
		display.append( "<th class=\"" + getCssClassNameForQueuesPannelHeader( "ABANDON_LEVEL" ) + "\"  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\', \\'ABANDON_LEVEL\\')\">" );
		if ( language.equals( "1" ) )
		{
			display.append( "Niveau d&#39;abandon" );
		}
		else if ( language.equals( "2" ) )
		{
			display.append( "Nivel de abandono" );
		}
		else
		{
			display.append( "Abandon level" );
		}
		display.append( "</th>" );
	
		display.append( "</tr>" );
		display.append( "</thead>" );
		display.append( "<tbody class=\"livestatsTableTBody\">" );
		// Starts grey because the colour is flipped before each row is written, so the first data
		// row is white and the rows then alternate.
		color = "#EEEEEE";
		
		// Sort...
		Collections.sort( m_queuesStats, livestatsQueuesComparator );
		
		// Starts empty so the first row always shows its type label, unless that row's type is
		// itself empty.
		String last_script_type = "";
		for ( int i = 0; i < m_queuesStats.size(); i ++ )
		{
			QueueStats tQueueStats = (QueueStats) m_queuesStats.elementAt( i ) ;
			
			// Deals with swaping colors.
			if( color.compareTo( "#FFFFFF" ) == 0 )
				color = "#EEEEEE";
			else
				color = "#FFFFFF";
			
			display.append( "<tr bgcolor=\"" + color + "\">" );
		   
			// Type.
			if ( tQueueStats.type.compareTo( last_script_type) == 0 )
			{
				// The row has the same type as the row above, so the type cell stays blank. Each
				// label therefore heads a run of consecutive rows, and those runs are only as
				// contiguous as the sort leaves them. A null type throws NullPointerException in
				// the comparison above.
				display.append( columnDetailsBegin );
				display.append( "&nbsp;" );
				display.append( columnDetailsEnd );
			}	   
			else
			{
				display.append( columnDetailsBeginType );
				// A type other than NORMAL, ROUTING_SCRIPT or VIRTUAL still gets a styled cell,
				// but the cell is left empty.
				if( tQueueStats.type.compareTo("NORMAL") == 0 )
				{
					display.append( "AGENT GROUP" );
				}
				else if ( tQueueStats.type.compareTo( "ROUTING_SCRIPT" ) == 0 )
				{
					display.append( "ROUTING SCRIPT" );
				}
				else if ( tQueueStats.type.compareTo( "VIRTUAL" ) == 0 )
				{
					display.append( "VIRTUAL QUEUE" );
				}
				display.append( columnDetailsEnd );
			}
		   
			// Updated after both branches, so the next row is always compared with the row
			// directly above it.
			last_script_type = tQueueStats.type;  
		   
			// Queue Name.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.name );
			display.append( columnDetailsEnd );
		   
			// Entered.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.totalCallEntered );
			display.append( columnDetailsEnd );
		   
			// Distributed. 
			display.append( columnDetailsBegin );
			display.append( tQueueStats.totalCallsDistributed );
			display.append( columnDetailsEnd );
		   
			// Abandonned. 
			display.append( columnDetailsBegin );
			display.append( tQueueStats.totalCallsAbandonned );
			display.append( columnDetailsEnd );
		   
			// Waiting calls.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.numberOfWaitingCalls );
			display.append( columnDetailsEnd );
		   
			// LongestCallWaiting.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.buildReadableTime( tQueueStats.callLongestWaitTime ) );
			display.append( columnDetailsEnd );
		   
			// Current Average Waiting time.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.buildReadableTime( tQueueStats.avgWaitingTimeForCurrentCalls ) );
			display.append( columnDetailsEnd );
		   
			// Average Waiting time.
			display.append( columnDetailsBegin );
			display.append( tQueueStats.buildReadableTime( tQueueStats.avgWaitingTimeForAllCalls ) );
			display.append( columnDetailsEnd );
		   
			// Service factor.
			display.append( columnDetailsBegin );
			// The value is written as it is, with a percent sign added; no scaling happens here.
			display.append( tQueueStats.serviceFactor + "%" );
			display.append( columnDetailsEnd );
		   
			// Abandon Level
			display.append( columnDetailsBegin );
			display.append( tQueueStats.abandonLevelStr() );
			display.append( columnDetailsEnd );
		   
			display.append( "</tr>" );
		}
		// Maybe no details was available.
		if ( m_queuesStats.size() == 0 )
		{
			// With no rows, a single spanning cell carries the message. The header row is still
			// emitted above it.
			display.append( columnDetailsBeginColSpan );
			if ( language.equals( "1" ) ) {
				display.append( "Aucune statistique n&#39;est disponible actuellement." );
			}
			else if ( language.equals( "2" ) )
			{
				display.append( "Ninguna estad\u00EDstica est\u00E1 disponible actualmente." );
			}
			else
			{
				display.append( "No statistics are currently available." );
			}
			display.append( columnDetailsEnd );
		}
	   
		display.append( "</tbody>" );
		display.append( "</table>" );
	   
		return display.toString();
    }
   
    /** 
      * Builds a string from a double, truncated or zero-padded to the given number of decimal digits.
      */
    private String formatDecimalDouble( double value, int numberOfDecimalDigits ) 
	{
        String sRet;

        sRet = "0.00";

        // Example with 2 digits: 3.14159 gives "3.14159", the point is at index 1, 5 digits
        // follow, and the string is cut to "3.14". Digits are cut, not rounded, so 2.679 gives
        // "2.67".
        String buf = Double.toString( value );

        // The sign is removed before formatting and put back at the end, so truncation goes toward
        // zero: -2.679 with 2 digits gives "-2.67".
        boolean isPositive = true;
        if ( value < 0 ) 
		{
            isPositive = false;
            value = Math.abs( value );
            buf = Double.toString( value );
        }

        // Once the sign is removed this holds for every value except NaN. NaN skips the formatting
        // and is returned exactly as Double.toString writes it.
        if ( value >= 0 )
		{
            int ind = buf.indexOf( "." );
            if ( ind >= 0 ) 
			{
                // Counts every character after the point, so "2.5" counts as 1 digit.
                int curDecimalDigits = buf.substring( ind + 1 ).length();
                if ( curDecimalDigits <= numberOfDecimalDigits ) 
				{
                    // Pads with zeros up to the requested count: 2.5 with 2 digits gives "2.50".
                    // When the count already matches, nothing is added.
                    for ( int i = 0; i < numberOfDecimalDigits - curDecimalDigits; i++ ) 
					{
                        buf = buf.concat( "0" );
                    }
                } 
				else 
				{
                    // Keeps the integer part, the point and exactly numberOfDecimalDigits digits.
                    // The cut end is ind + digits + 1, so 3.14159 with 2 digits is cut at 4.
                    buf = buf.substring( 0, ind + numberOfDecimalDigits + 1 );
                }
            }
            else 
			{
                buf.concat( "." );
                for ( int i = 0; i < numberOfDecimalDigits; i++ ) 
				{
                    buf = buf.concat( "0" );
                }
            }

        }

        if (isPositive)
            sRet = buf;
        else
            sRet = "-" + buf;

        return sRet;
    }

    /**
     * Builds the calling-list statistics table as an HTML string, with one row per element of
     * m_callingListStats. Every row writes 17 cells. Their order must match the header layout
     * below: the list name, three pairs (remaining, in treatment, in filter), then nine single
     * columns.
     */
    private String buildCallListStatDisplay() {
        StringBuffer display = new StringBuffer();
        String columnDetailsBegin =  "<td class=\"livestatsTableCallingListsDetails\">";
        String columnDetailsEnd = "</td>";
        // The span of 17 equals the total column count, so the "no statistics" message covers the
        // whole table width.
        String columnDetailsBeginColSpan =  "<td  colspan=17 align=\"left\">";
        display.append( "<table class=\"livestatsTableCallingLists\">" );
        display.append( "<tr>" );
        // The header takes two rows. Cells with rowspan 2 cover both rows. The three colspan 2
        // groups get their sub-headings from the second row.
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Liste d&#39;appels" );
        } else if ( language.equals( "2" ) )
        {
            display.append( "Lista de llamadas" );
        } else {
            display.append( "Call list" );
        }
        display.append( "</td>" );
        // Remaining
        display.append( "<td align=\"center\" colspan=\"2\" class=\"livestatsTableCallingListsHeaders1\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Dossiers en attente" );
        } else if ( language.equals( "2" ) )
        {
            display.append( "Registros restantes" );
        } else {
            display.append( "Remaining records" );
        }
        display.append( "</td>" );		
        // Record in treatment
        display.append( "<td align=\"center\" class=\"livestatsTableCallingListsHeaders1\" colspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Articles en traitement" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Registros en procesamiento" );
        }
        else
        {
            display.append( "Records in process" );
        }
        display.append( "</td>" );
        display.append( "<td align=\"center\" class=\"livestatsTableCallingListsHeaders1\" colspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Articles dans le filtre" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Registros en el filtro" );
        }
        else
        {
            display.append( "Records in filter" );
        }
        display.append( "</td>" );
        display.append( "<td align=\"right\" width=\"75\" class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Pourcentage termin&eacute;" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Porcentaje terminado" );
        } else
        {
            display.append( "Percent completed" );
        }
        display.append( "</td>" );		
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Taux de succ\u00E8s" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Tasa de &eacute;xito" );
        }
        else
        {
            display.append( "Hit rate" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Compositions" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Marcaciones" );
        }
        else
        {
            display.append( "Dials" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "R&eacute;ponses" );
        }
        else if ( language.equals( "2" )  )
        {
            display.append( "Respuestas" );
        }
        else
        {
            display.append( "Answered" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Sans r&eacute;ponse" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Sin respuesta" );
        }
        else
        {
            display.append( "No answer" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Abandonn&eacute;" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Abandonado" );
        }
        else
        {
            display.append( "Abandoned" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "R&eacute;pondeur" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Contestador" );
        }
        else
        {
            display.append( "Answering machine" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        display.append( "SIT" );
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Occup&eacute;" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Ocupado" );
        }
        else
        {
            display.append( "Busy" );
        }
        display.append( "</td>" );
        display.append( "<td class=\"livestatsTableCallingListsHeaders1\" rowspan=\"2\">" );
        display.append( "Fax" );
        display.append( "</td>" );
        display.append( "</tr>" );
        // Sub-headings for the three paired groups, in order: remaining (Total, Current TZ), in
        // treatment (Total, Next hour) and in filter (Total, Current TZ).
        display.append( "<tr>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"30\">Total</TD>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"62\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "FH courant" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "ZH actual" );
        }
        else
        {
            display.append( "Current TZ" );
        }
        display.append( "</td>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"39\">Total</TD>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"60\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "Heure suivante" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "Pr\u00F3xima hora" );
        }
        else
        {
            display.append( "Next hour" );
        }
        display.append( "</td>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"30\">Total</TD>" );
        display.append( "<TD align=center class=\"livestatsTableCallingListsHeaders2\" width=\"60\">" );
        if ( language.equals( "1" ) )
        {
            display.append( "FH courant" );
        }
        else if ( language.equals( "2" ) )
        {
            display.append( "ZH actual" );
        }
        else
        {
            display.append( "Current TZ" );
        }
        display.append( "</td>" );
        display.append( "</tr>" );

        // Same alternation as the queue table: the flip happens before each row is written, so the
        // first row is white.
        String color = "#EEEEEE";
        for ( int i = 0; i < m_callingListStats.size(); i ++ )
        {
            CallingListStats tListStats = (CallingListStats) m_callingListStats.elementAt( i ) ;
            boolean fGrey = false;
	
            if ( verifyIfCallingListIsActiveInCampaign( tListStats.name ) )
            {
                fGrey = true;
            }
            // Deals with swaping colors.
            if ( color.compareTo( "#FFFFFF" ) == 0 )
            {
                color = "#EEEEEE";
            }
            else
            {
                color = "#FFFFFF";
            }
            display.append( "<tr bgcolor=\"" + color + "\">" );		   
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >");
            }
            display.append( tListStats.name );
            display.append( columnDetailsEnd );
            // Remaining records
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRemaining );
            display.append( columnDetailsEnd );		   
            // Record remaining in TZ
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRemainingInTimeZone );
            display.append( columnDetailsEnd );
            // Record in treatment
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRecordsInTreatment );
            display.append( columnDetailsEnd );		   
            // Record in treatment next hour
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalRecordsInTreatmentNextHour );
            display.append( columnDetailsEnd );
            // Record in filter
            display.append( columnDetailsBegin );			
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            // "-1" in totalRecordsInFilter means no filter count, and the cell shows N/A. A null
            // value throws NullPointerException here.
            if ( tListStats.totalRecordsInFilter.compareTo("-1") == 0 )
            {
                display.append( "N/A" );
            }
            else
            {
                display.append( tListStats.totalRecordsInFilter );
            }
            display.append( columnDetailsEnd );	 
            // Record in filter for the current time zone
            display.append( columnDetailsBegin );		
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            // The time-zone cell is tested against the same totalRecordsInFilter flag, not against
            // its own field. A "-1" total therefore shows N/A in both filter cells.
            if ( tListStats.totalRecordsInFilter.compareTo("-1") == 0 )
            {
                display.append( "N/A" );
            }
            else
            {
                display.append( tListStats.totalRecordsInFilterInTimeZone );
            }
            display.append( columnDetailsEnd );
            // % Completed
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.percentCompleted );
            display.append( columnDetailsEnd );
            // Hit rate column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.getHitRate() );			
            display.append( columnDetailsEnd );
            // Dials column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalDials );			
            display.append( columnDetailsEnd );
            // Answered column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalAnswers );			
            display.append( columnDetailsEnd );
            // No answer column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalNoAnswer );			
            display.append( columnDetailsEnd );
            // Abandoned column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalAbandoned );			
            display.append( columnDetailsEnd );	
            // Answering machine column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalAnswerMachine );			
            display.append( columnDetailsEnd );	
            // SIT column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalSit );			
            display.append( columnDetailsEnd );	
            // Busy column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalBusy );			
            display.append( columnDetailsEnd );	
            // Fax column
            display.append( columnDetailsBegin );
            if ( fGrey )
            {
                display.append( "<font >" );
            }
            display.append( tListStats.totalFaxModem );			
            display.append( columnDetailsEnd );				
            display.append( "</tr>" );
        }
        // Maybe no details was available.
        if ( m_callingListStats.size() == 0 )
        {
            // There is no data row, so one spanning cell replaces all 17 columns.
            display.append( columnDetailsBeginColSpan );
            if ( language.equals( "1" ) )
            {
                display.append( "Aucune statistique n&#39;est disponible actuellement." );
            }
            else if ( language.equals( "2" ) )
            {
                display.append( "Ninguna estad\u00EDstica est\u00E1 disponible actualmente." );
            }
            else
            {
                display.append( "No statistics are currently available." );
            }
            display.append( columnDetailsEnd );
        }
        display.append( "</table>" );

        return display.toString();
    }
	            
}
