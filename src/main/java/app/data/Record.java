package app.data;

import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RecordDao;

import org.greenrobot.greendao.DaoException;

/**
 * Recording of a radio stream; its radio relation uses radioRef, not radioId.
 */
public final class Record {

    public Long id;
    /** The START column: when the recording began, in ms. */
    public long radioId;
    public Long alarmId;
    public String artist;
    public Long provinceId;
    public String title;
    public Long genreId;
    public Integer duration;
    public Integer size;
    /** The RADIO_ID column: the station the recording was made from. */
    public long radioRef;
    /** The DURATION_MS column: the recording's length in ms. */
    public Long startTime;
    public Boolean isSaved;
    public Long endTime;
    public Long createdAt;
    public Integer quality;
    // Columns of RecordDao under the names the DAO and the player service use.
    public String fileName;
    public Boolean favourite;
    public Long end;
    public Long fileLength;
    public Long sortOrder;
    public Integer sampleRate;
    public Integer channelCount;
    public Long favouriteSortOrder;
    public Long lastPlayedAt;
    public Integer mp3ConvertAttempts;

    public Record() {}

    public Record(int i) {}

    /** The station the recording was made from (getRadio), under the name the alarm list uses. */
    public Radio getSource() {
        return getRadio();
    }

    /** A recording can be played once it is finished, that is once its end time is set. */
    public boolean isPlayable() {
        return end != null;
    }

    public Radio getRadio() {
        // The radio is resolved through radioRef; radioId is not used here.
        long __key = this.radioRef;
        if (radioKey == null || !radioKey.equals(__key)) {
            // Requires the record to have been loaded through a RecordDao.
            if (recordDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RadioDao targetDao = daoSession.radioDao;
            Radio radioNew = (Radio) targetDao.load(__key);
            // Value and key are set together so readers never see a mismatched pair.
            synchronized (this) {
                radio = radioNew;
                radioKey = __key;
            }
        }
        return radio;
    }

    //-----------------------------------greendao------------------------------------------------//
    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient RecordDao recordDao;

    public Radio radio;
    public transient Long radioKey;

    //--------------------------------- end of greendao------------------------------------------------//

}
