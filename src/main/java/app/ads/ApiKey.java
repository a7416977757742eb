/*
 * Immutable key built from an API, an option and a string, for use in hash-based collections. All
 * three fields are final, so the hash computed once in the constructor stays valid, and equals
 * compares exactly the fields that hash was computed from.
 */
package app.ads;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends com.google.android.gms.common.api.a_2.c_2> {
    public final int hash;
    public final String key;
    public final com.google.android.gms.common.api.a_2 api;
    public final com.google.android.gms.common.api.a_2.c_2 option;

    public ApiKey(com.google.android.gms.common.api.a_2 api, com.google.android.gms.common.api.a_2.c_2 option, String key) {
        this.api = api;
        this.option = option;
        this.key = key;

        // Null fields are allowed, because Arrays.hashCode counts a null element as 0.
        this.hash = Arrays.hashCode(new Object[] { api, option, key});
    }

    @Override
    public final boolean equals(Object p0) {
        if(p0 == null)
            return false;
        if(p0 == this)
            return true;
        if(!(p0 instanceof ApiKey))
            return false;
        ApiKey<?> that = (ApiKey<?>) p0;
        return Objects.equal(this.api, that.api) && Objects.equal(this.option, that.option) && Objects.equal(this.key, that.key);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
