/*
 * Keeps MSISDNs in three forms: exact numbers in a map, wildcard prefix entries in a list, and a
 * numeric start and end range. add replaces the exact and wildcard sets from a comma-separated
 * string, and lookup checks exact values first, then wildcard prefixes. The range is set on its
 * own by setRange and only containsInRange reads it; lookup does not, and clearAll leaves it
 * alone. The logger name comes from MMPSystemProperties, so creating an instance loads that config
 * if it is not loaded yet.
 */
package lansatro.mmp.core.msisdn;

import lansatro.mmp.core.properties.MMPSystemProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *  A list of MSISDNs, held as exact numbers and wildcard ('*') prefix entries,
 *  plus a numeric range, used for lookups at runtime.
 *
 */

public class MSISDNList
{
        /**
         * Keys are each number's position in the string passed to add, as boxed Integers; matching
         * only looks at the values.
         */
        private Map exactNumbers = new HashMap();
        private List wildcardEntries = new ArrayList();
        private long startNumber;
        private long endNumber;
        Logger logger = Logger.getLogger(MMPSystemProperties
                .getProperty(MMPSystemProperties.LOGGER));

    /**
     * The numeric range is not consulted here.
     */
    public boolean lookup(String MSISDN)
    {
        if( containsInMap( MSISDN ) ){
             return true;
         }
          else if( containsInList( MSISDN ) ){
             return true;
        }
        return false;
    }


    public void  add(String MSISDNString){
        // Clearing first means each call replaces the list contents rather than appending to them.
        clearAll();
         String [] numberArray = MSISDNString.split(",");

         for(int i=0;i<numberArray.length;i++){

             // A '*' at position 0 gives index 0, which fails the check, so "*123" is stored as a
             // literal exact number; an entry with no '*' gives -1 and is also exact.
             int wildcardIndex = numberArray[i].trim().indexOf('*');

             if( wildcardIndex > 0 ){
                  wildcardEntries.add( numberArray[i].trim() );
             }
             else { 
                 // For "94771111111, 9477*", "94771111111" is stored under key 0 and "9477*" goes
                 // to the wildcard list.
                 exactNumbers.put( i, numberArray[i].trim());
             }
         }
     }

    public void clearAll(){
        exactNumbers.clear();
        wildcardEntries.clear();
    }


    public void delete(String MSISDN)
    {
        // Removes only a wildcard entry equal to the given string as stored, such as "9477*";
        // exact numbers are not touched.
        wildcardEntries.remove( MSISDN );
    }



    /**
     * Both values are trimmed before parsing, and the bounds are inclusive when checked. If the
     * start parses but the end does not, startNumber has already been updated when
     * IllegalArgumentException is thrown.
     */
    public void setRange( String startNum, String endNum){

        try{
            startNumber = Long.parseLong( startNum.trim() );
            endNumber = Long.parseLong( endNum.trim() );
        }
            catch(NumberFormatException e){
                throw new IllegalArgumentException( "Invalid input..." );
        }
    }


    private boolean containsInMap ( String MSISDN )
    {
        // containsValue scans every value, so the check grows linearly with the number of exact
        // entries.
        if( exactNumbers.containsValue(MSISDN) ){
            return true;
        }
        return false;
    }


    private boolean containsInList( String MSISDN )
    {
        ListIterator li = wildcardEntries.listIterator();

        while(li.hasNext())
        {
            String number = (String)li.next();

            // compare the part before the wildcard as a prefix
            int wildcardIndex = number.indexOf('*');
            // Characters after the '*' are not part of the prefix and play no part in matching.
            String prefix = number.substring(0,wildcardIndex);
             // The length check stops substring from throwing. For example, "9477*" gives
             // wildcardIndex=4 and matches "94771234567".
             if( MSISDN.length() >= wildcardIndex && prefix.equals( MSISDN.substring(0, wildcardIndex)))
            {
                return true;
            }
        }
        return false;
    }



    public boolean containsInRange( String MSISDN ){

        try{
            // Unlike setRange there is no trim here, so input with spaces fails to parse, is
            // logged and yields false. With a range of 100 to 200, "200" gives true.
            long toNum = Long.parseLong( MSISDN );
             if( ( startNumber <= toNum) && (toNum <= endNumber) )
                    return  true;
        }catch( NumberFormatException e){
            logger.error("Unable to parse the string :" + e);
        }
         return false;
    }

}
