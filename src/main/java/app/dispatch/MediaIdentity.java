/*
 * Value object naming a media period by its period uid, ad position, window sequence number and
 * next ad group index. equals and hashCode compare all five fields, so two instances built from
 * the same values match as map keys.
 */
package app.dispatch;

public class MediaIdentity {
    /**
     * -1 marks content that is not an ad, which is what isAd tests.
     */
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final int nextAdGroupIndex;
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaIdentity(Object obj, int i, int i2, long j, int i3) {
        this.periodUid = obj;
        this.adGroupIndex = i;
        this.adIndexInAdGroup = i2;
        this.windowSequenceNumber = j;
        this.nextAdGroupIndex = i3;
    }

    public final boolean isAd() {
        return this.adGroupIndex != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaIdentity)) {
            return false;
        }
        MediaIdentity mediaIdentity = (MediaIdentity) obj;
        // periodUid is dereferenced, so an instance with a null uid throws NullPointerException
        // here and in hashCode.
        return this.periodUid.equals(mediaIdentity.periodUid) && this.adGroupIndex == mediaIdentity.adGroupIndex && this.adIndexInAdGroup == mediaIdentity.adIndexInAdGroup && this.windowSequenceNumber == mediaIdentity.windowSequenceNumber && this.nextAdGroupIndex == mediaIdentity.nextAdGroupIndex;
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of windowSequenceNumber enter the hash, so sequence numbers that
        // differ only above bit 31 collide. equals still tells them apart.
        return ((((((((this.periodUid.hashCode() + 527) * 31) + this.adGroupIndex) * 31) + this.adIndexInAdGroup) * 31) + ((int) this.windowSequenceNumber)) * 31) + this.nextAdGroupIndex;
    }

    public MediaIdentity(MediaIdentity mediaIdentity) {
        this.periodUid = mediaIdentity.periodUid;
        this.adGroupIndex = mediaIdentity.adGroupIndex;
        this.adIndexInAdGroup = mediaIdentity.adIndexInAdGroup;
        this.windowSequenceNumber = mediaIdentity.windowSequenceNumber;
        this.nextAdGroupIndex = mediaIdentity.nextAdGroupIndex;
    }
}
