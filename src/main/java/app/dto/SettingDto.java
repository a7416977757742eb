/*
 * Gson fills key and value by field name; either is null when its JSON key is missing.
 */
package app.dto;

/**
 * A key/value setting of the station service config. Read by Gson from the service's JSON.
 */
public final class SettingDto {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
