/*
 * Converts java.sql.Time values to and from JSON strings for Gson, using the 12-hour pattern
 * "hh:mm:ss a", such as "03:07:09 PM". FACTORY gives Gson a new adapter only for the exact raw
 * type java.sql.Time and returns null otherwise. read and write share one SimpleDateFormat per
 * adapter and lock on the adapter around each use, because the formatter is not safe for
 * concurrent calls. The pattern has no date fields, so a parsed value falls on 1 January 1970 in
 * the default time zone, and writing drops any date part.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeTypeAdapter extends TypeAdapter<Time>
{
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
    {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
        {
            return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override public Time read(JsonReader in) throws IOException
    {
        // A JSON null must be consumed so the reader advances; it maps to a null Time.
        if (in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }
        else
        {
            java.util.Date date;
            String str = in.nextString();
            try
            {
                synchronized (this)
                {
                    date = timeFormat.parse(str);
                }
                // The Time keeps the parsed millisecond value. For "12:00:00 AM", that value is
                // midnight at the start of the epoch day in the default time zone.
                return new Time(date.getTime());
            }
            catch (ParseException e)
            {
                // The error names the unparsable text and the reader path, and wraps the original
                // ParseException.
                throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Time; at path " + in.getPreviousPath(), e);
            }
        }
    }

    @Override public void write(JsonWriter out, Time value) throws IOException
    {
        if(value == null)
        {
            // A null Time is written as JSON null, so read and write round-trip nulls.
            out.nullValue();
        }
        else
        {
            String timeFormatAsString;
            synchronized (this)
            {
                timeFormatAsString = timeFormat.format(value);
            }
            out.value(timeFormatAsString);
        }
    }
}
