// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform (not served): only its
// object-reader type.
package jsonparse;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonModelParser {
    public interface ObjectReader {
        Object read(JsonReader jsonReader) throws IOException;
    }
}
