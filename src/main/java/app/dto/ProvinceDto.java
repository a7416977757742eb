/*
 * Filled by Gson by field name and read back through getters. countryId is a primitive, so a
 * province missing that key reads 0 rather than null, unlike the boxed ids elsewhere.
 */
package app.dto;

/**
 * A province of the station service config. Read by Gson from the service's JSON.
 */
public final class ProvinceDto {
    private long id;
    private String code;
    private String nameEn;
    private String nameTr;
    private String nameDe;
    private String namePl;
    private long countryId;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameTr() {
        return nameTr;
    }

    public String getNameDe() {
        return nameDe;
    }

    public String getNamePl() {
        return namePl;
    }

    public long getCountryId() {
        return countryId;
    }
}
