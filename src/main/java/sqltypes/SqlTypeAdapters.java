/*
 * Probes once, when the class loads, for java.sql.Date through Class.forName and stores the result
 * in sqlAvailable. When the class is found, it fills the static fields with the three SQL
 * type-adapter factories and two DefaultDateTypeAdapter.DateType instances. These DateTypes
 * rebuild a parsed java.util.Date as a java.sql.Date or Timestamp from its millisecond value. When
 * it is not found, all five fields are null, so callers must check sqlAvailable or the field
 * itself before using one.
 */
package sqltypes;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Use Java reflection to not link to {@code  java.sql.Date} and {@code java.sql.Timestamp}, and if
 * successful then create the
 * TypeAdapterFactories
 */
public final class SqlTypeAdapters
{
    public static final boolean sqlAvailable ;
    public static TypeAdapterFactory sqlTimestampFactory;
    public static TypeAdapterFactory sqlTimeFactory;
    public static TypeAdapterFactory sqlDateFactory;
    public static DefaultDateTypeAdapter.DateType utilTimestampFactory;
    public static DefaultDateTypeAdapter.DateType utilDateFactory;

    static
    {
        /* Look for java.sql classes */
        // Assume unavailable
        boolean sqlAvailable0 = false;
        // The result goes into a local first, because the final static field may be assigned only
        // once and the try may not reach its assignment.
        try
        {
            Class.forName("java.sql.Date");
            sqlAvailable0 = true;
        }
        catch (ClassNotFoundException ignored)
        {
        }
        sqlAvailable = sqlAvailable0;

        // All five fields are assigned on each branch, so none is left in an unexpected state
        // after the class loads.
        if (sqlAvailable)
        {
            // Use anonymous classes to convert a java.util.Date into the java.sql subtype
            utilDateFactory = new DefaultDateTypeAdapter.DateType(Date.class)
            {
                // Only the millisecond value carries over; a parsed 1 000 000 ms value becomes a
                // java.sql.Date of 1 000 000 ms.
                @Override public final java.util.Date deserialize(java.util.Date input)
                {
                    return new Date(input.getTime());
                }
            };

            utilTimestampFactory = new DefaultDateTypeAdapter.DateType(Timestamp.class)
            {
                @Override public final java.util.Date deserialize(java.util.Date input)
                {
                    // Building through the millisecond constructor gives a Timestamp whose nanos
                    // match the millisecond remainder of the input.
                    return new Timestamp(input.getTime());
                }
            };

            sqlDateFactory = SqlDateTypeAdapter.FACTORY;

            sqlTimeFactory = SqlTimeTypeAdapter.FACTORY;

            sqlTimestampFactory = SqlTimestampTypeAdapter.FACTORY;
        }
        else
        {
            sqlTimestampFactory = null;
            sqlTimeFactory = null;
            sqlDateFactory = null;
            utilDateFactory = null;
            utilTimestampFactory = null;
        }
    }
}
