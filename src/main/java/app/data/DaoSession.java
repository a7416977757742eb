/*
 * Builds one greenDAO session over ten DAOs from a map of DAO class to base DaoConfig. The
 * constructor copies each base config and gives the copy a session identity scope, creates each
 * DAO with its copy, then registers every entity class with its DAO both in the base session and
 * in identityMap. The Radio, RadioGenre, Record and Alarm DAOs also get a back reference to the
 * session, which their entities' relation getters use to reach the other DAOs.
 */
package app.data;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlbumImageDao;
import idu.com.radio.radyoturk.model.AppLogDao;
import idu.com.radio.radyoturk.model.CityDao;
import idu.com.radio.radyoturk.model.CountryDao;
import idu.com.radio.radyoturk.model.GenreDao;
import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

import java.util.HashMap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {
    public final CityDao cityDao;
    public final CountryDao countryDao;
    public final GenreDao genreDao;
    public final AlbumImageDao albumImageDao;
    public final RadioDao radioDao;
    public final iRadioGenreDao radioGenreDao;
    public final RecordDao recordDao;
    public final AppLogDao appLogDao;
    public final AlarmDao alarmDao;
    public final ProvinceDao provinceDao;
    /**
     * Entity class to its DAO, filled by registerDao for the ten entity classes.
     */
    public final HashMap identityMap = new HashMap();

    /**
     * The map must hold a DaoConfig for each of the ten DAO classes; with no CityDao entry, the
     * first line throws NullPointerException before any DAO is built.
     */
    public DaoSession(HashMap hashMap) {
        super(((DaoConfig) hashMap.get(CityDao.class)).db);
        DaoConfig cityBaseConfig = (DaoConfig) hashMap.get(CityDao.class);
        // Copying leaves the base config in the map unchanged, so the identity scope set next
        // belongs to this session only.
        DaoConfig cityConfig = new DaoConfig(cityBaseConfig);
        // Session scope: within this session, loading the same key of the same entity type again
        // returns the cached object rather than a new one.
        cityConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig countryBaseConfig = (DaoConfig) hashMap.get(CountryDao.class);
        DaoConfig countryConfig = new DaoConfig(countryBaseConfig);
        countryConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig genreBaseConfig = (DaoConfig) hashMap.get(GenreDao.class);
        DaoConfig genreConfig = new DaoConfig(genreBaseConfig);
        genreConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig albumImageBaseConfig = (DaoConfig) hashMap.get(AlbumImageDao.class);
        DaoConfig albumImageConfig = new DaoConfig(albumImageBaseConfig);
        albumImageConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig radioBaseConfig = (DaoConfig) hashMap.get(RadioDao.class);
        DaoConfig radioConfig = new DaoConfig(radioBaseConfig);
        radioConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig radioGenreBaseConfig = (DaoConfig) hashMap.get(iRadioGenreDao.class);
        DaoConfig radioGenreConfig = new DaoConfig(radioGenreBaseConfig);
        radioGenreConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig recordBaseConfig = (DaoConfig) hashMap.get(RecordDao.class);
        DaoConfig recordConfig = new DaoConfig(recordBaseConfig);
        recordConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig appLogBaseConfig = (DaoConfig) hashMap.get(AppLogDao.class);
        DaoConfig appLogConfig = new DaoConfig(appLogBaseConfig);
        appLogConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig alarmBaseConfig = (DaoConfig) hashMap.get(AlarmDao.class);
        DaoConfig alarmConfig = new DaoConfig(alarmBaseConfig);
        alarmConfig.initIdentityScope(IdentityScopeType.Session);
        DaoConfig provinceBaseConfig = (DaoConfig) hashMap.get(ProvinceDao.class);
        DaoConfig provinceConfig = new DaoConfig(provinceBaseConfig);
        provinceConfig.initIdentityScope(IdentityScopeType.Session);
        cityDao = new CityDao(cityConfig, this);
        countryDao = new CountryDao(countryConfig, this);
        genreDao = new GenreDao(genreConfig, this);
        albumImageDao = new AlbumImageDao(albumImageConfig, this);
        // Radio, RadioGenre, Record and Alarm DAOs get daoSession set explicitly, since their
        // entities resolve relations through the session's other DAOs.
        RadioDao radioDao2 = new RadioDao(radioConfig, this);
        this.radioDao = radioDao2;
        radioDao2.daoSession = this;
        iRadioGenreDao iradiogenredao = new iRadioGenreDao(radioGenreConfig, this);
        this.radioGenreDao = iradiogenredao;
        iradiogenredao.daoSession = this;
        RecordDao recordDao2 = new RecordDao(recordConfig, this);
        this.recordDao = recordDao2;
        recordDao2.daoSession = this;
        this.appLogDao = new AppLogDao(appLogConfig, this);
        AlarmDao alarmDao2 = new AlarmDao(alarmConfig, this);
        this.alarmDao = alarmDao2;
        alarmDao2.daoSession = this;
        this.provinceDao = new ProvinceDao(provinceConfig, this);
        // Registration runs only after every DAO has been constructed, so each call receives a
        // built DAO.
        registerDao(City.class, this.cityDao);
        registerDao(Country.class, this.countryDao);
        registerDao(Genre.class, this.genreDao);
        registerDao(AlbumImage.class, this.albumImageDao);
        registerDao(Radio.class, this.radioDao);
        registerDao(RadioGenre.class, this.radioGenreDao);
        registerDao(Record.class, this.recordDao);
        registerDao(AppLog.class, this.appLogDao);
        registerDao(Alarm.class, this.alarmDao);
        registerDao(Province.class, this.provinceDao);
    }

    /**
     * Accessors for three of the DAOs; the rest are read through the public final fields.
     */
    public final CityDao getCityDao() {
        return this.cityDao;
    }

    public final GenreDao getGenreDao() {
        return this.genreDao;
    }

    public final ProvinceDao getProvinceDao() {
        return this.provinceDao;
    }

    /**
     * Registers with the base session first, then records the same pair in identityMap;
     * registering a class again replaces its entry in identityMap.
     */
    public final void registerDao(Class cls, AbstractDao dao) {
        // The session's own entity map, which getDao and query joins read.
        super.registerDao(cls, dao);
        this.identityMap.put(cls, dao);
    }
}
