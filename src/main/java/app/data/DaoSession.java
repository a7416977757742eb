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

/**
 * Holds one DAO per entity, built from the configs registered on DaoMaster.
 */
public final class DaoSession {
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
    public final HashMap identityMap = new HashMap();

    /**
     * Each DAO class must already be registered in hashMap, or its base config is null. Each
     * config is copied with new S7.a_2 so the session works on its own instance rather than the
     * shared one.
     */
    public DaoSession(HashMap hashMap) {
        S7.a_2 cityBaseConfig = (S7.a_2) hashMap.get(CityDao.class);
        S7.a_2 cityConfig = new S7.a_2(cityBaseConfig);
        cityConfig.b();
        S7.a_2 countryBaseConfig = (S7.a_2) hashMap.get(CountryDao.class);
        S7.a_2 countryConfig = new S7.a_2(countryBaseConfig);
        countryConfig.b();
        S7.a_2 genreBaseConfig = (S7.a_2) hashMap.get(GenreDao.class);
        S7.a_2 genreConfig = new S7.a_2(genreBaseConfig);
        genreConfig.b();
        S7.a_2 albumImageBaseConfig = (S7.a_2) hashMap.get(AlbumImageDao.class);
        S7.a_2 albumImageConfig = new S7.a_2(albumImageBaseConfig);
        albumImageConfig.b();
        S7.a_2 radioBaseConfig = (S7.a_2) hashMap.get(RadioDao.class);
        S7.a_2 radioConfig = new S7.a_2(radioBaseConfig);
        radioConfig.b();
        S7.a_2 radioGenreBaseConfig = (S7.a_2) hashMap.get(iRadioGenreDao.class);
        S7.a_2 radioGenreConfig = new S7.a_2(radioGenreBaseConfig);
        radioGenreConfig.b();
        S7.a_2 recordBaseConfig = (S7.a_2) hashMap.get(RecordDao.class);
        S7.a_2 recordConfig = new S7.a_2(recordBaseConfig);
        recordConfig.b();
        S7.a_2 appLogBaseConfig = (S7.a_2) hashMap.get(AppLogDao.class);
        S7.a_2 appLogConfig = new S7.a_2(appLogBaseConfig);
        appLogConfig.b();
        S7.a_2 alarmBaseConfig = (S7.a_2) hashMap.get(AlarmDao.class);
        S7.a_2 alarmConfig = new S7.a_2(alarmBaseConfig);
        alarmConfig.b();
        S7.a_2 provinceBaseConfig = (S7.a_2) hashMap.get(ProvinceDao.class);
        S7.a_2 provinceConfig = new S7.a_2(provinceBaseConfig);
        provinceConfig.b();
        cityDao = new CityDao(cityConfig, this);
        countryDao = new CountryDao(countryConfig, this);
        genreDao = new GenreDao(genreConfig, this);
        albumImageDao = new AlbumImageDao(albumImageConfig, this);
        // DAOs for entities with relations also get the session back-reference, which their
        // entities use to reach other DAOs.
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
        // Maps each entity class to its DAO; registering a class again replaces the earlier entry.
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

    public final CityDao getCityDao() {
        return this.cityDao;
    }

    public final GenreDao getGenreDao() {
        return this.genreDao;
    }

    public final ProvinceDao getProvinceDao() {
        return this.provinceDao;
    }

    public final void registerDao(Class cls, P7.a_2 dao) {
        this.identityMap.put(cls, dao);
    }
}
