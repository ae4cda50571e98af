/*
 * Defines the SQLite schema behind the transport data: disruptions, ignored disruptions, ignored
 * banners, trip-planner preferences and network plans. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, opens and validates the five tables, then hands it to the
 * configured helper factory. createInvalidationTracker and clearAllTables work on the same five
 * table names, so all three places must change together with the schema. The DAO getters lazily
 * build one DAO per database instance and share it across threads.
 */
package com.calberio.repository.core.data.transport;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao;
import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao_Impl;
import com.calberio.repository.core.data.transport.disruptions.DisruptionDao;
import com.calberio.repository.core.data.transport.disruptions.DisruptionDao_Impl;
import com.calberio.repository.core.data.transport.disruptions.IgnoredDisruptionDao;
import com.calberio.repository.core.data.transport.disruptions.IgnoredDisruptionDao_Impl;
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao;
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao_Impl;
import com.calberio.repository.core.data.transport.userpreferences.TripPlannerDao;
import com.calberio.repository.core.data.transport.userpreferences.TripPlannerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransportDatabase_Impl extends TransportDatabase {
  // Each DAO field starts null and is filled at most once by its getter; volatile lets the
  // unsynchronized first read in the getter see a fully built instance published by another
  // thread.
  private volatile DisruptionDao _disruptionDao;

  private volatile IgnoredBannerDao _ignoredBannerDao;

  private volatile IgnoredDisruptionDao _ignoredDisruptionDao;

  private volatile NetworkPlanDao _networkPlanDao;

  private volatile TripPlannerDao _tripPlannerDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 5. Changing any table requires raising this and providing a migration or a
    // destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Parent table of the foreign key is created on the next statement; SQLite accepts a
        // reference to a table that does not exist yet, and only checks it when rows change with
        // foreign_keys enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ignored_disruption` (`id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `disruptions`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // networkId is the only column with a default; the "0" default in onValidateSchema must
        // match this DEFAULT 0, or validation of an existing database will fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `disruptions` (`level` TEXT NOT NULL, `category` TEXT NOT NULL, `criticity` TEXT NOT NULL, `id` TEXT NOT NULL, `operatorId` TEXT NOT NULL, `title` TEXT NOT NULL, `issueDate` TEXT NOT NULL, `messages` TEXT NOT NULL, `networkId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ignored_banners` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_planner` (`database_id` INTEGER NOT NULL, `bike_profile` TEXT NOT NULL, `walk_profile` TEXT NOT NULL, `excluded_modes` TEXT NOT NULL, `show_accessibility` INTEGER NOT NULL, `wheelchair_accessible` INTEGER NOT NULL, PRIMARY KEY(`database_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_plans` (`label` TEXT NOT NULL, `link` TEXT NOT NULL, `lastModifiedAt` INTEGER, `sizeInMb` REAL, `source` TEXT, `categoryLabel` TEXT, `categoryCode` INTEGER, `lastSavedTimestamp` INTEGER, PRIMARY KEY(`link`))");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below; the
        // helper compares the stored value on open to detect a schema that changed without a
        // version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f27aab4133d831c66e74585e87685fe')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Drops the child table before its parent, then lets each registered callback react to the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `ignored_disruption`");
        _db.execSQL("DROP TABLE IF EXISTS `disruptions`");
        _db.execSQL("DROP TABLE IF EXISTS `ignored_banners`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_planner`");
        _db.execSQL("DROP TABLE IF EXISTS `network_plans`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before the tracker and callbacks run, since
        // both may use it.
        mDatabase = _db;
        // SQLite keeps foreign keys off per connection by default, so without this the
        // ignored_disruption reference to disruptions is not enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that createInvalidationTracker declared, on this connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration runs, so migrations work
        // against plain tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes name, affinity, not-null flag, primary key position (0 means
        // not part of the key, 1 means first key column) and default value; here id is NOT NULL
        // and the sole key column.
        final HashMap<String, TableInfo.Column> _columnsIgnoredDisruption = new HashMap<String, TableInfo.Column>(1);
        _columnsIgnoredDisruption.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoredDisruption = new HashSet<TableInfo.ForeignKey>(1);
        // Matches the CREATE statement: column id references disruptions.id with NO ACTION on both
        // update and delete.
        _foreignKeysIgnoredDisruption.add(new TableInfo.ForeignKey("disruptions", "NO ACTION", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesIgnoredDisruption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoredDisruption = new TableInfo("ignored_disruption", _columnsIgnoredDisruption, _foreignKeysIgnoredDisruption, _indicesIgnoredDisruption);
        // Reads the actual columns, keys and indices from the database file and compares them with
        // the expected description.
        final TableInfo _existingIgnoredDisruption = TableInfo.read(_db, "ignored_disruption");
        // Tables are checked in a fixed order and the method returns on the first mismatch, so a
        // failure message names only the first table that differs.
        if (!_infoIgnoredDisruption.equals(_existingIgnoredDisruption)) {
          return new RoomOpenHelper.ValidationResult(false, "ignored_disruption(com.calberio.repository.core.data.transport.disruptions.IgnoredDisruptionNotification).\n"
                  + " Expected:\n" + _infoIgnoredDisruption + "\n"
                  + " Found:\n" + _existingIgnoredDisruption);
        }
        final HashMap<String, TableInfo.Column> _columnsDisruptions = new HashMap<String, TableInfo.Column>(9);
        _columnsDisruptions.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("criticity", new TableInfo.Column("criticity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("operatorId", new TableInfo.Column("operatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("issueDate", new TableInfo.Column("issueDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisruptions.put("messages", new TableInfo.Column("messages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only column whose expected default is not null; it mirrors DEFAULT 0 in createAllTables.
        _columnsDisruptions.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisruptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisruptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisruptions = new TableInfo("disruptions", _columnsDisruptions, _foreignKeysDisruptions, _indicesDisruptions);
        final TableInfo _existingDisruptions = TableInfo.read(_db, "disruptions");
        if (!_infoDisruptions.equals(_existingDisruptions)) {
          return new RoomOpenHelper.ValidationResult(false, "disruptions(com.calberio.repository.core.data.transport.disruptions.DbDisruption).\n"
                  + " Expected:\n" + _infoDisruptions + "\n"
                  + " Found:\n" + _existingDisruptions);
        }
        final HashMap<String, TableInfo.Column> _columnsIgnoredBanners = new HashMap<String, TableInfo.Column>(1);
        _columnsIgnoredBanners.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoredBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoredBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoredBanners = new TableInfo("ignored_banners", _columnsIgnoredBanners, _foreignKeysIgnoredBanners, _indicesIgnoredBanners);
        final TableInfo _existingIgnoredBanners = TableInfo.read(_db, "ignored_banners");
        if (!_infoIgnoredBanners.equals(_existingIgnoredBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "ignored_banners(com.calberio.repository.core.data.transport.banners.IgnoredBanner).\n"
                  + " Expected:\n" + _infoIgnoredBanners + "\n"
                  + " Found:\n" + _existingIgnoredBanners);
        }
        // database_id is the integer primary key; the two accessibility columns are INTEGER, so
        // any boolean values are stored as numbers.
        final HashMap<String, TableInfo.Column> _columnsTripPlanner = new HashMap<String, TableInfo.Column>(6);
        _columnsTripPlanner.put("database_id", new TableInfo.Column("database_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("bike_profile", new TableInfo.Column("bike_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("walk_profile", new TableInfo.Column("walk_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("excluded_modes", new TableInfo.Column("excluded_modes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("show_accessibility", new TableInfo.Column("show_accessibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("wheelchair_accessible", new TableInfo.Column("wheelchair_accessible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripPlanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripPlanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripPlanner = new TableInfo("trip_planner", _columnsTripPlanner, _foreignKeysTripPlanner, _indicesTripPlanner);
        final TableInfo _existingTripPlanner = TableInfo.read(_db, "trip_planner");
        if (!_infoTripPlanner.equals(_existingTripPlanner)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_planner(com.calberio.repository.core.data.transport.userpreferences.model.TripPlannerEntity).\n"
                  + " Expected:\n" + _infoTripPlanner + "\n"
                  + " Found:\n" + _existingTripPlanner);
        }
        // Six of the eight columns are nullable here (notNull false); only label and the key link
        // must be present, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNetworkPlans = new HashMap<String, TableInfo.Column>(8);
        _columnsNetworkPlans.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("lastModifiedAt", new TableInfo.Column("lastModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("sizeInMb", new TableInfo.Column("sizeInMb", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("categoryLabel", new TableInfo.Column("categoryLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("categoryCode", new TableInfo.Column("categoryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("lastSavedTimestamp", new TableInfo.Column("lastSavedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkPlans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkPlans = new TableInfo("network_plans", _columnsNetworkPlans, _foreignKeysNetworkPlans, _indicesNetworkPlans);
        final TableInfo _existingNetworkPlans = TableInfo.read(_db, "network_plans");
        if (!_infoNetworkPlans.equals(_existingNetworkPlans)) {
          return new RoomOpenHelper.ValidationResult(false, "network_plans(com.calberio.repository.core.data.transport.networkplans.PlanEntity).\n"
                  + " Expected:\n" + _infoNetworkPlans + "\n"
                  + " Found:\n" + _existingNetworkPlans);
        }
        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrations for this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }
    }, "3f27aab4133d831c66e74585e87685fe", "7ab02ebfdefd6f32664b11b8af5430c9");
    // The helper is named after the configured database name and routes lifecycle events to the
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper backs the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the five listed tables are
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ignored_disruption","disruptions","ignored_banners","trip_planner","network_plans");
  }

  @Override
  public void clearAllTables() {
    // Deletes and VACUUM below are blocking disk work, so calls on the main thread are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign key checks can be deferred inside the transaction; older versions
    // need them switched off instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring moves foreign key checks to commit time, when every table is already empty, so
        // no intermediate delete fails on a dangling reference.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Child table ignored_disruption is emptied before its parent disruptions.
      _db.execSQL("DELETE FROM `ignored_disruption`");
      _db.execSQL("DELETE FROM `disruptions`");
      _db.execSQL("DELETE FROM `ignored_banners`");
      _db.execSQL("DELETE FROM `trip_planner`");
      _db.execSQL("DELETE FROM `network_plans`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception; without setTransactionSuccessful the deletes are
      // rolled back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older versions even if the deletes threw.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead log checkpoint so the deletions reach the main database file
      // before vacuuming.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IgnoredDisruptionDao ignoredDisruptionsDao() {
    // Fast path without locking once the DAO exists; the synchronized block re-checks so two
    // threads racing here still create only one instance.
    if (_ignoredDisruptionDao != null) {
      return _ignoredDisruptionDao;
    } else {
      synchronized(this) {
        if(_ignoredDisruptionDao == null) {
          _ignoredDisruptionDao = new IgnoredDisruptionDao_Impl(this);
        }
        return _ignoredDisruptionDao;
      }
    }
  }

  @Override
  public DisruptionDao disruptionsDao() {
    // Same double-checked lazy creation as ignoredDisruptionsDao, locking on this database
    // instance.
    if (_disruptionDao != null) {
      return _disruptionDao;
    } else {
      synchronized(this) {
        if(_disruptionDao == null) {
          _disruptionDao = new DisruptionDao_Impl(this);
        }
        return _disruptionDao;
      }
    }
  }

  @Override
  public IgnoredBannerDao ignoredBannersDao() {
    // Same double-checked lazy creation; the DAO is built with this database and reused on every
    // later call.
    if (_ignoredBannerDao != null) {
      return _ignoredBannerDao;
    } else {
      synchronized(this) {
        if(_ignoredBannerDao == null) {
          _ignoredBannerDao = new IgnoredBannerDao_Impl(this);
        }
        return _ignoredBannerDao;
      }
    }
  }

  @Override
  public TripPlannerDao tripPlannerDao() {
    // Same double-checked lazy creation; concurrent first calls all receive the single instance
    // stored in the volatile field.
    if (_tripPlannerDao != null) {
      return _tripPlannerDao;
    } else {
      synchronized(this) {
        if(_tripPlannerDao == null) {
          _tripPlannerDao = new TripPlannerDao_Impl(this);
        }
        return _tripPlannerDao;
      }
    }
  }

  @Override
  public NetworkPlanDao networkPlanDao() {
    // Same double-checked lazy creation, shared lock on this database with the other DAO getters.
    if (_networkPlanDao != null) {
      return _networkPlanDao;
    } else {
      synchronized(this) {
        if(_networkPlanDao == null) {
          _networkPlanDao = new NetworkPlanDao_Impl(this);
        }
        return _networkPlanDao;
      }
    }
  }
}
