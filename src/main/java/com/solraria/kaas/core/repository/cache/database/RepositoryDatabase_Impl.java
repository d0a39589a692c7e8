/*
 * Concrete Room database. It creates the three DAOs lazily, defines the schema a new database file
 * is created with, checks an opened database against that schema, and wipes all tables on request.
 * createOpenHelper wraps a RoomOpenHelper delegate, whose callbacks create, drop, validate and
 * open the database, and passes it to the SupportSQLiteOpenHelper factory from the configuration.
 * Each DAO getter uses double-checked locking on a volatile field, so every caller of one database
 * instance gets the same DAO object. The InvalidationTracker covers all three tables, so Room can
 * notify observers of these tables after writes.
 */
package com.solraria.kaas.core.repository.cache.database;

import androidx.annotation.NonNull;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.ecu.dao.CommandDao;
import app.ecu.dao.CommandDaoImpl;
import app.ecu.dao.MessageDao;
import app.ecu.dao.MessageDaoImpl;
import app.ecu.dao.VirtualKeyDao;
import app.ecu.dao.VirtualKeyDao2;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RepositoryDatabase_Impl extends RepositoryDatabase {

	/**
	 * Null until getEcuMessageDao first runs. volatile ensures that a thread that sees it non-null
	 * also sees a fully built DAO.
	 */
	private volatile CommandDao ecuMessageDao;

	/**
	 * Lazily set by getVirtualKeyDao under the same locking scheme.
	 */
	private volatile VirtualKeyDao virtualKeyDao;

	/**
	 * Lazily set by getEcuCommandDao under the same locking scheme.
	 */
	private volatile MessageDao ecuCommandDao;

	@Override
	public final CommandDao getEcuMessageDao() {
		// Fast path without locking once the DAO exists.
		if (ecuMessageDao != null) {
			return ecuMessageDao;
		} else {
			synchronized(this) {
				// Checked again under the lock, because another thread may have created the DAO
				// between the first check and taking the lock; without this check two DAOs could
				// be built.
				if(ecuMessageDao == null) {
					ecuMessageDao = new CommandDaoImpl(this);
				}
				return ecuMessageDao;
			}
		}
	}

	@Override
	public final VirtualKeyDao getVirtualKeyDao() {
		if (virtualKeyDao != null) {
			return virtualKeyDao;
		} else {
			synchronized(this) {
				if(virtualKeyDao == null) {
					// The VirtualKeyDao interface is served by VirtualKeyDao2.
					virtualKeyDao = new VirtualKeyDao2(this);
				}
				return virtualKeyDao;
			}
		}
	}

	@Override
	public final MessageDao getEcuCommandDao() {
		if (ecuCommandDao != null) {
			return ecuCommandDao;
		} else {
			synchronized(this) {
				if(ecuCommandDao == null) {
					ecuCommandDao = new MessageDaoImpl(this);
				}
				return ecuCommandDao;
			}
		}
	}

	@Override
	public final void clearAllTables() {
		// Refuses to run on the main thread unless the Room builder allowed main-thread queries,
		// because the deletes and VACUUM below block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// All three deletes share one transaction, so they are committed together or not at
			// all.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `ecu_message`");
			_db.execSQL("DELETE FROM `virtual_key`");
			_db.execSQL("DELETE FROM `ecu_command`");
			super.setTransactionSuccessful();
		} finally {
			// Runs even if a delete throws. Without setTransactionSuccessful, ending the
			// transaction rolls the deletes back.
			super.endTransaction();
			// A full WAL checkpoint writes logged pages back into the main database file before
			// VACUUM. The cursor is closed at once because only the side effect is needed.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
			// transaction, that transaction is still open here, and the file is not compacted.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected final InvalidationTracker createInvalidationTracker() {
		// No FTS shadow tables or views exist, so both maps stay empty; the trailing names are the
		// tables that observers can watch.
		final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, shadowTablesMap, viewTables, "ecu_message","virtual_key","ecu_command");
	}

	@Override
	protected final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
		// 10 is the schema version this delegate targets. RoomOpenHelper calls the callbacks below
		// when it creates, opens, migrates or validates the file.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
			// Runs on a new database. IF NOT EXISTS means a statement does nothing if its table is
			// already there.
			@Override
			public final void createAllTables(SupportSQLiteDatabase _db) {
				// ecu_message is keyed by its integer id alone.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `ecu_message` (`id` INTEGER NOT NULL, `shared_device_id` TEXT, `serial_number` INTEGER NOT NULL, `encoded_message` TEXT, PRIMARY KEY(`id`))");
				// virtual_key uses the composite key (id, flag_client_device_public_key_online),
				// so one device id can have two rows, one for each flag value. slotId is nullable.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `virtual_key` (`id` TEXT NOT NULL, `shared_device_id` TEXT, `bluetooth_name` TEXT, `ecu_message_version` INTEGER NOT NULL, `vk_version` INTEGER NOT NULL, `serial_number` INTEGER NOT NULL, `validity_start_date` INTEGER, `validity_end_date` INTEGER, `interval_start_date` INTEGER, `interval_end_date` INTEGER, `flag_client_device_public_key_online` INTEGER NOT NULL, `client_device_actions_allowed` TEXT, `client_device_number_of_actions_allowed` INTEGER NOT NULL, `shared_device_public_key` TEXT, `shared_device_module_type` TEXT, `signature_middleware` TEXT, `service_uuid` TEXT, `device_filter_key` TEXT, `slotId` INTEGER, PRIMARY KEY(`id`, `flag_client_device_public_key_online`))");
				// ecu_command has no separate id. The pair (shared_device_id, encoded_command) is
				// the key, so a given command is stored at most once per device.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `ecu_command` (`shared_device_id` TEXT NOT NULL, `encoded_command` TEXT NOT NULL, PRIMARY KEY(`shared_device_id`, `encoded_command`))");
				// room_master_table holds the identity hash that Room compares on later opens to
				// detect a schema that does not match.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE keeps exactly one row at this fixed id, however many times the
				// statement runs.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f40b9e3de457443eb15aa069ef76a852')");
			}

			// Called when Room recreates the database instead of migrating it. It drops all three
			// tables and then notifies each registered callback through onDestructiveMigration.
			@Override
			public final void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `ecu_message`");
				_db.execSQL("DROP TABLE IF EXISTS `virtual_key`");
				_db.execSQL("DROP TABLE IF EXISTS `ecu_command`");
				// The callback list may be null, so it is checked before looping, both here and in
				// the callbacks below.
				if (RepositoryDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = RepositoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						((RoomDatabase.Callback) RepositoryDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
					}
				}
			}

			// Forwards creation to the registered callbacks once the new file has been set up.
			@Override
			public final void onCreate(SupportSQLiteDatabase _db) {
				if (RepositoryDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = RepositoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						((RoomDatabase.Callback) RepositoryDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
					}
				}
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase _db) {
				// The open connection is recorded first, so the invalidation tracker setup and the
				// user onOpen callbacks that follow see an initialized database.
				RepositoryDatabase_Impl.this.mDatabase = _db;
				RepositoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
				if (RepositoryDatabase_Impl.this.mCallbacks != null) {
					for (int _i = 0, _size = RepositoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
						((RoomDatabase.Callback) RepositoryDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
					}
				}
			}

			// Nothing needs to happen before migrations run.
			@Override
			public final void onPreMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public final void onPostMigrate(SupportSQLiteDatabase _db) {
				// Removes Room's FTS sync triggers after a migration; this schema declares no FTS
				// tables.
				androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
			}

			// Compares each table read from the open database with the expected columns, primary
			// key positions, foreign keys and indices, in the order ecu_message, virtual_key,
			// ecu_command. The first mismatch returns a failed result that shows both the expected
			// and the found layout, and Room then refuses to use the database.
			@Override
			public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMessage = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
				// Column arguments are the name, the type, whether the column is NOT NULL, its
				// position in the primary key (0 if it is not part of the key), the default value,
				// and Room's created-from marker.
				_columnsMessage.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsMessage.put("shared_device_id", new androidx.room.util.TableInfo.Column("shared_device_id", "TEXT", false, 0, null, 1));
				_columnsMessage.put("serial_number", new androidx.room.util.TableInfo.Column("serial_number", "INTEGER", true, 0, null, 1));
				_columnsMessage.put("encoded_message", new androidx.room.util.TableInfo.Column("encoded_message", "TEXT", false, 0, null, 1));
				final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
				final HashSet<androidx.room.util.TableInfo.Index> _indicesMessage = new HashSet<androidx.room.util.TableInfo.Index>(0);
				final androidx.room.util.TableInfo _infoMessage = new androidx.room.util.TableInfo("ecu_message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
				// Reads the table's actual layout from the open database.
				final androidx.room.util.TableInfo _existingMessage = androidx.room.util.TableInfo.read(_db, "ecu_message");
				// Example: if ecu_message still had a fifth column, or id were not the primary
				// key, equals would be false and validation would stop here.
				if (! _infoMessage.equals(_existingMessage)) {
					return new RoomOpenHelper.ValidationResult(false, "ecu_message(com.solraria.kaas.core.repository.entity.EcuMessageEntity).\n"
							+ " Expected:\n" + _infoMessage + "\n"
							+ " Found:\n" + _existingMessage);
				}
				final HashMap<String, androidx.room.util.TableInfo.Column> _columnsKey = new HashMap<String, androidx.room.util.TableInfo.Column>(19);
				_columnsKey.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
				_columnsKey.put("shared_device_id", new androidx.room.util.TableInfo.Column("shared_device_id", "TEXT", false, 0, null, 1));
				_columnsKey.put("bluetooth_name", new androidx.room.util.TableInfo.Column("bluetooth_name", "TEXT", false, 0, null, 1));
				_columnsKey.put("ecu_message_version", new androidx.room.util.TableInfo.Column("ecu_message_version", "INTEGER", true, 0, null, 1));
				_columnsKey.put("vk_version", new androidx.room.util.TableInfo.Column("vk_version", "INTEGER", true, 0, null, 1));
				_columnsKey.put("serial_number", new androidx.room.util.TableInfo.Column("serial_number", "INTEGER", true, 0, null, 1));
				_columnsKey.put("validity_start_date", new androidx.room.util.TableInfo.Column("validity_start_date", "INTEGER", false, 0, null, 1));
				_columnsKey.put("validity_end_date", new androidx.room.util.TableInfo.Column("validity_end_date", "INTEGER", false, 0, null, 1));
				_columnsKey.put("interval_start_date", new androidx.room.util.TableInfo.Column("interval_start_date", "INTEGER", false, 0, null, 1));
				_columnsKey.put("interval_end_date", new androidx.room.util.TableInfo.Column("interval_end_date", "INTEGER", false, 0, null, 1));
				// Position 2 makes the online flag the second part of the primary key, after id at
				// position 1.
				_columnsKey.put("flag_client_device_public_key_online", new androidx.room.util.TableInfo.Column("flag_client_device_public_key_online", "INTEGER", true, 2, null, 1));
				_columnsKey.put("client_device_actions_allowed", new androidx.room.util.TableInfo.Column("client_device_actions_allowed", "TEXT", false, 0, null, 1));
				_columnsKey.put("client_device_number_of_actions_allowed", new androidx.room.util.TableInfo.Column("client_device_number_of_actions_allowed", "INTEGER", true, 0, null, 1));
				_columnsKey.put("shared_device_public_key", new androidx.room.util.TableInfo.Column("shared_device_public_key", "TEXT", false, 0, null, 1));
				_columnsKey.put("shared_device_module_type", new androidx.room.util.TableInfo.Column("shared_device_module_type", "TEXT", false, 0, null, 1));
				_columnsKey.put("signature_middleware", new androidx.room.util.TableInfo.Column("signature_middleware", "TEXT", false, 0, null, 1));
				_columnsKey.put("service_uuid", new androidx.room.util.TableInfo.Column("service_uuid", "TEXT", false, 0, null, 1));
				_columnsKey.put("device_filter_key", new androidx.room.util.TableInfo.Column("device_filter_key", "TEXT", false, 0, null, 1));
				// Nullable, so a missing slot is stored as NULL; VirtualKeyStoreImpl treats null
				// and negative values alike as having no slot.
				_columnsKey.put("slotId", new androidx.room.util.TableInfo.Column("slotId", "INTEGER", false, 0, null, 1));
				final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysKey = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
				final HashSet<androidx.room.util.TableInfo.Index> _indicesKey = new HashSet<androidx.room.util.TableInfo.Index>(0);
				final androidx.room.util.TableInfo _infoKey = new androidx.room.util.TableInfo("virtual_key", _columnsKey, _foreignKeysKey, _indicesKey);
				final androidx.room.util.TableInfo _existingKey = androidx.room.util.TableInfo.read(_db, "virtual_key");
				if (! _infoKey.equals(_existingKey)) {
					return new RoomOpenHelper.ValidationResult(false, "virtual_key(com.solraria.kaas.core.repository.entity.VirtualKeyEntity).\n"
							+ " Expected:\n" + _infoKey + "\n"
							+ " Found:\n" + _existingKey);
				}
				final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCommand = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
				// Both ecu_command columns are NOT NULL and form the key in the order
				// shared_device_id, then encoded_command.
				_columnsCommand.put("shared_device_id", new androidx.room.util.TableInfo.Column("shared_device_id", "TEXT", true, 1, null, 1));
				_columnsCommand.put("encoded_command", new androidx.room.util.TableInfo.Column("encoded_command", "TEXT", true, 2, null, 1));
				final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCommand = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
				final HashSet<androidx.room.util.TableInfo.Index> _indicesCommand = new HashSet<androidx.room.util.TableInfo.Index>(0);
				final androidx.room.util.TableInfo _infoCommand = new androidx.room.util.TableInfo("ecu_command", _columnsCommand, _foreignKeysCommand, _indicesCommand);
				final androidx.room.util.TableInfo _existingCommand = androidx.room.util.TableInfo.read(_db, "ecu_command");
				if (! _infoCommand.equals(_existingCommand)) {
					return new RoomOpenHelper.ValidationResult(false, "ecu_command(com.solraria.kaas.core.repository.entity.EcuCommandEntity).\n"
							+ " Expected:\n" + _infoCommand + "\n"
							+ " Found:\n" + _existingCommand);
				}
				// Reached only when all three tables match.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "f40b9e3de457443eb15aa069ef76a852", "2b6a521dc29ff247da6a9cc40241a171");
		// Builds the SQLite helper configuration from the Room configuration, with the same
		// database name (a null name gives an in-memory database) and the RoomOpenHelper as the
		// callback.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		// The factory comes from the Room builder's configuration, so this class does not pick the
		// SQLite helper itself.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public final List<androidx.room.migration.Migration> getAutoMigrations(
			@NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
		// Returns an empty list, so Room derives no migrations automatically.
		return Arrays.asList(new androidx.room.migration.Migration[0]);
	}

	@Override
	public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		// Empty, because no automatic migrations require spec classes.
		return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
	}

	@Override
	protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		// Maps each DAO interface to the converter classes its implementation reports, so Room can
		// match each DAO with the converters it needs.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(CommandDao.class, CommandDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(VirtualKeyDao.class, VirtualKeyDao2.getRequiredConverters());
		_typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
