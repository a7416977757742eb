/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using the pattern "MMM d,
 * yyyy", such as "Jan 5, 2020", with month names in the default locale. FACTORY gives Gson a new
 * adapter only for the exact raw type java.sql.Date and returns null otherwise, so Gson goes on to
 * other factories. read and write share one SimpleDateFormat per adapter and lock on the adapter
 * around each use, because SimpleDateFormat keeps mutable state between calls.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Class to serialise Java's {@link java.sql.Date} objects to JSON
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date>
{
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
    {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
        {
            // An exact class comparison is used, so subclasses of java.sql.Date do not get this
            // adapter.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override public Date read(JsonReader in) throws IOException
    {
        // A JSON null must be consumed with nextNull so the reader moves past it; it maps to a
        // null Date.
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
                    date = dateFormat.parse(str);
                }
                // The parsed java.util.Date is rebuilt as a java.sql.Date from its millisecond
                // value.
                return new Date(date.getTime());
            }
            catch (ParseException e)
            {
                // The failing text and the reader path go into the message, and the ParseException
                // is kept as the cause.
                throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Date; at path " + in.getPreviousPath(), e);
            }
        }
    }

    @Override public void write(JsonWriter out, Date value) throws IOException
    { if(value == null)
        {
            // A null value is written as JSON null, which read turns back into null.
            out.nullValue();
        }
        else
        {
            String dateFormatAsString;
            synchronized (this)
            {
                dateFormatAsString = dateFormat.format(value);
            }
            out.value(dateFormatAsString);
        }
    }
}
