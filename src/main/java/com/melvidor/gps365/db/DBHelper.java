/*
 * Stores and reads TmpModel and HeartModel records through a greenDAO session, limited to the user
 * name and IMEI held in HealthSPMannager. Each query starts from a private builder that applies
 * those two filters. It then adds either an exact-date match, used to skip duplicate saves, or a
 * start-to-end-of-day range for daily lists. The session is created on first use.
 */
package com.melvidor.gps365.db;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.melvidor.gps365.activity.health.model.HeartModel;
import com.melvidor.gps365.activity.health.model.TmpModel;
import com.melvidor.gps365.activity.health.sp.HealthSPMannager;
import com.melvidor.gps365.db.build.DaoSession;
import com.melvidor.gps365.db.build.HeartModelDao;
import com.melvidor.gps365.db.build.TmpModelDao;
import com.melvidor.gps365.util.MyTimeUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {

    private static final String TAG = "DBHelper";

    /**
     * Builds the DBModule session only when the storage directories could be prepared; if
     * ProjectUtils.init() returns false, this can still return null.
     */
    public static DaoSession getDaoSession() {
        if (DBModule.getInstance().getDaoSession() == null) {
            if (ProjectUtils.init()) {
                DBModule.getInstance().init(Utils.getApp());
            }
        }
        return DBModule.getInstance().getDaoSession();
    }

    /**
     * tmp
     */
    public static void saveHealthTmp(TmpModel tmpModel) {
        // A record is inserted only if no row with the same user, IMEI and exact Date exists; with
        // a row at 09:30:00.000, another 09:30:00.000 reading is dropped while one at 09:30:00.001
        // is stored.
        boolean isSave = isSaveTheSameDateTmp(tmpModel.getDate());
        if (!isSave) {
            getDaoSession().getTmpModelDao().insertOrReplace(tmpModel);
        }
    }

    public static List<TmpModel> getHealthTmpByDateOfOneDay(Date date) {
        Date dateFrom = MyTimeUtils.getStartOfOneDay(date);
        Date dateEnd = MyTimeUtils.getEndOfOneDay(date);
        QueryBuilder<TmpModel> queryBuilder = getHealthTmpBuilder();
        // Both bounds come from MyTimeUtils, so the range covers the calendar day of the given
        // date, together with the user and IMEI filters.
        queryBuilder.where(TmpModelDao.Properties.Date.between(dateFrom, dateEnd));
        return queryBuilder.list();
    }

    public static boolean isSaveTheSameDateTmp(Date date) {
        QueryBuilder<TmpModel> queryBuilder = getHealthTmpBuilder();
        queryBuilder.where(TmpModelDao.Properties.Date.eq(date));
        List<TmpModel> list = queryBuilder.list();
        return !CollectionUtils.isEmpty(list);
    }


    private static QueryBuilder<TmpModel> getHealthTmpBuilder() {
        QueryBuilder<TmpModel> queryBuilder = getDaoSession().getTmpModelDao().queryBuilder();

        // Successive where calls are combined with AND, so callers can add further conditions to
        // the returned builder.
        queryBuilder.where(TmpModelDao.Properties.UsrId.eq(HealthSPMannager.getUserName()));
        queryBuilder.where(TmpModelDao.Properties.Imei.eq(HealthSPMannager.getIMEI()));
        return queryBuilder;
    }

    /**
     * heart
     */

    public static void saveHealthHeart(HeartModel heartModel) {
        // Same duplicate rule as for TmpModel, checked against heart rows of the same user and
        // IMEI.
        boolean isSave = isSaveTheSameDateHeart(heartModel.getDate());
        if (!isSave) {
            getDaoSession().getHeartModelDao().insertOrReplace(heartModel);
        }
    }

    public static List<HeartModel> getHealthHeartByDateOfOneDay(Date date) {
        Date dateFrom = MyTimeUtils.getStartOfOneDay(date);
        Date dateEnd = MyTimeUtils.getEndOfOneDay(date);
        QueryBuilder<HeartModel> queryBuilder = getHealthHeartBuilder();
        queryBuilder.where(HeartModelDao.Properties.Date.between(dateFrom, dateEnd));
        return queryBuilder.list();
    }

    public static boolean isSaveTheSameDateHeart(Date date) {
        QueryBuilder<HeartModel> queryBuilder = getHealthHeartBuilder();
        queryBuilder.where(HeartModelDao.Properties.Date.eq(date));
        List<HeartModel> list = queryBuilder.list();
        return !CollectionUtils.isEmpty(list);
    }


    private static QueryBuilder<HeartModel> getHealthHeartBuilder() {
        QueryBuilder<HeartModel> queryBuilder = getDaoSession().getHeartModelDao().queryBuilder();

        queryBuilder.where(HeartModelDao.Properties.UsrId.eq(HealthSPMannager.getUserName()));
        queryBuilder.where(HeartModelDao.Properties.Imei.eq(HealthSPMannager.getIMEI()));
        return queryBuilder;
    }


}
