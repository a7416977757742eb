package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/***
 * Class to serialise sql Timestamp objects for JSON
 */
public final class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp>
{
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
    {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
        {
            // / Timestamps are subclasses of dates
            // / so use a date type adapter and use parent to cast
            if (type.getRawType() == Timestamp.class)
            {
                // The delegate is whatever adapter this Gson has for java.util.Date. The written
                // form of a Timestamp follows it.
                TypeAdapter<Date> dateTypeAdapter = (TypeAdapter<Date>)gson.getAdapter(TypeToken.get(Date.class));
                return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
            }
            return null;
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    /**
     * The delegate must handle null, since read and write pass null through to it.
     */
    public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter)
    {
        this.dateAdapter = dateAdapter;
    }

    @Override public Timestamp read(JsonReader in) throws IOException
    {
        // new Timestamp(millis) restores only millisecond precision, so nanoseconds beyond that
        // are not kept after a round trip.
        Date date = dateAdapter.read(in);
        // / Return after converting from java.util.Date
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override public void write(JsonWriter out, Timestamp value) throws IOException
    {
        // / Pass timestamp which is treated as a date
        dateAdapter.write(out, value);
    }
}
